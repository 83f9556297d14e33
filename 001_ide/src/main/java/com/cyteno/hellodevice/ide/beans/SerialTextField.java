/*
 * AWT text field that exchanges its text with a device as a string, keeping a RemoteDeviceInfo
 * whose address is set from the write destination. isTextInputField decides how
 * setWriteDestination parses that address, so it must be set before the destination.
 */
package com.cyteno.hellodevice.ide.beans;

import com.cyteno.hellodevice.ide.vm.HdParser;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.TextField;

/**
 * 장치(Serial Device등)와 String으로 주고 받는 TextField.
 */
public class SerialTextField extends TextField implements HdTextComponent {
	String writeDestination;
	RemoteDeviceInfo hdRemoteDeviceInfo;
	boolean isTextInputField = true; //Output Value/ Input Value 구분하여, source/destination 값을 다르게 작성 //default input
	String text; // Contents of the field.

	/**
	* @see java.awt.TextField#update(java.awt.Graphics)
	*/
	public void update(Graphics g) {
		paint(g);
	}

	static final long serialVersionUID = -5916807141690378291L;
	public SerialTextField() {
	
		super();
		setName("SerialTextField");
		setSize(200, 20);
		text = "";

		writeDestination = "NONE";
		hdRemoteDeviceInfo = new RemoteDeviceInfo(257);
		hdRemoteDeviceInfo.setPollingPeriod(-2);
	}
	
	public Component asComponent() {
		return (Component) this;
	}
	
	public void setIsTextInputField(boolean isTextInput) {
		isTextInputField = isTextInput;
	}
	
	public void setHdRemoteDeviceInfo(RemoteDeviceInfo hd) {
		hdRemoteDeviceInfo = hd;
	}
	public boolean getIsTextInputField() {
		return isTextInputField;
	}
	public void setWriteDestination(String wd) {
		// Input fields parse the destination as a variable destination and others as a memory
		// destination; both store the raw string as the serial output address. Changing
		// isTextInputField later does not reparse an address already set.
		if(isTextInputField) {
			hdRemoteDeviceInfo.setAddressArray(HdParser.parseVariableDestination(wd));
			hdRemoteDeviceInfo.setSerialOutAddress(wd);			
		}else {
			hdRemoteDeviceInfo.setAddressArray(HdParser.parseMemoryDestination(wd));
			hdRemoteDeviceInfo.setSerialOutAddress(wd);
		}
		this.writeDestination = wd;
	}
	public String getWriteDestination() {
		return writeDestination;
	}
	public RemoteDeviceInfo getHdRemoteDeviceInfo() {
		return hdRemoteDeviceInfo;
	}
	public byte[] getTextBytes() {
		// Refreshes the cached text from the widget, then encodes it with the platform default
		// charset.
		text = getText();
		return text.getBytes();
	}
}
