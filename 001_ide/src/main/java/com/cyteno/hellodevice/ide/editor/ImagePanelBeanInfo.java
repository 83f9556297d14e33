/*
 * Describes ImagePanel to JavaBeans introspection by exposing three properties, imagePanelNumber,
 * bgColor and image, each with a display name and a short description. The bean class is looked up
 * by name in a static initializer. If ImagePanel is not on the classpath, loading this class
 * throws NoClassDefFoundError.
 */
package com.cyteno.hellodevice.ide.editor;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class ImagePanelBeanInfo extends SimpleBeanInfo {

    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // Each PropertyDescriptor(name, class) looks up the getter and setter for that name.
            // If they are missing it throws IntrospectionException, which the catch rethrows as an
            // Error.
            PropertyDescriptor ndx = new PropertyDescriptor("imagePanelNumber", beanClass);
        	PropertyDescriptor col = new PropertyDescriptor("bgColor", beanClass);
            PropertyDescriptor img = new PropertyDescriptor("image", beanClass);
            ndx.setDisplayName("ImagePanel Number");
            col.setDisplayName("BackGround Color");
            img.setDisplayName("Image");
            ndx.setShortDescription("The Number of this ImagePanel in Applet");
            col.setShortDescription("Color of this Component's Background");
            img.setShortDescription("background Image of this component ");

            PropertyDescriptor rv[] = { ndx,col,img};
            return rv;
        } catch (IntrospectionException ex) {
            throw new Error(ex.toString());
        }
    }

    static Class cachedClass = null;
    private static final Class beanClass;
    static {
        Class clazz = cachedClass;
        if (clazz == null) {
            try {
                clazz = Class.forName("com.cyteno.hellodevice.ide.editor.ImagePanel");
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            cachedClass = clazz;
        }
        beanClass = clazz;
    }
}
