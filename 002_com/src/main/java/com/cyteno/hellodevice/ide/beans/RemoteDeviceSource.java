package com.cyteno.hellodevice.ide.beans;

/**
 * Source of data for a remote device.
 */
public interface RemoteDeviceSource {
	/**
	 * Returns the payload buffer
	 * 
	 * @return the payload buffer
	 */
	byte[] getPayload();

	/** whether this source is a text input field */
	boolean getIsTextInputField();

	/**
	 * Returns the RemoteDeviceInfo object
	 * 
	 * @return the RemoteDeviceInfo object.
	 */
	RemoteDeviceInfo getHdRemoteDeviceInfo();
}
