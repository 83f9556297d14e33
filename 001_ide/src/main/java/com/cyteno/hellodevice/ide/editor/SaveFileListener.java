/*
 * Forwards each action event to the owning HdEditor's saveFile, ignoring the event's contents.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveFileListener implements ActionListener
{

  public void actionPerformed(ActionEvent e)
  {
    editor.saveFile();
  }

  SaveFileListener(HdEditor owner)
  {
    editor = owner;
  }

  private final HdEditor editor;
}
