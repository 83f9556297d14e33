package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DialogDisposeListener2 implements ActionListener {
	private final CreateAppletDialog owner;

	/**
	 * Closes the applet dialog.
	 */
	public void actionPerformed(ActionEvent event) {
		owner.dispose();
	}

	DialogDisposeListener2(CreateAppletDialog dialog) {
		super();
		owner = dialog;
	}
}
