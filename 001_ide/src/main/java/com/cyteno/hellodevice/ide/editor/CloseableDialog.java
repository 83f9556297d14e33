/*
 * Modal font chooser: setSelectedFont loads a Font into the two combo boxes and the size field,
 * getSelectedFont builds one back from them, and both buttons pass through actionPerformed.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The font chooser of the property sheet: family, style and size. OK and Cancel hide it and then
 * tell the listeners given to it; closing the window counts as Cancel.
 */
public class CloseableDialog extends JDialog implements ActionListener {
	/**
	 * The index is the style value Font uses: PLAIN 0, BOLD 1, ITALIC 2.
	 */
	static final String[] STYLES = { "PLAIN", "BOLD", "ITALIC" };

	/**
	 * True from setSelectedFont until a button closes the dialog.
	 */
	boolean open;
	JComboBox familyCombo = new JComboBox(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
	JComboBox styleCombo = new JComboBox(STYLES);
	JTextField sizeField = new JTextField(4);
	JButton okButton = new JButton("OK");
	JButton cancelButton = new JButton("Cancel");
	ActionListener okListener, cancelListener;

	public CloseableDialog(PropertyEditor parent, ActionListener ok, ActionListener cancel) {
		super(parent, "Font", true);
		okListener = ok;
		cancelListener = cancel;
		// a font whose family is not installed keeps its name
		familyCombo.setEditable(true);
		JPanel fields = new JPanel(new FlowLayout());
		fields.add(familyCombo);
		fields.add(styleCombo);
		fields.add(sizeField);
		JPanel buttons = new JPanel(new FlowLayout());
		buttons.add(okButton);
		buttons.add(cancelButton);
		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		addWindowListener(new WindowCloseListener(this, cancel));
		pack();
	}

	public void setSelectedFont(Font font) {
		familyCombo.setSelectedItem(font.getName());
		// Bold italic is style 3, past the end of the list, so it shows as PLAIN.
		styleCombo.setSelectedIndex(font.getStyle() < STYLES.length ? font.getStyle() : 0);
		sizeField.setText(Integer.toString(font.getSize()));
		open = true;
	}

	public Font getSelectedFont() {
		int size;
		try {
			size = Integer.parseInt(sizeField.getText().trim());
		} catch (NumberFormatException e) {
			// Text that is not a whole number, such as "12pt", gives size 12.
			size = 12;
		}
		// The family is whatever the editable combo holds, typed text included.
		return new Font((String) familyCombo.getSelectedItem(), styleCombo.getSelectedIndex(), size);
	}

	public void actionPerformed(ActionEvent e) {
		hide();
		open = false;
		if (e.getSource() == okButton) {
			okListener.actionPerformed(e);
		} else {
			// Any source other than okButton counts as Cancel.
			cancelListener.actionPerformed(e);
		}
	}
}
