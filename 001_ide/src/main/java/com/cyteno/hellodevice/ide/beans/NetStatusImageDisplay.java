/*
 * A container that draws one of two images centred on an optional background fill, chosen by
 * netStatus: 0 shows the normal image and 1 the abnormal one. setNetStatus triggers a repaint, so
 * a status change appears without other calls. The component also holds an AlarmSet, a listener
 * vector filled by addHdAlarmEventListener, and an image list from getImages. The constructor
 * starts in the abnormal state with empty ImageHolders, size 70x35, and a boolean-device alarm
 * set.
 */
package com.cyteno.hellodevice.ide.beans;

import com.cyteno.hellodevice.ide.beans.event.HdAlarmListener;
import com.cyteno.hellodevice.ide.beans.event.HdAlarmSource;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.util.Hashtable;
import java.util.Vector;

public class NetStatusImageDisplay
	extends Container
	implements HdAlarmSource, ComponentProvider, ImageSource {
	static final long serialVersionUID = 7388321406553072100L;
  /**
   * Only 0 and 1 pick an image; any other value paints just the background.
   */
  int netStatus;
  Vector listeners;
  ImageHolder abnormalImage;
  ImageHolder normalImage;

  AlarmSet alarmSet;
  Vector unusedList;
  Hashtable unusedTable;
  /**
   * Used only when transparent is false.
   */
  Color bgColor = Color.lightGray;

  boolean transparent = false;

	public Component asComponent(){
		return this;
	}

  public void setTransparent(boolean aTransparent) {
    transparent = aTransparent;
  }

  public void setNormalImage(ImageHolder aNormalImage) {
    normalImage = aNormalImage;
  }

  public void setNetStatus(int aNetStatus) {
    netStatus = aNetStatus;
    repaint();
    }

  public void setBgColor(Color aBgColor) {
    bgColor = aBgColor;
  }

  public void setAlarmSet(AlarmSet aAlarmSet) {
    alarmSet = aAlarmSet;
  }

  public void setAbnormalImage(ImageHolder aAbnormalImage) {
    abnormalImage = aAbnormalImage;
    }

  public void paint(Graphics aGraphics) {

    int x, y;
    ImageHolder temp = null;

    if (!transparent) {
      int w = getSize().width;
      int h = getSize().height;

      aGraphics.setColor(bgColor);
      aGraphics.fillRect(0, 0, w, h);
      }

    // 0 means normal network status, 1 means abnormal
    switch (netStatus) {
      case 0 :
        temp = normalImage;
      break;
      case 1 :
        temp = abnormalImage;
      break;
      }

    // A status outside 0 and 1 leaves temp null, and an ImageHolder with no image loaded is also
    // skipped.
    if ((temp != null) && (temp.getImage() != null)) {
      // Centres the image. For a 70x35 component and a 20x20 image, x = 25 and y = 7. Passing this
      // as observer lets AWT repaint once an image still loading becomes ready.
      x = (getSize().width - temp.getImage().getWidth(this)) / 2;
      y = (getSize().height - temp.getImage().getHeight(this)) / 2;

      aGraphics.drawImage(temp.getImage(), x, y, this);
      }
    }

  public boolean getTransparent() {
    return transparent;
  }

  public ImageHolder getNormalImage() {
    return normalImage;
  }

  public int getNetStatus() {
    return netStatus;
    }

  /**
   * Always two entries, normal first and abnormal second, each holding whatever the setters last
   * stored.
   */
  public Vector getImages() {
    Vector images = new Vector();

    images.addElement(normalImage);
    images.addElement(abnormalImage);

    return images;
    }

  public Color getBgColor() {
    return bgColor;
  }

  public AlarmSet getAlarmSet() {
    return alarmSet;
  }

  public ImageHolder getAbnormalImage() {
    return abnormalImage;
  }

  /**
   * Creates the vector if it is null. Duplicate registrations are kept as separate entries.
   */
  public void addHdAlarmEventListener(HdAlarmListener aListener) {
    if (listeners == null) {
      listeners = new Vector();
      }

    listeners.addElement(aListener);
    }

  public NetStatusImageDisplay () {
    super();
    unusedTable = null;
    unusedList = null;
    alarmSet = null;
    normalImage = null;
    abnormalImage = null;
    listeners = null;
    // Starting at 1 shows the abnormal image until a status of 0 is set.
    netStatus = 1;
    normalImage = new ImageHolder();
    abnormalImage = new ImageHolder();
    transparent = false;

    setSize(70, 35);

    setName("NetStatusImageDisplay");

    listeners = new Vector();
    alarmSet = new AlarmSet();
    alarmSet.setBooleanDevice(true);
    }
  }
