package com.cyteno.hellodevice.ide.beans;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.ZipInputStream;

/**
 * Static image registry shared by every bean. Images are cached by file name, and ImageHolder
 * entries are counted by fTag.
 */
public class ImageCache implements java.io.Serializable {
	final static long serialVersionUID = -8895849151135508638L;
	private static Vector sImages = new Vector();
	private static MediaTracker tracker;
	private static int imageCounter = 0;
	private static transient Hashtable imageCache = new Hashtable();
	static boolean verbose = false;

public static void waitForImages( ) {
	try {
		// initTracker must have run first. Interruption is swallowed, so this may return before
		// all images finish loading.
		tracker.waitForAll( );
	} catch ( InterruptedException ex ) {
		if ( verbose ) {
			System.out.println( "Unable to load images" );
			ex.printStackTrace( );
		}
	}
}

/**
 * Replaces the shared vector by reference, so later changes by the caller show here.
 */
public static void setSImages(java.util.Vector anImages) {
	sImages = anImages;
}

/**
 * Pairs zip entries with names by position. The nth entry is stored under the nth element of
 * aImageFileNameVector.
 */
public static void setCacheFromJar(java.io.InputStream jarInputStream,Vector aImageFileNameVector)throws Exception
{
	//로드된 이미지 table을 만드는 부분이다.
	java.awt.Toolkit loadedToolkit;
	loadedToolkit = java.awt.Toolkit.getDefaultToolkit();
	ZipInputStream pjis = new ZipInputStream(jarInputStream);
	byte[] buf;
	int count;
	
	Enumeration enumerator = aImageFileNameVector.elements();
	while (pjis.getNextEntry() != null) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		buf = new byte[1024];
		while ((count = pjis.read(buf, 0, buf.length)) != -1) {
			bos.write(buf, 0, count);
		}
		pjis.closeEntry();
		java.awt.Image entryImage = loadedToolkit.createImage(bos.toByteArray());
		String fileName = (String)enumerator.nextElement();
		imageCache.put(fileName,entryImage);
	}
}

/**
 * Every registered holder with the same full file name is decremented. It is dropped only after
 * fTag goes below zero.
 */
public static void releaseImage(ImageHolder anImageHolder) {

	ImageHolder hHolder;

	// A copy is walked, so removing a holder on the way skips none of the others.
	Enumeration enumerator  = ((Vector) sImages.clone()).elements();
	while (enumerator.hasMoreElements()) {
		hHolder = (ImageHolder)enumerator.nextElement();//get next ImageHolder
	
		//이미 등록된 이미지라면... 
		if (hHolder.getFullFileName().equals(anImageHolder.getFullFileName())) {
			hHolder.fTag--;
			if (hHolder.fTag < 0) {
				sImages.removeElement(hHolder);
			}
		}
	}
}

public static void cacheImage( String key, Image image ) {
	imageCache.put( key, image );
}

/**
 * "NONE" means no image. Files loaded here are not added to the cache, so each miss reads the file
 * again.
 */
public static Image loadImage( String fileName ) {
	if ( fileName.equals( "NONE" ) )
		return null;
	Image result = (Image)imageCache.get( fileName );
	if ( result != null )
		return result;
	try {
		return new javax.swing.ImageIcon( fileName ).getImage( );
	} catch ( Exception ex ) {
		ex.printStackTrace( );
		return null;
	}
}

public static Image loadResourceImage( Class aClass, String fileName ) {
	if ( fileName.equals( "NONE" ) )
		return null;
	Image result = (Image)imageCache.get( fileName );
	if ( result != null )
		return result;
	try {
		InputStream aStream;
		// All the bytes are read and the image is cached under fileName, so later calls hit the
		// cache first.
		aStream = com.brabetix.runtime.a.getResourceStream(aClass, fileName);
		byte[] buffer = aStream.readAllBytes();
		aStream.close();
	     Image aImage = java.awt.Toolkit.getDefaultToolkit().createImage(buffer); 
	// Needs initTracker first. The counter gives each image its own tracker ID.
	tracker.addImage( aImage, imageCounter++ );
		imageCache.put( fileName, aImage );
		return aImage;
	} catch ( Exception ex ) {
		if ( verbose ) {
			System.out.println( "ImageLoader() can't load '" + fileName +
					"' with class '" + ImageCache.class.getName() + "'." );
			ex.printStackTrace( );
		}
		return null;
	}
}

public static Image cachedImage( String fileName ) {
	return (Image)imageCache.get( fileName );
}

/** tracker 를 초기화한다. */
public static void initTracker(Component aComponent) {
	tracker = new java.awt.MediaTracker(aComponent);
}

/** images에 load된 images를 준다. */
public static Vector getSImages() {
	return sImages;
}

/** 현재 load 되어있는 image들을 메모리에서 제거한다. */
public static void clearCache() {
	//이미지 데이터 clear
	imageCache.clear();
	imageCache = new Hashtable();
	// Tracker IDs restart from 0 after a clear.
	imageCounter = 0;
	sImages.removeAllElements();
}

/** images를 registry 한다. 파일 이름이 NONE 인 것은 제외한다. */
public static void registerImages(Vector aImages) {
	ImageHolder hHolder;
	Enumeration enumerator = aImages.elements();
	while (enumerator.hasMoreElements()) {
		hHolder = (ImageHolder)enumerator.nextElement();//get next ImageHolder
		if(hHolder.getFileName().equals("NONE"))
			continue;
		//ImageHolder 를 등록시킴
		sImages.addElement(hHolder);			
	}
}

/** image를 retain 한다. 이미 등록된 것이면 fTag를 증가시키고, 아니면 등록한다.
 */
public static void retainImage(ImageHolder anImageHolder) {
	ImageHolder hHolder;
	// "NONE" holders are never counted or registered.
	if(anImageHolder.getFullFileName().equals("NONE"))
		return;

	// A copy is walked, so removing a holder on the way skips none of the others.
	Enumeration enumerator  = ((Vector) sImages.clone()).elements();
	while (enumerator.hasMoreElements()) {
		hHolder = (ImageHolder)enumerator.nextElement();//get next ImageHolder

		if (hHolder.getFullFileName().equals(anImageHolder.getFullFileName())) {
			hHolder.fTag++;
			return;
		}
	}
	
	sImages.addElement(anImageHolder);
}
}
