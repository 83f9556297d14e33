/*
 * Opens the protocol panel's name dialog; what is done with the entered name is left to
 * ProtocolPanel.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The ADD button's listener: asks for the name of a new protocol on every action.
 */
final class AddProtocolListener implements ActionListener
{
	/**
	 * The panel whose name dialog is shown; fixed at construction, so one listener serves one
	 * panel.
	 */
	private final ProtocolPanel panel;
	public void actionPerformed( ActionEvent e )
	{
		panel.showNameDialog();
	}// ~ End of actionPerformed() ==============================================

	AddProtocolListener( ProtocolPanel panel )
	{
		this.panel = panel;
	}// ~ End of AddProtocolListener() =========================================
}// ~ End of AddProtocolListener -------------------------------------------------------------------------------------------
