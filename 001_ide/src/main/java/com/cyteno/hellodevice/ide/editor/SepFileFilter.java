package com.cyteno.hellodevice.ide.editor;

import java.io.File;

import javax.swing.filechooser.FileFilter;

final class SepFileFilter extends FileFilter
{

  public String getDescription()
  {
    return "Serial Protocol Files (*.sep)";
  }

  public boolean accept(File file)
  {
    // Directories pass so the chooser can navigate; files pass when their name ends in "sep".
    if(file.isDirectory())
      return true;
    String s = file.getName();
    if(!s.endsWith("sep"))
      return false;
    else
      return true;
  }

  SepFileFilter()
  {
  }
}
