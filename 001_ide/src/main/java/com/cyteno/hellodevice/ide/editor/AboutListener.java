/*
 * Forwards every action, whatever its source, to showAboutDialog on the HdEditor it was built
 * with.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Help > About: shows the editor's about box.
 */
final class AboutListener implements ActionListener {
	/**
	 * Set once in the constructor and never replaced.
	 */
	private final HdEditor editor;

	public void actionPerformed(ActionEvent e) {
		editor.showAboutDialog();
	}

	AboutListener(HdEditor editor) {
		this.editor = editor;
	}
}
