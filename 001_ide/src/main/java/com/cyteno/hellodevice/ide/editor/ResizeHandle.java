/*
 * Draws a fixed seven-pixel black square and sends its own mouse and mouse-motion events to the
 * owning SelectionBox, which does the actual resizing.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * One of the eight small squares around a selected component. Its index in SelectionBox.handles
 * (0 top-left ... 7 bottom-right) gives its type: the low nibble is the column (0 left, 1 middle,
 * 2 right), the high nibble the row (0x00 top, 0x10 middle, 0x20 bottom). Dragging it resizes the
 * selection through the box's mouse handlers.
 */
public class ResizeHandle extends JComponent {
	static final long serialVersionUID = 1L;
	static final int[] TYPES = { 0x00, 0x01, 0x02, 0x10, 0x12, 0x20, 0x21, 0x22 };
	static final int SIZE = 7;

	int index;
	int type;

	public ResizeHandle(SelectionBox box, int index) {
		this.index = index;
		// index must be 0 to 7 because TYPES has eight entries, and any other value throws
		// ArrayIndexOutOfBoundsException. Index 4 maps to 0x12: middle row, right column.
		this.type = TYPES[index];
		setSize(SIZE, SIZE);
		addMouseListener(box);
		addMouseMotionListener(box);
	}

	/**
	 * The handle's index in SelectionBox.handles.
	 */
	public int getType() {
		return index;
	}

	public void paint(Graphics g) {
		g.setColor(Color.black);
		g.fillRect(0, 0, SIZE, SIZE);
	}
}
