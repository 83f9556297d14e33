/*
 * Connects a delete-page command to HdEditor.deletePage and holds only the editor reference.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Deletes a page from the editor on every action. The event is ignored, and no confirmation is
 * asked here.
 */
final class DeletePageListener implements ActionListener
{
	private final HdEditor editor;

	public void actionPerformed( ActionEvent e )
	{
		// deletePage decides which page is removed; this listener passes no page index.
		editor.deletePage();
	}// ~ End of actionPerformed() ================================================================

	DeletePageListener( HdEditor e )
	{
		editor = e;
	}// ~ End of DeletePageListener() ===================================
}// ~ End of DeletePageListener ------------------------------------------------------------
