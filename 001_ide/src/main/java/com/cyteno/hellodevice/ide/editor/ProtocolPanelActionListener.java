package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Removes a protocol from the panel on every action. The event carries no choice, since
 * removeProtocol takes no arguments.
 */
final class ProtocolPanelActionListener implements ActionListener
{
	private final ProtocolPanel panel;
	public void actionPerformed( ActionEvent e )
	{
		panel.showNameDialog();
	}// ~ End of actionPerformed() ==============================================

	ProtocolPanelActionListener( ProtocolPanel panel )
	{
		this.panel = panel;
	}// ~ End of ProtocolPanelActionListener() =========================================
}// ~ End of ProtocolPanelActionListener -------------------------------------------------------------------------------------------
