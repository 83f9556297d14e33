/*
 * Enables or disables the TCP server and client controls of a CreateApplicationDialog when a mode
 * combo box changes. Only the third entry (index 2) turns on the server section. Any other index
 * greys out the server controls and leaves the host and client port fields usable. Within index 2,
 * the dialog's serverEnabled and serverOnly flags decide which of the protocol, port and client
 * fields are active.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

final class ModeComboListener implements ActionListener {
	private final CreateApplicationDialog owner;

	public void actionPerformed(ActionEvent event) {
		// Casts the event source, so this listener must only be attached to a JComboBox.
		if (((JComboBox) event.getSource()).getSelectedIndex() == 2) {
			owner.tcpServerLabel.setEnabled(true);
			owner.onButton.setEnabled(true);
			owner.offButton.setEnabled(true);
			// With the server on, serverOnly disables the client fields, as in
			// ServerOnListener.
			if (owner.serverEnabled) {
				owner.serverProtocolLabel.setEnabled(true);
				owner.protocolButton.setEnabled(true);
				owner.serverOnlyBox.setEnabled(true);
				owner.serverPortLabel.setEnabled(true);
				owner.serverPortField.setEnabled(true);
				if (owner.serverOnly) {
					owner.hostLabel.setEnabled(false);
					owner.hostField.setEnabled(false);
					owner.clientPortLabel.setEnabled(false);
					owner.clientPortField.setEnabled(false);
				} else {
					owner.hostLabel.setEnabled(true);
					owner.hostField.setEnabled(true);
					owner.clientPortLabel.setEnabled(true);
					owner.clientPortField.setEnabled(true);
				}
			} else {
				owner.serverProtocolLabel.setEnabled(false);
				owner.protocolButton.setEnabled(false);
				owner.serverOnlyBox.setEnabled(false);
				owner.hostLabel.setEnabled(true);
				owner.hostField.setEnabled(true);
				owner.clientPortLabel.setEnabled(true);
				owner.clientPortField.setEnabled(true);
			}
		} else {
			// In non-server modes the server port is disabled too. The serverEnabled-off branch
			// above leaves the server port untouched.
			owner.tcpServerLabel.setEnabled(false);
			owner.onButton.setEnabled(false);
			owner.offButton.setEnabled(false);
			owner.serverProtocolLabel.setEnabled(false);
			owner.protocolButton.setEnabled(false);
			owner.serverOnlyBox.setEnabled(false);
			owner.hostLabel.setEnabled(true);
			owner.hostField.setEnabled(true);
			owner.clientPortLabel.setEnabled(true);
			owner.clientPortField.setEnabled(true);
			owner.serverPortLabel.setEnabled(false);
			owner.serverPortField.setEnabled(false);
		}
	}

	ModeComboListener(CreateApplicationDialog dialog) {
		super();
		owner = dialog;
	}
}
