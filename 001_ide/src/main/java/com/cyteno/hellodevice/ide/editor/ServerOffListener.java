package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ServerOffListener implements ActionListener {

    public void actionPerformed(ActionEvent evt) {
	state.serverEnabled = false;
	state.serverProtocolLabel.setEnabled(false);
	state.protocolButton.setEnabled(false);
	state.serverOnlyBox.setEnabled(false);
	state.hostLabel.setEnabled(true);
	state.hostField.setEnabled(true);
	state.clientPortLabel.setEnabled(true);
	state.clientPortField.setEnabled(true);
	state.serverPortLabel.setEnabled(false);
	state.serverPortField.setEnabled(false);
    }

    ServerOffListener(CreateApplicationDialog stt) {
	state = stt;
    }
    private final CreateApplicationDialog state;

}
