/*
 * An LED bean that shows red off and on images.
 */
package com.cyteno.hellodevice.ide.beans;

public class RedLed extends GreenLED {

	final static long serialVersionUID = -3953348239850402386L;

public RedLed() {
	super();
	this.setName("RedLED");
	setLedImage();
	return;
}

/**
 * Clears the map, then maps value 0 to red-off.gif and 1 to red-on.gif, and resets the current
 * value to 0.
 */
public void setLedImage() 
{
	String fileNameSeparator = System.getProperty("file.separator");
	//set Image
	images.clear( );
	currentValue = new Integer( 0 );
	images.put(
		new Integer( 0 ),
		new ImageHolder("image" + fileNameSeparator + "red-off.gif"));
	images.put( new Integer( 1 ),
		new ImageHolder("image" + fileNameSeparator + "red-on.gif"));
	return;
}
}
