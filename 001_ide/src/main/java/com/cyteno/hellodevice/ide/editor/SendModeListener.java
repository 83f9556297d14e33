/*
 * Action wired to the send choice of ProtocolNameDialog; ReceiveModeListener is its counterpart
 * and resets sendMode to false.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sets sendMode to true; this listener never clears it.
 */
final class SendModeListener implements ActionListener {
	private final ProtocolNameDialog owner;

	public void actionPerformed(ActionEvent e) {
		owner.sendMode = true;
	}

	SendModeListener(ProtocolNameDialog owner) {
		this.owner = owner;
	}
}
