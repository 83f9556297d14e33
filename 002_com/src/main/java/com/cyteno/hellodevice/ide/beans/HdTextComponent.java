package com.cyteno.hellodevice.ide.beans;

/**
 * Source of data for a remote device.
 */
public interface HdTextComponent {
	/**
	 * Returns the payload buffer
	 * 
	 * @return the payload buffer
	 */
	byte[] getTextBytes();

	/** whether this source is a text input field */
	boolean getIsTextInputField();

	/**
	 * Returns the RemoteDeviceInfo object
	 * 
	 * @return the RemoteDeviceInfo object.
	 */
	RemoteDeviceInfo getHdRemoteDeviceInfo();
}
