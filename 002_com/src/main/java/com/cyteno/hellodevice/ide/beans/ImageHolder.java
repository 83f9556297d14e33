/*
 * Holds a serializable reference to an image file, as a full path plus its final path segment, and
 * turns it into an AWT Image through ImageCache. getImage(Class) loads by the short name as a
 * class resource, while getImage() returns null for "NONE", reads the cache once setCacheName has
 * run, and otherwise loads from the full path.
 */
package com.cyteno.hellodevice.ide.beans;

import java.awt.Image;
import java.io.Serializable;
import java.net.URL;
import java.util.StringTokenizer;

/**
 * Names an image by its full path and by its last path segment. The string "NONE" in either name
 * means "no image".
 */
public  class ImageHolder implements Serializable{
    static final long serialVersionUID = -8921710601312769091L;
    String fullFileName;
    String fileName;
    String cacheName;
    URL fileUrl;
    int fTag = 0;

    /**
     * An empty path, or one made only of separators, yields no tokens and leaves fileName null.
     */
    public ImageHolder(String fullFileName) {
        cacheName = null;
        fileUrl = null;
        this.fullFileName = fullFileName;
        // The separator is the platform's, so on a system using '\' a path written with '/' has no
        // split point and fileName is the whole path.
        String separator = System.getProperty("file.separator");
        // The last token becomes fileName. For example, "image/red-on.gif" gives "red-on.gif"
        // where the separator is '/'. A path with no separator is used whole.
        StringTokenizer st = new StringTokenizer(fullFileName, separator);
        while (st.hasMoreTokens()) {
            this.fileName = st.nextToken();
        }
    }


    public ImageHolder() {
        cacheName = null;
        fileUrl = null;
        fullFileName = fileName = "NONE";
    }



    public String getFullFileName() {
        return fullFileName;
    }


    public String getFileName() {
        return fileName;
    }


    /**
     * fileName is not recomputed, so the two names can drift apart.
     */
    public void setFullFileName(String s) {
        fullFileName = s;
    }


    public void setFileName(String s) {
        fileName = s;
    }


    /**
     * Looks the image up by the short fileName, relative to the given class, not by the full path.
     */
    public Image getImage(Class c) {
        return ImageCache.loadResourceImage(c, fileName);
    }

    /**
     * Returns null for "NONE". After setCacheName it only consults the cache and never loads.
     * Otherwise it loads from the full path.
     */
    public Image getImage() {
        // Only fileName is tested against "NONE".
        if (fileName.equals("NONE")) {
            return null;
        }
        if (cacheName != null) {
            return ImageCache.cachedImage(cacheName);
        }
        return ImageCache.loadImage(fullFileName);
    }

    /**
     * Uses the full file name as the key for looking up the image in <code>ImageCache</code>.
     */
    public String setCacheName() {
        // The key is whatever fullFileName holds now; a later setFullFileName does not change it.
        cacheName = fullFileName;
        return cacheName;
    }

}
