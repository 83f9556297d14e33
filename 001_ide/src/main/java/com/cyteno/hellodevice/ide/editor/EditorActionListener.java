package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that forwards the action to owner.openFile().
 */
final class EditorActionListener implements ActionListener {
	private final HdEditor owner;

	public void actionPerformed(ActionEvent e) {
		owner.openFile();
	}

	EditorActionListener(HdEditor owner) {
		this.owner = owner;
	}
}
