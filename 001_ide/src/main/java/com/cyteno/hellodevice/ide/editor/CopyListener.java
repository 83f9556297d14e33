/*
 * Wires a copy command to HdEditor; each action, whatever its source, runs saveComponentsToTemp on
 * the editor held since construction.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to HdEditor.saveComponentsToTemp; the event itself is ignored.
 */
final class CopyListener implements ActionListener
{

  public void actionPerformed(ActionEvent e)
  {
    editor.saveComponentsToTemp();
  }

  CopyListener(HdEditor owner)
  {
    editor = owner;
  }

  private final HdEditor editor;
}
