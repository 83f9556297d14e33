package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Disposes the grid size dialog without applying anything; the event is ignored.
 */
final class CancelGridSizeListener implements ActionListener
{

  public void actionPerformed(ActionEvent actionevent)
  {
    dialog.dispose();
  }

  CancelGridSizeListener(GridSizeDialog gridsizedialog)
  {
    dialog = gridsizedialog;
  }

  private final GridSizeDialog dialog;
}
