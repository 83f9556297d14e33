/*
 * Forwards any action event to the wrapped CellEditor as an editing cancellation, so a button or
 * key bound to this listener aborts the edit in progress.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CellEditorCancelListener implements ActionListener
{
	private final CellEditor cellEditor;
	public void actionPerformed( ActionEvent e )
	{
		cellEditor.fireEditingCanceled();
	}// ~ End of actionPerformed() ==============================================

	CellEditorCancelListener( CellEditor e )
	{
		cellEditor = e;
	}// ~ End of CellEditorCancelListener() =====================================
}// ~ End of CellEditorCancelListener -------------------------------------------------------------------------------------------
