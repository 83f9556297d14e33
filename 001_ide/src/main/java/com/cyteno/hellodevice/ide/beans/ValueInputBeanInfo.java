/*
 * Declares the property sheet for LedTipSwitch: expressions for displaying and writing a value,
 * the write target, the initial value, transparency, the radio group symbol and the audio alarm.
 * It loads the bean class by name once in a static initialiser. Each getPropertyDescriptors call
 * builds new labelled descriptors and turns any introspection failure into an Error.
 */
package com.cyteno.hellodevice.ide.beans;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class ValueInputBeanInfo extends SimpleBeanInfo {

	static Class cachedClass;
	private static final Class beanClass;

	static {
		Class c = cachedClass;
		if (c == null) {
			try {
				c =
					Class.forName(
						"com.cyteno.hellodevice.ide.beans.LedTipSwitch");
			} catch (ClassNotFoundException x) {
				// A static initialiser cannot throw the checked exception, so a missing
				// LedTipSwitch surfaces as NoClassDefFoundError and the class fails to initialise.
				throw new NoClassDefFoundError(x.getMessage());
			}
			cachedClass = c;
		}
		beanClass = c;
	}

	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// Throws IntrospectionException if LedTipSwitch lacks a getter or setter for the named
			// property; one bad name aborts the whole set.
			PropertyDescriptor writeDestDesc =
				new PropertyDescriptor("writeDestination", beanClass);
			PropertyDescriptor writeExpDesc =
				new PropertyDescriptor("writeExpression", beanClass);
			PropertyDescriptor valueExpDesc =
				new PropertyDescriptor("valueExpression", beanClass);
			PropertyDescriptor initialValueDesc =
				new PropertyDescriptor("initialValue", beanClass);
			PropertyDescriptor transparentDesc =
				new PropertyDescriptor("transparent", beanClass);
			PropertyDescriptor groupSymbolDesc =
				new PropertyDescriptor("groupSymbol", beanClass);
			PropertyDescriptor alarmSetDesc =
				new PropertyDescriptor("alarmSet", beanClass);

			writeDestDesc.setDisplayName("Write Destination");
			writeExpDesc.setDisplayName("Write Expression");
			valueExpDesc.setDisplayName("Value Expression");
			initialValueDesc.setDisplayName("Initial Value");
			transparentDesc.setDisplayName("IsTransparent");
			groupSymbolDesc.setDisplayName("Radio button group");
			alarmSetDesc.setDisplayName("Audio alarm");

			writeDestDesc.setShortDescription(
				"Destination of writing value");
			writeExpDesc.setShortDescription(
				"Expression for writing value. In that, 's' character means Switch Value.");
			valueExpDesc.setShortDescription(
				"Expression for Displaying value");
			initialValueDesc.setShortDescription(
				"Initial Value");
			transparentDesc.setShortDescription(
				"make transparent, so Background Color has no effect.");
			groupSymbolDesc.setShortDescription(
				"Symbol of a radio button group where this button belongs to");
			alarmSetDesc.setShortDescription("Audio alarm setting");

			// Value Expression leads the array although it was created third; callers receive this
			// array order, not the creation order.
			return new PropertyDescriptor[] {
			    valueExpDesc,
				writeDestDesc,
				writeExpDesc,
				initialValueDesc,
				transparentDesc,
				groupSymbolDesc,
				alarmSetDesc
			   };
		} catch (IntrospectionException x) {
			throw new Error(x.toString());
		}
	}

}
