/*
 * Moves the selection back one layer through the editor's designManager; IncreaseZOrderListener is
 * its mirror and calls bringForward on the same manager.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends the selected components one step backward.
 */
final class DecreaseZOrderListener implements ActionListener {
	private final HdEditor editor;

	public void actionPerformed(ActionEvent e) {
		editor.designManager.sendBackward();
	}

	DecreaseZOrderListener(HdEditor editor) {
		this.editor = editor;
	}
}
