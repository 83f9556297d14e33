/*
 * Forwards a button press to the editor, asking it to build an application.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MakeApplicationListener implements ActionListener {
	private final HdEditor editor;

	public void actionPerformed(ActionEvent e) {
		editor.makeApplication();
	}

	MakeApplicationListener(HdEditor editor) {
		this.editor = editor;
	}
}
