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
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseListener;
import java.util.Vector;

/**
 * Oval on/off switch. A click flips the state, repaints, may fire an alarm and then notifies
 * HdChangeListeners. setBooleanValue, setIntValue and setDoubleValue change the state without firing
 * the change event.
 */
public class OvalToggleSwitch extends Container implements SerialPortBean, HdAlarmSource, MouseListener, HdValueSource, HdDeviceBean{
	
	/** used for detecting device state change */
	AlarmSet alarmSet;

	/** listeners for device state change */
	Vector	alarmListeners;
	
	/** specify the command for writing value */
	String	writeExpression;
	
	/** remote device information */
	RemoteDeviceInfo remoteDeviceInfo;

	static final long serialVersionUID = 2174409944418554288L;


	/** this device belongs to a group which has a common symbol */
	String	groupSymbol;

	/** list of event listeners */
	protected HdListenerList listeners;

	/**
	 * Not serialized. fireHdChangeEvent recreates it on first use, and the same event object is
	 * then passed to every listener on every fire.
	 */
	transient protected HdChangeEvent       changeEvent = null;	
	
	/**  
	 * Adds a HdChangeListener.
	 * @param l  The HdChangeListener.
	 */
	public void addHdChangeListener(HdChangeListener l) {
		listeners.add(HdChangeListener.class, l);
	}
	
	/**  
	 * Removes a HdChangeListener.
	 * @param l  The HdChangeListener.
	 */
	public void removeHdChangeListener(HdChangeListener l) {
		listeners.remove(HdChangeListener.class, l);
	}

	protected synchronized void fireHdChangeEvent() {
		Object[] l = listeners.getListenerList();
		
		// events in reverse order
		for (int i = l.length - 2; i >= 0; i -= 2) {
			if (l[i] == HdChangeListener.class) {
				// Lazily create the event:
				if (changeEvent == null)
					changeEvent = new HdChangeEvent(this);
				((HdChangeListener)l[i+1]).hdChanged(changeEvent);
			}
		}
	}

	public OvalToggleSwitch(){
		super();

		alarmSet = null;
		alarmListeners = null;
		this.groupSymbol	 = "";
		this.buttonColor = Color.blue;
		this.textColor = Color.white;

// create alarmsets, insert initial value
		alarmListeners = new Vector();	// create vector for alarmListeners
		this.alarmSet = new AlarmSet();
		
		this.alarmSet.setBooleanDevice(true);

		this.listeners = new HdListenerList();

		Font f=new Font("Dialog",Font.PLAIN,16);
		this.setFont(f);
		setCursor(new Cursor(Cursor.HAND_CURSOR));
		this.setSize(100,80);
		this.setName("OvalToggleSwitch");

		// Create all RemoteDeviceInfo objects(value, write expression) with initial value
		// Case of Write Device
		this.remoteDeviceInfo = new RemoteDeviceInfo(257);
		remoteDeviceInfo.setPollingPeriod(-2);
		
		// Assigned directly rather than through setWriteDestination, so no address array is parsed
		// for the default.
		writeDestination	= "NONE";
		
		// These setters store parsed expressions into remoteDeviceInfo, so it must be created
		// first. The value expression "0" keeps the polling period at -2 as set above; any other
		// expression changes it to 1000.
		setValueExpression("0");
		setWriteExpression("s");
		
		addMouseListener(this);
	}
		
	/**
	 * Field initializers run before the constructor body, so the switch starts off and displays
	 * "Off".
	 */
	boolean on = false;		// inner state variable for visuals of the toggle switch
	
	public void setInitialValue(boolean b){ 
		setBooleanValue(b);
	}
	public void setGroupSymbol(String s){ 
		this.groupSymbol = s;
	}
	public boolean getInitialValue(){ 
		return this.on;
	}
	public String getGroupSymbol(){ 
		return this.groupSymbol;
	}

	public RemoteDeviceInfo getHdRemoteDeviceInfo(){
		return remoteDeviceInfo;
	}
	
	Color buttonColor;	
	Color textColor;	

	String displayText="Off";

	public void paint(Graphics g){
		Color col=buttonColor;
		Color bright=col.brighter();		// for shadow
		Color	dark=col.darker();

		int deviceWidth=getSize().width;
		int deviceHeight=getSize().height;
		// Paint order matters. A dark lower-right and a bright upper-left half ellipse form the
		// rim, a slightly smaller arc drawn dark when on makes the switch look pressed, and the
		// face oval covers the middle. For width 100 the pressed arc spans 97, and the face starts
		// at 5 with width 90.
		g.setColor(dark);
		g.fillArc(0,0,deviceWidth,deviceHeight,210,180);
		g.setColor(bright); 
		g.fillArc(0,0,deviceWidth,deviceHeight, 30,180);

		g.setColor(on?dark:bright);
		g.fillArc(0,0,deviceWidth*19/20 + 2,deviceHeight*19/20 + 2, 30,180);

		g.setColor(col);
		g.fillOval(deviceWidth/20,deviceHeight/20,deviceWidth*18/20,deviceHeight*18/20);
		
		g.setColor(textColor); 

		Font f=getFont();
		FontMetrics fm=getFontMetrics(f);
		int strWidth = fm.stringWidth(displayText);
		if (f!=null){
			g.drawString(displayText, (deviceWidth-strWidth)/2 , getSize().height/2 + fm.getMaxDescent());
		}
	}
	
	String valueExpression;		/** SERIAL Value-Expression */
	
	public String getValueExpression(){
		return valueExpression;
	}
	
	/**
	 * The expression is parsed before the field is set, so a parser exception leaves the old
	 * expression in place. Only the literal "0" gets period -2.
	 */
	public void setValueExpression(String exp){
		remoteDeviceInfo.setValueExpressionObject(HdParser.parseMemoryExpression(exp));
		this.valueExpression = exp;
		if (valueExpression.equals("0")) remoteDeviceInfo.setPollingPeriod(-2);
		else remoteDeviceInfo.setPollingPeriod(1000);	}
	
	public String getWriteExpression(){
		return writeExpression;
	}
	
	public void setWriteExpression(String expression){
		// The parser receives this switch along with the expression.
		this.remoteDeviceInfo.setWriteExpressionObject(HdParser.parseWriteExpression(expression, this));
		this.writeExpression = expression;
	}
	
	String	writeDestination;			/** the destination serial connection to write */

	public String getWriteDestination(){
		return	writeDestination;
	}
	
	public void setWriteDestination(String s){
		this.remoteDeviceInfo.setAddressArray(HdParser.parseMemoryDestination(s));
		this.writeDestination = s;
	}
	
	public void setButtonColor(Color col){
		this.buttonColor = col;
	}
	public Color getButtonColor(){
		return buttonColor;
	}
	
	public Color getTextColor(){
		return textColor;
	}
	
	public void setTextColor(Color col){
		this.textColor = col;
	}
	
	/**
	 * The switch carries no string or numeric value, so callers get null and -1.0. getBooleanValue
	 * and getIntValue (1 on, 0 off) report the state.
	 */
	public String getStringValue(){
		return null;
	}
	public double getDoubleValue(){
		return -1.0f;
	}
	public boolean getBooleanValue(){
		return on;
	}
	public int	getIntValue(){
		return	on ? 1:0;
	}

	public Object[] getWriteObjList(){
		return this.remoteDeviceInfo.getWriteExpressionObject();
	}
	
	/**
	 * Ignored, because the switch only ever shows "On" or "Off".
	 */
	public void setStringValue(String label){
	}

	/**
	 * State, text and repaint come first, then the alarm check runs with the new state. Alarm
	 * listeners are called on this thread, and alarmSet must not be null here.
	 */
	public void setBooleanValue(boolean on) {
		this.on = on;
		if (on) displayText = "On";
		else displayText = "Off";

		repaint();
	
		// fires AlarmEvent
		if (alarmSet.isAlarmFireCase(on))
			fireHdAlarmEvent(new HdAlarmEvent(this, alarmSet));
	}
	
	public void setDoubleValue(double doubleval)	{
		// Truncates toward zero, so 0.7 and -0.9 turn the switch off while 1.2 and -1.0 turn it
		// on. NaN converts to 0, which is off.
		int intval = (int) doubleval;
		if (intval == 0)
			setIntValue(0);
		else
			setIntValue(1);
	}
	
	/**
	 * Any nonzero index means on.
	 */
	public void setIntValue(int index){
		if (index==0){
			on = false;
			displayText = "Off";
		} else {
			on = true;
			displayText = "On";
		}
		repaint();

		// fires AlarmEvent
		if (alarmSet.isAlarmFireCase(on))
			fireHdAlarmEvent(new HdAlarmEvent(this, alarmSet));
	}
	
	public Object[] getObjList(){
		return	this.remoteDeviceInfo.getValueExpressionObject();
	}

	public Component asComponent(){
		return this;
	}

	/**
	 * Only a click fires the change event, and it does so after setBooleanValue has updated the state and
	 * checked alarms.
	 */
	public void mouseClicked(java.awt.event.MouseEvent mouseEvent) {
		on = !on;
		setBooleanValue(on);
		
		fireHdChangeEvent();
	}
	public void mouseEntered(java.awt.event.MouseEvent mouseEvent) {
	}
	public void mouseExited(java.awt.event.MouseEvent mouseEvent) {
	}
	public void mousePressed(java.awt.event.MouseEvent mouseEvent) {
	}
	public void mouseReleased(java.awt.event.MouseEvent mouseEvent) {
	}
	public void setAlarmSet(AlarmSet alarmSet){
		this.alarmSet = alarmSet;
	}
	
	public AlarmSet	getAlarmSet(){
		return	alarmSet;
	}
		

	/**
	* fire the AlarmEvent
	*/

	public void fireHdAlarmEvent( HdAlarmEvent e ){
		// Listeners run in the order they were added, on the caller's thread.
		for(int i=0; i<alarmListeners.size();i++){
			HdAlarmListener listener = (HdAlarmListener) alarmListeners.elementAt( i );
			
			listener.alarmFired( e );
		}
	}

	/**
	* add the AlarmEvent
	*/
	public synchronized void addHdAlarmEventListener( HdAlarmListener listener ) {
		if(alarmListeners == null )
			alarmListeners = new Vector();
		
		alarmListeners.addElement( listener );
	}
}
