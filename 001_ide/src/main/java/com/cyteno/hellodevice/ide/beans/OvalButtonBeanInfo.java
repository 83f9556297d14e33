/*
 * Describes nine properties of the OvalTipSwitch bean to JavaBeans tools, with display names and
 * tooltips. These cover the font and colours, the expressions used to show and write the switch
 * value, the write destination, the initial value, a radio-group symbol and an alarm setting. The
 * static initializer resolves the bean class by name once, when this class loads.
 * getPropertyDescriptors builds new descriptors against that class on each call and wraps any
 * introspection failure in an Error.
 */
package com.cyteno.hellodevice.ide.beans;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * This is BeanInfo class for HelloDevice Component
 * 
 */
public class OvalButtonBeanInfo extends SimpleBeanInfo {
	/**
	 * The initializer reads this first and looks the class up by name only when it is null.
	 */
	static Class cachedClass;
	private static final Class beanClass;
	static {
		Class clazz = cachedClass;
		if (clazz == null) {
			try {
				// A missing OvalTipSwitch turns into NoClassDefFoundError, so this BeanInfo cannot
				// load.
				clazz = Class.forName("com.cyteno.hellodevice.ide.beans.OvalTipSwitch");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e
						.getMessage());
			}
			cachedClass = clazz;
		}
		beanClass = clazz;
	}

	/**
	 * Every name passed below must have an is/get reader and a set writer on OvalTipSwitch. For
	 * example, "groupSymbol" needs getGroupSymbol and setGroupSymbol; otherwise an
	 * IntrospectionException is thrown.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			PropertyDescriptor fontDescriptor = new PropertyDescriptor("font",
					beanClass);
			PropertyDescriptor writeDestinationDescriptor = new PropertyDescriptor(
					"writeDestination", beanClass);
			PropertyDescriptor writeExpressionDescriptor = new PropertyDescriptor(
					"writeExpression", beanClass);
			PropertyDescriptor valueExpressionDescriptor = new PropertyDescriptor(
					"valueExpression", beanClass);
			PropertyDescriptor initialValueDescriptor = new PropertyDescriptor(
					"initialValue", beanClass);
			PropertyDescriptor textColorDescriptor = new PropertyDescriptor(
					"textColor", beanClass);
			PropertyDescriptor buttonColorDescriptor = new PropertyDescriptor(
					"buttonColor", beanClass);
			PropertyDescriptor groupSymbolDescriptor = new PropertyDescriptor(
					"groupSymbol", beanClass);
			PropertyDescriptor alarmSetDescriptor = new PropertyDescriptor(
					"alarmSet", beanClass);
			fontDescriptor.setDisplayName("Font");
			writeDestinationDescriptor.setDisplayName("Write Destination");
			writeExpressionDescriptor.setDisplayName("Write Expression");
			valueExpressionDescriptor.setDisplayName("Value Expression");
			initialValueDescriptor.setDisplayName("Initial Value");
			textColorDescriptor.setDisplayName("On-Off String Color");
			buttonColorDescriptor.setDisplayName("Button Color");
			groupSymbolDescriptor.setDisplayName("Radio button group");
			alarmSetDescriptor.setDisplayName("Audio alarm");
			fontDescriptor.setShortDescription("Font of On-Off String");
			writeDestinationDescriptor
					.setShortDescription("Destination of writing value");
			writeExpressionDescriptor
					.setShortDescription("Expression for writing value. In that, 's' character means Switch Value.");
			valueExpressionDescriptor
					.setShortDescription("Expression for Displaying value");
			initialValueDescriptor.setShortDescription("Initial Value");
			textColorDescriptor.setShortDescription("Color of On-Off String");
			buttonColorDescriptor.setShortDescription("Color of Oval Button");
			groupSymbolDescriptor
					.setShortDescription("Symbol of a radio button group where this button belongs to");
			alarmSetDescriptor.setShortDescription("Audio alarm setting");
			// The array order, not the creation order, is what the introspector receives, so
			// valueExpression is listed before the write destination and write expression.
			return new PropertyDescriptor[] { fontDescriptor,
					valueExpressionDescriptor, writeDestinationDescriptor, writeExpressionDescriptor,
					initialValueDescriptor,	textColorDescriptor, buttonColorDescriptor,
							groupSymbolDescriptor, alarmSetDescriptor	};
		} catch (IntrospectionException e) {
			// Rethrown unchecked, so a missing accessor surfaces as an Error on the first call.
			throw new Error(e.toString());
		}

	}

}
