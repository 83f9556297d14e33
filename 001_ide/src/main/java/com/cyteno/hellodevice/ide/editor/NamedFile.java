/*
 * A File whose toString returns only getName, so it displays by name rather than by full path.
 */
package com.cyteno.hellodevice.ide.editor;

import java.io.File;

class NamedFile extends File {
    public NamedFile(String path) {
        super(path);
    }
    public NamedFile(File dir, String name) {
	super(dir, name);
    }
    public String toString() {
        return getName();
    }
}
