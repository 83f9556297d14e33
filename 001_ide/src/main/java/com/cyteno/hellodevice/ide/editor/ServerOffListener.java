/*
 * Records serverEnabled as false and swaps which controls are usable. The server protocol,
 * server-only and server-port controls are disabled, and host and client-port entry are enabled.
 * serverOnly keeps its value, so ServerOnListener can read it when the server is switched back on.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ServerOffListener implements ActionListener {

    public void actionPerformed(ActionEvent evt) {
	dialog.serverEnabled = false;
	dialog.serverProtocolLabel.setEnabled(false);
	dialog.protocolButton.setEnabled(false);
	dialog.serverOnlyBox.setEnabled(false);
	dialog.hostLabel.setEnabled(true);
	dialog.hostField.setEnabled(true);
	dialog.clientPortLabel.setEnabled(true);
	dialog.clientPortField.setEnabled(true);
	dialog.serverPortLabel.setEnabled(false);
	dialog.serverPortField.setEnabled(false);
    }

    ServerOffListener(CreateApplicationDialog owner) {
	dialog = owner;
    }
    private final CreateApplicationDialog dialog;

}
