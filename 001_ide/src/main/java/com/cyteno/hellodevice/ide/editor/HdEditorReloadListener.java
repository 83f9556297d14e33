package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Rebuilds the applet on every action. The event itself is never inspected.
 */
final class HdEditorReloadListener implements ActionListener
{
	private final HdEditor editor;
	public void actionPerformed( ActionEvent e )
	{
		editor.makeApplet();
	}// ~ End of actionPerformed() ================================================================

	HdEditorReloadListener( HdEditor editor )
	{
		this.editor = editor;
	}
}// ~ End of HdEditorReloadListener ---------------------------------------------------------------------------
