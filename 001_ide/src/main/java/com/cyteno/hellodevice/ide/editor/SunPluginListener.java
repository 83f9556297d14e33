package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * "Sun's Java plug-in": the applet runs in the Java plug-in.
 */
final class SunPluginListener implements ActionListener {
	private final CreateAppletDialog dialog;

	public void actionPerformed(ActionEvent e) {
		dialog.useBrowserVm = false;
	}

	SunPluginListener(CreateAppletDialog dialog) {
		this.dialog = dialog;
	}
}
