/*
 * Handles the cancel action of a ConfirmDialog by hiding it and cancelling the cell edit, without
 * checking the input.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DialogCancelListener implements ActionListener
{

  public void actionPerformed(ActionEvent e)
  {
    dialog.hide();
    dialog.cellEditor.fireEditingCanceled();
  }

  DialogCancelListener(ConfirmDialog owner)
  {
    dialog = owner;
  }

  private final ConfirmDialog dialog;
}
