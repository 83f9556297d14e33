/*
 * Describes the bean properties shown for the ValueField class: font, foreground and background,
 * each with a display name and short description. The class is looked up once by name in the
 * static initializer and held in beanClass. getPropertyDescriptors uses it on each call to build
 * new descriptors.
 */
package com.cyteno.hellodevice.ide.beans;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class ControlBeanInfo extends SimpleBeanInfo
{

    static Class cachedClass;
    private static final Class beanClass;

    public ControlBeanInfo()
    {
    }

    public PropertyDescriptor[] getPropertyDescriptors()
    {
        try
        {
            PropertyDescriptor font = new PropertyDescriptor("font", beanClass);
            PropertyDescriptor backgroundColor = new PropertyDescriptor("background", beanClass);
            PropertyDescriptor textColor = new PropertyDescriptor("foreground", beanClass);
            font.setDisplayName("Text Font");
            backgroundColor.setDisplayName("Background Color");
            textColor.setDisplayName("Foreground Color");
            font.setShortDescription("Text Font of this field");
            backgroundColor.setShortDescription("Color of Background");
            textColor.setShortDescription("Color of Foreground");
            // They are returned in the order font, foreground, background, not the order in which
            // they were built.
            return (new PropertyDescriptor[] {
                font, textColor, backgroundColor
            });
        }
        catch(IntrospectionException e)
        {
            // The PropertyDescriptor constructor throws IntrospectionException when the class
            // lacks matching accessors; here that becomes an unchecked Error.
            throw new Error(e.toString());
        }
    }

    static 
    {
        Class loadedClass = cachedClass;
        if(loadedClass == null)
        {
            try
            {
                loadedClass = cachedClass = Class.forName("com.cyteno.hellodevice.ide.beans.ValueField");
            }
            catch(ClassNotFoundException e)
            {
                // If ValueField cannot be found, loading this class fails.
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        beanClass = loadedClass;
    }
}
