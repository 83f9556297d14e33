package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sets sendMode to true; this listener never clears it.
 */
final class EnableFlagListener implements ActionListener {
	private final ProtocolNameDialog owner;

	public void actionPerformed(ActionEvent e) {
		owner.sendMode = true;
	}

	EnableFlagListener(ProtocolNameDialog owner) {
		this.owner = owner;
	}
}
