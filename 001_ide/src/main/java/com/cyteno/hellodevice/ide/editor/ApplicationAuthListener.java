/*
 * Reads the selection of the check box that fired and passes it to setAuthFieldsEnabled, so the
 * fields follow each click, as AppletAuthListener does for the applet dialog.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

/**
 * Checkbox listener that enables or disables the owner's authentication fields to match the box.
 */
final class ApplicationAuthListener implements ActionListener {
	/**
	 * The dialog whose fields are toggled; set once.
	 */
	private final CreateApplicationDialog owner;

	public void actionPerformed(ActionEvent arg0) {
		// The event source must be a JCheckBox, or the cast throws ClassCastException.
		JCheckBox cb = (JCheckBox) arg0.getSource();
		owner.setAuthFieldsEnabled(cb.isSelected());
	}

	ApplicationAuthListener(CreateApplicationDialog owner) {
		this.owner = owner;
	}
}
