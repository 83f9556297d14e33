/*
 * Input side of a device-bound bean; DeviceMapping implements it to feed values into graph curves.
 */
package com.cyteno.hellodevice.ide.beans;

/**
 * Receives device values pushed in as double, int, boolean or an expression string.
 */
public interface HdDeviceBean extends HdDevice{
    void setStringValue(String Expression);
    void setDoubleValue(double value);
    void setIntValue(int value);
    void setBooleanValue(boolean state);
}
