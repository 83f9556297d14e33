/*
 * Forwards each action event to the owning ProtocolPriorityDialog's moveUp; the event itself is
 * ignored.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MoveUpListener implements ActionListener
{

  public void actionPerformed(ActionEvent e)
  {
    dialog.moveUp();
  }

  MoveUpListener(ProtocolPriorityDialog owner)
  {
    dialog = owner;
  }

  private final ProtocolPriorityDialog dialog;
}
