/*
 * Forwards each action event to the owning ProtocolPriorityDialog's moveDown; the event itself is
 * ignored.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MoveDownListener implements ActionListener
{

  public void actionPerformed(ActionEvent e)
  {
    dialog.moveDown();
  }

  MoveDownListener(ProtocolPriorityDialog owner)
  {
    dialog = owner;
  }

  private final ProtocolPriorityDialog dialog;
}
