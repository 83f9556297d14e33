/*
 * Does the reverse of ServerOffListener: every server control is enabled. The stored serverOnly
 * flag, kept by ServerOnlyListener, then decides whether the host and client-port pair stays
 * usable.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Switches the server on: records the flag and enables the server controls. Host and client-port
 * controls are enabled only when serverOnly is false.
 */
final class ServerOnListener implements ActionListener {
	private final CreateApplicationDialog owner;

	public void actionPerformed(ActionEvent event) {
		owner.serverEnabled = true;
		owner.serverProtocolLabel.setEnabled(true);
		owner.protocolButton.setEnabled(true);
		owner.serverOnlyBox.setEnabled(true);
		owner.serverPortLabel.setEnabled(true);
		owner.serverPortField.setEnabled(true);
		// serverOnly is read here and never reset, so a server-only choice made before the server
		// was switched off still applies.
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
	}

	ServerOnListener(CreateApplicationDialog dialog) {
		super();
		owner = dialog;
	}
}
