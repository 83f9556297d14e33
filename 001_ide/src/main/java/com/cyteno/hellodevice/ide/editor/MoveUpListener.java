package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the button action to ProtocolPriorityDialog.moveUp; the event is ignored.
 */
final class MoveUpListener implements ActionListener
{

  public void actionPerformed(ActionEvent actionevent)
  {
    panel.moveUp();
  }

  MoveUpListener(ProtocolPriorityDialog protocolprioritydialog)
  {
    panel = protocolprioritydialog;
  }

  private final ProtocolPriorityDialog panel;
}
