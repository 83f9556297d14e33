package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the editor's address table on every action, whatever the event's source.
 */
final class HdEditorActionListener implements ActionListener
{
	private final HdEditor editor;

	public void actionPerformed( ActionEvent e )
	{
		editor.showAddressTable();
	}// ~ End of actionPerformed() ==============================================

	HdEditorActionListener( HdEditor e )
	{
		editor = e;
	}// ~ End of HdEditorActionListener() =======================================
}// ~ End of HdEditorActionListener ---------------------------------------------------------------
