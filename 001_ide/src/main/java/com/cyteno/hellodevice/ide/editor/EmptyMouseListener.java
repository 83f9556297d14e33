/*
 * Mouse listener that ignores every mouse event: mousePressed has an empty body, and the other
 * handlers keep MouseAdapter's empty defaults.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class EmptyMouseListener extends MouseAdapter
{
	public void mousePressed( MouseEvent e )
	{
	
	}// ~ End of mousePressed() ===============================================

}// ~ End of EmptyMouseListener --------------------------------------------------------------------------
