package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to HdEditor.saveFile; the event itself is ignored.
 */
final class SaveFileListener implements ActionListener
{

  public void actionPerformed(ActionEvent actionevent)
  {
    editor.saveFile();
  }

  SaveFileListener(HdEditor programobjeditor)
  {
    editor = programobjeditor;
  }

  private final HdEditor editor;
}
