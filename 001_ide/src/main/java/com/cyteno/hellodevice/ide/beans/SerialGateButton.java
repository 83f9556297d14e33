/*
 * An AWT button, painted by hand as a bevelled panel with a centred title and an on or off image,
 * that notifies HdChangeListeners when clicked while active. With eventRepeat false it is
 * momentary: pressing turns it on, and release or click turns it off. With eventRepeat true, each
 * click flips its state. valueOn chooses both the bevel shading and the image drawn. setSendPtc
 * and setReceivePtc check the serial symbols and copy them into the RemoteDeviceInfo built in the
 * constructor.
 */
package com.cyteno.hellodevice.ide.beans;

import com.cyteno.hellodevice.ide.beans.event.HdChangeEvent;
import com.cyteno.hellodevice.ide.beans.event.HdChangeListener;
import com.cyteno.hellodevice.ide.beans.event.HdListenerList;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

public class SerialGateButton extends Container implements ComponentProvider, MouseListener, HdRemoteDevice {

final static long serialVersionUID = 6303682191527841599L;

public Component asComponent(){
	return this;
}

String compTitle;
ImageHolder onImage, offImage = null;
Color buttonColor;
Color textColor;
String sendPtc;
String receivePtc;
int devicePeriod;
protected HdListenerList listenerList;
boolean transparent;
boolean valueOn;
/**
 * true: each click toggles valueOn; false: the button is on only while the mouse is held.
 */
boolean eventRepeat;
/**
 * When false, every mouse handler does nothing and no change event is fired.
 */
boolean active;

RemoteDeviceInfo remoteDeviceInfo;
/**
 * Created on the first fire and reused for every later notification; transient, so it is not
 * serialized.
 */
protected transient HdChangeEvent changeEvent;

public void setTransparent(boolean transparent){this.transparent = transparent;}

public void setTextColor(Color textColor){this.textColor = textColor;}

/**
 * Accepts "s" followed by text that Integer.parseInt takes, stored lowercased, so "S12" becomes
 * "s12". "NONE" in any case, or "", becomes "NONE". Anything else, including a bare "s", throws
 * Error; a null argument throws NullPointerException at toLowerCase.
 */
public void setSendPtc(String sendPtc){
		String ctest = null;
		String test = sendPtc.toLowerCase();
		if(test.startsWith("s")){
			try {
				ctest = test.substring(1);
				Integer.parseInt(ctest);
				this.sendPtc = test;
				remoteDeviceInfo.setSendPtcSymbol(test);
			}catch(Exception ex){
				throw (new Error("Invalid Symbol.")) ;
			}
		}else if(test.equalsIgnoreCase("NONE") || test.equalsIgnoreCase("")){
			this.sendPtc = "NONE";
			remoteDeviceInfo.setSendPtcSymbol("NONE");
	    }else {
			throw( new Error("Invalid Symbol.")) ;
		}
}

/**
 * Same rules as setSendPtc with the prefix "r": "R3" is stored as "r3".
 */
public void setReceivePtc(String receivePtc){
	String ctest = null;
	String test = receivePtc.toLowerCase();
	if(test.startsWith("r")){
		try{
			ctest = test.substring(1);
			Integer.parseInt(ctest);
			this.receivePtc = test;
			remoteDeviceInfo.setReceivePtcSymbol(test);
		}catch(Exception ex){
			throw (new Error("Invalid Symbol.")) ;
		}
	}else if(test.equalsIgnoreCase("NONE") || test.equalsIgnoreCase("")){
		this.receivePtc = "NONE";
		remoteDeviceInfo.setReceivePtcSymbol("NONE");
	}else {
		throw (new Error("Invalid Symbol.")) ;
	}
}

/**
 * Setting either image also sets valueOn to match, so the image just set is the one shown.
 */
public void setOnImage(ImageHolder onImage){this.onImage = onImage; valueOn = true; repaint();}

public void setOffImage(ImageHolder offImage){this.offImage = offImage; valueOn = false; repaint();}

public void setEventRepeat(boolean b){this.eventRepeat = b;}

public void setDevicePeriod(int n){
	// Periods below 1 throw Error; the constructor's 0 is assigned directly and never passes this
	// check.
	if(n < 1){
		throw (new Error("bad format"));
	}else{
		this.devicePeriod = n;
	}
}

public void setCompTitle(String s){this.compTitle = s;}

public void setButtonColor(Color buttonColor){this.buttonColor = buttonColor;}

public void removeHdChangeListener(HdChangeListener listener){
	listenerList.remove(HdChangeListener.class, listener);
}

/**
 * The on state draws the dark shade top-left and the light shade bottom-right, and the off state
 * the reverse; a buttonColor face inset 6 pixels then covers the middle.
 */
public void paint(Graphics g) {

	int wWidth = getSize().width;
	int wHeight = getSize().height;
	
	if(!transparent) {
		Color lightColor = buttonColor.brighter();
		Color darkColor = buttonColor.darker();
		
		// Angle of the diagonal in degrees, which splits the two off-diagonal corner arcs between
		// shades: a 100x40 button gives atan(0.4) ≈ 21.8°, truncated to 21.
		int sAngle = (int) ( (180*Math.atan((double)wHeight/wWidth))/Math.PI);
		
		if(valueOn) {
			
			g.setColor(darkColor);
			g.fillArc(0,0,12,12,0,360);
			g.fillArc(wWidth-12,0,12,12,sAngle,180);
			g.fillArc(0,wHeight-12,12,12,sAngle,180);
	
			g.fillRect(6,0,wWidth-12,6);
			g.fillRect(0,6,6,wHeight-12);
			g.fillRoundRect(0,0,wWidth,wHeight,6,6);
	
			g.setColor(lightColor);
			g.fillArc(wWidth-12,0,12,12,sAngle,-180);
			g.fillArc(0,wHeight-12,12,12,sAngle,-180);
			g.fillArc(wWidth-12,wHeight-12,12,12,0,360);
	
			g.fillRect(wWidth-6,6,6,wHeight-12);
			g.fillRect(6,wHeight-6,wWidth-12,6);
			g.setColor(buttonColor);
			g.fillRoundRect(6,6,wWidth-12,wHeight-12,6,6);
		}else {
			g.setColor(lightColor);
			g.fillArc(0,0,12,12,0,360);
			g.fillArc(wWidth-12,0,12,12,sAngle,180);
			g.fillArc(0,wHeight-12,12,12,sAngle,180);
	
			g.fillRect(6,0,wWidth-12,6);
			g.fillRect(0,6,6,wHeight-12);
			g.fillRoundRect(0,0,wWidth,wHeight,6,6);
	
			g.setColor(darkColor);
			g.fillArc(wWidth-12,0,12,12,sAngle,-180);
			g.fillArc(0,wHeight-12,12,12,sAngle,-180);
			g.fillArc(wWidth-12,wHeight-12,12,12,0,360);
			
			g.fillRect(wWidth-6,6,6,wHeight-12);
			g.fillRect(6,wHeight-6,wWidth-12,6);
			g.setColor(buttonColor);
			g.fillRoundRect(6,6,wWidth-12,wHeight-12,6,6);	
		}
		g.setColor(textColor);
		
		Font fontObj = this.getFont();
		FontMetrics f = this.getFontMetrics(fontObj);
		int width = f.stringWidth(compTitle);
	
		if(fontObj != null){
			// Centred horizontally; the baseline sits at half the height plus the font's maximum
			// descent.
			g.drawString(compTitle,(wWidth-width)/2,(getSize().height/2)+f.getMaxDescent());
		}
	}

	ImageHolder onOffImage = null;

	if (valueOn) {
		onOffImage = onImage;
	}else{
		onOffImage = offImage;
	}
	
	// Drawn even when transparent, and centred: a 32x32 image on a 100x40 button goes at (34,4).
	if (onOffImage != null && onOffImage.getImage() != null) {	
		int x = (getSize().width - onOffImage.getImage().getWidth(this)) / 2;
		int y = (getSize().height - onOffImage.getImage().getHeight(this)) / 2;
		g.drawImage(onOffImage.getImage(), x, y, this);
	}
}

public void mouseReleased(MouseEvent me) {
	if (active) {
		if (!eventRepeat) {
			valueOn = false;
			repaint();
		}
	}
}
public void mousePressed(MouseEvent me) {
	if (active) {
		if (!eventRepeat) {
			// on while held; the release turns it off
			valueOn = true;
			repaint();
	    }
	}
}
public void mouseExited(MouseEvent me) {}

public void mouseEntered(MouseEvent me) {}

/**
 * AWT delivers the click after the release, so in momentary mode valueOn is already false and
 * stays so; in either mode the change event fires while active.
 */
public void mouseClicked(MouseEvent me) {
	if (active) {
		if (eventRepeat) {
			valueOn = !valueOn;
			repaint();
		}else {
			valueOn = false;
			repaint();
		}
	
		fireHdChangeEvent();
	}
}

public SerialGateButton() {
	listenerList = new HdListenerList();
	remoteDeviceInfo = new RemoteDeviceInfo(257);
	remoteDeviceInfo.setPollingPeriod(-2);

	changeEvent = null;
	listenerList = new HdListenerList();

	this.setFont(new Font("Dialog", Font.PLAIN, 16));
	this.setCursor(new Cursor(Cursor.HAND_CURSOR));	
	this.setSize(100,40);
	this.setName("SerialGateButton");
	
	onImage = new ImageHolder();
	offImage = new ImageHolder();
	buttonColor = new Color(0x145303);
	textColor = Color.white;
	compTitle = "Serial";
	transparent = false;
	valueOn = false;
	eventRepeat = false;
	active = true;
	receivePtc = "NONE";
	sendPtc = "NONE";
	devicePeriod = 0;

	addMouseListener(this);
}

public boolean isValueOn(){ return valueOn;}

public boolean isActive(){ return active;}

public boolean getTransparent(){ return transparent;}

public Color getTextColor(){ return textColor;}

public String getSendPtc(){ return sendPtc;}

public String getReceivePtc(){ return receivePtc;}

public ImageHolder getOnImage(){ return onImage;}

public ImageHolder getOffImage(){ return offImage;}

public Object[] getObjList(){return null;}

/**
 * Always two entries: onImage first, then offImage.
 */
public Vector getImages(){
   Vector v = new Vector();
	v.addElement(onImage);
	v.addElement(offImage);
	return v;
}

public RemoteDeviceInfo getHdRemoteDeviceInfo(){ return remoteDeviceInfo;}

public boolean getEventRepeat(){ return eventRepeat;}

public int getDevicePeriod(){return devicePeriod;}

public String getCompTitle(){ return compTitle;}

public Color getButtonColor(){ return buttonColor;}

public synchronized void fireHdChangeEvent(){
	// The array holds class and listener pairs; stepping back two from the end visits each pair's
	// class slot, and only HdChangeListener entries are called.
	Object listeners[] = listenerList.getListenerList();
	int i = listeners.length - 2;
	for (; i >= 0; i -= 2) {
		if (listeners[i] == HdChangeListener.class){
			if(changeEvent == null){
				changeEvent = new HdChangeEvent(this);
			}
			((HdChangeListener)listeners[i + 1]).hdChanged(changeEvent);
		}
	}
}

public void setActive(boolean active){
	this.active = active;
}

public void addHdChangeListener(HdChangeListener listener){
	// Registered under HdChangeListener.class, the key fireHdChangeEvent matches.
	this.listenerList.add(HdChangeListener.class, listener);
}
}
