/*
 * Describes five properties of the TextLabel bean to JavaBeans tools, with display names and
 * tooltips. The static initializer resolves the bean class by name once, when this class loads.
 * getPropertyDescriptors builds fresh descriptors against that class on every call.
 */
package com.cyteno.hellodevice.ide.beans;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * BeanInfo class for HelloDevice Component
 * 
 */
public class LabelBeanInfo extends SimpleBeanInfo {
	/**
	 * Holds the resolved class; the initializer performs the by-name lookup only when this is
	 * null.
	 */
	static Class cachedClass;
	private static final Class beanClass;
	static {
		Class clazz = cachedClass;
		if (clazz == null) {
			try {
				// If TextLabel cannot be found, this BeanInfo fails to load with
				// NoClassDefFoundError.
				clazz = Class.forName("com.cyteno.hellodevice.ide.beans.TextLabel");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e
						.getMessage());
			}
			cachedClass = clazz;
		}
		beanClass = clazz;
	}

	/**
	 * Each name needs a matching is/get reader and set writer on TextLabel, or the constructor
	 * throws IntrospectionException, which is rethrown as an Error.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			PropertyDescriptor labelDescriptor = new PropertyDescriptor("text",
					beanClass);
			PropertyDescriptor fontDescriptor = new PropertyDescriptor("font",
					beanClass);
			PropertyDescriptor bgColorDescriptor = new PropertyDescriptor(
					"bgColor", beanClass);
			PropertyDescriptor textColorDescriptor = new PropertyDescriptor(
					"textColor", beanClass);
			PropertyDescriptor transparentDescriptor = new PropertyDescriptor(
					"transparent", beanClass);			

			labelDescriptor.setDisplayName("Text Label");
			fontDescriptor.setDisplayName("Text Font");
			bgColorDescriptor.setDisplayName("BackGround Color");
			textColorDescriptor.setDisplayName("Text Color");
			transparentDescriptor.setDisplayName("IsTransparent");

			labelDescriptor
					.setShortDescription("Display String of this Label");
			fontDescriptor.setShortDescription("Text Font of this Label");
			bgColorDescriptor
					.setShortDescription("Background Color of this Label");
			textColorDescriptor
					.setShortDescription("String Color of this Label");
			transparentDescriptor
					.setShortDescription("make this gauge transparent, so Background Color has no effect.");

			// The returned order differs from the creation order: transparency is listed before
			// the two colours. The trailing comma is legal Java and adds no element.
			return new PropertyDescriptor[] { labelDescriptor, fontDescriptor,
					transparentDescriptor,
					textColorDescriptor, bgColorDescriptor, };
		} catch (IntrospectionException e) {
			throw new Error(e.toString());
		}

	}

}
