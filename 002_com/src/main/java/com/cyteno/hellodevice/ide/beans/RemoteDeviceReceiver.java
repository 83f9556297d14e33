package com.cyteno.hellodevice.ide.beans;

/**
 * Receiver of data for a remote device.
 */
public interface RemoteDeviceReceiver {
	/**
	 * Post data to the device receiver.
	 * 
	 * @param data
	 *            the data to be posted
	 */
	public void sendData(byte[] data);

	/**
	 * Returns the RemoteDeviceInfo object
	 * 
	 * @return the RemoteDeviceInfo object.
	 */
	public RemoteDeviceInfo getHdRemoteDeviceInfo();
}
