/*
 * Passes any action event to the owning CreateApplicationDialog's showProtocolSelector method and
 * ignores the event's contents.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowProtocolSelectorListener implements ActionListener {
	private final CreateApplicationDialog owner;

	public void actionPerformed(ActionEvent arg0) {
		owner.showProtocolSelector();
	}

	ShowProtocolSelectorListener(CreateApplicationDialog owner) {
		this.owner = owner;
	}
}
