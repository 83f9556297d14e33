/*
 * Modal dialog that holds the property editor's shared file chooser and ends a table cell edit
 * with its result. Approving a file builds an ImageHolder from its path and stops editing, while
 * cancel or error cancels editing. Callers read the result through getImage once editing stops.
 */
package com.cyteno.hellodevice.ide.editor;

import java.io.File;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

import com.cyteno.hellodevice.ide.beans.ImageCache;
import com.cyteno.hellodevice.ide.beans.ImageHolder;

/**
 * HelloDevice IDE 
 * ImageChooserDialog
 */
public class ImageChooserDialog extends JDialog
{

  public ImageHolder getImage()
  {
    return image;
  }

  public void show()
  {
    // The choosing flag makes a nested call return at once while the chooser is already open.
    if(choosing)
      return;
    choosing = true;
    int i = chooser.showOpenDialog(parentEditor);
    // 0, 1 and -1 are JFileChooser's approve, cancel and error results.
    if(i == 0)
    {
      loadImage();
    } else
    if(i == 1)
    {
      cancelEditing();
    } else
    if(i == -1)
      cancelEditing();
    choosing = false;
  }

  public void cancelEditing()
  {
    cellEditor.fireEditingCanceled();
  }

  public void loadImage()
  {
    try
    {
    	ImageCache.initTracker(this);
      File file = chooser.getSelectedFile();
      String s = file.getName();
      image = new ImageHolder(file.getPath());
    }
    catch(Exception e) { }
    cellEditor.fireEditingStopped();
  }

  public ImageChooserDialog(PropertyEditor parent, CellEditor editor)
  {
    super(parent, "Image Chooser", true);
    choosing = false;
    parentEditor = parent;
    cellEditor = editor;
    image = new ImageHolder();
    chooser = parentEditor.getFileChooser();
    getContentPane().add(chooser, "Center");
    setSize(440, 260);
    parent.setLocation(parent.getLocation());
    setLocationRelativeTo(parent);
  }

  ImageHolder image;
  boolean choosing;
  PropertyEditor parentEditor;
  CellEditor cellEditor;
  JFileChooser chooser;
}
