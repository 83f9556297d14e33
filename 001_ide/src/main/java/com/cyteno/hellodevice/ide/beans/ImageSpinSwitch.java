/*
 * Spin button that shows onImage while the mouse is held and offImage otherwise, centered in the
 * component. Each press moves currentValue up by increaseStep or down by decreaseStep, chosen by
 * increasing, clamps it to minValue..maxValue, repaints and fires a change event; release only
 * clears pressed and repaints. setSpinProperty sets both direction and step from a signed string.
 * The step setter and getter act on whichever step matches the current direction, so the direction
 * must be set first.
 */
package com.cyteno.hellodevice.ide.beans;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;

public class ImageSpinSwitch
    extends ImageTipSwitch
    implements SpinSwitchable {
  static final long serialVersionUID = -136330249022609487L;
  public int increaseStep, decreaseStep, currentValue, maxValue, minValue;
  public boolean increasing, pressed;
  public String spinProperty = "";

  /**
   * Each bound is checked against the other, so order matters when moving the range: to go from
   * 0..100 to 200..300, call setMaxValue(300) first, because setMinValue(200) would throw.
   * currentValue is not re-clamped.
   */
  public void setMinValue(int val) {
    if (maxValue < val) {
      throw new java.lang.Error();
    }
    minValue = val;
  }

  public void setMaxValue(int val) {
    if (minValue > val) {
      throw new java.lang.Error();
    }
    maxValue = val;
  }

  public void setInitialIntValue(int val) {
    if (val < minValue) {
      throw new java.lang.Error();
    }
    else if (val > maxValue) {
      throw new java.lang.Error();
    }
    currentValue = val;
  }

  public int getMinValue() {
    return minValue;
  }

  public int getMaxValue() {
    return maxValue;
  }

  public int getInitialIntValue() {
    return currentValue;
  }

  public int getIntValue() {
    return currentValue;
  }

  public int getSpinValue() {
    return currentValue;
  }

  public void setSpinValue(int val) {
    setIntValue(val);
  }

  public void mouseClicked(MouseEvent e) {}

  public void mouseReleased(MouseEvent e) {
    pressed = false;
    repaint();
  }

  /**
   * Example: currentValue 98, increaseStep 5, maxValue 100 gives 100, not 103.
   */
  public void mousePressed(MouseEvent e) {
    pressed = true;
    if (increasing == true) {
      setIntValue(currentValue + increaseStep);
    }
    else {
      setIntValue(currentValue - decreaseStep);
    }
    repaint();
    fireHdChangeEvent();
  }

  /**
   * Clamps silently, where setInitialIntValue throws on out-of-range input.
   */
  public void setIntValue(int val) {
    if (val < minValue) {
      currentValue = minValue;
    }
    else if (val > maxValue) {
      currentValue = maxValue;
    }
    else {
      currentValue = val;
    }
  }

  public void paint(Graphics g) {
    if (transparent == false) {
      drawSwitchFrame(g);
    }

    Image img = null;
    ImageHolder holder = null;

    if (pressed == true) {
    	holder = onImage;
    }
    else {
    	holder = offImage;
    }
    if (holder != null) {
    	img = holder.getImage();

    	if (img != null) {
		      int imageWidth, imageHeight;
		      int originX, originY;

		      imageWidth = img.getWidth(this);
		      // Centers the image: a component 40 wide with an image 24 wide gives originX 8.
		      originX = (this.getSize().width - imageWidth) / 2;
		      imageHeight = img.getHeight(this);
		      originY = (this.getSize().height - imageHeight) / 2;
		      g.drawImage(img, originX, originY, this);
    	}
    }
  }

  /**
   * A step wider than the range is rejected; with range 0..100, a step of 150 throws.
   */
  public void setStepSize(int val) {
    if ( (maxValue - minValue) < val) {
      throw new java.lang.Error();
    }
    if (increasing == true) {
      increaseStep = val;
    }
    else {
      decreaseStep = val;
    }
  }

  public void setIsIncrease(boolean val) {
    increasing = val;
  }

  public int getStepSize() {
    if (increasing == true) {
      return increaseStep;
    }
    else {
      return decreaseStep;
    }
  }

  public boolean getIsIncrease() {
    return increasing;
  }

  public void setSpinProperty(String val) {
    // "+5" sets increasing and increaseStep 5, and "-3" sets decreaseStep 3. Text with no sign, or
    // with a non-numeric tail, throws.
    if (val.startsWith("+")) {
      increasing = true;
    }
    else if (val.startsWith("-")) {
      increasing = false;
    }
    else {
      throw new java.lang.Error();
    }

    String tmp = val.substring(1);
    int newinc = 0;
    try {
      newinc = Integer.parseInt(tmp);
    }
    catch (Exception e) {
      throw new java.lang.Error();
    }
    setStepSize(newinc);
    // Stored only after setStepSize accepts the step, though the direction has already changed if
    // parsing fails.
    spinProperty = val;
  }

  public String getSpinProperty() {
    return spinProperty;
  }

  /**
   * Both steps start at 0, so presses leave the value unchanged until a step is set.
   */
  public ImageSpinSwitch() {
    increasing = true;
    pressed = false;
    currentValue = 0;
    maxValue = 100;
    minValue = 0;
    decreaseStep = 0;
    increaseStep = 0;
    setName("ImageSpinSwitch");
  }
}
