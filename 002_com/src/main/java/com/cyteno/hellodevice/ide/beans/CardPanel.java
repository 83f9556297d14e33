/*
 * A plain AWT Panel whose only change is the update override below; children and layout behave as
 * in Panel.
 */
package com.cyteno.hellodevice.ide.beans;

import java.awt.Graphics;
import java.awt.Panel;

public  class CardPanel extends Panel {
    static final long serialVersionUID = 8406895268869669923L;
    /**
     * AWT's default update clears the background before painting. Painting directly skips that
     * clear, which avoids flicker.
     */
    public void update (Graphics g) {
        paint(g);
    }

}
