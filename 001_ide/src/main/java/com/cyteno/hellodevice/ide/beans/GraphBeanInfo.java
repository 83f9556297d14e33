/*
 * Describes the editable properties of the graph bean HdPGraph2d for JavaBeans introspection. The
 * bean class is loaded by name once, when this class is initialized. Each call to
 * getPropertyDescriptors then builds fresh descriptors against that class, labels them for a
 * property sheet and returns them as one array. Any failure, whether loading the class or matching
 * a property name to accessors, becomes an Error, so a tool never gets a partial list.
 */
package com.cyteno.hellodevice.ide.beans;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Exposes bean properties of HdPGraph2d. Each name needs matching accessors on that class, or
 * PropertyDescriptor throws IntrospectionException.
 */
public class GraphBeanInfo extends SimpleBeanInfo {

    /**
     * Filled by the static block; the final copy below is what the descriptors are built against.
     */
    static Class cachedClass;
    private static final Class beanClass;

    static {
        Class cls = cachedClass;
        if (cls == null) {
            try {
                // This string must stay equal to the bean's fully qualified class name. If the
                // class cannot be found, initialization of GraphBeanInfo itself fails with
                // NoClassDefFoundError carrying the lookup message.
                cls = Class.forName("com.cyteno.hellodevice.ide.beans.HdPGraph2d");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            cachedClass = cls;
        }
        beanClass = cls;
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
	try {
	    // Each constructor derives accessor names by capitalizing the property name. So "xLabel"
	    // needs getXLabel (or isXLabel for a boolean) and setXLabel, and "transparent" can be
	    // served by isTransparent.
	    PropertyDescriptor title = new PropertyDescriptor("title",beanClass);
	    PropertyDescriptor xLabel = new PropertyDescriptor ("xLabel",beanClass);
	    PropertyDescriptor yLabel = new PropertyDescriptor ("yLabel",beanClass);
	    PropertyDescriptor xWidth = new PropertyDescriptor ("xWidth",beanClass);
	    PropertyDescriptor yMin = new PropertyDescriptor ("yMin",beanClass);
	    PropertyDescriptor yMax = new PropertyDescriptor ("yMax",beanClass);
	    PropertyDescriptor xTic = new PropertyDescriptor ("xTic",beanClass);
	    PropertyDescriptor yTic = new PropertyDescriptor ("yTic",beanClass);
	    PropertyDescriptor bgColor = new PropertyDescriptor("bgColor",beanClass);
	    PropertyDescriptor gridColor = new PropertyDescriptor("gridColor",beanClass);
	    PropertyDescriptor titleColor = new PropertyDescriptor("titleColor", beanClass);
	    PropertyDescriptor ticColor = new PropertyDescriptor ("ticColor",beanClass);
	    PropertyDescriptor transparent = new PropertyDescriptor ("transparent",beanClass);
	    PropertyDescriptor titleFont = new PropertyDescriptor ("titleFont", beanClass);
	    PropertyDescriptor ticFont = new PropertyDescriptor ("ticFont", beanClass);
	    PropertyDescriptor quantity = new PropertyDescriptor ("quantity", beanClass);
	    PropertyDescriptor devicePeriod = new PropertyDescriptor ("devicePeriod",beanClass);
	    

	    // Display names are what a property sheet shows in place of the raw names; they play no
	    // part in accessor lookup.
	    title.setDisplayName("Title");
	    xLabel.setDisplayName("X-axis Label");
	    yLabel.setDisplayName("Y-axis Label");
	    xWidth.setDisplayName("X-axis Width");
	    yMin.setDisplayName("MIN. Y-axis value");
	    yMax.setDisplayName("MAX. Y-axis value");
	    xTic.setDisplayName("width of grid");
	    yTic.setDisplayName("height of grid");
	    bgColor.setDisplayName("BackGround Color");
	    gridColor.setDisplayName("Grid Color");
	    titleColor.setDisplayName("Title String Color");
	    ticColor.setDisplayName("Tic String Color");
	    transparent.setDisplayName("IsTransparent");
	    titleFont.setDisplayName("Graph Title Font");
	    ticFont.setDisplayName("Font of tic number");
	    quantity.setDisplayName("Quantity of Monitor");
	    devicePeriod.setDisplayName("Device Polling Period");
	    

	    title.setShortDescription("Name of Graph");
	    xLabel.setShortDescription("Title String of X-axis");
	    yLabel.setShortDescription("Title String of Y-axis");
	    xWidth.setShortDescription ("X-axis range of display");
	    yMin.setShortDescription("Minimum Value of Y-axis");
	    yMax.setShortDescription("Maximum Value of Y-axis");
	    xTic.setShortDescription("width of grid");
	    yTic.setShortDescription("height of grid");
	    bgColor.setShortDescription ("Color of this Gauge's Background");
	    gridColor.setShortDescription("Color of Grid Line");
	    titleColor.setShortDescription("Color of Title String");
	    ticColor.setShortDescription("Color of Tic String");
	    transparent.setShortDescription("make this gauge transparent, so Background Color has no effect.");
	    titleFont.setShortDescription("Font of title String");
	    ticFont.setShortDescription("Font of display number");
	    quantity.setShortDescription("Quantity of Monitors (the maximum quantity of monitor is 10");
	    devicePeriod.setShortDescription("Polling Period of this device");
	    
	    // Flags the polling period as an expert property, which builder tools may keep out of the
	    // normal property view.
	    devicePeriod.setExpert(true);
	    
	    // All 17 descriptors are returned, but in an order different from creation: yMax precedes
	    // yMin, and devicePeriod comes right after the grid sizes.
	    return new PropertyDescriptor[] {title,xLabel,yLabel,xWidth,yMax,yMin,xTic,yTic,devicePeriod,titleFont,ticFont,transparent,titleColor,ticColor,gridColor,bgColor, quantity};
	}
	catch (IntrospectionException ex) {
	    // The failure is rethrown as an unchecked Error because the overridden SimpleBeanInfo
	    // method declares no checked exception.
	    throw new Error(ex.toString());
	}   
    }

}
