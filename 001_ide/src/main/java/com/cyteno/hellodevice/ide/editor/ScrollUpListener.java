/*
 * Scrolls a ComponentPalette's scroll pane up by two pixels on each action; at the top it clamps
 * the view to y 0 and stops the palette's scroll timer.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JViewport;

final class ScrollUpListener implements ActionListener
{

  public void actionPerformed(ActionEvent e)
  {
    JViewport viewport = palette.scrollPane.getViewport();
    Point point = viewport.getViewPosition();
    point.translate(0, -2);
    // Example: from y 1 the step gives -1, so the timer stops and y becomes 0.
    if(point.y < 0)
    {
      palette.scrollTimer.stop();
      point.y = 0;
    }
    viewport.setViewPosition(point);
    palette.scrollPane.setViewport(viewport);
  }

  ScrollUpListener(ComponentPalette owner)
  {
    palette = owner;
  }

  private final ComponentPalette palette;
}
