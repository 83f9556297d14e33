/*
 * Draws a design page from a background colour, an optional image, an optional grid and any child
 * components. All four are clipped to a rectangle, an ellipse or a triangle, chosen by boundIndex.
 * paint draws into an off-screen image held in ImageCache and copies it to the screen, then lays
 * an optional trial image on top without the clip. The grid positions are worked out again from
 * the panel size and the spacing on every paint. The panel number is set together with its
 * PagedPanel, and it is reported as -1 while no PagedPanel is attached.
 */
package com.cyteno.hellodevice.ide.editor;

import com.cyteno.hellodevice.ide.beans.ComponentProvider;

import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.beans.PropertyChangeSupport;
import java.util.Vector;

import com.cyteno.hellodevice.ide.beans.ImageHolder;

public class ImagePanel extends Container implements ComponentProvider {

  /**
   * Goes straight to paint, which covers the whole area from its buffer.
   */
  public void update(Graphics g) {
    paint(g);
  }

  /**
   * Transient, like gridOn, so neither value survives serialization.
   */
  public transient java.awt.Image trialImage;

  boolean isTrial = false;
  public void setTrialImage(java.awt.Image _trialImage){
    trialImage = _trialImage;
  }

  public void setIsTrial(boolean b){
    isTrial = b;
  }

  transient boolean gridOn = false;

  Color bgColor;

  final static long     serialVersionUID = -1947232718390445210L;

  private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

  int imagePanelNumber;

  public void setImagePanelNumber(int num){
    // The number can be set only through setCardPanel or the two-argument constructor.
    throw new java.lang.Error("ImagePanelNumber is not editable");
  }

  int boundIndex;
  private Vector gridYs, gridXs;
  private int gridHeight, gridWidth;

  ImageHolder image;
  PagedPanel cardPanel;
  static final int SHAPE_TRIANGLE = 2;
  static final int SHAPE_CIRCLE = 1;
  static final int SHAPE_RECTANGLE = 0;

  public void setImage (ImageHolder Himg){
    image = Himg;
  }

  public void setGridSize (int w, int h){
    gridWidth = w;
    gridHeight = h;
  }

  public void setGridOnOff (boolean b){
    gridOn = b;
  }

  public void setCardPanel (PagedPanel card, int num){
    cardPanel = card;
    imagePanelNumber = num;
    // The component name follows the number, for example "3" for panel 3.
    this.setName(String.valueOf(imagePanelNumber));
  }

  public void setBoundIndex (int index){
    boundIndex = index;
  }

  // *****************************************************************
  // Getters & Setters
  // *****************************************************************
  public void setBgColor(Color bg) {
    Color oldValue = bgColor;
    bgColor = bg;
    // Listeners registered with changeSupport get this change under the name bgColor.
    changeSupport.firePropertyChange("bgColor", oldValue, bg);
  }

  public void paint (Graphics g){
    // A panel with no size has nothing to draw, so no buffer is made.
    if ( (getSize().width == 0 ) || (getSize().height == 0)){
      return;
    }
    // shared off-screen buffer, recreated when the size changes
    java.awt.Image buffer = com.cyteno.hellodevice.ide.beans.ImageCache.cachedImage("backup");
    // Every ImagePanel asks ImageCache for the same key, backup. The buffer is replaced and cached
    // again whenever its size differs from this panel's size.
    if ( (buffer == null) || (buffer.getWidth(this) != getSize().width) || (buffer.getHeight(this) != getSize().height)){
      buffer = createImage(getSize().width, getSize().height);
      com.cyteno.hellodevice.ide.beans.ImageCache.cacheImage("backup",buffer);
    }

    Graphics g2 = buffer.getGraphics();

    // The clip gives the fill, the image, the grid and the children the bound shape.
    g2.setClip(clipShape());

    g2.setColor(bgColor);
    g2.fillRect(0,0,getSize().width, getSize().height);
    if ( image.getImage() != null ){
      g2.drawImage(image.getImage(), 0, 0, this );
    }
    if ( gridOn ){
      g2.setColor(Color.lightGray);
      // Each line runs from the first to the last stored coordinate, and those lie past the panel
      // edges, so the clip trims them.
      updateGrid();
      int columnCount = gridXs.size();
      int rowCount = gridYs.size();
      for (int i = 0; i < columnCount; i++ ){
	g2.drawLine((Integer)gridXs.elementAt(i), (Integer)gridYs.elementAt(0), (Integer)gridXs.elementAt(i), (Integer)gridYs.elementAt(rowCount-1));
      }
      for (int i = 0; i < rowCount; i++ ){
	g2.drawLine((Integer)gridXs.elementAt(0), (Integer)gridYs.elementAt(i), (Integer)gridXs.elementAt(columnCount-1), (Integer)gridYs.elementAt(i));
      }
    }
    g2.setColor(Color.black);
    super.paint(g2);
    g2.dispose();
    g.drawImage(buffer, 0, 0, this);

    // Drawn on the screen graphics after the buffer, so the trial image sits outside the clip and
    // above the children.
    if (isTrial && trialImage != null) {
      g.drawImage(trialImage, 0, 0, this);
    }
  }

  Shape clipShape () {

    int w = getSize().width;
    int h = getSize().height;

    int[] xPoly, yPoly;
    Polygon poly;
    switch ( boundIndex ){

      case SHAPE_RECTANGLE:    // rectangle
      {
	// This case also serves as the fallback for any unknown boundIndex.
	return new Rectangle(getSize());
      }

      case SHAPE_CIRCLE:    // ellipse
      {
	double angle;
	xPoly = new int [360];
	yPoly = new int [360];
	for ( int i = 0; i < 360; i++ ){
	  angle = 0.017453292519943295 * i;
	  // Each point lies on the ellipse that fills the panel. At angle 0, with w 100 and h 60, the
	  // point is (100, 30). The 360 points together form the polygon.
	  xPoly[i] = (int)(0.5*w*(1.0 + Math.cos(angle)));
	  yPoly[i] = (int)(0.5*h*(1.0 + Math.sin(angle)));
	}
	poly = new Polygon(xPoly, yPoly, xPoly.length);
	return poly;
      }

      case SHAPE_TRIANGLE:    // triangle
      {
	xPoly = new int[3];
	yPoly = new int[3];
	// The apex is at the top centre and the base runs along the bottom: w 100 and h 80 give
	// (50,0), (0,80) and (100,80).
	xPoly[0] = w / 2;
	yPoly[0] = 0;
	xPoly[1] = 0;
	yPoly[1] = h;
	xPoly[2] = w;
	yPoly[2] = h;
	poly = new Polygon(xPoly, yPoly, xPoly.length);
	return poly;
      }

      default:  return new Rectangle(getSize());

    }

  }

  public void updateGrid (){
    gridXs.removeAllElements();
    gridYs.removeAllElements();
    int w = getWidth();
    int h = getHeight();
    // The two extra lines carry the grid past the far edge. Width 95 with spacing 10 gives 95/10 +
    // 2 = 11 lines, at x 0 through 100. The spacing must be positive because it is a divisor.
    int columnCount = (w / gridWidth) + 2;
    int rowCount = (h / gridHeight) + 2;
    for (int i = 0; i < columnCount; i++ ){
      gridXs.addElement(new Integer(i * gridWidth));
    }
    for (int i = 0; i < rowCount; i++ ){
      gridYs.addElement(new Integer(i * gridHeight));
    }
  }

  public boolean isGridOn(){
    return gridOn;
  }

  public Vector getImages(){
    // Never null. It holds at most the single ImageHolder.
    Vector v = new Vector();
    if ( image != null ){
      v.addElement(image);
    }
    return v;
  }

  public int getImagePanelNumber (){
    if (cardPanel == null){
      return -1;
    }
    return imagePanelNumber;
  }

  public ImageHolder getImage (){
    return image;
  }

  public int getGridWidth (){
    return gridWidth;
  }

  public int getGridHeight (){
    return gridHeight;
  }

  public int getBoundIndex (){
    return boundIndex;
  }

  public Color getBgColor (){
    return bgColor;
  }

  public PagedPanel getCardPanel (){
    return cardPanel;
  }

  // ****************************************************************
  // Constructor
  // ****************************************************************

  public ImagePanel (PagedPanel card, int num){
    this();
    cardPanel = card;
    imagePanelNumber = num;
    this.setName(String.valueOf(imagePanelNumber));
  }

  public ImagePanel() {
    gridXs = new Vector();
    gridYs = new Vector();
    // Sets the default spacing to 10 so that updateGrid has a non-zero divisor until setGridSize
    // changes it.
    setGridSize(10, 10);
    cardPanel = null;
    image = new ImageHolder();
    bgColor = Color.white;
    // With no layout manager, child components keep the bounds they are given.
    setLayout(null);
    setCursor(Cursor.getDefaultCursor());
    setName("ImagePanel");
  }
}
