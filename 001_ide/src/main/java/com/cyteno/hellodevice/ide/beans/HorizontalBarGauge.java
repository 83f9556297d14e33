/*
 * Paints a horizontal linear gauge as a bar. It draws an outline rectangle, labelled major ticks,
 * minor ticks, and an extra tick for the maximum when no major tick lands on it. It then draws a
 * pointer at the model's current value and, optionally, a value box or an out-of-range box. Scale
 * limits, tick counts, colours and the value-to-pixel mapping come from the parent gauge, and
 * prepareScale runs first in paint, before any of them are read.
 */
package com.cyteno.hellodevice.ide.beans;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class HorizontalBarGauge extends HorizontalLinearGauge {

  static final long serialVersionUID = -3029996534991856833L;

  // *********************
  // ****** C T O R ******
  // *********************

  //### No-argument constructor for beans
  public HorizontalBarGauge( ) {
    // Defaults used when a builder creates the bean: a fixed component name and a 250 by 100 size.
    this.setName("HorizontalBarGauge2");
    this.setSize( 250,100);
  }

 public void paint(Graphics g) {
    prepareScale(g);

    Font f = getFont();
    FontMetrics fm=getFontMetrics(f);
    
    int yStart;
    int tm = 20; 
    
    // The bar starts a tenth of the way down and is half the height tall. With height 100, yStart
    // is 10 and bar_height is 50, so the bar spans y 10 to 60 and tick marks rise from y 60.
    yStart = height/10;
    int bar_height=height*5/10;
    
    // Draw the gauge outline
    g.setColor(gaugeColor);
    g.drawRect(tickPadding, yStart, pointerSize-tickPadding, bar_height);

    //#### Paint Major Ticks
    for(int i = 0; i <= majorTickCount; i++){
      int val = minValue + ( i * majorTickSpacing );
      // Major ticks are tm (20) pixels tall. The loop bound is inclusive, so majorTickCount + 1
      // ticks are drawn, the first at minValue.
      g.drawLine(valueToPixel(val),yStart+bar_height,valueToPixel(val),yStart+bar_height-tm);
      if (f != null){
        // Labels sit below the bar, shifted left by the font ascent and lowered by the pixel width
        // of "0".
        g.drawString(String.valueOf(minValue + (i * majorTickSpacing)), valueToPixel(minValue + (i * majorTickSpacing)) - fm.getAscent(), yStart+bar_height+15 +fm.stringWidth( String.valueOf(0)));
      }
    }

    //#### Paint Minor Ticks
    for (int i = 1; i <= minorTickCount; i++) {
    	int val = minValue + ( i * minorTickSpacing );
    	// Minor ticks at or beyond maxValue are skipped; each is a quarter of tm (5 pixels) tall.
    	if ( val < maxValue ){
    		g.drawLine( valueToPixel(val), yStart+bar_height-tm/4, valueToPixel(val), yStart+bar_height );
    	}
    }

    //#### Paint Maximum Tick if necessary (may not be a major tick)
    if ( !( ( minValue + majorTickCount * majorTickSpacing ) < maxValue ) ){
    }else {
    	// Example: minValue 0, spacing 30 and count 3 end the majors at 90, below a maxValue of
    	// 100. So a half-height tick and label are added at 100; if the last major were exactly
    	// 100, nothing would be added.
    	g.drawLine( valueToPixel(maxValue), yStart+bar_height, valueToPixel(maxValue), yStart+bar_height-tm/2 ) ;
      	g.drawString( String.valueOf(maxValue), valueToPixel(maxValue) - fm.getAscent(), yStart+bar_height+15 +fm.stringWidth( "0" ));
    }
    //#### Paint the pointer
    g.setColor(indicatorColor);
    int val=0;

    // Double mode maps the model's double value with the exact converter; otherwise the int value
    // is mapped.
    if ( doubleMode ){
            val = valueToPixelExact( gaugeModel.getDoubleValue() );
    }else{
            val = valueToPixel( gaugeModel.getValue() );
    }

    //#### Paint the triangle pointer
    g.fillRect( val-tm/4, yStart-tm/2, tm/2, tm/2 );
    // The pointer is a 10-pixel square above the bar, centred on val. The triangle below it
    // reaches 10 pixels down into the bar.
    g.fillPolygon( new int[ ] { val-tm/4, val, val+tm/4 },
                   new int[ ] {yStart,yStart+tm/2,yStart},3);
    //#### Now draw a line indicating an exact value
    g.drawLine( val,yStart ,val,yStart+bar_height);

    if(showValue){
      g.setColor(Color.white);
      g.fillRect(getBounds().width/2-50,getBounds().height/2-8 ,100 ,16 );
      g.setColor(Color.black);
      g.drawRect( getBounds().width/2-50, getBounds().height/2-8, 100, 16 );
      g.setColor( Color.red );
      if (doubleMode){
        g.drawString( String.valueOf(gaugeModel.getDoubleValue()),getBounds().width/2-40 , getBounds().height/2+4  );
      }else{
        g.drawString(String.valueOf(gaugeModel.getValue()), getBounds().width/2-40, getBounds().height/2+4);
      }
    }

    // These boxes reuse the value box's position, so an out-of-range message covers the value;
    // aboveMax takes precedence over belowMin.
    if ( aboveMax ){
      g.setColor(Color.white);
      g.fillRect( getBounds().width/2-50, getBounds().height/2-8, 100, 16 );
      g.setColor(Color.black);
      g.drawRect( getBounds().width/2-50, getBounds().height/2-8, 100, 16 );
      g.setColor( Color.red );
      g.drawString( "Over Maximum", getBounds().width/2-40, getBounds().height/2+4 );
    }else if ( belowMin ){
      g.setColor(Color.white);
      g.fillRect( getBounds().width/2-50, getBounds().height/2-8, 100, 16 );
      g.setColor(Color.black);
      g.drawRect( getBounds().width/2-50, getBounds().height/2-8, 100, 16 );
      g.setColor( Color.red );
      g.drawString( "Below Minimum", getBounds().width/2-40, getBounds().height/2+4 );
    }
  }
}
