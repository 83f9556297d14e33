/*
 * Supplies JavaBeans property descriptors for the class loaded by name in the static block, giving
 * builder tools a display name and a short description for five properties.
 */
package com.cyteno.hellodevice.ide.beans;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class ImageComponentBeanInfo extends SimpleBeanInfo {

	static Class beanClass;    // bean class, loaded by name once
	private static final Class targetClass;

	static {
		Class cls = beanClass;
		if (cls == null) {
			try {
				cls = Class.forName("com.cyteno.hellodevice.ide.beans.PageJumpButton");
			} catch (ClassNotFoundException e) {
				// A missing class fails class initialization with NoClassDefFoundError rather than
				// a checked exception.
				throw new NoClassDefFoundError(e.getMessage());
			}
			beanClass = cls;
		}
		targetClass = cls;
	}

	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// By bean naming rules, each descriptor needs a matching getter and setter on
			// targetClass; if one is missing, an IntrospectionException is thrown and rethrown
			// below as an Error.
			PropertyDescriptor image = new PropertyDescriptor("image",
																targetClass);
			PropertyDescriptor transparent = new PropertyDescriptor("transparent",
																targetClass);
			PropertyDescriptor pageToJump = new PropertyDescriptor("pageToJump",
																targetClass);
			PropertyDescriptor label = new PropertyDescriptor("label",
																targetClass);
			
			PropertyDescriptor bgColor = new PropertyDescriptor("bgColor",
																targetClass);

			image.setDisplayName("Image");
			transparent.setDisplayName("IsTransparent");
			pageToJump.setDisplayName("Page to Jump");
			label.setDisplayName("Label of this component");
			bgColor.setDisplayName("BackGround Color");

			image.setShortDescription("background Image of this component ");
			transparent.setShortDescription(
			"make this gauge transparent, so Background Color has no effect.");
			pageToJump.setShortDescription("page number to go when this component is pressed.");
			label.setShortDescription("Label of this component");
			bgColor.setShortDescription("Color of this Gauge's Background");
			
			// The array order differs from creation order, with pageToJump first; new descriptors
			// and a new array are built on every call.
			return new PropertyDescriptor[] {
			  pageToJump,label, image, transparent, bgColor
			};
		} catch (IntrospectionException e) {
			throw new Error(e.toString());
		}
	}

}
