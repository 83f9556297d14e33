/*
 * Drives the grid from the toolbar toggle button and keeps HdEditor's grid menu item in step with
 * it. It mirrors GridListener, which starts from the menu item. Both listeners pass setGridOn the
 * same state they copy across, so whichever control is used, the grid and both controls agree.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JToggleButton;

final class GridToggleListener implements ActionListener
{
	private final HdEditor editor;

	/**
	 * The source must be a JToggleButton. Its state is mirrored to the grid menu item before
	 * setGridOn is called, so both stay in step.
	 */
	public void actionPerformed( ActionEvent e )
	{
		JToggleButton button = (JToggleButton) e.getSource();
		editor.gridMenuItem.setState( button.isSelected() );
		editor.setGridOn( button.isSelected() );
	}// ~ End of actionPerformed() ==============================================

	GridToggleListener( HdEditor e )
	{
		editor = e;
	}
}// ~ End of GridToggleListener ------------------------------------------------------------------------------------------------------
