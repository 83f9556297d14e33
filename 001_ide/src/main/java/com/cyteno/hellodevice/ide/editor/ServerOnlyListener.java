/*
 * Keeps CreateApplicationDialog.serverOnly in step with the server-only check box and enables or
 * disables the client connection fields to match. ServerOnListener later reads the same flag.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

/**
 * Checked means server only: serverOnly is set and the host and client-port controls are disabled.
 * Unchecking reverses all five.
 */
final class ServerOnlyListener implements ActionListener {
	private final CreateApplicationDialog owner;

	public void actionPerformed(ActionEvent arg0) {
		// Assumes the source is a JCheckBox.
		JCheckBox cb = (JCheckBox) arg0.getSource();
		// A JCheckBox has already toggled when it fires its ActionEvent, so isSelected holds the
		// new state.
		if (cb.isSelected()) {
			owner.serverOnly = true;
			owner.hostLabel.setEnabled(false);
			owner.hostField.setEnabled(false);
			owner.clientPortLabel.setEnabled(false);
			owner.clientPortField.setEnabled(false);
		} else {
			owner.serverOnly = false;
			owner.hostLabel.setEnabled(true);
			owner.hostField.setEnabled(true);
			owner.clientPortLabel.setEnabled(true);
			owner.clientPortField.setEnabled(true);
		}
	}

	ServerOnlyListener(CreateApplicationDialog owner) {
		this.owner = owner;
	}
}
