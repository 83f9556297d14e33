/*
 * A clickable component that draws an optional background fill, an image and a centred text label,
 * and switches its container's paged view when clicked. paint fetches the page controller from the
 * parent ImagePanel and stores it. mouseClicked then calls setPage with pageToJump on that stored
 * controller, so a click depends on at least one earlier paint.
 */
package com.cyteno.hellodevice.ide.beans;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeSupport;
import java.util.Vector;

public class PageJumpButton extends Component implements ComponentProvider, MouseListener {

	static final long serialVersionUID = 116047891959953782L;
	ImageHolder image;
	int pageToJump;
	String label;

	boolean transparent;
	/**
	 * This field is assigned only in paint and is read in mouseClicked.
	 */
	com.cyteno.hellodevice.ide.editor.PagedPanel pageController;
	Color foregroundColor;
	Color backgroundColor;
    /**
     * This fires events only from setBgColor and setFgColor. An event is skipped when the old and
     * new values are equal and non-null.
     */
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

 
	public void setImage(ImageHolder toSetImage) {
		image = toSetImage;
	}

	public ImageHolder getImage() {
		return image;
	}

	/**
	 * Returns a new one-element Vector holding the image holder.
	 */
	public Vector getImages() {
		Vector rv = new Vector();
		rv.addElement(image);
		return rv;
	}//getImages
	
	public void paint (Graphics g) {
		// The parent must be an ImagePanel, or this cast throws a ClassCastException.
		pageController = ((com.cyteno.hellodevice.ide.editor.ImagePanel)getParent()).getCardPanel();
		Dimension d = getSize();
		int width = d.width;
		int height = d.height;

		// When transparent is set, the background fill is skipped and whatever lies behind shows
		// through.
		if (!transparent) {
			g.setColor(backgroundColor);
			g.fillRect(0, 0 , width, height);
		}//if

		if (image.getImage() != null) {
			// The image is drawn unscaled at the origin, over the background and under the label.
			g.drawImage(image.getImage(),0,0,this);
		}//if

		Font f = getFont();
		g.setColor(foregroundColor);
		g.setFont(f);
		FontMetrics fm = getFontMetrics(f);
		// This centres the text vertically using ascent minus descent. For height 35, ascent 12
		// and descent 3, the value is 9, so the baseline is at 13 + 9 = 22.
		int ascent = fm.getAscent() - fm.getDescent();
		g.drawString(label, (width - fm.stringWidth(label)) / 2, (height - ascent) / 2 + ascent);
	}//paint

	public void setLabel(String toSetLabel) {
		label = toSetLabel;
	}//setLabel

	public String getLabel() {
		return label;
	}//getLabel

	public void setTransparent(boolean toSetValue) {
		transparent = toSetValue;
	}//setTransparent

	public boolean getTransparent() {
		return transparent;
	}//getTransparent

	public void setPageToJump(int pageNumber) {
		pageToJump = pageNumber;
	}//setPageToJump

	public int getPageToJump() {
		return pageToJump;
	}//getPageToJump

	public void setBgColor(Color newColor) {
        Color oldBgColor = backgroundColor;
		backgroundColor = newColor;
        changeSupport.firePropertyChange("bgColor", oldBgColor, backgroundColor);
	}//setBgColor

	public Color getBgColor() {
		return backgroundColor;
	}//getBgColor

	public void setFgColor(Color newColor) {
        Color oldFgColor = foregroundColor;
		foregroundColor = newColor;
        changeSupport.firePropertyChange("fgColor", oldFgColor, foregroundColor);
	}//setFgColor

	public Color getFgColor() {
		return foregroundColor;
	}//getFgColor

	//MouseListener
	public void mouseClicked(MouseEvent me) {
		// This uses the controller stored by the last paint.
		pageController.setPage(pageToJump);
	}//mouseClicked

	public void mousePressed(MouseEvent me) {}
	public void mouseReleased(MouseEvent me) {}

	public void mouseExited(MouseEvent me) {};
	public void mouseEntered(MouseEvent me){};

	public PageJumpButton() {

		super();
		setSize(35,35);
		setName("PageJumpButton");
		setCursor(new Cursor(Cursor.HAND_CURSOR));
		backgroundColor = Color.white;
		foregroundColor = Color.black;
		transparent = false;
		pageToJump = 0;
		label = "Jump";
		image = new ImageHolder();
		// The component listens to its own mouse events, and only clicks act.
		addMouseListener(this);
	}//PageJumpButton

}
