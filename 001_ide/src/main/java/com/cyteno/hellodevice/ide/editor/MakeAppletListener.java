/*
 * Forwards a button press to the editor, asking it to build an applet.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MakeAppletListener implements ActionListener {
	private final HdEditor editor;

	public void actionPerformed (ActionEvent e) {
		editor.makeApplet();
	}
	
	MakeAppletListener(HdEditor editor) {
		this.editor = editor;
	}
}
