/*
 * Connects a print command to HdEditor.printDesign; the event is ignored, and the editor is fixed
 * at construction.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PrintListener implements ActionListener {
	private final HdEditor owner;

	/**
	 * Prints the current design.
	 */
	public void actionPerformed(ActionEvent event) {
		owner.printDesign();
	}

	PrintListener(HdEditor editor) {
		super();
		owner = editor;
	}
}
