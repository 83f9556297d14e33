/*
 * Class loader that supplies only already-loaded or system classes and hands caller-supplied
 * streams out as resources during bean instantiation. A stream is registered under the component
 * name, with dots turned into slashes and ".ser" appended. It stays registered only while
 * instantiateBean runs and is removed in a finally block. getResourceAsStream looks names up in
 * that table.
 */
package com.cyteno.hellodevice.ide.editor;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class StreamClassLoader  extends ClassLoader {

    private Hashtable streams = new Hashtable();
    
    public void addStream(String name, FileInputStream input) {
        streams.put(name, input);
    }
    
    /**
     * No class bytes are ever defined here, so an unknown name throws ClassNotFoundException; a
     * system class is returned at once without resolveClass.
     */
    protected Class loadClass(String name, boolean resolve) throws ClassNotFoundException {
	Class c = findLoadedClass(name);
	if (c == null) {
	    try {
		c = findSystemClass(name);
		return c;
	    } catch (ClassNotFoundException cnfe) {
	    }
	}
	if (c == null) {
	    throw new ClassNotFoundException(name);
	} else {
	    if (resolve) {
		resolveClass(c);
	    }
	    return c;
	}
    }

    // Reads each named component from the stream; failed ones are added as null
    public Vector loadObjects(Vector components, FileInputStream input) throws IOException, ClassNotFoundException {

        // Every component is read from the same input in list order, and the result stays
        // index-aligned with components.
        Vector objects = new Vector();

        Enumeration enumeration = components.elements();
        while (enumeration.hasMoreElements()) {
            String component = (String) enumeration.nextElement();
            String path = component.replace('.', '/');
            Object object = null;
	    try {
		addStream(path + ".ser", input);
		object = com.brabetix.runtime.a.instantiateBean(this, component);
	    } catch (Exception e) {
		System.err.println(e);
	    } finally {
		streams.remove(path + ".ser");
	    }
	    objects.addElement(object);
        }

        return objects;
    }

    public Object loadObject(String component, FileInputStream input) throws IOException, ClassNotFoundException {

        String path = component.replace('.', '/');
        Object object = null;
   	// Unlike loadObjects, any failure here propagates to the caller.
   	try {
	    addStream(path + ".ser", input);
	    object = com.brabetix.runtime.a.instantiateBean(this, component);
	    return object;
        } finally {
            streams.remove(path + ".ser");
	}
    }

    public InputStream getResourceAsStream(String name) {
        Object object = streams.get(name);
	// A name not currently registered prints a message and returns null.
	if (object == null) {
	    System.out.println("Error");
	}
        return (InputStream) object;
    }

    public InputStream getStream(String name) {
        return (InputStream) streams.get(name);
    }
    

}
