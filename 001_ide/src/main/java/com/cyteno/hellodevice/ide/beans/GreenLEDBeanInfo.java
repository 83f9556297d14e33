/*
 * Describes the editable properties of the GreenLED bean to JavaBeans tools such as a property
 * sheet. The static initializer looks the bean class up by name once, when this class loads.
 * getPropertyDescriptors then builds a new set of descriptors against that class on each call. It
 * gives five properties display names and tooltips, and it marks the polling period as an expert
 * setting.
 */
package com.cyteno.hellodevice.ide.beans;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * This is BeanInfo class for HelloDevice Component
 * 
 */
public class GreenLEDBeanInfo extends SimpleBeanInfo {
    /**
     * Holds the resolved bean class. The initializer reads it first and looks the class up by name
     * only when it is null.
     */
    static Class cachedClass;
    private static final Class beanClass;

    /**
     * PropertyDescriptor(name, class) expects an is/get reader and a set writer for each name on
     * beanClass. For example, "alarmSet" needs isAlarmSet or getAlarmSet plus setAlarmSet; if one
     * is missing, the constructor throws IntrospectionException.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            PropertyDescriptor valueExpressionDescriptor = new PropertyDescriptor(
                    "valueExpression", beanClass);
            
            PropertyDescriptor initialValueDescriptor = new PropertyDescriptor(
                    "initialValue", beanClass);
            
            PropertyDescriptor devicePeriodDescriptor = new PropertyDescriptor(
            "devicePeriod", beanClass);
            
            PropertyDescriptor transparentDescriptor = new PropertyDescriptor(
                    "transparent", beanClass);
            
            PropertyDescriptor alarmSetDescriptor = new PropertyDescriptor(
                    "alarmSet", beanClass);
            
            valueExpressionDescriptor.setDisplayName("Value Expression");
            initialValueDescriptor.setDisplayName("Initial Value");
            devicePeriodDescriptor.setDisplayName("Device Polling Period");
            transparentDescriptor.setDisplayName("IsTransparent");
            alarmSetDescriptor.setDisplayName("Audio alarm");
            
            valueExpressionDescriptor
                    .setShortDescription("Expression for Displaying value");
            
            initialValueDescriptor
            .setShortDescription("Initial Value");
            
            devicePeriodDescriptor
                    .setShortDescription("Polling Period of this device");
            
            transparentDescriptor
                    .setShortDescription("Make background transparent");
            
            alarmSetDescriptor
            .setShortDescription("Audio alarm setting");
            
            // Tools that separate expert properties can hide the polling period from the basic
            // view.
            devicePeriodDescriptor.setExpert(true);
            
            // The array order is the order handed back to the introspector.
            return (new PropertyDescriptor[] {valueExpressionDescriptor, initialValueDescriptor,
                    devicePeriodDescriptor, transparentDescriptor, alarmSetDescriptor	});
        } catch (IntrospectionException e) {
            // Introspection failures are rethrown as an unchecked Error, so the method needs no
            // throws clause and a missing accessor shows up on the first call.
            throw new Error(e.toString());
        }
    }
    
    static {
        // Runs once at class load. A missing GreenLED class becomes a NoClassDefFoundError, so
        // this BeanInfo fails to load.
        Class clazz = cachedClass;
        if (clazz == null) {
            try {
                clazz = Class.forName("com.cyteno.hellodevice.ide.beans.GreenLED");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e
                        .getMessage());
            }
            cachedClass = clazz;
        }
        beanClass = clazz;
    }
}
