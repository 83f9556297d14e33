package com.cyteno.hellodevice.ide.beans;

import java.util.Vector;

public interface ImageProvider {
	public Vector getImages();
}
