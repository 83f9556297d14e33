/*
 * Paints a strip showing the editor's progress message, fetched through the StatusHolder on every
 * paint, over a filled colored band.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

final class StatusBarPanel extends JPanel {
	StatusBarPanel(StatusHolder owner) {
		this.owner = owner;
		text = "";
	}
    /**
     * Calls paint directly, skipping the background clear.
     */
    public void update(Graphics g) {
        paint(g);
    }
	
    public void paint(Graphics g) {
		g.setColor(new Color( 0xF3C100));
		g.fillRect(0, 0, 250, 12);	
        g.setColor(Color.black);
		 g.drawString(this.owner.editor.getProgressMessage(), 0, 10);
    }
   String text;
   private final StatusHolder owner;
}
