package com.cyteno.hellodevice.ide.beans;

import com.cyteno.hellodevice.ide.beans.event.HdChangeListener;

/**
 * A source of device status events with an active flag, polling period and repeat setting,
 * observed through HdChangeListener.
 */
public interface DeviceStatusSource {
    void removeHdChangeListener(HdChangeListener listener) ;
    int  getDevicePeriod();
    RemoteDeviceInfo getHdRemoteDeviceInfo();
    boolean isActive();
	boolean isValueOn();
	boolean getEventRepeat();
    void addHdChangeListener(HdChangeListener listener) ;
    void setActive(boolean eventActive);
}
