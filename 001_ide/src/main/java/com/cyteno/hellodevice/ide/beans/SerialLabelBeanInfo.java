/*
 * Describes the editable properties of the SerialLabel bean: two colours, label text, font, value
 * expression and transparency. It supplies display names and short descriptions, and returns the
 * properties in the order it chooses.
 */
package com.cyteno.hellodevice.ide.beans;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class SerialLabelBeanInfo extends SimpleBeanInfo {
    static Class lookedUpClass;
    private static final Class beanClass;

    static {
        // The class is resolved by name once, when this class is initialised. A missing class
        // becomes a NoClassDefFoundError, so loading this BeanInfo fails.
        Class theClass = lookedUpClass;
        if (theClass == null) {
            try {
                theClass = Class.forName("com.cyteno.hellodevice.ide.beans.SerialLabel");
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            lookedUpClass = theClass;
        }
        beanClass = theClass;
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // Each descriptor needs matching getter and setter methods on SerialLabel. Any missing
            // accessor raises an IntrospectionException.
            PropertyDescriptor bgColor = new PropertyDescriptor("bgColor", beanClass);
            PropertyDescriptor fgColor = new PropertyDescriptor("fgColor", beanClass);
            PropertyDescriptor labelText = new PropertyDescriptor("labelText", beanClass);
            PropertyDescriptor font = new PropertyDescriptor("font", beanClass);
            PropertyDescriptor valueExpression = new PropertyDescriptor("valueExpression", beanClass);
            PropertyDescriptor transparent = new PropertyDescriptor("transparent", beanClass);

            bgColor.setDisplayName("BackGround Color");
            fgColor.setDisplayName("ForeGround Color");
            labelText.setDisplayName("Label Text");
            font.setDisplayName("Text Font");
            valueExpression.setDisplayName("Value Expression");
            transparent.setDisplayName("IsTransparent");

            bgColor.setShortDescription("Color of background");
            fgColor.setShortDescription("Color of foreground");
            labelText.setShortDescription("Text for this Label");
            font.setShortDescription("Text Font of this Label"); 
            valueExpression.setShortDescription("Expression for display value. ex : v1");
            transparent.setShortDescription("make this gauge transparent, so Background Color has no effect.");

            // The array order, not the construction order, is what this method returns.
            PropertyDescriptor rv[] = {valueExpression, labelText, font, fgColor, bgColor, transparent};
            return rv;
        } catch (IntrospectionException e) {
            // Introspection failures are rethrown as an unchecked Error, so callers never see a
            // checked exception.
            throw new Error(e.toString());
        }
    }
}
