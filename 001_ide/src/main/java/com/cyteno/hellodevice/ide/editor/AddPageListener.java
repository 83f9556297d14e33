/*
 * Connects a button or menu item to HdEditor.addPage, one page per action.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Adds a page to the editor on every action. The event is not inspected, so any source triggers
 * it.
 */
final class AddPageListener implements ActionListener
{
	/**
	 * Assigned once in the constructor, so the listener always adds pages to the same editor.
	 */
	private final HdEditor editor;

	public void actionPerformed( ActionEvent e )
	{
		editor.addPage();
	}// ~ End of actionPerformed() ==============================================

	AddPageListener( HdEditor e )
	{
		editor = e;
	}// ~ End of AddPageListener() =====================================
}// ~ End of AddPageListener ------------------------------------------------------------------------------------------------------
