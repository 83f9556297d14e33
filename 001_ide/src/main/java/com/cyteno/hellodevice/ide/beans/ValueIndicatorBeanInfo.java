package com.cyteno.hellodevice.ide.beans;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Bean info that lists nine properties of the class loaded below.
 */
public class ValueIndicatorBeanInfo extends SimpleBeanInfo{
	static Class lookedUpClass;
	private static final Class beanClass;

	static {
		// The class is looked up only while lookedUpClass is null. After that the cached class is
		// reused.
		Class theClass = lookedUpClass;

		if(theClass == null) {
			try {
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

			// Every name must resolve to accessors on beanClass, or the whole call fails with
			// IntrospectionException turned into Error.
			PropertyDescriptor prop1 = new PropertyDescriptor("valueExpression", beanClass);
			PropertyDescriptor prop2 = new PropertyDescriptor("initialValue", beanClass);
			PropertyDescriptor prop3 = new PropertyDescriptor("font", beanClass);
			PropertyDescriptor prop4 = new PropertyDescriptor("transparent", beanClass);
			PropertyDescriptor prop5 = new PropertyDescriptor("bgColor", beanClass);
			PropertyDescriptor prop6 = new PropertyDescriptor("indicatorColor", beanClass);
			PropertyDescriptor prop7 = new PropertyDescriptor("displayType", beanClass);
            PropertyDescriptor prop8 = new PropertyDescriptor("devicePeriod", beanClass);
            PropertyDescriptor prop9 = new PropertyDescriptor("alarmSet", beanClass);

			prop1.setDisplayName("Value Expression");
			prop2.setDisplayName("Initial Value");
			prop3.setDisplayName("Font");
			prop4.setDisplayName("IsTransparent");
			prop5.setDisplayName("BackGround Color");
			prop6.setDisplayName("Value Color");
			prop7.setDisplayName("Display Type");
            prop8.setDisplayName("Device Polling Period");
            prop9.setDisplayName("Audio alarm");

			prop1.setShortDescription("Expression for Displaying value");
			prop2.setShortDescription("Initial Value");
			prop3.setShortDescription("Font of displaying value");
			prop4.setShortDescription("make transparent, so Background Color has no effect.");
			prop5.setShortDescription("Color of this Component's Background");
			prop6.setShortDescription("Color of Value String");
			prop7.setShortDescription("Type of displaying value");
            prop8.setShortDescription("Polling Period of this device");
            prop9.setShortDescription("Audio alarm setting");

            // Marked expert, so editors that hide expert properties leave the polling period out
            // of the normal view.
            prop8.setExpert(true);

			// Display order is font, expression, initial value, polling period, display type,
			// value color, background, transparency, alarm.
			PropertyDescriptor rv[] = {prop3, prop1, prop2, prop8, prop7, prop6, prop5, prop4, prop9};
			return rv;
		} catch (IntrospectionException e) {
			// Introspection failures are rethrown as an Error that keeps only the message text.
			throw new Error(e.toString());
		}//try
	}//getPropertyDescriptors
}
