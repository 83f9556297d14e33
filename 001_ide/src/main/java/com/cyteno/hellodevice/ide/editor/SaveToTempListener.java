package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to HdEditor.saveComponentsToTemp; the event itself is ignored.
 */
final class SaveToTempListener implements ActionListener
{

  public void actionPerformed(ActionEvent actionevent)
  {
    editor.saveComponentsToTemp();
  }

  SaveToTempListener(HdEditor programobjeditor)
  {
    editor = programobjeditor;
  }

  private final HdEditor editor;
}
