/*
 * A Swing text field whose text is sent as bytes to a write destination held in a
 * RemoteDeviceInfo. The destination is parsed with HdParser.parseVariableDestination while
 * textInputField is true, and with parseMemoryDestination otherwise. The flag must therefore be
 * set before the destination.
 */
package com.cyteno.hellodevice.ide.beans;

import com.cyteno.hellodevice.ide.vm.HdParser;

import java.awt.Component;

import javax.swing.JTextField;

public class SerialTextField2 extends JTextField implements HdTextComponent {
	
final static long serialVersionUID = 2729841985514090194L;

String writeDestination;
RemoteDeviceInfo remoteDeviceInfo;
String text;

public Component asComponent(){
	return this;
}

public SerialTextField2(){

	this.setName("SerialTextField");
	this.setSize(200, 20);
    text = "";
	writeDestination = "NONE";
	remoteDeviceInfo = new RemoteDeviceInfo(257);
	remoteDeviceInfo.setPollingPeriod(-2);

}
// if true, an M write destination is reset to NONE - if false, a V write destination is reset
boolean textInputField = true;

/**
 * Other destinations are kept as they are and are not reparsed under the new mode.
 */
public void setIsTextInputField(boolean isTIF){
	this.textInputField = isTIF;
	String addressDest = this.getWriteDestination().toUpperCase();
	if(isTIF){			
		if (addressDest.startsWith("M")){
			int[][] remoteDeviceAddressArray = HdParser.parseVariableDestination("NONE");
			remoteDeviceInfo.setAddressArray(remoteDeviceAddressArray);	
			remoteDeviceInfo.setSerialOutAddress("NONE");
			writeDestination = "NONE";	
		}		
	}else {
		if(addressDest.startsWith("V")){
			int[][] remoteDeviceAddressArray = HdParser.parseMemoryDestination("NONE");
			remoteDeviceInfo.setAddressArray(remoteDeviceAddressArray);	
			remoteDeviceInfo.setSerialOutAddress("NONE");
			writeDestination = "NONE";
		}
	}
}

public boolean getIsTextInputField() {
	
	return this.textInputField;
}

public void setWriteDestination(String dest) {
	// Parsing runs first, so a parser exception leaves every field unchanged.
	if(textInputField) {
		int[][] remoteDeviceAddressArray = HdParser.parseVariableDestination(dest);
		remoteDeviceInfo.setAddressArray(remoteDeviceAddressArray);	
		remoteDeviceInfo.setSerialOutAddress(dest);
	}else {
		int[][] remoteDeviceAddressArray = HdParser.parseMemoryDestination(dest);
		remoteDeviceInfo.setAddressArray(remoteDeviceAddressArray);	
		remoteDeviceInfo.setSerialOutAddress(dest);
	}
	writeDestination = dest;
}

public String getWriteDestination() {
	return writeDestination;
}

public RemoteDeviceInfo getHdRemoteDeviceInfo(){
	return remoteDeviceInfo;
}


/**
 * Refreshes the cached text, then encodes it with the platform default charset; an empty field
 * gives an empty array.
 */
public byte[] getTextBytes(){
	text = getText();
	return text.getBytes();									
}
}
