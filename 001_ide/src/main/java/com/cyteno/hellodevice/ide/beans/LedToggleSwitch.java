/*
 * A toggle switch whose on and off images are the green GIFs under a relative "image" directory,
 * joined with the platform's file separator.
 */
package com.cyteno.hellodevice.ide.beans;

public class LedToggleSwitch extends ImageToggleSwitch {
	static final long serialVersionUID = 5828380619055496991L;

  public void setLedImage() {
    String shift = System.getProperty("file.separator");

    onImage =
    	new ImageHolder("image" + shift + "green-on.gif");
  	offImage =
    	new ImageHolder("image" + shift + "green-off.gif");
  }

  public LedToggleSwitch() {

    super();

    setName("LEDToggleSwitch");
    setLedImage();

  	}
}
