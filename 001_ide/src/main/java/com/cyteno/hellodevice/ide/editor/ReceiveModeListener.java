/*
 * Action that clears ProtocolNameDialog.sendMode. SendModeListener sets the flag, so whichever of
 * the two fired last decides the mode.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sets sendMode to false: the new protocol is a receive protocol.
 */
final class ReceiveModeListener implements ActionListener {
	private final ProtocolNameDialog owner;

	public void actionPerformed(ActionEvent e) {
		owner.sendMode = false;
	}

	ReceiveModeListener(ProtocolNameDialog owner) {
		this.owner = owner;
	}
}
