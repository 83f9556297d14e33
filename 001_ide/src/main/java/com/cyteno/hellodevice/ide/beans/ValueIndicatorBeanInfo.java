/*
 * Describes nine editable properties of the ValueDisplay bean: font, value expression, initial
 * value, polling period, display type, colours, transparency and alarm. It supplies display names
 * and short descriptions, and marks the polling period as expert.
 */
package com.cyteno.hellodevice.ide.beans;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class ValueIndicatorBeanInfo extends SimpleBeanInfo{
	static Class lookedUpClass;
	private static final Class beanClass;

	static {
		Class theClass = lookedUpClass;

		if(theClass == null) {
			try {
				// The described class is resolved by name during static initialisation. A lookup
				// failure becomes a NoClassDefFoundError.
				theClass = Class.forName("com.cyteno.hellodevice.ide.beans.ValueDisplay");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError (ex.getMessage());
			}//try
		lookedUpClass = theClass;
		}//if
		beanClass = theClass;

	}

	public PropertyDescriptor[] getPropertyDescriptors( ) {
		try {

			// Each property needs matching accessors on ValueDisplay. Otherwise construction
			// throws an IntrospectionException.
			PropertyDescriptor valueExpression = new PropertyDescriptor("valueExpression", beanClass);
			PropertyDescriptor initialValue = new PropertyDescriptor("initialValue", beanClass);
			PropertyDescriptor font = new PropertyDescriptor("font", beanClass);
			PropertyDescriptor transparent = new PropertyDescriptor("transparent", beanClass);
			PropertyDescriptor bgColor = new PropertyDescriptor("bgColor", beanClass);
			PropertyDescriptor indicatorColor = new PropertyDescriptor("indicatorColor", beanClass);
			PropertyDescriptor displayType = new PropertyDescriptor("displayType", beanClass);
            PropertyDescriptor devicePeriod = new PropertyDescriptor("devicePeriod", beanClass);
            PropertyDescriptor alarmSet = new PropertyDescriptor("alarmSet", beanClass);

			valueExpression.setDisplayName("Value Expression");
			initialValue.setDisplayName("Initial Value");
			font.setDisplayName("Font");
			transparent.setDisplayName("IsTransparent");
			bgColor.setDisplayName("BackGround Color");
			indicatorColor.setDisplayName("Value Color");
			displayType.setDisplayName("Display Type");
            devicePeriod.setDisplayName("Device Polling Period");
            alarmSet.setDisplayName("Audio alarm");

			valueExpression.setShortDescription("Expression for Displaying value");
			initialValue.setShortDescription("Initial Value");
			font.setShortDescription("Font of displaying value");
			transparent.setShortDescription("make transparent, so Background Color has no effect.");
			bgColor.setShortDescription("Color of this Component's Background");
			indicatorColor.setShortDescription("Color of Value String");
			displayType.setShortDescription("Type of displaying value");
            devicePeriod.setShortDescription("Polling Period of this device");
            alarmSet.setShortDescription("Audio alarm setting");

            // Expert properties can be hidden by bean tools that show only non-expert settings.
            devicePeriod.setExpert(true);

			// These descriptors are returned in this order, which differs from the order they were
			// created in.
			PropertyDescriptor rv[] = {font, valueExpression, initialValue, devicePeriod, displayType, indicatorColor, bgColor, transparent, alarmSet};
			return rv;
		} catch (IntrospectionException e) {
			// A checked introspection failure is wrapped in an unchecked Error.
			throw new Error(e.toString());
		}//try
	}//getPropertyDescriptors
}
