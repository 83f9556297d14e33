/*
 * Momentary oval switch: pressing sets on to true and releasing sets it to false, each pushing the
 * state through setBooleanValue and firing a change event, so one click yields two events.
 */
package com.cyteno.hellodevice.ide.beans;

import java.awt.event.MouseEvent;

public class OvalTipSwitch
    extends OvalToggleSwitch {
  static final long serialVersionUID = 8692740732222211715L;

  public void mouseClicked(MouseEvent e) {}

  public void mouseReleased(MouseEvent e) {
    on = false;
    setBooleanValue(on);
    fireHdChangeEvent();
  }

  public void mousePressed(MouseEvent e) {
    on = true;
    setBooleanValue(on);
    fireHdChangeEvent();
  }

  public OvalTipSwitch() {
    setName("OvalTipSwitch");
  }
}
