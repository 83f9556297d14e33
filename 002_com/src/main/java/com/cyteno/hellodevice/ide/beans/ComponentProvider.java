/*
 * Contract for objects that hand out their images as an untyped Vector.
 */
package com.cyteno.hellodevice.ide.beans;

import java.util.Vector;

public interface ComponentProvider {
	public Vector getImages();
}
