/*
 * Motion listener that ignores all motion: mouseMoved has an empty body, and mouseDragged keeps
 * MouseMotionAdapter's empty default.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class EmptyMouseMotionListener extends MouseMotionAdapter
{
	public void mouseMoved (MouseEvent e)
	{
	
	}// ~ End of mouseMoved() ==================================================

}// ~ End of EmptyMouseMotionListener --------------------------------------------------------------------------
