package com.cyteno.hellodevice.ide.beans;

public class LedTipSwitch extends ImageTipSwitch
{

    public LedTipSwitch()
    {
        setName("LEDTipSwitch");
        setLedImage();
    }

    /**
     * Paths use the platform separator, for example image/green-on.gif on Unix.
     */
    public void setLedImage()
    {
        String rsep = System.getProperty("file.separator");
        onImage = new ImageHolder("image" + rsep + "green-on.gif");
        offImage = new ImageHolder("image" + rsep + "green-off.gif");
    }

    static final long serialVersionUID = 6831371452692754248L;
}
