package com.cyteno.hellodevice.ide.beans;

import com.cyteno.hellodevice.ide.beans.event.HdChangeListener;

/**
 * A device whose value can be read as double, int or on/off, and which notifies registered
 * HdChangeListeners.
 */
public interface ControllableDevice extends HdDevice {
    void removeHdChangeListener  (HdChangeListener listener);
    void addHdChangeListener     (HdChangeListener listener);
    Object[]   getWriteObjList();
    String     getDeviceName();
    double     getDoubleValue();
    boolean    isOn();
    int        getIntValue();
}
