package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Button listener that refreshes the owner's design manager.
 */
final class DbRefreshListener implements ActionListener {
	private final HdEditor owner;

	public void actionPerformed(ActionEvent e) {
		owner.designManager.refresh();
	}

	DbRefreshListener(HdEditor owner) {
		this.owner = owner;
	}
}
