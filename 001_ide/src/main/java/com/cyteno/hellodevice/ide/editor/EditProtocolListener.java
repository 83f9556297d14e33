/*
 * Connects ProtocolPanel's edit control to editSelected and keeps only the panel reference; the
 * event's source and content are never read.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditProtocolListener implements ActionListener {
	private final ProtocolPanel owner;

	/**
	 * Opens the selected protocol for editing.
	 */
	public void actionPerformed(ActionEvent event) {
		owner.editSelected();
	}

	EditProtocolListener(ProtocolPanel panel) {
		super();
		owner = panel;
	}
}
