/*
 * Closes the grid size dialog when cancel is chosen.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Disposes the grid size dialog without applying anything; the event is ignored.
 */
final class CancelGridSizeListener implements ActionListener
{

  public void actionPerformed(ActionEvent e)
  {
    dialog.dispose();
  }

  CancelGridSizeListener(GridSizeDialog owner)
  {
    dialog = owner;
  }

  /**
   * The dialog this listener closes; fixed at construction.
   */
  private final GridSizeDialog dialog;
}
