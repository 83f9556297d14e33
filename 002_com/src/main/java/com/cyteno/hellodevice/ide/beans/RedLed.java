package com.cyteno.hellodevice.ide.beans;

import java.awt.Component;

public class RedLed extends ImageSwitch {
    static final long serialVersionUID = -3953348239850402386L;

    /**
     * Resets the map to the two LED states, 0 for off and 1 for on, and sets the current value to
     * 0. Splitting on the platform separator leaves "red-off.gif" and "red-on.gif" as short names.
     */
    public void setLedImage() {
        String separator = System.getProperty("file.separator");
        images.clear();
        currentValue = new Integer(0);

        images.put(new Integer(0), new ImageFile("image"+separator+"red-off.gif"));
        images.put(new Integer(1), new ImageFile("image"+separator+"red-on.gif"));
    }

    public RedLed() {
        super();
        ((Component) this).setName("RedLED");
        setLedImage();
    }



}
