/*
 * Keeps an option of the owning ConfirmDialog enabled exactly while its check box is selected, by
 * passing the box's state to setOptionEnabled on each action.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CheckBoxToggleListener implements ActionListener {
   CheckBoxToggleListener(ConfirmDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent ae) {
      if(owner.checkBox.isSelected())
		  owner.setOptionEnabled(true);
      else
	   owner.setOptionEnabled(false);
   }

   private final ConfirmDialog owner;
}
