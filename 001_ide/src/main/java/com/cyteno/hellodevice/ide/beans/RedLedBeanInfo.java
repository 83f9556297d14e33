/*
 * Gives builder tools only two RedLed properties: the display value expression and the device
 * polling period.
 */
package com.cyteno.hellodevice.ide.beans;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class RedLedBeanInfo extends java.beans.SimpleBeanInfo {
	private final static Class beanClass = RedLed.class;

	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			PropertyDescriptor _valueExpression = new PropertyDescriptor("valueExpression", beanClass);
			PropertyDescriptor _devicePeriod = new PropertyDescriptor("devicePeriod", beanClass);
			_valueExpression.setDisplayName("Value Expression");
			_devicePeriod.setDisplayName("Device Polling Period");
			_valueExpression.setShortDescription("Expression for Displaying value");
			_devicePeriod.setShortDescription("Polling Period of this device");
			// The polling period is an expert feature, which tools may hide from ordinary property
			// sheets.
			_devicePeriod.setExpert(true);
			PropertyDescriptor[] pds = new PropertyDescriptor[] { _valueExpression, _devicePeriod };
			return pds;
		} catch (IntrospectionException ex) {
			// A misnamed property surfaces as an Error rather than as a checked exception.
			throw new Error(ex.toString());
		}
	}
}
