/*
 * Describes five properties of the SerialTextField2 bean to JavaBeans tools, with display names
 * and tooltips. The static initializer resolves the bean class by name once, when this class
 * loads. getPropertyDescriptors builds new descriptors against that class on each call.
 */
package com.cyteno.hellodevice.ide.beans;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * BeanInfo class for HelloDevice Component
 * 
 */
public class TextFieldBeanInfo extends SimpleBeanInfo {
	/**
	 * Holds the resolved class; the by-name lookup runs only when this is null.
	 */
	static Class cachedClass;
	private static final Class beanClass;
	static {
		Class clazz = cachedClass;
		if (clazz == null) {
			try {
				// A missing SerialTextField2 makes this BeanInfo fail to load with
				// NoClassDefFoundError.
				clazz = Class.forName("com.cyteno.hellodevice.ide.beans.SerialTextField2");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e
						.getMessage());
			}
			cachedClass = clazz;
		}
		beanClass = clazz;
	}

	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			PropertyDescriptor writeDescriptor = new PropertyDescriptor(
					"writeDestination", beanClass);
			// The name is capitalised for accessor lookup, so the bean needs isIsTextInputField or
			// getIsTextInputField plus setIsTextInputField.
			PropertyDescriptor isTextInput = new PropertyDescriptor(
					"isTextInputField", beanClass);
			PropertyDescriptor font = new PropertyDescriptor("font", beanClass);
			PropertyDescriptor background = new PropertyDescriptor(
					"background", beanClass);
			PropertyDescriptor foreground = new PropertyDescriptor(
					"foreground", beanClass);

			writeDescriptor.setDisplayName("Write Destination");
			isTextInput.setDisplayName("Text input or Value input");
			font.setDisplayName("Text Font");
			background.setDisplayName("Background Color");
			foreground.setDisplayName("Foreground Color");

			writeDescriptor
					.setShortDescription("Destination of writing value. "
							+ "ex : v1 (for text input), m0 (for value input)");
			isTextInput
					.setShortDescription("Is this component for sending a text data or a value");
			font.setShortDescription("Text Font of this field");
			background
					.setShortDescription("Color of Background");
			foreground
					.setShortDescription("Color of Foreground");
			return new PropertyDescriptor[] { writeDescriptor, isTextInput,
					font, background, foreground };
		} catch (IntrospectionException e) {
			// A missing accessor is rethrown as an unchecked Error.
			throw new Error(e.toString());
		}

	}

}
