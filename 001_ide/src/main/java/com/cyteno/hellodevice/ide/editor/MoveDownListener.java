package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the button action to ProtocolPriorityDialog.moveDown; the event is ignored.
 */
final class MoveDownListener implements ActionListener
{

  public void actionPerformed(ActionEvent actionevent)
  {
    panel.moveDown();
  }

  MoveDownListener(ProtocolPriorityDialog protocolprioritydialog)
  {
    panel = protocolprioritydialog;
  }

  private final ProtocolPriorityDialog panel;
}
