package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The DELETE button's listener: deletes the selected protocol on every action event.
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
