/*
 * Sets useBrowserVm on the applet dialog on any action; this listener only ever writes true, never
 * false.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * "Browser's default VM": the applet runs in the browser's own VM.
 */
final class BrowserVmListener implements ActionListener {
	private final CreateAppletDialog dialog;

	public void actionPerformed(ActionEvent e) {
		dialog.useBrowserVm = true;
	}

	BrowserVmListener(CreateAppletDialog dialog) {
		this.dialog = dialog;
	}
}
