package com.cyteno.hellodevice.ide.beans;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * A vertical bar filled from the bottom edge up to the current value, with ticks and labels along
 * the right edge.
 */
public class BarGauge3 extends GaugeBean
{

  final static long	serialVersionUID = -2224951370107057452L;

  transient int width; // width of the component in pixels
  transient int height; // height of the component in pixels
  transient int originY; // y-axis value of the minimum actual value
  // (needed to figure out the pixel value for an actual value)
  transient int minValue; // minimum actual value
  transient double scaleFactor; // scaling factor (times 1000) to convert
  // from actual values to pixels
  int margin;

  /**
   * Translates an actual value to a pixel value. The <code>originY</code>
   * variable needs to be updated before calling this method.
   * 
   * @return y-axis pixel value corresponding to <code>value</code>
   */
  public int valueToPixel(int value)
  {
    // With a negative scaleFactor, larger values give smaller y. The + .5 rounds before
    // truncation. For example, height 240 and range 0..100 give scaleFactor -2200, and value 50
    // maps to -110 + 235 + .5, which is 125.
    return (int) (scaleFactor * (value - minValue) / 1000.0 + originY + .5);
  }

  /**
   * Translates an actual value to a pixel value. The <code>originY</code>
   * variable needs to be updated before calling this method.
   * 
   * @return y-axis pixel value corresponding to <code>doubleValue</code>
   */
  public int doubleValueToPixel(double doubleValue)
	{
		return (int) (scaleFactor * (doubleValue - minValue) / 1000.0 + originY + .5);
	}
  
  public void paint(Graphics g)
  {
    width = getSize().width;
    height = getSize().height;
    // originY must be set before any valueToPixel call. It leaves a 5 px bottom margin.
    originY = height - 5;

		int upper          = 15;
		int lower          = originY;

		

    int maxValue = super.gaugeModel.getMaxValue();
    int minValue = super.gaugeModel.getMinValue();
    // The local variable shadows the field, but valueToPixel reads the field, so the field must be
    // copied here.
    this.minValue = minValue;
    int rTickIncr = super.gaugeModel.getMajorTickSpacing();
		int lTickIncr = super.gaugeModel.getMinorTickSpacing();

    // This is recomputed on each paint, so resizing or a new model range takes effect on the next
    // repaint.
    scaleFactor = (upper - lower) * 1000.0 / ( maxValue - minValue ); 
    int tickNum;
    int minorTickNum;

    if (!transparent == true)
    {
    	g.setColor(bgColor);
    	g.fillRect(0, 0, width, height);
    }

    Font f = getFont();
    FontMetrics fm = getFontMetrics( f );
    g.setColor(indicatorColor);
    
    // The fill runs from the value's y down to the bottom edge, so its height is height - 1 - y.
    if(doubleMode == true)
			g.fillRect(1, doubleValueToPixel( super.gaugeModel.getDoubleValue() ), width - 1, height - 1 - doubleValueToPixel( super.gaugeModel.getDoubleValue() ) );
		else
			g.fillRect(1, valueToPixel( super.gaugeModel.getValue() ), width - 1, height - 1 - valueToPixel( super.gaugeModel.getValue() ) );
    
    g.setColor(gaugeColor);
    g.drawRect(0, 0, width - 1, height - 1);
    // Integer division, so a major spacing of 0 throws ArithmeticException. Range 0..105 with
    // spacing 10 gives 10 ticks, ending at 100.
    tickNum = ( maxValue - minValue )/rTickIncr;
		minorTickNum = super.gaugeModel.getMinorTickNumber();
		int tmpPoint = minValue;
		for( int i = 0; i <= tickNum; i++ )
		{
			tmpPoint = minValue + i * rTickIncr;
			g.drawLine( width, valueToPixel( tmpPoint ), width - 10, valueToPixel( tmpPoint ) );
			// Labels are right-aligned 10 px left of the edge, touching the tick's inner end.
			g.drawString( String.valueOf( tmpPoint), width - 10 - fm.stringWidth( String.valueOf( tmpPoint ) ), valueToPixel( tmpPoint ) + fm.getDescent() );
		}     

		for ( int i = 1; i <= minorTickNum; i++ )
		{
			tmpPoint = minValue + i * lTickIncr;
			if(tmpPoint < maxValue)
			{
				g.drawLine( width, valueToPixel( tmpPoint ), width - 5, valueToPixel( tmpPoint ) );
			}
		}     
		
		// This adds an extra tick and label at maxValue when the last major tick falls short of
		// it.
		if(minValue + tickNum * rTickIncr < maxValue)
		{
			g.drawLine( width, valueToPixel( maxValue ), width - 10, valueToPixel( maxValue ) );
			g.drawString( String.valueOf( maxValue ), width - 10 - fm.stringWidth( String.valueOf( maxValue ) ), valueToPixel( maxValue ) + fm.getDescent() );
		}
    
    if (showValue == true)
    {
      g.setColor(Color.white);
      g.fillRect(getBounds().width / 2 - 25, getBounds().height / 2 - 7, 50, 14);
      g.setColor(Color.black);
      g.drawRect(getBounds().width / 2 - 25, getBounds().height / 2 - 7, 50, 14);
      g.setColor(Color.red);
			if(doubleMode == true)
				g.drawString( "" + super.gaugeModel.getDoubleValue() + "", getBounds().width/2-23, getBounds().height/2+4 );
			else
				g.drawString( "" + super.gaugeModel.getValue() + "", getBounds().width/2-23, getBounds().height/2+4 );
    }
    
    // The warning box covers the value box. Over-maximum wins when both flags are set.
    if( aboveMax == true )
    {
			g.setColor( Color.white );
			g.fillRect( getBounds().width/2-25, getBounds().height/2-13, 50, 26 );
			g.setColor( Color.black );
			g.drawRect( getBounds().width/2-25, getBounds().height/2-13, 50, 26 );
			g.setColor( Color.red );
			g.drawString( "Over", getBounds().width/2-23, getBounds().height/2-1 );
			g.drawString( "Maximum", getBounds().width/2-23, getBounds().height/2+9 );
    }
    else if( belowMin == true )
    {	  
			g.setColor( Color.white );
			g.fillRect( getBounds().width/2-25, getBounds().height/2-13, 50, 26 );
			g.setColor( Color.black );
			g.drawRect( getBounds().width/2-25, getBounds().height/2-13, 50, 26 );
			g.setColor( Color.red );
			g.drawString( "Below", getBounds().width/2-23, getBounds().height/2-1 );
			g.drawString( "Minimum", getBounds().width/2-23, getBounds().height/2+9 );
    }
  }
  
  public BarGauge3()
  {
    super();

    setSize(70, 240);

    setName("BarGauge");
  }
}
