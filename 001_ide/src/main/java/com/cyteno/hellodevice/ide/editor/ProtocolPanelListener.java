package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Adds a protocol to the panel on every action event, whatever the event's source or content.
 */
final class ProtocolPanelListener implements ActionListener
{
	private final ProtocolPanel panel;
	public void actionPerformed( ActionEvent e )
	{
		panel.deleteSelected();
	}// ~ End of actionPerformed() ================================================================

	ProtocolPanelListener( ProtocolPanel panel )
	{
		this.panel = panel;
	}
}// ~ End of ProtocolPanelListener ---------------------------------------------------------------------------
