package com.cyteno.hellodevice.ide.beans;

import com.brabetix.runtime.ClassLookup;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.ZipInputStream;

import javax.swing.ImageIcon;

/**
 * All state is static and shared process-wide. This covers images keyed by name and the list of
 * ImageFile entries with reference counts.
 */
public class ImageCache implements Serializable {
    static final long serialVersionUID = -8895849151135508638L;
    private static transient Hashtable imageCache  = new Hashtable();
    private static MediaTracker mediaTracker;
    private static int imageCount    = 0;
    /** All static images declared by a composite. */
    private static Vector imageFiles       = new Vector();
    /** If true, errors will be recored in the console. */
    static boolean logErrors  = false;

    /**
     * initTracker must run first, or mediaTracker is null. An interruption is only printed when
     * logErrors is set.
     */
    public static void waitForImages() {
        try {
            mediaTracker.waitForAll();
        } catch (InterruptedException e) {
            if (logErrors) {
                System.out.println("Unable to load images");
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps the given Vector itself. getSImages likewise returns the live list.
     */
    public static void setSImages(Vector s) {
        imageFiles = s;
    }

    /**
     * Entries pair with imageSrcs by position: the n-th zip entry is cached under the n-th name.
     * More entries than names makes nextElement throw NoSuchElementException.
     */
    public static void setCacheFromJar(InputStream jar,Vector imageSrcs) throws Exception {
        Toolkit tk = Toolkit.getDefaultToolkit();
        ZipInputStream zip = new ZipInputStream(jar);
        int c;
        Enumeration k = imageSrcs.elements();
        while (zip.getNextEntry() != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte [] count = new byte[1024];
            while ((c = zip.read(count,0,count.length)) != -1) {
                out.write(count,0,c);
            }
            zip.closeEntry();
            Image img = tk.createImage(out.toByteArray());
            imageCache.put((String)k.nextElement(),img);
        }
    }

    /**
     * Matches by full file name and decrements each match. An entry is dropped only once its count
     * goes below 0. An entry acquired twice (0, then 1) is dropped on the second release.
     */
    public static void releaseImageFile( ImageFile imageFile) {
      Enumeration e = imageFiles.elements();
      while (e.hasMoreElements()) {
          ImageFile f = (ImageFile) e.nextElement();
          if (f.getFullFileName().equals(imageFile.getFullFileName())) {
              f.refCount --;
                if (f.refCount < 0) {
                   imageFiles.removeElement(f);
              }
          }
      }
  }

    public static void putImage(String s, Image img) {
        imageCache.put(s, img);
    }

    /**
     * A cache hit wins. A file loaded from path here is neither cached nor added to the tracker.
     */
    public static Image loadImage(String s) {
        if (s.equals("NONE")) {
            return null;
        }
        Image img;
        if ((img = (Image)imageCache.get(s)) != null) {
            return img;
        }
        try {
            img = (new ImageIcon(s)).getImage();
            return img;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Caches under the short name and registers with the tracker using the next id, so initTracker
     * must have run.
     */
    public static Image loadImageFromClass(Class clazz, String s) {
        if (s.equals("NONE")) {
            return null;
        }
        Image img;
        if ((img = (Image)imageCache.get(s)) != null) {
            return img;
        }
        try {
            InputStream in = ClassLookup.getResourceStream(clazz,s);
            byte[] imageData = new byte[in.available()];
            in.read(imageData);
            img = Toolkit.getDefaultToolkit().createImage(imageData);
            mediaTracker.addImage(img, imageCount++);
            imageCache.put(s, img);
            return img;
        } catch (Exception e) {
            if (logErrors) {
                System.out.println("ImageLoader() can't load '" + s + "' with class '" +
                        ImageCache.class.getName() + "'.");
                e.printStackTrace();
            }
            return null;
        }
    }

    public static Image getCachedImage (String s) {
        return (Image)imageCache.get(s);
    }

    public static void initTracker(Component c){
        mediaTracker = new MediaTracker(c);
    }

    public static Vector getSImages() {
        return imageFiles;
    }

    /**
     * Resets the cache, tracker ids and image list. The MediaTracker itself is kept.
     */
    public static void clearCache() {
        imageCache.clear();
        imageCache  = new Hashtable();
        imageCount    = 0;
        imageFiles.removeAllElements();
    }

    /**
     * Skips "NONE" entries. Counts are untouched and duplicates are not checked.
     */
    public static void addImageFiles( Vector is) {
        Enumeration h = is.elements();
        while (h.hasMoreElements()) {
              ImageFile o = (ImageFile)h.nextElement();
            if (!(o.getFileName().equals("NONE")))
                imageFiles.addElement(o);
        }
    }

    /**
     * The first acquire stores the passed object itself. Later ones with the same full name
     * increment the stored entry, not the argument.
     */
    public static void acquireImageFile(ImageFile imageFile) {
      if (imageFile.getFullFileName().equals("NONE")) {
          return;
      }
      boolean foundFile = false;
      Enumeration e = imageFiles.elements();
      while (e.hasMoreElements()) {
          ImageFile f = (ImageFile) e.nextElement();
          if (f.getFullFileName().equals(imageFile.getFullFileName())) {
              foundFile = true;
              f.refCount ++;
              break;
          }
      }
      if (!foundFile) {
          imageFiles.addElement(imageFile);
      }
  }
}
