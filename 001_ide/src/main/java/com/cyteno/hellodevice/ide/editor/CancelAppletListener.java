/*
 * Disposes the applet dialog on any action, without applying its settings.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelAppletListener implements ActionListener {
	private final CreateAppletDialog owner;

	/**
	 * Closes the applet dialog.
	 */
	public void actionPerformed(ActionEvent event) {
		owner.dispose();
	}

	/**
	 * The explicit super() call adds nothing to the implicit one.
	 */
	CancelAppletListener(CreateAppletDialog dialog) {
		super();
		owner = dialog;
	}
}
