/*
 * Clickable on/off switch bean whose whole state is the on flag. A mouse click flips on and passes
 * it to setBooleanValue, which repaints and may fire an alarm to alarmEventListeners.
 * fireHdChangeEvent then notifies change listeners with one shared event. The int, double and
 * boolean setters let outside code drive the same flag without any change event. Value, write and
 * destination expressions are parsed by HdParser into hdRemoteDeviceInfo, and the polling period
 * follows the value expression. paint draws a bevelled frame unless transparent, then centres the
 * image for the current state.
 */
package com.cyteno.hellodevice.ide.beans;

import com.cyteno.hellodevice.ide.beans.event.HdAlarmEvent;
import com.cyteno.hellodevice.ide.beans.event.HdAlarmListener;
import com.cyteno.hellodevice.ide.beans.event.HdAlarmSource;
import com.cyteno.hellodevice.ide.beans.event.HdChangeEvent;
import com.cyteno.hellodevice.ide.beans.event.HdChangeListener;
import com.cyteno.hellodevice.ide.beans.event.HdListenerList;
import com.cyteno.hellodevice.ide.vm.HdParser;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

/**
 * A toggle switch that shows onImage or offImage. A click flips it, fires change events, and fires
 * alarm events when alarmSet asks for it.
 */
public class ImageToggleSwitch extends Container implements SerialPortBean, HdAlarmSource, ComponentProvider, MouseListener, HdValueSource, HdDeviceBean
{

	final static long	serialVersionUID = -1641933608444678166L;

	/** List of event listeners */
	protected HdListenerList				changeListeners;
	/** Only one <code>HdChangeEvent</code> is needed per model instance since the
	 * event's only (read-only) state is the source property.  The source of events
	 * generated here is always "this".
	 */
	protected transient HdChangeEvent		changeEvent;
	/**
	 * Holds the parsed value and write expressions, the write address and the polling period.
	 */
	RemoteDeviceInfo  hdRemoteDeviceInfo;
	/**
	 * The constructor creates both as empty holders. paint skips a holder that is null or whose
	 * image has not loaded.
	 */
	ImageHolder onImage, offImage;
	/**
	 * The switch's only state. getIntValue maps it to 1 or 0, and every setter and click writes
	 * it.
	 */
	boolean on = false;
	/**
	 * Base of the frame colours. drawSwitchFrame calls darker() on it, so it must be non-null
	 * whenever the switch is not transparent.
	 */
	Color bgColor;
	boolean transparent;
	/**
	 * Raw texts of the three expressions. Their parsed forms are stored in hdRemoteDeviceInfo by
	 * the matching setters.
	 */
	String writeExpression;
	String valueExpression;
	String writeDestination;
	/**
	 * Alarm receivers, called in the order they were added. The constructor creates the vector,
	 * and addHdAlarmEventListener creates it too if it is missing.
	 */
	Vector alarmEventListeners;
	AlarmSet alarmSet;
	/**
	 * Starts as an empty string; this class only stores and returns it.
	 */
	String groupSymbol;

	public void setInitialValue(boolean initValue)
	{
		// Goes through setBooleanValue, so setting the initial value can also fire an alarm.
		setBooleanValue(initValue);
	}
	
	public void setGroupSymbol(String groupSymbol)
	{
		this.groupSymbol = groupSymbol;
	}
	
	public boolean getInitialValue()
	{
		// Returns the present state, which clicks and setters keep changing after setup.
		return on;
	}
	
	public String getGroupSymbol()
	{
		return groupSymbol;
	}
	
	
	 /**
	  * Setting an image also sets the state to match it, so the new image is the one shown.
	  */
	 public void setOnImage(ImageHolder onImage)
	{
		this.onImage = onImage;
		on = true;
		repaint();
	}

	public void setOffImage(ImageHolder offImage)
	{
		this.offImage = offImage;
		on = false;
		repaint();
	}  
	
	/**
	 * This behaves the same as setOffImage.
	 */
	public void setmHdSerialImage_off(ImageHolder offImage) {
		this.offImage = offImage;
		on = false;
		repaint();	
	}

	public void removeHdChangeListener(HdChangeListener aListener) {
		Class		imageToggleSwitchClass;
		imageToggleSwitchClass = HdChangeListener.class;
		// Listeners are stored and removed as class and listener pairs.
		this.changeListeners.remove( imageToggleSwitchClass, aListener);
	}

	public ImageHolder getOnImage()
	{
		return onImage;
	}    

	public ImageHolder getOffImage()
	{
		return offImage;
	}
	
	public RemoteDeviceInfo getHdRemoteDeviceInfo() {
		return hdRemoteDeviceInfo;
	}

	public void addHdChangeListener(HdChangeListener aListener) {
		Class		imageToggleSwitchClass;
		imageToggleSwitchClass = HdChangeListener.class;
		// The class is stored next to the listener. fireHdChangeEvent calls only the entries whose
		// class is HdChangeListener.
		this.changeListeners.add( imageToggleSwitchClass, aListener);
		
	}

	public Vector getImages()
	{
		Vector images = new Vector();
		// This always returns two elements, on image first. Either element may be null.
		images.addElement(onImage);
		images.addElement(offImage);    
		return images;
	}

	public void paint(Graphics g)
	{
		int xPos = 0, yPos = 0;
		
		// When transparent, no frame or background is painted, only the image.
		if (transparent == false)
			drawSwitchFrame( g );
		
		ImageHolder currentImage = null;
		
		if (on == true)
			currentImage = onImage;
		else
			currentImage = offImage;
		  
		if (currentImage != null)
		{
			if (currentImage.getImage() != null)
			{
				// Centres the image. An image larger than the component gets a negative offset and
				// is clipped on both sides.
				xPos = ( getSize().width - currentImage.getImage().getWidth(this) )/2;
				yPos = ( getSize().height - currentImage.getImage().getHeight(this) )/2;
				// Drawn at its natural size, while the frame scales with the component.
				g.drawImage(currentImage.getImage(), xPos, yPos, this);
			}
		}    
	}

	public void drawSwitchFrame( Graphics g )
	{
		int width = getSize().width;
		int height = getSize().height;
		// The inner face covers 11/12 of each side and the bevel takes 1/24. For example, 48 px
		// gives inner 44 and offset 2.
		int innerWidth = getSize().width*11/12;
		int innerHeight = getSize().height*11/12;
		int offsetWidth = getSize().width/24;
		int offsetHeight = getSize().height/24;
		int xpoints[], ypoints[];
		
		g.setColor( bgColor );
		// Fills everything first. The four trapezoids then cover the border, which leaves the
		// inner face in bgColor.
		g.fillRect( 0, 0, width, height );
		// bottom face
		xpoints = new int[] { 0, offsetWidth, offsetWidth + innerWidth, width };
		ypoints = new int[] { height, offsetHeight + innerHeight, offsetHeight + innerHeight, height };

		// Light and dark faces swap between states, so off looks raised and on looks pressed.
		if( on == false )
			g.setColor( bgColor.darker().darker() );
		else
			g.setColor( new Color( 235, 235, 235 ) );

		g.fillPolygon ( xpoints, ypoints, 4 );

        // right face
		xpoints = new int[] { width, width, offsetWidth + innerWidth, offsetWidth + innerWidth };
		ypoints = new int[] { 0, height, offsetHeight + innerHeight, offsetHeight };

		if( on == false )
			g.setColor( bgColor.darker() );
		else
			g.setColor( new Color( 192, 192, 192 ) );

		g.fillPolygon ( xpoints, ypoints, 4 );
				
		// left face
		xpoints = new int[] { 0, 0, offsetWidth, offsetWidth };
		ypoints = new int[] { 0, height, offsetHeight + innerHeight, offsetHeight };
		
		if( on == false )
			g.setColor( new Color( 192, 192, 192 ) );
		else
			g.setColor( bgColor.darker() );
		
		g.fillPolygon ( xpoints, ypoints, 4 );
				
		// top face
		xpoints = new int[] { 0, offsetWidth, offsetWidth + innerWidth, width };
		ypoints = new int[] { 0, offsetHeight, offsetHeight, 0 };
		
		if( on == false )
			g.setColor( new Color( 235, 235, 235 ) );
		else
			g.setColor( bgColor.darker().darker() );
		
		g.fillPolygon ( xpoints, ypoints, 4 );
	}

	public String getValueExpression()
	{
		return valueExpression;
	}

	/**
	 * A value expression of "0" turns polling off.
	 * @param valueExpression
	 */	
	public void setValueExpression(String valueExpression)
	{
		// Parsed before anything is stored. If parsing throws, the text, the parsed object and the
		// polling period all stay as they were.
		hdRemoteDeviceInfo.setValueExpressionObject(HdParser.parseMemoryExpression(valueExpression));
		this.valueExpression = valueExpression;
		// Any expression other than "0" sets the polling period to 1000.
		if ( valueExpression.equals("0") ) {
			hdRemoteDeviceInfo.setPollingPeriod( -2 );
		} else {
			hdRemoteDeviceInfo.setPollingPeriod( 1000 );
		}
	}

	public String getWriteExpression()
	{
		return writeExpression;
	}

	/**s : value of switch
	 * @param writeExpression
	 */
	public void setWriteExpression(String writeExpression)
	{
		// this is passed so the expression's 's' can refer to this switch's value.
		hdRemoteDeviceInfo.setWriteExpressionObject(HdParser.parseWriteExpression(writeExpression, this));
		this.writeExpression = writeExpression;
	}

	public String getWriteDestination()
	{
		return writeDestination;
	}

	/**
	 * M1 : 디바이스 1번 
	 * @param writeDestination
	 */
	public void setWriteDestination(String writeDestination)
	{
		// Same order as the other expression setters: the address array is parsed and stored
		// first, then the raw text is kept.
		hdRemoteDeviceInfo.setAddressArray(HdParser.parseMemoryDestination(writeDestination));
		this.writeDestination = writeDestination;
	}

	public boolean getTransparent()
	{
		return transparent;
	}

	public void setTransparent(boolean transparent)
	{
		this.transparent = transparent;
	}

	public Color getBgColor()
	{
		return bgColor;
	}

	public void setBgColor(Color bgColor)
	{
		this.bgColor = bgColor;
	}
	
	public ImageToggleSwitch(){
		changeListeners = new HdListenerList();
		onImage = new ImageHolder();
		offImage = new ImageHolder();
		groupSymbol = "";
		transparent = false;
		bgColor = Color.lightGray;
		// hdRemoteDeviceInfo must exist before setValueExpression and setWriteExpression below,
		// which write into it.
		hdRemoteDeviceInfo = new RemoteDeviceInfo(257);
		hdRemoteDeviceInfo.setPollingPeriod( -2 );
		setCursor(new Cursor(Cursor.HAND_CURSOR));
		this.setSize(50, 50);
		this.setName("ImageToggleSwitch");
		// Stored as text only. setWriteDestination is not called, so the address array stays as
		// the RemoteDeviceInfo constructor left it.
		this.writeDestination = "NONE";
		this.setValueExpression("0");
		this.setWriteExpression("s");
		// The switch listens to its own mouse events, and only mouseClicked acts on them.
		this.addMouseListener(this);

		// alarmSet is created last. setBooleanValue and setIntValue use it, so neither may be
		// called earlier in this constructor.
		alarmEventListeners = new Vector();
		alarmSet = new AlarmSet();
		alarmSet.setBooleanDevice( true );
	}
	/**
	 * This switch has no text form, and its double reading is always -1.0.
	 */
	public String getStringValue() {
		return null;
	}
	
	public double getDoubleValue() {
		return -1.0;
	}
	public boolean getBooleanValue() {
		return on;
	}
	public int getIntValue() {
		if (on)
			return 1;
		else
			return 0;
	}
	public Object[] getWriteObjList() {
			return hdRemoteDeviceInfo.getWriteExpressionObject();
	}
	public void setStringValue(String aStringValue) {
		
	}
	public void setDoubleValue(double aDouble) {
		// The value is truncated toward zero first. 0.9 becomes 0 and turns the switch off, while
		// -1.5 becomes -1 and turns it on.
		Double tempDouble = new Double(aDouble);
		setIntValue(tempDouble.intValue());
	}
	
	/**
	 * Here the repaint comes before the alarm check. setIntValue checks first.
	 */
	public void setBooleanValue(boolean aBool) {
		this.on = aBool;
		repaint();
		if( alarmSet.isAlarmFireCase( aBool ) == true )
			fireHdAlarmEvent( new HdAlarmEvent( this, alarmSet));
	}
	
	/**
	 * Any nonzero value means on.
	 */
	public void setIntValue(int intData) {
		if(intData == 0)
			on = false;
		else 
			on = true;
		
		if( alarmSet.isAlarmFireCase( on ) == true )
			fireHdAlarmEvent( new HdAlarmEvent( this, alarmSet));
		repaint();
	}
	public Object[] getObjList() {
		return hdRemoteDeviceInfo.getValueExpressionObject();
	}
	/**
	 * GUI 객체 자신을 리턴.
	 */
	public Component asComponent()
	{
		return this;
	}
	/*  (Mouse*Listener Interface Methods) */
	public void mouseClicked(MouseEvent e){
		int x = e.getX();
		int y = e.getY();
		
		if (on == true)
			on = false;
		else on = true;
		// The flipped state is passed back in so the repaint and alarm check run before listeners
		// hear of the change.
		setBooleanValue(on);
		// Change listeners hear of a click after any alarm listeners. Setters never fire change
		// events, only clicks do.
		fireHdChangeEvent();
	}

	public void mouseReleased(MouseEvent arg0)
	{
	}

	public void mousePressed(MouseEvent arg0)
	{
	}

	public void mouseExited(MouseEvent arg0)
	{
	}

	public void mouseEntered(MouseEvent arg0)
	{
	}

	/**
	 * Holds the lock on this while listeners run, the same lock that addHdAlarmEventListener
	 * takes.
	 */
	protected synchronized void fireHdChangeEvent() {
		Class		imageToggleSwitchClass;
		// EventListenerList hands back its current pairs array, so listeners added during this
		// pass are not called until the next event.
		Object[]	listeners = changeListeners.getListenerList();
		// The list alternates class and listener, so i steps by 2 from the last pair. i holds the
		// class and i + 1 the listener. An empty list skips the loop.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			imageToggleSwitchClass = HdChangeListener.class;
				if ( listeners[i] == imageToggleSwitchClass) {
					// One event object is created on first use and reused for every later
					// notification.
					if ( changeEvent == null) {
						changeEvent = new HdChangeEvent (this);
					}
					((HdChangeListener) listeners[i + 1]).hdChanged( changeEvent );
				}
		}
	}

	/**
	 * Passing null makes the next setter or click throw NullPointerException at the alarm check.
	 */
	public void setAlarmSet(AlarmSet aAlarmSet)
	{
		this.alarmSet = aAlarmSet;
	}

	public AlarmSet getAlarmSet()
	{
		return alarmSet;
	}

	public void fireHdAlarmEvent( HdAlarmEvent aAlarmEvent )
	{
	
		// Listeners run on the caller's thread. An exception from one listener stops the ones
		// after it.
		int i;
		
		// Alarm listeners are called in the order they were added.
		for( i = 0; i < alarmEventListeners.size(); i++)
		{
			((HdAlarmListener)alarmEventListeners.elementAt( i )).alarmFired( aAlarmEvent ); 
		}
	}
	
	public synchronized void addHdAlarmEventListener(HdAlarmListener listener) {
        if (alarmEventListeners == null) {
		   alarmEventListeners = new java.util.Vector();
	    }
	    // No duplicate check is made, so a listener added twice is called twice.
	    alarmEventListeners.addElement(listener);
    }
}
