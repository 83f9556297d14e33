/*
 * On a window-closing request, hides the CloseableDialog, marks it as not open, and only then
 * notifies the given listener.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseListener extends WindowAdapter {
   WindowCloseListener(CloseableDialog dialog, ActionListener listener) {
      this.dialog = dialog;
      this.listener = listener;
   }

   public void windowClosing(WindowEvent we) {
      dialog.hide();
      dialog.open = false;
      // The event's source is this adapter rather than the dialog, and its id is 0.
      listener.actionPerformed(new ActionEvent(this, 0, "WindowClosing"));
   }

   private final ActionListener listener;
   private final CloseableDialog dialog;
}
