/*
 * Contract for devices that notify registered HdChangeListener objects and report their current
 * value as a string, double, boolean or int, plus write objects.
 */
package com.cyteno.hellodevice.ide.beans;

public interface HdValueSource extends HdDevice{
public void removeHdChangeListener(com.cyteno.hellodevice.ide.beans.event.HdChangeListener aListener);
public void addHdChangeListener(com.cyteno.hellodevice.ide.beans.event.HdChangeListener aListener);
public Object[] getWriteObjList();
public String getStringValue();
public double getDoubleValue();
public boolean getBooleanValue();
public int getIntValue();
}
