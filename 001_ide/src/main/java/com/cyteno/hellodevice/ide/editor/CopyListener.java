package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to HdEditor.saveComponentsToTemp; the event itself is ignored.
 */
final class CopyListener implements ActionListener
{

  public void actionPerformed(ActionEvent actionevent)
  {
    editor.saveComponentsToTemp();
  }

  CopyListener(HdEditor programobjeditor)
  {
    editor = programobjeditor;
  }

  private final HdEditor editor;
}
