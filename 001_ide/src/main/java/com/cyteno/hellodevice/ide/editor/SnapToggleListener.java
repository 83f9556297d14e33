/*
 * Toolbar counterpart of SnapListener: the toggle button drives the editor's snap setting and
 * mirrors its state onto snapMenuItem.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JToggleButton;

final class SnapToggleListener implements ActionListener
{
	private final HdEditor editor;

	/**
	 * The source must be a JToggleButton. Its state is copied to the snap menu item before it is
	 * applied, keeping menu and button in step.
	 */
	public void actionPerformed( ActionEvent e )
	{
		JToggleButton button = (JToggleButton) e.getSource();
		// setState on the menu item does not fire an ActionEvent, so SnapListener is not triggered
		// again by this update.
		editor.snapMenuItem.setState( button.isSelected() );
		editor.setSnapOn( button.isSelected() );
	}// ~ End of actionPerformed() ==============================================

	SnapToggleListener( HdEditor e )
	{
		editor = e;
	}
}// ~ End of SnapToggleListener ------------------------------------------------------------------------------------------------------
