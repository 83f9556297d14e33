package com.cyteno.hellodevice.ide.beans;

/**
 * Receiver of data for a remote device.
 */
public interface ValueDisplayComponent {
	/**
	 * Post data to the device receiver.
	 * 
	 * @param data
	 *            the data to be posted
	 */
	public void setData(byte[] data);

	/**
	 * Returns the RemoteDeviceInfo object
	 * 
	 * @return the RemoteDeviceInfo object.
	 */
	public RemoteDeviceInfo getHdRemoteDeviceInfo();
}
