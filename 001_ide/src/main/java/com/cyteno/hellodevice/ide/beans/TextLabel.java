package com.cyteno.hellodevice.ide.beans;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/** A unique implementation of java.awt.Label.
    it can handle Font, Background Color, Text Color, Transparency, Align. */

public class TextLabel extends Container {
	/**
	 * alignment is always 0, 1 or 2 once the constructor returns, because setAlignment throws on
	 * any other value; paint uses it directly as a multiplier.
	 */
	static final long serialVersionUID = -4063032847835360393L;
	String text;
	private static final String LABEL_NAME = "label";
	int alignment;
	Color textColor;
	Color bgColor;
	boolean transparent;
	public static final	int	ALIGN_RIGHT = 2;
	public static final	int	ALIGN_CENTER = 1;
	public static final	int	ALIGN_LEFT  = 0;

	private static int	counter = 0;

	/**
	 * Only the three ALIGN_ constants are accepted. Anything else throws before the field changes,
	 * so paint can rely on the range 0..2. When called from a constructor, the exception aborts
	 * construction.
	 */
	synchronized public void setAlignment(int	alignment){
		switch (alignment){
			case	ALIGN_LEFT:
			case	ALIGN_CENTER:
			case	ALIGN_RIGHT:
				this.alignment = alignment;
			break;
			default:
				throw new IllegalArgumentException("improper alignment: "+ alignment);
		}
		// do repaint
		repaint();
	}
	public int getAlignment (){
		return alignment;
	}
	public void paint(Graphics g){
		Dimension d=getSize();
		int h=d.height;
		int w=d.width;
		
		// fill up bg color
		if (!transparent){
			g.setColor(bgColor);
			g.fillRect(0,0,w,h);
		}
		
		Font f=getFont();
		FontMetrics fm=getFontMetrics(f);
		int	strlen = text == null ? 0 : fm.stringWidth(text);

		g.setFont(f);
		g.setColor(textColor);
		if (f!=null && text!=null){
			// (w-strlen)*alignment/2 gives 0, half or all of the spare width. With w=200 and
			// strlen=80 that is x=0 (left), 60 (center) or 120 (right). The baseline sits one max
			// descent below the vertical middle.
			g.drawString(text, (w-strlen)*alignment/2 , getSize().height/2 + fm.getMaxDescent());
		}
	}

	protected String paramString() {
		String	align = ",align=";
		switch (alignment){
			case	ALIGN_LEFT:
				align = ",align=left";
				break;
			case	ALIGN_CENTER:
				align = ",align=center";
				break;
			case	ALIGN_RIGHT:
				align = ",align=right";
				break;
		}
		return super.paramString() + align + ",text=" + text;
	}
	public Color getTextColor(){
		return textColor;
	}
	public void setTextColor(Color col){
		this.textColor = col;
		repaint();
	}
	/**
	* Sets the text that this label displays.
	* @param label the text to set
	*/
	synchronized public void setText(String label) {
		// Repaints only on a real change. Two nulls count as equal, and a null label replacing
		// non-null text is stored.
		if (label != text && (text == null || !text.equals(label))) {
			text = label;
			repaint();
		}
	}
	
	/**
	 * Neither transparency nor background changes repaint on their own; they show on the next
	 * paint.
	 */
	public void setTransparent(boolean f){
		this.transparent = f;
	}
	
	public boolean getTransparent(){
		return transparent;
	}
	
	public Color getBgColor(){
		return bgColor;
	}
	
	public void setBgColor(Color bg){
		this.bgColor = bg;
	}
	
	/**
	* @return the text this label displays
	*/
	public String getText() {
		return text;
	}

	/**
	* Constructs a label with the specified string of text and
	* alignment.
	* @param   text    the text of the label.
	* @param   alignment the alignment value.
	*/
	public TextLabel(String text, int alignment) {
		this.text = text;
		setAlignment(alignment);			// do repaint
		this.textColor = Color.black;
		setSize(200, 30);

		setName("TextLabel");
	}
	
	/**
	* Constructs a label with the specified string of text, left
	* justified.
	* @param   text    the text of the label.
	*/
	public TextLabel(String text) {
		this(text, ALIGN_LEFT);
	}
	/**
	* Constructs an empty label.
	*/
	public TextLabel() {
		// Only this constructor sets a white background and a font; the other constructors leave
		// bgColor null.
		this("Label", ALIGN_LEFT);
		textColor = Color.black;
		bgColor = Color.white;
		transparent = false;

		Font f=new Font("Serif",Font.PLAIN,20);
		setFont(f);
	}

}
