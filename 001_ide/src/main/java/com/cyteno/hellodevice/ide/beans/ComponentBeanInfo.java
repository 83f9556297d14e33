/*
 * Supplies bean property metadata for java.awt.Component, so a builder tool can show display names
 * and tooltips instead of raw property names. The target class is resolved once while the class
 * initialises, and each getPropertyDescriptors call builds new descriptors against it.
 */
package com.cyteno.hellodevice.ide.beans;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class ComponentBeanInfo extends SimpleBeanInfo {

	static Class cachedClass;
	private static final Class beanClass;

	static {
		Class c = cachedClass;
		if (c == null) {
			try {
				c = Class.forName("java.awt.Component");
			} catch (ClassNotFoundException x) {
				throw new NoClassDefFoundError(x.getMessage());
			}
			cachedClass = c;
		}
		beanClass = c;
	}

	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// Throws IntrospectionException unless Component has matching getName and setName
			// accessors; it is caught below and rethrown as an Error.
			PropertyDescriptor nameDesc = new PropertyDescriptor("name", beanClass);
			PropertyDescriptor fontDesc =
				new PropertyDescriptor("font", beanClass);

			nameDesc.setDisplayName("Name");
			fontDesc.setDisplayName("Font");

			nameDesc.setShortDescription("Name of this Component");
			fontDesc.setShortDescription("Font of display number");

			return new PropertyDescriptor[] {fontDesc
			};
		} catch (IntrospectionException x) {
			throw new Error(x.toString());
		}
	}
}
