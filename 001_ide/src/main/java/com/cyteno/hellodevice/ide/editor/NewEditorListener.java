/*
 * Opens a further HdEditor window on each action, passing true to its constructor.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NewEditorListener implements ActionListener {
	
	NewEditorListener() {}
	
	public void actionPerformed(ActionEvent ae) {
		new HdEditor(true);
	}
}
