/*
 * Forwards a button press to the ASCII converter dialog, asking it to convert the text it holds
 * from decimal.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DecConvertListener implements ActionListener {
	private final AsciiConverterDialog dialog;

	public void actionPerformed(ActionEvent e) {
		dialog.convertFromDec();
	}

	DecConvertListener(AsciiConverterDialog dialog) {
		this.dialog = dialog;
	}
}
