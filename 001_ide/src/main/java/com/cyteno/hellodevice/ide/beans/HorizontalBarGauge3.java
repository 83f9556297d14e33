/*
 * Paints a horizontal bar gauge using range and layout fields inherited from
 * HorizontalLinearGauge. It draws the value labels, fills the bar up to the current reading,
 * outlines the bar, adds gray minor ticks, and then draws an optional value box and an
 * out-of-range warning. Each step paints over the one before it, so the order of the steps decides
 * what stays visible.
 */
package com.cyteno.hellodevice.ide.beans;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class HorizontalBarGauge3 extends HorizontalLinearGauge{

	static final long serialVersionUID = 7997603737859462384L;

	public void paint(Graphics g){
		// This is called before any inherited geometry or range field is read below.
		prepareScale(g);

		Font f = getFont();
		FontMetrics fm = getFontMetrics(f);

		// Top edge and height of the bar
		int startY = (centerY - height * 3 / 10);
		// The bar starts 30% of the height above centerY and is half the height tall. Multiplying
		// before dividing gives, for height 65, a startY of centerY - 19 and an eachHeight of 32.
		int eachHeight = height * 5 / 10;

		int midValue = (maxValue + minValue) / 2;
		// highValue sits at 80% of the range. With min 0 and max 100, midValue is 50 and highValue
		// is 80, so a reading of 90 is filled as three rectangles: tickPadding..px(50),
		// px(50)..px(80) and px(80)..px(90). Each rectangle uses indicatorColor.
		int highValue = minValue + (maxValue - minValue) * 8 / 10;


		// Draw the Labels
		g.setColor(gaugeColor);

		// The inclusive bound draws majorTickCount + 1 labels, each 5 px left of its tick. The
		// baseline is 15 px plus the width of "0" below the bar.
		for (int i = 0; i <= majorTickCount; i ++ ) {
			if (f != null) {
				g.drawString(String.valueOf(minValue + i * majorTickSpacing),
					valueToPixel(minValue + i * majorTickSpacing ) - 5,
					startY + eachHeight + 15 + fm.stringWidth("0"));
			}
		}//for

		// A maxValue label is added only when the last major tick falls short of it. For example,
		// min 0, spacing 30 and count 3 end at 90, which is below 100, so "100" is added.
		if ((minValue + majorTickCount * majorTickSpacing ) < maxValue) {
			g.drawString(String.valueOf(maxValue), valueToPixel(maxValue) - 5,
				startY + eachHeight + 15 +fm.stringWidth("0"));
		}//if

		// Draw the bar
		if (doubleMode) {
			// Double mode maps the double reading with valueToPixelExact. The int branch below
			// follows the same split rules with getValue and valueToPixel.
			if (gaugeModel.getDoubleValue() < midValue) {
				g.setColor(indicatorColor);
				g.fillRect(tickPadding, startY, valueToPixelExact(gaugeModel.getDoubleValue()) - tickPadding, eachHeight);
			} else {
				g.setColor(indicatorColor);
				g.fillRect(tickPadding, startY, valueToPixel(midValue) - tickPadding, eachHeight);			

				g.setColor(indicatorColor);
				if (gaugeModel.getDoubleValue() < highValue) {
					g.fillRect(valueToPixel(midValue), startY,
						valueToPixelExact(gaugeModel.getDoubleValue()) - valueToPixel(midValue),
						eachHeight);
				} else {
					g.fillRect(valueToPixel(midValue), startY,
						valueToPixel(highValue) - valueToPixel(midValue), eachHeight);

					g.setColor(indicatorColor);
					g.fillRect(valueToPixel(highValue), startY,
						valueToPixelExact(gaugeModel.getDoubleValue()) - valueToPixel(highValue),
						eachHeight);
				}//if
			}//if
		} else {
			if (gaugeModel.getValue() < midValue) {
				g.setColor(indicatorColor);
				g.fillRect(tickPadding, startY, valueToPixel(gaugeModel.getValue()) - tickPadding, eachHeight);
			} else {
				g.setColor(indicatorColor);
				g.fillRect(tickPadding, startY, valueToPixel(midValue) - tickPadding, eachHeight);			

				g.setColor(indicatorColor);
				if (gaugeModel.getValue() < highValue) {
					g.fillRect(valueToPixel(midValue), startY,
						valueToPixel(gaugeModel.getValue()) - valueToPixel(midValue),
						eachHeight);
				} else {
					g.fillRect(valueToPixel(midValue), startY,
						valueToPixel(highValue) - valueToPixel(midValue), eachHeight);

					g.setColor(indicatorColor);
					g.fillRect(valueToPixel(highValue), startY,
						valueToPixel(gaugeModel.getValue()) - valueToPixel(highValue),
						eachHeight);
				}//if
			}//if
		}//if

		g.setColor(gaugeColor);
		// The outline spans x from tickPadding to pointerSize and is drawn after the fill, so it
		// stays visible.
		g.drawRect(tickPadding, startY, pointerSize - tickPadding, eachHeight);

		// Do the minor ticks
		g.setColor(Color.gray);
		int tickValue;

		// The loop starts at 1, so no minor tick is drawn at minValue. Ticks at or past maxValue
		// are skipped.
		for (int i = 1; i <= minorTickCount; i++ ) {
			// Get the value of each individual minor tick
			tickValue = minValue +  i * minorTickSpacing;

			// Only ticks below the maximum are drawn
			if (tickValue < maxValue) {
				g.fillRect(valueToPixel(tickValue) - 1, startY,
					2, eachHeight);
			}//if
		}//for

		// Display New Values
		if (showValue) {
			// Display in the center
			g.setColor(Color.white);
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
			// This box reuses the value box rectangle, so the warning replaces the displayed
			// value. aboveMax is tested first, so if both flags are set only "Over Maximum" shows.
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

	public HorizontalBarGauge3() {
		super();
		setName("HorizontalBarGauge3");
		setSize(250,100);
	}

}
