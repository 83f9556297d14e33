/*
 * Draws a read-only horizontal scale gauge. paint first calls prepareScale, which reads the
 * component size and the gauge model into fields and fills the background. paint then draws the
 * baseline, the major and minor ticks, the labels, a square indicator at the model value, and
 * optional text boxes. valueToPixel and valueToPixelExact turn model values into x positions using
 * the scaleFactor, minValue and tickPadding that prepareScale stored, so they give stale results
 * if called before a paint. prepareScale also writes the superclass field pointerSize, which marks
 * the right end of the scale line.
 */
package com.cyteno.hellodevice.ide.beans;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 *  Horizontal Linear Gauge.
 *  용도 및 기능  : Cursor event 없는 일반적인 Horizontal Linear Gauge
 */
public class HorizontalLinearGauge extends GaugeBean
{
    Dimension size;
    int width;
    int height;
    int maxValue;
    int majorTickSpacing;
    int minorTickSpacing;
    int minValue;
    int tickPadding;
    int centerY;
    /**
     * Pixels per model unit multiplied by 1000, set in prepareScale; both mapping methods divide
     * by 1000 again.
     */
    double scaleFactor;
    int majorTickCount;
    int minorTickCount;

    static final long serialVersionUID = 319588027404482221L;
    /**
     * Constructor for HorizontalLinearGauge
     */
    public HorizontalLinearGauge()
    {
        super();
        setSize(240, 80);
        setName("HorizontalLinearGauge");
    }

    /**
     * @see java.awt.Component#paint(java.awt.Graphics)
     */
    public void paint(Graphics g) {
		
			// Must come first, because every later coordinate depends on the fields this call
			// refreshes.
			prepareScale(g);

			Font f = getFont();
			FontMetrics fm = getFontMetrics(f);

			g.setColor(super.gaugeColor);
			// The baseline runs from the left padding to pointerSize, which is the x position
			// valueToPixel gives for maxValue.
			g.drawLine(tickPadding, centerY, super.pointerSize , centerY);

			// draw ticks
			for (int k=0; k<=majorTickCount; k++) {
				int v = minValue + k*majorTickSpacing;
				g.drawLine(valueToPixel(v), centerY - 10, valueToPixel(v),
							centerY + 10);
				if (f != null) {
					// Each label starts 2 px left of its tick and sits below it by 15 px plus the
					// width of "0" plus the font's maximum descent.
					g.drawString(String.valueOf(minValue + k*majorTickSpacing),
								 valueToPixel(minValue + k*majorTickSpacing) - 2,
								 centerY + 15 +
								 fm.stringWidth(String.valueOf(0)) +
								 fm.getMaxDescent());
				}
			}

			for (int k=1; k<=minorTickCount; k++) {
				int v = minValue + k * minorTickSpacing;
				// Minor ticks at or past maxValue are skipped, so none is drawn at or beyond the
				// end of the scale.
				if(v < maxValue) g.drawLine(valueToPixel(v), centerY - 5,
						   valueToPixel(v), centerY + 5);
			}
			// When the last major tick falls short of maxValue, an extra long tick and label are
			// drawn at maxValue; e.g. min 0, spacing 30 and 3 major steps end at 90, which is
			// below 100, so 100 gets its own tick.
			if (minValue + majorTickCount * majorTickSpacing < maxValue) {
				g.drawLine(valueToPixel(maxValue),
							centerY - 10, valueToPixel(maxValue),
							centerY + 10);
				g.drawString(String.valueOf(maxValue),
						 valueToPixel(maxValue) - 5,
						 centerY + 15 +
						 fm.stringWidth("0") + fm.getMaxDescent());
			}

			// draw Indicator
			g.setColor(super.indicatorColor);
			// Draws a 10x10 square centred on the value; doubleMode uses the double value, so the
			// position is not limited to whole units.
			if(doubleMode)	g.fillRect(valueToPixelExact(super.gaugeModel.getDoubleValue()) - 5,
							centerY - 5, 10, 10);
			else g.fillRect(valueToPixel(super.gaugeModel.getValue()) - 5,
					   centerY - 5, 10, 10);
			
			 // display value
	       if(showValue)
	       {
			   g.setColor(java.awt.Color.white);
			   g.fillRect(getBounds().width/2-50,getBounds().height/2-8,100,16);
			   g.setColor(java.awt.Color.black);
			   g.drawRect(getBounds().width/2-50,getBounds().height/2-8,100,16);
			   g.setColor(java.awt.Color.red); 
			   if(doubleMode) g.drawString(""+super.gaugeModel.getDoubleValue()+"",getBounds().width/2-40,getBounds().height/2+4);
			   else g.drawString(""+super.gaugeModel.getValue()+"",getBounds().width/2-40,getBounds().height/2+4);
	       }
	       
	       // Drawn after the value box and at the same spot, so an out-of-range message covers the
	       // shown value; aboveMax wins if both flags are set.
	       if(aboveMax)
	       {
			   g.setColor(java.awt.Color.white);
			   g.fillRect(getBounds().width/2-50,getBounds().height/2-8,100,16);
			   g.setColor(java.awt.Color.black);
			   g.drawRect(getBounds().width/2-50,getBounds().height/2-8,100,16);
			   g.setColor(java.awt.Color.red); 
			   g.drawString("Over Maximum",getBounds().width/2-40,getBounds().height/2+4);
	
	       }
	       else if(belowMin)
	       {
	       	
			   g.setColor(java.awt.Color.white);
			   g.fillRect(getBounds().width/2-50,getBounds().height/2-8,100,16);
			   g.setColor(java.awt.Color.black);
			   g.drawRect(getBounds().width/2-50,getBounds().height/2-8,100,16);
			   g.setColor(java.awt.Color.red); 
			   g.drawString("Below Minimum",getBounds().width/2-40,getBounds().height/2+4);
	       }
    }
        public int getTestValue() { return 0; }
        
        public void setTestValue(int testValue) { ; }
    public void prepareScale(Graphics g) {
		 size = getSize();
		 height = size.height;
		 width = size.width;

		FontMetrics fm = getFontMetrics(getFont());
		// Puts the scale two fifths of the way down; for the default 80 px height, centerY is 32.
		centerY = height * 2/5;
		 maxValue = super.gaugeModel.getMaxValue();
		 majorTickSpacing = super.gaugeModel.getMajorTickSpacing();
		 minorTickSpacing = super.gaugeModel.getMinorTickSpacing();
		tickPadding = 10;
		// Leaves room on the right for one and a half digit widths; with width 240 and a 7 px "0",
		// pointerSize is 240 - 10 - 10 = 220, because 21/2 truncates to 10.
		super.pointerSize  = width - tickPadding - fm.stringWidth("0")*3/2;
		minValue = super.gaugeModel.getMinValue();
		// Continuing with pointerSize 220, min 0 and max 100: (220 - 10) * 1000 / 100 = 2100.
		scaleFactor = (super.pointerSize  - tickPadding)*1000.0/(maxValue-minValue);
		majorTickCount = super.gaugeModel.getNumberOfMajorTick();
		minorTickCount = super.gaugeModel.getMinorTickNumber();
		
		if (!transparent ) {
			g.setColor(super.bgColor);
			g.fillRect(0, 0, width, height);
		}
	}
	
	public int valueToPixel(int value) {
		// Adds 0.5 before the int cast to round; continuing the example, value 50 gives 2100 * 50
		// / 1000 + 10 + 0.5 = 115.5, which is cast to 115.
		return (int)(scaleFactor * (value - minValue)/1000.0 + tickPadding + 0.5);
	}
	public int valueToPixelExact(double value) {
		// Same mapping for fractional values, used when doubleMode is on.
		return (int)(scaleFactor * (value - minValue)/1000.0 + tickPadding + 0.5);
	}
}
