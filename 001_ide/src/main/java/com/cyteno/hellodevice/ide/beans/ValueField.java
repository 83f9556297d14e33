/*
 * Swing text field used to watch a value. It holds a RemoteDeviceInfo that keeps the parsed value
 * expression, write expression and write destination used when polling. Each setter parses its
 * string into the RemoteDeviceInfo and keeps the raw string for its getter, while getObjList and
 * getWriteObjList return the parsed forms. The value getters read the field's current text.
 */
package com.cyteno.hellodevice.ide.beans;

import com.cyteno.hellodevice.ide.beans.event.HdChangeListener;
import com.cyteno.hellodevice.ide.vm.HdParser;

import java.awt.Component;

import javax.swing.JTextField;

/**
 *  감시용도의 TextField.
 *  여기에 Polling가능하도록 Remote Device Info필드가 추가 됨.
 */
public class ValueField extends JTextField implements HdValueSource {
	String writeExpression;
	String valueExpression;
	String writeDestination;

	RemoteDeviceInfo hdRemoteDeviceInfo;
			// 실제 통신을 담당하는 remote device info ( polling때 사용)
	boolean enabled; //Not used

	static final long serialVersionUID = 6443996628465549657L;
	
	public ValueField() {
		super();
		setName("ValueField");
		setSize(200, 20);
		// Created before the setter calls below, which store their parsed results in it.
		hdRemoteDeviceInfo = new RemoteDeviceInfo(257);
		hdRemoteDeviceInfo.setPollingPeriod(-2);
		this.enabled = false;
		this.writeDestination = "NONE";
		setValueExpression("0");
		setWriteExpression("s");
	}
	
	public Component asComponent() {
		return (Component) this; // Default Component 형태
	}
	
	public void setWriteExpression(String writeExpression) {
		// The parser is given this field as well as the string.
		hdRemoteDeviceInfo.setWriteExpressionObject(HdParser.parseWriteExpression(writeExpression,
				this));
		this.writeExpression = writeExpression;
	}
	
	public void setWriteDestination(String wd) {
		// Parsed as a memory destination; the raw string is kept for getWriteDestination.
		hdRemoteDeviceInfo.setAddressArray(HdParser.parseMemoryDestination(wd));
		this.writeDestination = wd;
	}
	
	public void setValueExpression(String valueExpression) {
		hdRemoteDeviceInfo.setValueExpressionObject(HdParser
				.parseMemoryExpression(valueExpression));
		this.valueExpression = valueExpression;
	}
	
	public void removeHdChangeListener(HdChangeListener h){
		;
	}
	
	public Object[] getWriteObjList() {
		return hdRemoteDeviceInfo.getWriteExpressionObject();
	}
	
	public String getWriteExpression() {
		return writeExpression;
	}
	
	public String getWriteDestination() {
		return writeDestination;
	}
	
	public String getValueExpression() {
		return valueExpression;
	}
	
	public Object[] getObjList() {
		return hdRemoteDeviceInfo.getValueExpressionObject();
	}
	
	public RemoteDeviceInfo getHdRemoteDeviceInfo() {
		return hdRemoteDeviceInfo;
	}
	
	public String getStringValue() {
		return getText();
	}
	
	public int getIntValue() {
		// Throws NumberFormatException when the text is not a whole decimal number, such as an
		// empty field or "3.5".
		return Integer.valueOf(getText()).intValue();
	}
	
	public double getDoubleValue() {
		// Throws NumberFormatException for text that does not parse as a double, such as an empty
		// field.
		return Double.valueOf(getText()).doubleValue();
	}
	
	public boolean getBooleanValue() {
		// Accepts "On" or "Off" in any letter case; any other text throws an Error.
		if(this.getText().equalsIgnoreCase("On")) return true;
		if(this.getText().equalsIgnoreCase("Off")) return false;
		
		throw new Error("On or Off is valid string");
	}
	
	public void addHdChangeListener(HdChangeListener h){
		;
	}
	
}
