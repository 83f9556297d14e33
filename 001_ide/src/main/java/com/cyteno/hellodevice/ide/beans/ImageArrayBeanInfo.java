/*
 * Describes the editable properties of ImageDisplay to JavaBeans builder tools as seven
 * descriptors, each with a display name and tooltip text, returned together in one array.
 */
package com.cyteno.hellodevice.ide.beans;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class ImageArrayBeanInfo extends java.beans.SimpleBeanInfo {
	/**
	 * All descriptors are bound to ImageDisplay, so each named property needs a get or is getter
	 * and a setter on that class.
	 */
	private final static Class beanClass = ImageDisplay.class;

	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			PropertyDescriptor _quantity = new PropertyDescriptor("quantity", beanClass);
			PropertyDescriptor _isTransparent = new PropertyDescriptor("transparent", beanClass);
			PropertyDescriptor _valueExpression = new PropertyDescriptor("valueExpression", beanClass);
			PropertyDescriptor _devicePeriod = new PropertyDescriptor("devicePeriod", beanClass);
			PropertyDescriptor _initialValue = new PropertyDescriptor("initialValue", beanClass);
			PropertyDescriptor _bgColor = new PropertyDescriptor("bgColor", beanClass);
			PropertyDescriptor _alarmSet = new PropertyDescriptor("alarmSet", beanClass);

			_quantity.setDisplayName("Quantity of Image");
			_isTransparent.setDisplayName("IsTransparent");
			_valueExpression.setDisplayName("Value Expression");
			_devicePeriod.setDisplayName("Device Polling Period");
			_initialValue.setDisplayName("Initial Value");
			_bgColor.setDisplayName("BackGround Color");
			_alarmSet.setDisplayName("Audio alarm");
			_quantity.setShortDescription("Quantity of display image");
			_isTransparent.setShortDescription("make transparent, so Background Color has no effect.");
			_valueExpression.setShortDescription("Expression for Displaying value");
			_devicePeriod.setShortDescription("Polling Period of this device.");
			_initialValue.setShortDescription("Initial Value");
			_bgColor.setShortDescription("Color of this Component's Background");
			_alarmSet.setShortDescription("Audio alarm setting");
			// The expert flag lets a builder tool hide the polling period unless expert properties
			// are being shown.
			_devicePeriod.setExpert(true);

			// The array order differs from the creation order: the value expression comes first
			// and quantity comes last.
			PropertyDescriptor[] pds = new PropertyDescriptor[] { _valueExpression, _devicePeriod, _initialValue, _bgColor,
					_isTransparent, _alarmSet, _quantity};
			return pds;
		} catch (IntrospectionException ex) {
			// A missing accessor is a coding error, so the checked exception is rethrown as an
			// Error that carries only its message text.
			throw new Error(ex.toString());
		}
	}
}
