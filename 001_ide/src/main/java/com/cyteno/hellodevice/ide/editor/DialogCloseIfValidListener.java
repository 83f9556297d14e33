/*
 * Closes a GridSizeDialog only when applyGridSize reports success; on false the dialog stays open
 * so the values can be corrected.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DialogCloseIfValidListener implements ActionListener
{

  public void actionPerformed(ActionEvent e)
  {
    if(dialog.applyGridSize())
      dialog.dispose();
  }

  DialogCloseIfValidListener(GridSizeDialog owner)
  {
    dialog = owner;
  }

  private final GridSizeDialog dialog;
}
