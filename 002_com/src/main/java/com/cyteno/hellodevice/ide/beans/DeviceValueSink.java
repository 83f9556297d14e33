package com.cyteno.hellodevice.ide.beans;

/**
 * Receives device values pushed in as double, int, boolean or an expression string.
 */
public interface DeviceValueSink extends HdDevice{
    void applyExpression(String Expression);
    void setDoubleValue(double value);
    void setIntValue(int value);
    void setBoolValue(boolean state);
}
