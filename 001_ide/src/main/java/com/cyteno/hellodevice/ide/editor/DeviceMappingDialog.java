/*
 * Edits a device mapping's name, value expression and colour in an option pane for a table cell
 * editor, then tells that editor whether the edit was committed or cancelled. setMapping must run
 * before show: it loads the three fields and creates the DeviceMapping that show fills when OK is
 * pressed, and getMapping returns that object. The expression field shows the placeholder NONE
 * while it is empty. Gaining focus or a mouse press clears the placeholder, and losing focus puts
 * it back. The colour button opens a modal chooser borrowed from the cell editor.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import com.cyteno.hellodevice.ide.beans.DeviceMapping;

public class DeviceMappingDialog extends JDialog
		implements FocusListener, MouseListener, ActionListener {

  /**
   * Labels for the option pane. Their indexes 0 and 1 are the values show compares the result
   * against.
   */
  Object[] options = { "Ok", "Cancel" };
  JPanel panel;
  /**
   * Stops show from running again while its modal pane is already open.
   */
  boolean showing = false;
  /**
   * Stops mousePressed from running again while the modal colour dialog runs its own event loop.
   */
  boolean inMousePress = false;

  JTextField nameField;
  JTextField exprField;
  JButton colorButton;

  String savedName;
  String savedExpr;
  Color  savedColor;
  PropertyEditor owner;

  JColorChooser colorChooser;
  JDialog colorDialog;

  DeviceMapping mapping;
  DeviceMapping initialMapping;
  CellEditor editor;

  public void setMapping(DeviceMapping mapping) {
    // A fresh mapping receives the edited values, so the mapping passed in is not modified here.
    this.mapping = new DeviceMapping();
    nameField.setText(mapping.getName());
    colorButton.setBackground(mapping.getColor());
    // An empty expression is shown as the placeholder NONE.
    if (mapping.getExpr().equals("")) {
      exprField.setText("NONE");
    }else {
      exprField.setText(mapping.getExpr());
    }
  }

  public DeviceMapping getMapping() {
    return mapping;
  }

  public void show() {
    if (showing) {
      return;
    }
    showing = true;
    // Blocks until the pane closes. The result is the index of the chosen option, or -1 when the
    // window is closed.
    int ret = JOptionPane.showOptionDialog(owner, panel,
		"Device PGraph2d Mapping",
		JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE,
		null, options, options[0]);

    if (ret == 0) {	// OK pressed
      // Copies the three fields into the mapping made by setMapping. The colour is read from the
      // button's background.
      mapping.setName(nameField.getText());
      mapping.setExpr(exprField.getText());
      mapping.setColor(colorButton.getBackground());
      editor.fireEditingStopped();
    } else if (ret == 1) {	// cancel pressed
      editor.fireEditingCanceled();
    } else if (ret == -1) {	// dialog closed
      editor.fireEditingCanceled();
    }
    showing = false;
  }

  public void mouseClicked(MouseEvent e) {;}
  public void mouseEntered(MouseEvent e) {;}
  public void mouseExited(MouseEvent e) {;}
  public void mouseReleased(MouseEvent e) {;}
  public void mousePressed(MouseEvent e) {
    if (inMousePress) {
      return;
    }
    inMousePress = true;
    if (e.getSource() == colorButton) {
      // Starts the chooser at the button's current colour. The listener passed to createDialog is
      // the one that handles the chooser's OK.
      colorChooser.setColor(colorButton.getBackground());
      ColorChangeListener lst = new ColorChangeListener(this);
      colorDialog = JColorChooser.createDialog(colorButton,
                "Pick a Color", true,
                colorChooser, lst, null);
      colorDialog.setLocationRelativeTo(colorButton);
      // The dialog is modal, so the next line runs only after the chooser closes.
      colorDialog.show();
      // createDialog moved the property sheet's chooser into this dialog; give it back.
      editor.colorDialog.getContentPane().add(colorChooser, java.awt.BorderLayout.CENTER);
    }else if (e.getSource() == exprField) {
      // A press in the expression field clears the placeholder, as gaining focus does.
      if (exprField.getText().equals("NONE")) {
        exprField.setText("");
      }
    }
    inMousePress = false;
  }

  public void focusLost(FocusEvent e) {
    // Puts the placeholder back when the field is left empty.
    if (exprField.getText().equals("")) {
      exprField.setText("NONE");
    }
  }
  public void focusGained(FocusEvent e) {
    if (exprField.getText().equals("NONE")) {
      exprField.setText("");
    }
  }

  public void actionPerformed(ActionEvent e) {

    // Pressing Enter in a field stores its text in the mapping at once.
    if (e.getSource() == nameField) {
      mapping.setName(nameField.getText());
    }else if (e.getSource() == exprField) {
      mapping.setExpr(exprField.getText());
    }
    // Moving focus to the panel makes the expression field lose focus, which puts NONE back if the
    // field is empty.
    panel.requestFocus();
  }

  public DeviceMappingDialog(PropertyEditor frame, CellEditor editor) {
    super(frame,"Device-PGraph2d Mapping", true);
    this.owner = frame;
    this.editor = editor;
    colorChooser = editor.getColorChooser();
    nameField = new JTextField();
    nameField.setHorizontalAlignment(JTextField.RIGHT);
    exprField = new JTextField("NONE");
    exprField.setFont(new Font("Helvetica", Font.PLAIN, 12));
    exprField.setHorizontalAlignment(JTextField.RIGHT);
    colorButton = new JButton();
    Font font = new Font("Helvetica", Font.PLAIN, 12);

    JLabel label1 = new JLabel("Device Name", SwingConstants.CENTER);
    JLabel label2 = new JLabel("Value Expression", SwingConstants.CENTER);
    JLabel label3 = new JLabel("Graph Color", SwingConstants.CENTER);

    panel = new JPanel();
    // With three rows fixed, GridLayout works out the column count from the six components: 6 / 3
    // = 2 columns, so each label sits beside its control.
    panel.setLayout(new GridLayout(3, 3, 15, 8));
    panel.add(label1);
    panel.add(nameField);
    panel.add(label2);
    panel.add(exprField);
    panel.add(label3);
    panel.add(colorButton);

    nameField.addActionListener(this);
    exprField.addActionListener(this);
    // Mouse presses, not action events, open the colour chooser and clear the placeholder.
    colorButton.addMouseListener(this);
    exprField.addMouseListener(this);
    exprField.addFocusListener(this);
  }
}
