/*
 * Draws a horizontal scale gauge whose square indicator can be dragged with the mouse to write a
 * new value into the gauge model. paint recomputes the layout on every call. It caches the model's
 * range and spacing in transient fields and sets the superclass fields lastStep and pointerSize as
 * the left and right ends of the track. valueToPixel and pixelToValue convert between values and x
 * positions from that layout. mousePressed starts a drag by setting firing only when the press
 * lands near the indicator, mouseDragged writes values while firing is set, and mouseReleased
 * clears it; both of the last two fire a change event.
 */
package com.cyteno.hellodevice.ide.beans;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

/**
 *  Horizontal Slider Gauge.
 *  용도 및 기능  : write도 같이 되는 Horizon Linear Gauge
 */
public class HorizontalSliderSwitch extends WriteGaugeBean
{
    transient int trackCenterY;
    /**
     * Pixels per model unit times 1000, set by paint and used by valueToPixel.
     */
    transient double pixelsPerUnit;
    transient int maxValueCache;
    transient int minValueCache;
    transient int majorTickSpacingCache;
    transient int minorTickSpacingCache;
    /**
     * The track line's y position from the last paint; mousePressed hit-tests against it, so a
     * press before any paint sees the int default 0.
     */
    int trackY;
    transient int trackHeight;
    transient int trackWidth;
    int sliderIndex;

    static final long serialVersionUID = 5181549765674439745L;
    /**
     * Constructor for HorizontalSliderSwitch
     */
    public HorizontalSliderSwitch()
    {
        super();
        setSize(240, 90);
        setName("HorizontalSliderSwitch");
        // A new instance starts with no drag in progress.
        super.firing  = false;
        super.enabled = false;
    }

    /**
     * @see java.awt.Component#paint(java.awt.Graphics)
     */
    public void paint(Graphics g)
    {
        Dimension size = getSize();
        trackHeight = size.height;
        trackWidth = size.width;
        maxValueCache        = super.gaugeModel.getMaxValue();
        majorTickSpacingCache = super.gaugeModel.getMajorTickSpacing();
        minorTickSpacingCache = super.gaugeModel.getMinorTickSpacing();
        minValueCache = super.gaugeModel.getMinValue();

        Font f = getFont();
        FontMetrics fm = getFontMetrics(f);

        int majorTickCount = super.gaugeModel.getNumberOfMajorTick();
        int minorTickCount = super.gaugeModel.getMinorTickNumber();

        if (!super.transparent) {
            g.setColor(super.bgColor);
            g.fillRect(0, 0, getSize().width, getSize().height);
        }

        // number of digits of the maximum value
        int c=maxValueCache, i=0;
        // Counts the decimal digits of maxValueCache; the do-while counts at least one, so 0 gives
        // 1, and 100 gives 3 (100 becomes 10, then 1, then 0).
        do { c = c/10; i++;} while (c != 0);

        trackCenterY = 2 * trackHeight/5;
        // A fixed 15 px left margin; pixelToValue and valueToPixel also read this superclass
        // field.
        super.lastStep = 15;
        // The right end reserves one "0" width per digit of the maximum; width 240, 3 digits and a
        // 7 px "0" give 240 - 15 - 21 = 204.
        super.pointerSize  = trackWidth - super.lastStep -
            fm.stringWidth("0")*i;
        
        // Continuing the example: (204 - 15) * 1000 / (100 - 0) = 1890.
        pixelsPerUnit = (super.pointerSize  - super.lastStep)*1000.0/(maxValueCache-minValueCache) ;
        trackY = trackCenterY;
        
        
        // draw scale
        g.setColor(super.gaugeColor);
        g.drawLine( super.lastStep , trackCenterY, super.pointerSize , trackCenterY);
        
        for (int k=0; k<=majorTickCount; k++) {
            int v = minValueCache + k*majorTickSpacingCache;
            g.drawLine(valueToPixel(v), trackCenterY - 10, valueToPixel(v),
                       trackCenterY + 10);
            if (f != null) {
                g.drawString(String.valueOf(minValueCache + k*majorTickSpacingCache),
                             valueToPixel(minValueCache +
                                          k*majorTickSpacingCache) - 2,
                             trackCenterY + 15 +
                             fm.stringWidth(String.valueOf(0)) +
                             fm.getMaxDescent());
            }
        }

        for (int k=1; k<=minorTickCount; k++) {
            int v = minValueCache + k *minorTickSpacingCache;
            // Skips minor ticks at or past the maximum.
            if(v < maxValueCache) g.drawLine(valueToPixel(v), trackCenterY - 5,
                       valueToPixel(v), trackCenterY + 5);
        }
        // Draws an extra long tick and label at maxValueCache when the major ticks stop short of
        // it.
        if (minValueCache + majorTickCount *majorTickSpacingCache <maxValueCache)  {
            g.drawLine(valueToPixel(maxValueCache), trackCenterY - 10,
                       valueToPixel(maxValueCache), trackCenterY + 10);
            g.drawString(String.valueOf(maxValueCache),
                         valueToPixel(maxValueCache) - 5,
                         trackCenterY + 15 +
                         fm.stringWidth("0") + fm.getMaxDescent());
        }

        g.setColor(super.indicatorColor);
        if(doubleMode)
        {
        	g.fillRect(valueToPixelExact(super.gaugeModel.getDoubleValue()) - 5,
        			trackCenterY - 5, 10, 10);
        }
        else{
                   g.fillRect(valueToPixel(super.gaugeModel.getValue()) - 5,
                    trackCenterY - 5, 10, 10);
        }
        
		 // display value
       if(showValue)
       {
		   g.setColor(java.awt.Color.white);
		   g.fillRect(getBounds().width/2-50,getBounds().height/2-8,100,16);
		   g.setColor(java.awt.Color.black);
		   g.drawRect(getBounds().width/2-50,getBounds().height/2-8,100,16);
         g.setColor(java.awt.Color.red); 
       if(doubleMode)
		   g.drawString(""+super.gaugeModel.getDoubleValue()+"",getBounds().width/2-40,getBounds().height/2+4);
        else g.drawString(""+super.gaugeModel.getValue()+"",getBounds().width/2-40,getBounds().height/2+4);
       }

    }
    
			public int pixelToValue(int pixel){
			
				int maximum = super.gaugeModel.getMaxValue();
				int minimum = super.gaugeModel.getMinValue();
		
				// Inverse of valueToPixel, but it reads min and max straight from the model and
				// truncates (maximum - minimum) * 1000 / span to an int before scaling. With range
				// 0..100 and span 189, 100000 / 189 = 529, so pixel 110 gives 529 * 95 / 1000 +
				// 0.5 = 50.755, which is cast to 50.
				return (int)(
		
					(double)((maximum - minimum) * 1000 / (super.pointerSize  - super.lastStep)) *
					(pixel - super.lastStep) / 1000.0 + minimum + 0.5);
			}
		
		
			public int valueToPixel(int value){
				// Uses the cached minimum and pixelsPerUnit from the last paint; value 50 gives
				// 1890 * 50 / 1000 + 15 + 0.5 = 110.
				return (int)(pixelsPerUnit * (value - minValueCache) / 1000.0 + super.lastStep + 0.5);
			}
		
			public int valueToPixelExact(double value){
				return (int)(pixelsPerUnit * (value - minValueCache) / 1000.0 + super.lastStep + 0.5);
			}
					
		
			/**
			 * Mouse motion listener method.
			 *
			 * @param e MouseEvent the MouseEvent
			 */
			public void mouseDragged(MouseEvent e)
			{
				if(super.firing)
				{
				// Positions that map outside the model range are ignored, so the value stays at
				// its last in-range setting while the pointer is past either end.
				if(pixelToValue(e.getX()) <= getMaxValue() && pixelToValue(e.getX()) >= getMinValue()){
					super.gaugeModel.setValue(pixelToValue(e.getX()));
				}
				}
				// The repaint and change event happen on every drag event, even when no drag was
				// started.
				repaint();	
				fireHdChangeEvent();
			}
		
			/**
			 * Mouse listener method.
			 *
			 * @param e MouseEvent the mouse event
			 */
			public void mouseReleased(MouseEvent e){
			
					// Ends the drag; a change event is still fired.
					super.firing=false;
		
				fireHdChangeEvent();
			}

		
			/**
			 * Mouse listener method.
			 *
			 * @param e MouseEvent the Mouse Event
			 */
			public void mousePressed(MouseEvent e){

				// Starts a drag only if none is active, the press is strictly within 8 px of both
				// the track line and the x position valueToPixel gives for getIntValue() (a 15 px
				// window each way), and the mapped value lies in the model range.
				if(!super.firing && e.getY()>trackY-8 && e.getY()<trackY+8 &&
					e.getX()>valueToPixel(getIntValue())-8 &&e.getX() < valueToPixel(getIntValue()) +8 
					&&pixelToValue(e.getX())<=super.gaugeModel.getMaxValue() &&
					pixelToValue(e.getX())>=super.gaugeModel.getMinValue()){
					super.firing = true;
					// Starting a drag clears both out-of-range flags.
					aboveMax=false;
					belowMin =false;
			}  
	}

}
