/*
 * Draws a vertical gauge scale with labelled major ticks, unlabelled minor ticks and a pointer at
 * the model's current value, then optional value and out-of-range boxes on top. Each paint
 * recomputes the inherited baseY, minValue and scale from the current size and the model before
 * the first valueToPixel call. Later drawing covers earlier drawing, so the order is background,
 * scale, pointer, then overlays.
 */
package com.cyteno.hellodevice.ide.beans;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class BarGauge22 extends LinearGauge
{
	final static long	serialVersionUID = 7325379577050722865L;

	public void paint( Graphics g )
	{
		int i;
		int wh = 10;
		int gap = 5;
		Dimension d = this.getSize();
		int h = d.height, w = d.width;

		// The scale sits at two fifths of the width; for a width of 100, right is 40 and the
		// outline rectangle runs from x 30 to 50.
		int right         =  2 * w / 5;
		int labelOffset =   15;
		int upper          = 20;
		int lower          = h - 10;

		baseY = lower;

		int rtickNum;
		int ltickNum;
		int maxVal = gaugeModel.getMaxValue();
		minValue = gaugeModel.getMinValue();
		int rTickIncr = gaugeModel.getMajorTickSpacing();
		int lTickIncr = gaugeModel.getMinorTickSpacing();


		// Negative because pixel y grows downward: with height 200 (lower 190) and a range of 0 to
		// 100, scale is (20 - 190) * 1000 / 100 = -1700.
		scale   = ( upper - lower ) * 1000.0/( maxVal - minValue );  

		if( transparent == false )
		{  
			g.setColor( bgColor );
			g.fillRect( 0, 0, w, h );
		}

		Font f = getFont();
		FontMetrics fm = getFontMetrics( f );

		g.setColor( gaugeColor );
		g.drawRect( right - wh, upper, wh * 2 , lower - upper );

		
		rtickNum = gaugeModel.getNumberOfMajorTick();
		ltickNum = gaugeModel.getMinorTickNumber();

		// The bound is inclusive, so rtickNum + 1 major ticks are drawn, the first at minValue.
		for( i = 0; i <= rtickNum; i++ )
		{
			int tmpPoint = minValue + i * rTickIncr;
			g.drawLine( right, valueToPixel( tmpPoint ), right + gap * 2, valueToPixel( tmpPoint ) );
			if( f != null )
			g.drawString( String.valueOf( minValue + i * rTickIncr ), right + labelOffset + fm.stringWidth( String.valueOf( 0 ) )/2, valueToPixel( minValue + i * rTickIncr ) + fm.getMaxDescent() );
		}     

		// Starts at 1 because minValue already has a major tick; minor values at or past maxVal
		// are skipped.
		for ( i = 1; i <= ltickNum; i++ )
		{
			int tmpPoint = minValue + i * lTickIncr;
			if(tmpPoint < maxVal)
			{
			g.drawLine( right + gap, valueToPixel( tmpPoint ), right + gap * 2, valueToPixel( tmpPoint ) );
			}
		}     
		
		// When the major ticks stop short of the maximum, for example a range of 0 to 100 with
		// spacing 30 and 3 ticks ending at 90, the maximum gets its own tick and label.
		if(minValue + rtickNum * rTickIncr < maxVal)
		{
			g.drawLine( right, valueToPixel( maxVal ), right + gap * 2, valueToPixel( maxVal ) );
			g.drawString( String.valueOf( maxVal ), right + labelOffset + fm.stringWidth( "0" )/2, valueToPixel( maxVal ) + fm.getMaxDescent() );
		}

		g.setColor( indicatorColor );
		int gaugePointY = 0;
		if(doubleMode == true)
			gaugePointY = doubleValueToPixel( gaugeModel.getDoubleValue() );
		else
			gaugePointY = valueToPixel( gaugeModel.getValue() );
		
		// pointer: a small box with a triangle pointing at the scale
		int[] xPoints = new int[3];
		// With right at 40, the triangle tip is at x 40 on the value line and its base is at x 32,
		// spanning 5 pixels above and below.
		xPoints[0] = right - wh + 2; xPoints[1] = right;xPoints[2] = right - wh + 2;
		int[] yPoints = new int[3];
		yPoints[0] = gaugePointY - 5; yPoints[1] = gaugePointY; yPoints[2] = gaugePointY + 5;
		
		g.fillRect( right - labelOffset, gaugePointY - 5, 7, 10 );
		g.fillPolygon(xPoints, yPoints, 3);
		// The line runs from the triangle base across the bar to just past the ends of the major
		// ticks.
		g.drawLine(xPoints[0], yPoints[1], xPoints[1] + gap*2 + 1, yPoints[1]);

		if( showValue == true )
		{
			g.setColor( Color.white );
			g.fillRect( getBounds().width/2-25, getBounds().height/2-7, 50, 14 );
			g.setColor( Color.black );
			g.drawRect( getBounds().width/2-25, getBounds().height/2-7, 50, 14 );
			g.setColor( Color.red );
			if(doubleMode == true)
				g.drawString( "" + gaugeModel.getDoubleValue() + "", getBounds().width/2-23, getBounds().height/2+4 );
			else
				g.drawString( "" + gaugeModel.getValue() + "", getBounds().width/2-23, getBounds().height/2+4 );
		}

		// Checked before belowMin, so at most one warning shows; its 50 by 26 box is drawn after
		// the value box and covers it.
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

	public BarGauge22()
	{
		super();
		setName( "BarGauge2" );
	}

}
