package com.cyteno.hellodevice.ide.beans;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Bean info that lists six properties of the class loaded below, in the order an editor shows
 * them.
 */
public class SerialLabelBeanInfo extends SimpleBeanInfo {
    static Class lookedUpClass;
    private static final Class beanClass;

    static {
        // The class is looked up only while lookedUpClass is null. After that the cached class is
        // reused.
        Class theClass = lookedUpClass;
        if (theClass == null) {
            try {
                theClass = Class.forName("com.cyteno.hellodevice.ide.beans.SerialLabel");
            } catch (ClassNotFoundException ex) {
                // A missing bean class fails class initialisation with an unchecked
                // NoClassDefFoundError.
                throw new NoClassDefFoundError(ex.getMessage());
            }
            lookedUpClass = theClass;
        }
        beanClass = theClass;
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // Each name needs matching accessors on the bean class, for example "bgColor" needs
            // getBgColor and setBgColor. Otherwise IntrospectionException is thrown.
            PropertyDescriptor prop1 = new PropertyDescriptor("bgColor", beanClass);
            PropertyDescriptor prop2 = new PropertyDescriptor("fgColor", beanClass);
            PropertyDescriptor prop3 = new PropertyDescriptor("labelText", beanClass);
            PropertyDescriptor prop4 = new PropertyDescriptor("font", beanClass);
            PropertyDescriptor prop5 = new PropertyDescriptor("valueExpression", beanClass);
            PropertyDescriptor prop6 = new PropertyDescriptor("transparent", beanClass);

            prop1.setDisplayName("BackGround Color");
            prop2.setDisplayName("ForeGround Color");
            prop3.setDisplayName("Label Text");
            prop4.setDisplayName("Text Font");
            prop5.setDisplayName("Value Expression");
            prop6.setDisplayName("IsTransparent");

            prop1.setShortDescription("Color of background");
            prop2.setShortDescription("Color of foreground");
            prop3.setShortDescription("Text for this Label");
            prop4.setShortDescription("Text Font of this Label"); 
            prop5.setShortDescription("Expression for display value. ex : v1");
            prop6.setShortDescription("make this gauge transparent, so Background Color has no effect.");

            // The editor lists properties in array order, not in prop numbering: value expression
            // first, transparency last.
            PropertyDescriptor rv[] = {prop5, prop3, prop4, prop2, prop1, prop6};
            return rv;
        } catch (IntrospectionException e) {
            // Introspection failures are rethrown as an Error that keeps only the message text.
            throw new Error(e.toString());
        }
    }
}
