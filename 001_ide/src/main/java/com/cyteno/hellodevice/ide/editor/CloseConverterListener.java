/*
 * Closes one converter window. Each AsciiConverterOpener action makes a new dialog, so each dialog
 * needs a listener of its own.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Disposes the given AsciiConverterDialog on any action. Nothing is saved first.
 */
final class CloseConverterListener implements ActionListener  
{
	/**
	 * Final and set once, so the listener always closes the same converter.
	 */
	private final AsciiConverterDialog dialog;
	public void actionPerformed( ActionEvent e )
	{
		dialog.dispose();
	}// ~ End of actionPerformed() ================================================================

	CloseConverterListener( AsciiConverterDialog dialog )
	{
		this.dialog = dialog;
	}
}// ~ End of CloseConverterListener ---------------------------------------------------------------------------
