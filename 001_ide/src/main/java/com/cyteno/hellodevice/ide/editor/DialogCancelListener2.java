package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DialogCancelListener2 implements ActionListener {
	private final ProtocolPanel owner;

	/**
	 * Delegates to the panel's cancel handling.
	 */
	public void actionPerformed(ActionEvent event) {
		owner.editSelected();
	}

	DialogCancelListener2(ProtocolPanel panel) {
		super();
		owner = panel;
	}
}
