/*
 * Quits by asking each open editor to close itself, one after another, in the order that
 * openEditors held them.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

final class QuitListener implements ActionListener {
   QuitListener() {}

   /**
    * Calls closeWindow on every editor found in HdEditor.openEditors.
    */
   public void actionPerformed(ActionEvent ae) {
      // A copy, since closeWindow removes the editor from openEditors.
      Enumeration e = new java.util.Vector(HdEditor.openEditors).elements();

      while(e.hasMoreElements()) {
         // The cast assumes openEditors holds only HdEditor instances.
         HdEditor editor = (HdEditor)e.nextElement();
         editor.closeWindow();
      }
   }
}
