/*
 * File-chooser filter that shows directories and files ending in jpg, jpeg or gif. String.endsWith
 * is case-sensitive, so "PHOTO.JPG" is hidden.
 */
package com.cyteno.hellodevice.ide.editor;

import java.io.File;

import javax.swing.filechooser.FileFilter;

final class ImageFileFilter extends FileFilter {
	public String getDescription() {
		return "*.jpg *.jpeg *.gif";
	}

	// Accept all directories
	// and all image files.
	public boolean accept(File f) {
		if (f.isDirectory())
			return true;
		if (f.getName().endsWith("jpg") ||
				f.getName().endsWith("jpeg") || f.getName().endsWith("gif")) {
			return true;
		}
		return false;
	}
}
