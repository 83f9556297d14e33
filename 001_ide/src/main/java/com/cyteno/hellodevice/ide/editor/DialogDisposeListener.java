package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Disposes the grid size dialog without applying anything; the event is ignored.
 */
final class DialogDisposeListener implements ActionListener
{

  public void actionPerformed(ActionEvent actionevent)
  {
    dialog.dispose();
  }

  DialogDisposeListener(GridSizeDialog gridsizedialog)
  {
    dialog = gridsizedialog;
  }

  private final GridSizeDialog dialog;
}
