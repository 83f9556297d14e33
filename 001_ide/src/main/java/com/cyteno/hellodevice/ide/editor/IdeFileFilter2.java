package com.cyteno.hellodevice.ide.editor;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Accepts directories and any name ending in "ide", dot not required, case-sensitive.
 */
final class IdeFileFilter2  extends FileFilter {
  public String getDescription() {
    return "IDE files (*.ide)";
  }
  public boolean accept(File f) {
    return f.isDirectory() || f.getName().endsWith("ide");
  }
}
