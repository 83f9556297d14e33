/*
 * Forwards a button press to the ASCII converter dialog, asking it to convert the text it holds
 * from ASCII.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AsciiConvertListener implements ActionListener {
	private final AsciiConverterDialog dialog;

	public void actionPerformed(ActionEvent e) {
		dialog.convertFromAscii();
	}

	AsciiConvertListener(AsciiConverterDialog dialog) {
		this.dialog = dialog;
	}
}
