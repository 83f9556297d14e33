/*
 * Paints a horizontal gauge as one solid bar from tickPadding to the pixel of the current reading,
 * with value labels under it and an outline. A centred value box and an out-of-range warning are
 * drawn last, so they sit on top of the bar.
 */
package com.cyteno.hellodevice.ide.beans;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class HorizontalBarGauge4 extends HorizontalLinearGauge{

	static final long serialVersionUID = -1538084172822242755L;

	public void paint(Graphics g){
		prepareScale(g);

		Font f = getFont();
		FontMetrics fm = getFontMetrics(f);

		// Top edge and height of the bar
		int startY = (centerY - height * 3 / 10);
		int eachHeight = height * 5 / 10;

		int midValue = (maxValue + minValue) / 2;
		int highValue = minValue + (maxValue - minValue) * 8 / 10;


		// Draw the Labels
		g.setColor(gaugeColor);

		for (int i = 0; i <= majorTickCount; i ++ ) {
			if (f != null) {
				g.drawString(String.valueOf(minValue + i * majorTickSpacing),
					valueToPixel(minValue + i * majorTickSpacing ) - fm.getAscent(),
					startY + eachHeight + 15 + fm.stringWidth("0"));
			}
		}//for

		// The maxValue label is drawn only when the major ticks end below maxValue.
		if ((minValue + majorTickCount * majorTickSpacing ) < maxValue) {
			g.drawString(String.valueOf(maxValue), valueToPixel(maxValue) - fm.getAscent(),
				startY + eachHeight + 15 +fm.stringWidth("0"));
		}//if

		// Draw the bar
		g.setColor(indicatorColor);

		// A single rectangle is filled. The double reading uses valueToPixelExact, and the int
		// reading uses valueToPixel.
		if (doubleMode) {
			g.fillRect(tickPadding, startY, valueToPixelExact(gaugeModel.getDoubleValue()) - tickPadding, eachHeight);
		} else {
			g.fillRect(tickPadding, startY, valueToPixel(gaugeModel.getValue()) - tickPadding, eachHeight);
		}//if

		g.setColor(gaugeColor);
		// The outline is drawn after the fill, so its edge from tickPadding to pointerSize stays
		// visible.
		g.drawRect(tickPadding, startY, pointerSize - tickPadding, eachHeight);

		// Display New Values
		if (showValue) {
			// Display in the center
			g.setColor(Color.white);
			// The box is 100 x 16, centred on the component bounds. Its text starts 10 px inside
			// the box, with the baseline 4 px below centre.
			g.fillRect(getBounds().width / 2 - 50, getBounds().height / 2 - 8, 100, 16);
			g.setColor(Color.black);
			g.drawRect(getBounds().width / 2 - 50, getBounds().height / 2 - 8, 100, 16);
			g.setColor(Color.red);
			if (doubleMode) {
				g.drawString("" + gaugeModel.getDoubleValue() + "", getBounds().width / 2 - 40, getBounds().height / 2 + 4);
			} else {
				g.drawString("" + gaugeModel.getValue() + "", getBounds().width / 2 - 40, getBounds().height / 2 + 4);
			}//if
		}//if

		// Show a warning when the value is out of the min-max range
		if (aboveMax) {
			// Display in the center
			g.setColor(Color.white);
			// This box covers the value box. aboveMax wins when both flags are set.
			g.fillRect(getBounds().width / 2 - 50, getBounds().height / 2 - 8, 100, 16);
			g.setColor(Color.black);
			g.drawRect(getBounds().width / 2 - 50, getBounds().height / 2 - 8, 100, 16);
			g.setColor(Color.red);
			g.drawString("Over Maximum", getBounds().width / 2 - 40, getBounds().height / 2 + 4);
		} else if (belowMin) {
			// Display in the center
			g.setColor(Color.white);
			g.fillRect(getBounds().width / 2 - 50, getBounds().height / 2 - 8, 100, 16);
			g.setColor(Color.black);
			g.drawRect(getBounds().width / 2 - 50, getBounds().height / 2 - 8, 100, 16);
			g.setColor(Color.red);
			g.drawString("Below Minimum", getBounds().width / 2 - 40, getBounds().height / 2 + 4);
		}//if
	}//paint

	public HorizontalBarGauge4() {
		super();
		setName("HorizontalBarGauge4");
		// The default size is 250 x 100.
		setSize(250,100);
	}

}
