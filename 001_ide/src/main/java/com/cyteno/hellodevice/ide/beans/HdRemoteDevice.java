/*
 * Contract for a remote device bean: register or remove change listeners, read its polling period,
 * repeat flag, info and on value, and toggle whether it is active.
 */
package com.cyteno.hellodevice.ide.beans;

import com.cyteno.hellodevice.ide.beans.event.HdChangeListener;

public interface HdRemoteDevice {
public void addHdChangeListener(HdChangeListener newListener);
public int getDevicePeriod();
public boolean getEventRepeat();
public RemoteDeviceInfo getHdRemoteDeviceInfo();
public boolean isActive() ;
public boolean isValueOn();
public void removeHdChangeListener(HdChangeListener newListener);
public void setActive(boolean newValue);
}
