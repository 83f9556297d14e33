/*
 * An AWT text field that hands typed text to change listeners and keeps its parsed write
 * expression and write destination in a RemoteDeviceInfo. Pressing Enter calls actionPerformed,
 * which stores the text, notifies every registered HdChangeListener with one shared event and then
 * clears the field. Listeners read the entry through the string, int, double and boolean accessors
 * while it is still in the field. The setters for the write expression and destination parse their
 * string with HdParser into remoteDeviceInfo before keeping the raw string. The constructor
 * therefore has to create listenerList and remoteDeviceInfo before it calls setWriteExpression.
 */
package com.cyteno.hellodevice.ide.beans;

import com.cyteno.hellodevice.ide.beans.event.HdChangeEvent;
import com.cyteno.hellodevice.ide.beans.event.HdChangeListener;
import com.cyteno.hellodevice.ide.beans.event.HdListenerList;
import com.cyteno.hellodevice.ide.vm.HdParser;

import java.awt.Component;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Text field that has a RemoteDeviceInfo object to find out a remote device
 * part address
 * 
 */
public class HdTextField extends TextField implements HdComponent,
		ActionListener, HdValueSource {

	static final long serialVersionUID = -3892877170318883302L;

	String writeExpression;

	String enteredText;

	/**
	 * Marked transient, so it is not serialized; fireHdChange recreates it lazily and reuses the
	 * same instance for every firing.
	 */
	protected transient HdChangeEvent changeEvent; // Only one event is needed.

	/**
	 * Stores listener-type and listener pairs, which fireHdChange reads as an alternating flat
	 * array.
	 */
	protected HdListenerList listenerList; // Set of listeners.

	String writeDestination;

	String textPrefix;

	String textSuffix;

	RemoteDeviceInfo remoteDeviceInfo;

	public void removeHdChangeListener(HdChangeListener hdChangeListener) {
		Class listenerClass = HdChangeListener.class;
		listenerList.remove(listenerClass, hdChangeListener);
	}
	
	public RemoteDeviceInfo getHdRemoteDeviceInfo() {
		return remoteDeviceInfo;
	}
	
	public void addHdChangeListener(HdChangeListener hdChangeListener) {
		Class listenerClass = HdChangeListener.class;
		listenerList.add(listenerClass, hdChangeListener);
	}
	
	public boolean accept(String text) {
		// My text field can get any text input
		return true;
	}
	
	public Object[] getWriteObjList() {
		return remoteDeviceInfo.getWriteExpressionObject();
	}
	
	public String getStringValue() {
		return getText();
	}
	
	/**
	 * Parses the current text: "3.5" gives 3.5, and non-numeric or empty text throws
	 * NumberFormatException.
	 */
	public double getDoubleValue() {
		return (Double.valueOf(getText())).doubleValue();
	}
	
	/**
	 * The match ignores case, so "ON" gives true and "off" gives false; any other text, including
	 * an empty field, throws an Error.
	 */
	public boolean getBooleanValue() {
		if (getText().equalsIgnoreCase("On"))
			return true;
		if (getText().equalsIgnoreCase("Off")) {
			return false;
		} else {
			throw new Error("On or Off is valid string");
		}
	}
	
	/**
	 * "12" gives 12, but "12.0" or empty text throws NumberFormatException.
	 */
	public int getIntValue() {
		return (Integer.valueOf(getText())).intValue();
	}
	
	public Object[] getObjList() {
		return remoteDeviceInfo.getValueExpressionObject();
	}
	
	/**
	 * Listeners are notified before the field is cleared, because they read the entered value
	 * through getText.
	 */
	public void actionPerformed(ActionEvent actionEvent) {
		enteredText = this.getText();
		
		if (accept(enteredText)) {
			fireHdChange();
			this.setText("");
		}
	}
	
	public Component asComponent() {
		return this;
	}
	
	/**
	 * Pairs sit at even (type) and odd (listener) indices, so i starts at length - 2 and steps
	 * back by two. With two listeners the array length is 4, so i visits 2 and then 0.
	 */
	protected synchronized void fireHdChange() {
		Object[] listeners = listenerList.getListenerList();
		// Process the listeners last to first, notifying
		// those that are interested in this event.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			Class listenerClass = HdChangeListener.class;
			if (listeners[i] == listenerClass) {
				// Lazily create the event:
				if (changeEvent == null)
					changeEvent = new HdChangeEvent(this);
				((HdChangeListener) listeners[i + 1])
						.hdChanged(changeEvent);
			}
		}
	}
	
	public String getWriteExpression() {
		return writeExpression;
	}
	
	/**
	 * Parsing happens first, so if HdParser throws, writeExpression keeps its old value.
	 */
	public void setWriteExpression(String sEnd) {
		remoteDeviceInfo.setWriteExpressionObject(HdParser
				.parseWriteExpression(sEnd, this));
		writeExpression = sEnd;
	}
	
	public String getWriteDestination() {
		return writeDestination;
	}
	
	/**
	 * The destination string is parsed into the address array before the raw string is stored.
	 */
	public void setWriteDestination(String writeDestination) {
		remoteDeviceInfo.setAddressArray(HdParser.parseMemoryDestination(writeDestination));
		this.writeDestination = writeDestination;
	}
		
	/**
	 * "NONE" is assigned to the field directly rather than through setWriteDestination, so it is
	 * never parsed. The write expression "s" is parsed through the setter. The field registers
	 * itself as its own action listener.
	 */
	public HdTextField() {
		super();
		listenerList = new HdListenerList();
		remoteDeviceInfo = new RemoteDeviceInfo(257);
		remoteDeviceInfo.setPollingPeriod(-2);
		this.writeDestination = "NONE";
		this.setWriteExpression("s");
		addActionListener(this);
	}

}
