/*
 * Moves the selection forward one layer through the editor's designManager; it mirrors
 * DecreaseZOrderListener's sendBackward, and the event is ignored.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Brings the selected components one step forward.
 */
final class IncreaseZOrderListener implements ActionListener {
	private final HdEditor editor;

	public void actionPerformed(ActionEvent e) {
		editor.designManager.bringForward();
	}

	IncreaseZOrderListener(HdEditor editor) {
		this.editor = editor;
	}
}
