/*
 * Lets ProtocolPanel's delete control remove the selected protocol; the listener passes only the
 * call, so deleteSelected alone decides what is selected and what happens when nothing is.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The DELETE button's listener: deletes the selected protocol on every action event.
 */
final class DeleteProtocolListener implements ActionListener
{
	private final ProtocolPanel panel;
	public void actionPerformed( ActionEvent e )
	{
		panel.deleteSelected();
	}// ~ End of actionPerformed() ================================================================

	DeleteProtocolListener( ProtocolPanel panel )
	{
		this.panel = panel;
	}
}// ~ End of DeleteProtocolListener ---------------------------------------------------------------------------
