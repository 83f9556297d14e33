/*
 * Passes any action event to the owning editor's makeApplet method and ignores the event itself.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CreateAppletListener implements ActionListener {
	private final HdEditor owner;

	public void actionPerformed(ActionEvent arg0) {
		owner.makeApplet();
	}

	CreateAppletListener(HdEditor owner) {
		this.owner = owner;
	}
}
