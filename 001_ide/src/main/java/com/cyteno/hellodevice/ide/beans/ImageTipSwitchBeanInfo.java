/*
 * Exposes ten properties of ImageTipSwitch to builder tools: the display and write expressions,
 * write destination, initial value, background, transparency, on and off images, radio group
 * symbol and audio alarm.
 */
package com.cyteno.hellodevice.ide.beans;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class ImageTipSwitchBeanInfo extends java.beans.SimpleBeanInfo {
	/**
	 * Each name below must match a get or is accessor and a set accessor on this class, or the
	 * constructor throws IntrospectionException.
	 */
	private final static Class beanClass = ImageTipSwitch.class;

	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			PropertyDescriptor _writeDestination = new PropertyDescriptor("writeDestination", beanClass);
			PropertyDescriptor _writeExpression = new PropertyDescriptor("writeExpression", beanClass);
			PropertyDescriptor _valueExpression = new PropertyDescriptor("valueExpression", beanClass);
			PropertyDescriptor _initialValue = new PropertyDescriptor("initialValue", beanClass);
			// The property is named transparent, so the accessors looked up are isTransparent or
			// getTransparent, plus setTransparent.
			PropertyDescriptor _isTransparent = new PropertyDescriptor("transparent", beanClass);
			PropertyDescriptor _bgColor = new PropertyDescriptor("bgColor", beanClass);
			PropertyDescriptor _onImage = new PropertyDescriptor("onImage", beanClass);
			PropertyDescriptor _offImage = new PropertyDescriptor("offImage", beanClass);
			PropertyDescriptor _groupSymbol = new PropertyDescriptor("groupSymbol", beanClass);
			PropertyDescriptor _alarmSet = new PropertyDescriptor("alarmSet", beanClass);

			_valueExpression.setDisplayName("Value Expression");
			_writeDestination.setDisplayName("Write Destination");
			_writeExpression.setDisplayName("Write Expression");
			_initialValue.setDisplayName("Initial Value");
			_isTransparent.setDisplayName("IsTransparent");
			_bgColor.setDisplayName("BackGround Color");
			_onImage.setDisplayName("On-State Image");
			_offImage.setDisplayName("Off-State Image");
			_groupSymbol.setDisplayName("Radio button group");
			_alarmSet.setDisplayName("Audio alarm");
			_writeDestination.setShortDescription("Destination of writing value");
			// The tooltip tells users that, within the write expression, the letter s stands for
			// the switch value.
			_writeExpression.setShortDescription("Expression for writing value. In that, 's' character means Switch Value.");
			_valueExpression.setShortDescription("Expression for Displaying value");
			_initialValue.setShortDescription("Initial Value");
			_isTransparent.setShortDescription("make transparent, so Background Color has no effect.");
			_bgColor.setShortDescription("Color of this Component's Background");
			_onImage.setShortDescription("displayed image at state of 'ON'");
			_offImage.setShortDescription("displayed image at state of 'OFF'");
			_groupSymbol.setShortDescription("Symbol of a radio button group where this button belongs to");
			_alarmSet.setShortDescription("Audio alarm setting");

			// Unlike the creation order, the value expression is listed first, and the background
			// colour comes before transparency.
			PropertyDescriptor[] pds = new PropertyDescriptor[] { _valueExpression, _writeDestination, _writeExpression,
					_initialValue, _bgColor, _isTransparent, _onImage, _offImage, _groupSymbol, _alarmSet};
			return pds;
		} catch (IntrospectionException ex) {
			// Any misnamed property fails the whole call with an Error, so a partial array is
			// never returned.
			throw new Error(ex.toString());
		}
	}
}
