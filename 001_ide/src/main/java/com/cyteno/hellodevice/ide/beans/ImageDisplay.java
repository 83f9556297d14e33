/*
 * An AWT container that shows one image chosen by an integer value, and raises alarms when
 * incoming values meet its AlarmSet. Values arrive through setIntValue, setDoubleValue,
 * setBooleanValue or hdChanged. Each one stores value, repaints, and then lets the AlarmSet decide
 * whether the HdAlarmListeners are told. The mappings vector keeps ImageValue entries in index
 * order, while imageTable maps each entry's value to its image for paint to look up. putMapping
 * and removeMapping change both structures together, so they stay in step.
 */
package com.cyteno.hellodevice.ide.beans;

import com.cyteno.hellodevice.ide.beans.event.HdAlarmEvent;
import com.cyteno.hellodevice.ide.beans.event.HdAlarmListener;
import com.cyteno.hellodevice.ide.beans.event.HdAlarmSource;
import com.cyteno.hellodevice.ide.beans.event.HdChangeEvent;
import com.cyteno.hellodevice.ide.beans.event.HdChangeListener;
import com.cyteno.hellodevice.ide.vm.HdParser;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ImageDisplay extends Container implements HdAlarmSource, ComponentProvider, HdDeviceBean, HdChangeListener {
	
Vector alarmListeners = null;
final static long serialVersionUID = 6736011770253772155L;

RemoteDeviceInfo remoteDeviceInfo;
AlarmSet alarmSet;
String valueExpression;
/**
 * ImageValue entries in index order; each entry's value is also a key in imageTable, so no two
 * entries share a value.
 */
Vector mappings;
int quantity;
Color bgColor;
boolean transparent;
Hashtable imageTable = new Hashtable();
/**
 * Null until the first value arrives or a mapping is selected; paint draws no image while it is
 * null.
 */
Integer value;
int maxQuantity;

public void setInitialValue(int initialValue){setIntValue(initialValue);}

public int getInitialValue(){if(value!=null){return value.intValue();}else return 0;}

public void hdChanged(HdChangeEvent changeEvent){
	// The event source must be an HdValueSource, or this cast throws ClassCastException.
	HdValueSource data = (HdValueSource)changeEvent.getSource();
	setIntValue(data.getIntValue());
	repaint();
}

/**
 * Replaces the entry at index with imgVal, unless imgVal's value is held by another entry; in that
 * case the old entry goes back at the same index. Example: with values 0,1,2, setMapping(1,
 * ImageValue(2)) removes entry 1, finds key 2 still taken, and reinserts the old entry at index 1.
 * Any exception after the removal restores both structures from the snapshot.
 */
public void setMapping(int index, ImageValue imgVal) {
	checkMappings();
	Vector tmpVec = new Vector();
	Hashtable tmpTbl = new Hashtable();
	for(int i=0;i<mappings.size();i++) {
		ImageValue mapPoint = (ImageValue)mappings.elementAt(i);
		Integer i_mapPoint = new Integer(mapPoint.getValue());
		tmpVec.add(i,mapPoint);
		tmpTbl.put(i_mapPoint,mapPoint.getImage());
	}	
	
	// Read outside the try, so an index out of range throws before anything is removed.
	ImageValue currentMap = (ImageValue)mappings.elementAt(index);
	try {

		removeMapping(index);	
		checkMappings();
		 	
		// value takes the requested number whichever branch follows, so the display switches to
		// that key's image.
		value = new Integer(imgVal.getValue());
	
		if(((ImageHolder)imageTable.get(value))==null) {
			putMapping(index,value,imgVal);	
		}else {
			Integer i_current = new Integer(currentMap.getValue());
			putMapping(index,i_current,currentMap);
		}

	}
	catch (Exception mappingException) {
		// restore the previous mappings
		mappings.clear();
		imageTable.clear();
			
		for (int x = 0; x <tmpVec.size();x++){
			ImageValue recoveryMV = (ImageValue)tmpVec.elementAt(x);
			Integer i_recoveryMV= new Integer(recoveryMV.getValue());
			mappings.add(x,tmpVec.elementAt(x));
			imageTable.put(i_recoveryMV,recoveryMV.getImage());	
		}
	}
	checkMappings();
}
	

	public ImageValue getMapping(int i) {
		return (ImageValue)mappings.elementAt(i);
	}

public RemoteDeviceInfo getHdRemoteDeviceInfo(){return remoteDeviceInfo;}

/**
 * insertElementAt shifts entries at and after index up by one; put overwrites any image already
 * stored under the key.
 */
private void putMapping(int index, Integer anInteger, ImageValue mapping) {
	imageTable.put(anInteger, mapping.getImage());
	mappings.insertElementAt(mapping, index);
}

public Vector getImages(){
	Vector v = new Vector();

	Enumeration e = imageTable.elements();
	while (e.hasMoreElements()) {
		v.addElement((ImageHolder)e.nextElement());
	}
	return v;
}
	

/**
 * Removes the table key before dropping the entry, so later entries shift down by one.
 */
private void removeMapping(int anIndex) {
	ImageValue anImageValue;
	anImageValue = (ImageValue) mappings.elementAt(anIndex);
	imageTable.remove(new Integer(anImageValue.getValue()));
	mappings.removeElementAt(anIndex);
}

private void checkMappings() {
	for (int i = 0; i < mappings.size(); i++) {
		ImageValue ig = (ImageValue)mappings.elementAt(i);
	}
}

public void setStringValue(String s){
	;
}

public void setDoubleValue(double newDoubleValue){
	setIntValue((int) newDoubleValue);
}

/**
 * Unlike showIntValue, this also checks alarmSet and fires an alarm when needed.
 */
public void setIntValue(int newIntValue){
	showIntValue(newIntValue);

	// The new value is shown first, then the AlarmSet decides whether listeners hear of it.
	if (alarmSet.isAlarmFireCase(newIntValue)) {
		fireHdAlarm(new HdAlarmEvent(this, alarmSet));
	}	
}

public void setBooleanValue(boolean newBooleanValue){
	showBooleanValue(newBooleanValue);
	if (alarmSet.isAlarmFireCase(newBooleanValue)) {
		fireHdAlarm(new HdAlarmEvent(this, alarmSet));
	}
}

private void showBooleanValue(boolean newBooleanValue){	
	Integer newBitIntValue = new Integer(0);
	
	if(newBooleanValue) {
		newBitIntValue = new Integer(1);
	}
	if(value == null || newBitIntValue.intValue()!= value.intValue()) {
		value = new Integer(newBitIntValue.intValue());
	}
	repaint();
}

private void showIntValue(int newIntValue){
	if (value == null || newIntValue != value.intValue()) {
		value = new Integer(newIntValue);
	}

	repaint();
}

/**
 * Fills the background unless transparent, then draws the current value's image unscaled at the
 * top-left; a value with no table entry leaves only the background.
 */
public void paint(Graphics g) {
	if (!transparent) {		
		g.setColor(bgColor);
		g.fillRect(0, 0, getSize().width, getSize().height);
	}

	if (value == null) {
		return;
	}

	ImageHolder imgH = (ImageHolder)imageTable.get(value);

	if (imgH != null && imgH.getImage() != null) {
		g.drawImage(imgH.getImage(),0,0,this);
	}
}

public int getQuantity() {
	return quantity;
}

/**
 * Growing adds entries whose value equals their index, or the next free value above it. Shrinking removes index nQuantity
 * repeatedly: 3 to 1 removes index 1 twice.
 */
public void setQuantity(int nQuantity) {
	if(nQuantity>maxQuantity) {
		throw new Error("Over Maximum Quantity");
	}
	// quantity is kept apart from mappings.size(); setMapping leaves the count unchanged.
	if(quantity == nQuantity) {
		return;
	}else if(quantity < nQuantity){
		int n = nQuantity - quantity;
		// Example: with values [0,2], growing from 2 to 3 reaches i=2, finds key 2 taken, moves v
		// to 3 and inserts ImageValue(3) at index 2.
		for(int i=quantity;i < nQuantity;i++) {
			// the next free value from the index up, so no two entries share a key
			int v = i;
			while (imageTable.containsKey(new Integer(v))) v++;
			putMapping(i,new Integer(v),new ImageValue(v));		
		}
		quantity = nQuantity;
	}else {
		int n = quantity - nQuantity;
		for(int i=nQuantity;i<quantity;i++) {
			// Always index nQuantity, since each removal shifts the next entry down into that
			// slot.
			removeMapping(nQuantity);
		}
		quantity = nQuantity;
	}
	checkMappings();
}

public boolean getTransparent() {
	return transparent;
}

public void setTransparent(boolean newTransparent) {
	transparent = newTransparent;
}

public int getDevicePeriod() {
	return remoteDeviceInfo.getPollingPeriod();
}

public void setDevicePeriod(int x) {
	remoteDeviceInfo.setPollingPeriod(x);
}

public Color getBgColor() {
	return bgColor;
}

public void setBgColor(Color newBgColor) {
	bgColor = newBgColor;
}

public String getValueExpression(){
	return valueExpression;
}

public void setValueExpression(String newValueExpression) {
	// Parsed before any field changes, so a parser exception leaves the expression and
	// remoteDeviceInfo as they were.
	Object[] c_block = HdParser.parseMemoryExpression(newValueExpression);
	RemoteDeviceInfo tmpDevice = remoteDeviceInfo;
	tmpDevice.setValueExpressionObject(c_block);
	remoteDeviceInfo = tmpDevice;
	valueExpression = newValueExpression;
}

/**
 * Shows the entry's image directly; unlike setIntValue, no alarm check is made.
 */
public void selectMapping(int index) {
	ImageValue image = (ImageValue)mappings.elementAt(index);
	value = new Integer(image.getValue());
	repaint();
}

public Object[] getObjList() {
	return this.remoteDeviceInfo.getValueExpressionObject();
}

public Component asComponent() {
	return this;
}
public void setAlarmSet(AlarmSet newAlarmSet){
	this.alarmSet = newAlarmSet;
}

public AlarmSet getAlarmSet(){
	return alarmSet;
}

public ImageDisplay(){
	// Must exist before setValueExpression("0") below, which stores the parsed expression in it.
	remoteDeviceInfo = new RemoteDeviceInfo(1, 1000);
	mappings = new Vector();
	
	quantity = 0;
	bgColor = Color.lightGray;
	transparent = false;
	value = null;
	maxQuantity = 100;
	setValueExpression("0");
	alarmListeners=new Vector();
	
	alarmSet=new AlarmSet();
	alarmSet.setBooleanDevice(false);

	setSize(70,70);
	setName("ImageDisplay");
}

	/**
	 * Listeners are called in turn on the caller's thread; one that throws stops the rest from
	 * being told.
	 */
	public void fireHdAlarm(HdAlarmEvent hdAlarmEvent) {
		for (int i = 0; i < alarmListeners.size(); i++) {
			HdAlarmListener listener = (HdAlarmListener) alarmListeners.elementAt(i);
			listener.alarmFired(hdAlarmEvent);
		}
	}

	public synchronized void addHdAlarmEventListener(HdAlarmListener listener) {
		if (alarmListeners == null) {
			alarmListeners = new Vector();
		}
		// No duplicate check: a listener added twice is called twice for each alarm.
		alarmListeners.addElement(listener);
	}
}
