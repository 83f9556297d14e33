/*
 * Declares what a device supplies: Swing component, object list, remote settings.
 */
package com.cyteno.hellodevice.ide.beans;

import java.awt.Component;

public interface HdDevice {
    public Component asComponent();
    public Object[]  getObjList();
    public RemoteDeviceInfo getHdRemoteDeviceInfo();

}
