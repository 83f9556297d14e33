/*
 * Converts one byte between hex text, decimal text and a character, each kept in its own text
 * field of a non-modal dialog. The constructor lays out labels, fields and Convert buttons in
 * three aligned columns, with a Close button below. It gives each field a key listener and each
 * button an action listener, passing this dialog to every one, then shows the dialog before
 * returning. Each convert method reads one field and, once it has parsed and range-checked the
 * value, writes the other two; any failure ends in an error dialog.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Non-modal dialog that converts one byte between forms. hexField holds hex text, asciiField the
 * character and decField the decimal value.
 */
public class AsciiConverterDialog extends JDialog {

  /**
   * Parses hexField as hex. asciiField gets the character, or a control-character name below 32,
   * and decField gets the decimal value. Any failure shows an error dialog.
   */
  public void convertFromHex() {
    final String hex = this.hexField.getText();
    try {
      // Empty or non-hex text throws NumberFormatException here, and the catch below turns it into
      // the error dialog.
      final int result = Integer.parseInt(hex, 16);
      final byte[] b = new byte[1];
      b[0] = (byte) result;
      // Checked after the cast. "1FF" is 511 and "-1" is negative; both are rejected.
      if (result > 255 || result < 0) {
        throw new Exception();
      }

      if (result < 32) {
        // Codes 0 to 31 are shown by AsciiCodec.controlCharName rather than as a raw character.
        this.asciiField.setText(AsciiCodec.controlCharName(b[0]));
      } else {
        // new String(byte[]) decodes with the platform default charset, so codes 128 to 255 show
        // whatever that charset maps them to.
        this.asciiField.setText(new String(b));
      }
      this.decField.setText(Integer.toString(result));

    } catch (final Exception ex) {
      JOptionPane.showMessageDialog(this, "Wrong Hex value", "Error", JOptionPane.ERROR_MESSAGE);
    }
  }


  /**
   * Accepts 0 to 255, then fills hexField with hex digits and asciiField with the character or
   * control-character name.
   */
  public void convertFromDec() {
    final String dec = this.decField.getText();
    try {
      final int result = Integer.parseInt(dec, 10);
      if (result > 255 || result < 0) {
        throw new Exception();
      }
      // The range check above runs before this cast, so b holds 0 to 255 as a signed byte: 200
      // becomes -56.
      final byte b = (byte) result;
      final byte[] buff = new byte[1];
      buff[0] = b;
      final char[] ca = ElementTableModel.toHexChars(b);
      this.hexField.setText(new String(ca));
      if (result > -1 && result < 32) {
        this.asciiField.setText(AsciiCodec.controlCharName(b));

      } else {
        this.asciiField.setText(new String(buff));
      }
    } catch (final Exception ex) {
      JOptionPane.showMessageDialog(this, "Wrong Dec value", "Error", JOptionPane.ERROR_MESSAGE);
    }
  }


  /**
   * Reads the character field and fills hex and decimal. AsciiCodec.parseAscii is tried on the
   * whole text first. If it throws, the text is accepted only when it encodes to exactly one byte
   * in the platform default charset, so "A" gives {65} and decimal 65, while longer text ends in
   * the error dialog.
   */
  public void convertFromAscii() {
    final String ascii = this.asciiField.getText();
    try {
      // An empty field gives a zero-length array, so parseAscii or the write to buff[0] throws,
      // and the length check in the inner catch then sends it to the error dialog.
      byte[] buff = ascii.getBytes();
      try {
        buff[0] = AsciiCodec.parseAscii(ascii);

        this.hexField.setText(new String(ElementTableModel.toHexChars(buff[0])));
        // Masking with 0xFF shows the byte unsigned, so byte -56 prints as 200.
        this.decField.setText(Integer.toString(buff[0] & 0xFF));
        // Skips the single-byte fallback in the inner catch.
        return;
      } catch (final Exception ex) {
        if (buff.length != 1) {
          throw new Exception();
        }
        final byte b = buff[0];
        final char[] ca = ElementTableModel.toHexChars(b);
        this.hexField.setText(new String(ca));
        this.decField.setText(Integer.toString(b & 0xFF));
      }

    } catch (final Exception ex) {
      JOptionPane.showMessageDialog(this, "Wrong ASCII value", "Error", JOptionPane.ERROR_MESSAGE);
    }
  }


  /**
   * Builds the layout and makes the dialog visible. Because super gets false, the dialog is
   * non-modal and this constructor returns while the dialog stays open beside its parent.
   */
  public AsciiConverterDialog(final CustomProtocolDialog parent) {
    super(parent, "Hex - Dec - ASCII converter", false);

    this.setResizable(false);
    final JPanel mainPanel = new JPanel();
    mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
    mainPanel.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
    this.getContentPane().add(mainPanel);

    final JPanel labelJPanel = new JPanel();
    labelJPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
    final JPanel inputJPanel = new JPanel();
    inputJPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

    final JPanel convertJPanel = new JPanel();
    convertJPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

    final JPanel buttonJPanel = new JPanel();
    buttonJPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

    // label
    final JLabel hexJLabel = new JLabel("Hex (byte)");
    hexJLabel.setPreferredSize(new Dimension(90, 16));
    final JLabel decJLabel = new JLabel("Dec (byte)");
    decJLabel.setPreferredSize(new Dimension(90, 16));
    final JLabel asciiJLabel = new JLabel("ASCII");
    asciiJLabel.setPreferredSize(new Dimension(90, 16));

    // input
    this.hexField = new JTextField();
    this.hexField.setPreferredSize(new Dimension(90, 22));
    // Each field gets its own key listener, and the mode constant tells that listener which field
    // it serves.
    this.hexField.addKeyListener(new ConvertKeyListener(this, ConvertKeyListener.HEX));

    this.decField = new JTextField();
    this.decField.setPreferredSize(new Dimension(90, 22));
    this.decField.addKeyListener(new ConvertKeyListener(this, ConvertKeyListener.DEC));

    this.asciiField = new JTextField();
    this.asciiField.setPreferredSize(new Dimension(90, 22));
    this.asciiField.addKeyListener(new ConvertKeyListener(this, ConvertKeyListener.CHARACTER));

    // convert button
    final JButton convertByteHex = new JButton("Convert");
    convertByteHex.setPreferredSize(new Dimension(90, 22));
    convertByteHex.addActionListener(new ConvertHexActionListener(this));
    final JButton convertByteDecb = new JButton("Convert");
    convertByteDecb.setPreferredSize(new Dimension(90, 22));
    convertByteDecb.addActionListener(new DecConvertListener(this));
    final JButton convertByteASCIIb = new JButton("Convert");
    convertByteASCIIb.setPreferredSize(new Dimension(90, 22));
    convertByteASCIIb.addActionListener(new AsciiConvertListener(this));

    // close button
    final JButton closeButton = new JButton("Close");
    closeButton.setPreferredSize(new Dimension(90, 22));
    closeButton.addActionListener(new CloseConverterListener(this));

    // Layout
    labelJPanel.add(hexJLabel);
    labelJPanel.add(decJLabel);
    labelJPanel.add(asciiJLabel);

    inputJPanel.add(this.hexField);
    inputJPanel.add(this.decField);
    inputJPanel.add(this.asciiField);

    convertJPanel.add(convertByteHex);
    convertJPanel.add(convertByteDecb);
    convertJPanel.add(convertByteASCIIb);

    // An empty 90-px spacer, so Close sits under the second column.
    final JLabel buttonspace = new JLabel("");
    buttonspace.setPreferredSize(new Dimension(90, 22));
    buttonJPanel.add(buttonspace);
    buttonJPanel.add(closeButton);

    mainPanel.add(labelJPanel);
    mainPanel.add(inputJPanel);
    mainPanel.add(convertJPanel);
    mainPanel.add(Box.createRigidArea(new Dimension(0, 5)));
    mainPanel.add(buttonJPanel);

    // pack runs first so the size is known when the dialog is centred on the parent.
    this.pack();
    this.setLocationRelativeTo(parent);
    this.setVisible(true);
  }


  /**
   * These three fields are package-private and assigned in the constructor; every convert method
   * reads one of them and writes the other two.
   */
  JTextField asciiField;

  JTextField decField;

  JTextField hexField;


}
