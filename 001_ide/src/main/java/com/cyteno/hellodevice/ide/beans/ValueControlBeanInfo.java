/*
 * Gives JavaBeans introspection seven property descriptors for the class it loads by name,
 * LedToggleSwitch, each with a display name and a short description. A PropertyDescriptor built
 * from a name alone looks for matching is/get and set accessors; if one is missing, the
 * IntrospectionException is rethrown as an Error. The class reference is resolved once during
 * static initialisation and cached. A missing class becomes NoClassDefFoundError instead.
 */
package com.cyteno.hellodevice.ide.beans;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class ValueControlBeanInfo extends SimpleBeanInfo {

	// Interface methods
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			PropertyDescriptor writeDestination = new PropertyDescriptor(
					"writeDestination", beanClass);
			PropertyDescriptor writeExpression = new PropertyDescriptor(
					"writeExpression", beanClass);
			PropertyDescriptor valueExpression = new PropertyDescriptor(
					"valueExpression", beanClass);
			PropertyDescriptor initialValue = new PropertyDescriptor(
					"initialValue", beanClass);
			PropertyDescriptor transparent = new PropertyDescriptor(
					"transparent", beanClass);
			PropertyDescriptor groupSymbol = new PropertyDescriptor(
					"groupSymbol", beanClass);
			PropertyDescriptor alarmSet = new PropertyDescriptor(
					"alarmSet", beanClass);

			// Display names are the labels shown in a property sheet, while short descriptions are
			// typically used as tooltips.
			writeDestination.setDisplayName("Write Destination");
			writeExpression.setDisplayName("Write Expression");
			valueExpression.setDisplayName("Value Expression");
			initialValue.setDisplayName("Initial Value");
			transparent.setDisplayName("IsTransparent");
			groupSymbol.setDisplayName("Radio button group");
			alarmSet.setDisplayName("Audio alarm");
			writeDestination.setShortDescription("Destination of writing value");
			writeExpression
					.setShortDescription("Expression for writing value. In that, 's' character means Switch Value.");
			valueExpression.setShortDescription("Expression for Displaying value");
			initialValue.setShortDescription("Initial Value");
			transparent
					.setShortDescription("make transparent, so Background Color has no effect.");
			groupSymbol
					.setShortDescription("Symbol of a radio button group where this button belongs to");
			alarmSet.setShortDescription("Audio alarm setting");


			// The array order differs from the order of construction, with valueExpression listed
			// first. Builders that keep descriptor order will show it first.
			PropertyDescriptor[] properties = {valueExpression, writeDestination, writeExpression, initialValue, transparent, groupSymbol,
					alarmSet};

			return properties;
		} catch (IntrospectionException e) {
			throw new Error(e.toString());
		}
	}

	/**
	 * Runs when the class initialises, before any descriptor is built. beanClassCache has no
	 * initializer, so the value cached during this call is not cleared afterwards.
	 */
	private static final Class beanClass = getBeanClass();

	static Class beanClassCache;

	/**
	 * Returns the cached class when present; otherwise it loads the class by name and stores it.
	 */
	private static Class getBeanClass() {
		Class cls = beanClassCache;
		if (cls == null) {
			try {
				cls = Class.forName("com.cyteno.hellodevice.ide.beans.LedToggleSwitch");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			beanClassCache = cls;
		}
		return cls;
	}
}
