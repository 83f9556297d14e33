/*
 * Two-state LED bean that keeps its state in currentValue and paints the matching image from the
 * images table. The int, double, boolean and initial-value setters all go through showIntValue,
 * which stores 0 or 1 and repaints. After that, alarmSet decides whether the new state fires, and
 * if it does, an HdAlarmEvent goes to each alarm listener. The value expression is parsed into
 * remoteDeviceInfo, which also holds the polling period. The constructor builds images, alarmSet
 * and remoteDeviceInfo before any setter can run.
 */
package com.cyteno.hellodevice.ide.beans;

import com.cyteno.hellodevice.ide.beans.event.HdAlarmEvent;
import com.cyteno.hellodevice.ide.beans.event.HdAlarmListener;
import com.cyteno.hellodevice.ide.beans.event.HdAlarmSource;
import com.cyteno.hellodevice.ide.vm.HdParser;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * LED bean with two states. currentValue selects one of two images, keyed 0 and 1, and changes of
 * state can fire alarms to registered listeners.
 */
public class GreenLED extends Container implements HdAlarmSource,
		ComponentProvider, HdDeviceBean {
	
	/**
	 * Decides from the new boolean state whether an alarm fires. setBooleanValue and setIntValue
	 * dereference it, so replacing it with null makes the next set throw NullPointerException.
	 */
	AlarmSet alarmSet;
	Vector alarmListeners;	    						
	static final long serialVersionUID = 2393075697817489969L;
	
	/**
	 * Raw text last passed to setValueExpression; the parsed form lives in remoteDeviceInfo.
	 */
	String valueExpression;
	
	/**
	 * Maps Integer states 0 and 1 to ImageHolder. paint looks up by currentValue, so a state with
	 * no entry draws only the background.
	 */
	Hashtable images;

    boolean transparent;

    Color backgroundColor;

    /**
     * Null means no state has been set. paint then draws only the background, and getInitialValue
     * reports false.
     */
    Integer currentValue;
	
	/**
	 * Holds the parsed value expression and the polling period. getObjList, getDevicePeriod and
	 * setDevicePeriod all delegate to it.
	 */
	RemoteDeviceInfo remoteDeviceInfo;
	
	int stateCode;
	int unusedCounterA;
	int unusedCounterB;
	
	public void setTransparent(boolean flag) {
		transparent = flag;
	}
	
	public void setInitialValue(boolean value) {
		setBooleanValue(value);
	}
	
	public void setAlarmSet(AlarmSet set) {
		alarmSet = set;
	}
	
	public boolean getTransparent() {
		return transparent;
	}
	
	public boolean getInitialValue() {
		// Any nonzero state reads as true, although the setters here only ever store 0 or 1.
		if(currentValue != null){
			if (currentValue.intValue() == 0)
				return false;
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public AlarmSet getAlarmSet() {
		return alarmSet;
	}
	
	/**
	 * Listeners are called in the order they were added, on the caller's thread. alarmListeners
	 * must be non-null, which the constructor ensures.
	 */
	public void fireHdAlarm(HdAlarmEvent event) {
		for (int i = 0; i < alarmListeners.size(); i++)
			((HdAlarmListener) alarmListeners.elementAt(i)).alarmFired(event);

	}
	
	public synchronized void addHdAlarmEventListener(
			HdAlarmListener listener) {
		if (alarmListeners == null)
			alarmListeners = new Vector();
		// There is no duplicate check, so a listener added twice receives each alarm twice.
		alarmListeners.addElement(listener);
	}
	
	/**
	 * Also resets the state to 0. The image paths are relative and built with the platform file
	 * separator.
	 */
	public void setLedImage() {
		currentValue = new Integer(0);
		String sep = System.getProperty("file.separator");
		images.put(new Integer(0), new ImageHolder("image" + sep
				+ "green-off.gif"));
		images.put(new Integer(1), new ImageHolder("image" + sep
				+ "green-on.gif"));
	}

	public RemoteDeviceInfo getHdRemoteDeviceInfo() {
		return remoteDeviceInfo;
	}
	
	/**
	 * The background is filled first unless transparent. The image is then stretched from a 30 x
	 * 30 source area to the current size. A state without an image, or an image not yet loaded,
	 * draws nothing more.
	 */
	public void paint(Graphics g) {
		if (!transparent) {
			g.setColor(backgroundColor);
			// Fills the whole current size, not only the 30 x 30 area the image is taken from.
			g.fillRect(0, 0, this.getSize().width, this.getSize().height);
		}
		if (currentValue == null)
			return;
		ImageHolder holder = (ImageHolder) images.get(currentValue);
		if (holder == null || holder.getImage() == null)
			return;
		else {
			g.drawImage(holder.getImage(), 0, 0, this.getSize().width, this
					.getSize().height, 0, 0, 30, 30, this);
			return;
		}
	}

	/**
	 * Assumes exactly two images are stored; with fewer, nextElement throws
	 * NoSuchElementException. The order follows the Hashtable's enumeration, not the keys 0 and 1.
	 */
	public Vector getImages() {
		Vector list = new Vector();
		Enumeration values = images.elements();
		list.addElement((ImageHolder) values.nextElement());
		list.addElement((ImageHolder) values.nextElement());
		return list;
	}

	public void setStringValue(String str) {

	}
	
	/**
	 * Truncates toward zero, so 0.9 and -0.5 turn the LED off, while 1.5 or -2.0 turn it on.
	 */
	public void setDoubleValue(double d) {
		if ((int) d == 0)
			setIntValue(0);
		else
			setIntValue(1);
	}
	
	/**
	 * The alarm is checked only after the state is set. alarmSet must be non-null.
	 */
	public void setBooleanValue(boolean flag) {
		if (flag)
			showIntValue(1);
		else
			showIntValue(0);
		
		// This method does not compare with the previous state. Whether a repeated value fires
		// again is decided by isAlarmFireCase alone.
		if (alarmSet.isAlarmFireCase(flag)) {
			fireHdAlarm(new HdAlarmEvent(this, alarmSet));
		}
	}
	
	/**
	 * Any nonzero value is stored as 1.
	 */
	public void setIntValue(int binaryValue) {
		boolean flag;
		// Example: setIntValue(-3) shows state 1 and checks the alarm with true.
		if (binaryValue == 0) {
			showIntValue(0);
			flag = false;
		} else {
			showIntValue(1);
			flag = true;
		}
		if (alarmSet.isAlarmFireCase(flag)) {
			fireHdAlarm(new HdAlarmEvent(this, alarmSet));
		}
	}
	
	public Object[] getObjList() {
		return remoteDeviceInfo.getValueExpressionObject();
	}
	
	public Component asComponent() {
		return this;
	}
		
	public int getDevicePeriod() {
		return remoteDeviceInfo.getPollingPeriod();
	}
	
	public void setDevicePeriod(int sEnd) {
		remoteDeviceInfo.setPollingPeriod(sEnd);
	}
	
	public String getValueExpression() {
		return valueExpression;
	}
	
	public void setValueExpression(String sEnd) {
		// Parsing happens first. If parseMemoryExpression throws, neither remoteDeviceInfo nor
		// valueExpression changes.
		remoteDeviceInfo.setValueExpressionObject(HdParser.parseMemoryExpression(sEnd));
		valueExpression = sEnd;
	}
	
	/**
	 * A new Integer is made only when the value changes, but repaint is always requested.
	 */
	private void showIntValue(int intValue) {
		if (currentValue == null || intValue != currentValue.intValue())
			currentValue = new Integer(intValue);
		repaint();
	}
	
	/**
	 * Order matters here. images must exist before setLedImage, and remoteDeviceInfo must exist
	 * before setValueExpression writes the parsed expression into it.
	 */
	public GreenLED() {
		super();
		images = new Hashtable();
		alarmListeners = null;
		alarmSet = null;
		transparent = true;
		this.setSize(30, 30);
		this.setName("GreenLED");
		stateCode = 2;
		// Leaves currentValue at 0, so a new LED starts off and getInitialValue reports false.
		setLedImage();
		// transparent is true only while setLedImage runs, so the finished bean is opaque on a
		// white background.
		transparent = false;
		backgroundColor = Color.white;
		alarmListeners = new Vector();
		alarmSet = new AlarmSet();
		alarmSet.setBooleanDevice(true);
		// Replaces the image state set earlier with no change to it. Value expression "0" is
		// parsed last.
		remoteDeviceInfo = new RemoteDeviceInfo(257, 1000);
		setValueExpression("0");
	}
}
