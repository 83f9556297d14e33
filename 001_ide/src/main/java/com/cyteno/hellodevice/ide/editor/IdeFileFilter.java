/*
 * File-chooser filter that shows every directory plus each file whose name ends in "ide". The
 * suffix check has no dot and is case-sensitive.
 */
package com.cyteno.hellodevice.ide.editor;

import java.io.File;

import javax.swing.filechooser.FileFilter;

final class IdeFileFilter extends FileFilter {
	public String getDescription() {
		return "IDE files (*.ide)";
	}

	// Accept all directories
	// and all ide files.
	public boolean accept(File f) {
		if (f.isDirectory())
			return true;
		if (f.getName().endsWith("ide")) {
			return true;
		}
		return false;
	}

}
