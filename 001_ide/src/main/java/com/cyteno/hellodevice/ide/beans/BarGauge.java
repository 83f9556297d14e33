/*
 * Paints a vertical bar gauge: an outlined bar, a number beside each major tick, and a fill that
 * rises from the bottom edge to the model's current value, plus optional value and over/under
 * boxes in the centre. Range, tick spacing and value are read from the inherited gaugeModel on
 * every paint. The inherited baseY, minValue and scale fields are assigned before any call to
 * valueToPixel or doubleValueToPixel, so both methods see this paint's geometry.
 */
package com.cyteno.hellodevice.ide.beans;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class BarGauge
  extends LinearGauge {
static final long serialVersionUID = -2274302115819106110L;

  public void paint(Graphics g) {
    int height = getSize().height;
    int width =getSize().width;

    // The bar spans from y=20 down to baseY, leaving a 10 pixel margin at the bottom.
    baseY = height - 10;
    // The bar's left edge is 2w/5 - w/7. For width 70: 28 - 10 = 18, with a bar 20 wide, so it
    // covers x 18 to 38 and the labels sit to its right.
    int gx0 = 2 * width / 5;
    int barThick = 2* width /7;
    gx0 -= width /7;

    int maxValue = gaugeModel.getMaxValue();
    minValue = gaugeModel.getMinValue();
    int tempValue=(maxValue+minValue)/2;
    int twoTempValue=minValue+(maxValue - minValue)*8/10;
    int majorTickSpacing = gaugeModel.getMajorTickSpacing();
    int minorTickSpacing = gaugeModel.getMinorTickSpacing();

    // The factor is negative because pixel y grows downward. For height 110 (baseY 100) and range
    // 0..100: (20-100)*1000.0/100 = -800. Equal max and min give a division by zero in double
    // arithmetic, which yields infinity rather than an exception.
    scale = (20 - baseY) * 1000.0 / (maxValue - minValue);

    // When transparent, no background is filled, so whatever lies behind the component shows
    // through.
    if (!transparent) {
      g.setColor(bgColor);
      g.fillRect(0, 0, width, height);
      }

    Font font = getFont();
    FontMetrics fontM = getFontMetrics(font);
    g.setColor(gaugeColor);
    g.drawRect(gx0, 20, barThick, baseY-20);

    int numberOfMajorTick=gaugeModel.getNumberOfMajorTick();
    int minorTickNumber=gaugeModel.getMinorTickNumber();
    // The bound is inclusive, so labels run from minValue up to minValue + n*spacing. Each sits
    // one digit width to the right of the bar, and its baseline is lowered by the font's max
    // descent.
    for (int i = 0; i <= numberOfMajorTick; i++) {
      if (font != null) {
        g.drawString(

          String.
          valueOf(minValue + i *
                  majorTickSpacing),
          gx0 + barThick +
          fontM.stringWidth(String.valueOf(0)),
          valueToPixel(minValue + i * majorTickSpacing) + fontM.getMaxDescent()
          );
      }
    }

    // label the maximum when it does not fall on a major tick
    if (minValue + numberOfMajorTick * majorTickSpacing < maxValue) {
      g.drawString(String.valueOf(maxValue), gx0 + barThick + fontM.stringWidth("0"),
          valueToPixel(maxValue) + fontM.getMaxDescent());
    }

    g.setColor(indicatorColor);

    // The fill runs from the value's pixel row down to baseY, so a larger value gives a taller
    // bar.
    if (doubleMode) {
    	g.fillRect(gx0, doubleValueToPixel(gaugeModel.getDoubleValue()), barThick, baseY - doubleValueToPixel(gaugeModel.getDoubleValue()));
    } else {
    	g.fillRect(gx0, valueToPixel(gaugeModel.getValue()), barThick, baseY - valueToPixel(gaugeModel.getValue()));
  	}



    // A 50x14 white box centred on the component shows the raw value in red.
    if(showValue){
      g.setColor(Color.white);
      g.fillRect(getBounds().width/2-25,getBounds().height/2-7,50,14);
      g.setColor(Color.black);
      g.drawRect(getBounds().width/2-25,getBounds().height/2-7,50,14);
      g.setColor(Color.red);
    	if (doubleMode) {
        	g.drawString(""+gaugeModel.getDoubleValue()+"",getBounds().width/2-23,getBounds().height/2+4);
    	} else {
        	g.drawString(""+gaugeModel.getValue()+"",getBounds().width/2-23,getBounds().height/2+4);
    	}

    }
    // Over-maximum is checked first, so it wins if both flags are set. The box is 26 high to fit
    // two lines of text.
    if(aboveMax){
      g.setColor(Color.white);
      g.fillRect(getBounds().width/2-25,getBounds().height/2-13,50,26);
      g.setColor(Color.black);
      g.drawRect(getBounds().width/2-25,getBounds().height/2-13,50,26);
      g.setColor(Color.red);
      g.drawString("Over",getBounds().width/2-23,getBounds().height/2-1);
      g.drawString("Maximum",getBounds().width/2-23,getBounds().height/2+9);
    }else if(belowMin){
      g.setColor(Color.white);
      g.fillRect(getBounds().width/2-25,getBounds().height/2-13,50,26);
      g.setColor(Color.black);
      g.drawRect(getBounds().width/2-25,getBounds().height/2-13,50,26);
      g.setColor(Color.red);
      g.drawString("Below",getBounds().width/2-23,getBounds().height/2-1);
      g.drawString("Minimum",getBounds().width/2-23,getBounds().height/2+9);
    }
    }

  public BarGauge () {
    super();

    setName("BarGauge4");
  }

}
