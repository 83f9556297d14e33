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
        onImage = new ImageHolder((new StringBuilder(String.valueOf("image"))).append(rsep).append("green-on.gif").toString());
        offImage = new ImageHolder((new StringBuilder(String.valueOf("image"))).append(rsep).append("green-off.gif").toString());
    }

    static final long serialVersionUID = 6831371452692754248L;
}
