/*
 * Paints a horizontal bar gauge. A bar in the indicator colour fills from the left edge up to the
 * model's current value. An outline follows, with labelled major ticks and minor ticks along the
 * bottom edge, and an extra tick for the maximum when the major ticks stop short of it. The model,
 * the tick fields and the valueToPixel conversions are inherited from HorizontalLinearGauge, and
 * prepareScale runs before any of them are read. Optional centred boxes overlay the current value
 * or an out-of-range warning.
 */
package com.cyteno.hellodevice.ide.beans;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * HorizontalBarGauge2 : bar gauge that fills the bar up to the current value
 * with the indicator color
 * 
 */
public class HorizontalBarGauge2 extends HorizontalLinearGauge {
	
	static final long serialVersionUID = 6784346011281811745L;
	
	int barWidth;
	
	public void paint(Graphics g) {
		// Called first, before the inherited size and tick fields are read below.
		prepareScale(g);
		FontMetrics fontMetrics = getFontMetrics(getFont());

		g.setColor(indicatorColor);
		
		// In double mode the bar length comes from the exact double conversion; otherwise the
		// integer value is used.
		if (doubleMode) {
			g
					.fillRect(0, 0, valueToPixelExact(gaugeModel
							.getDoubleValue()), height - 1);
		} else {

			g.fillRect(0, 0, valueToPixel(gaugeModel.getValue()), height - 1);
		}

		g.setColor(gaugeColor);
		g.drawRect(0, 0, width - 1, height - 1);

		// The bound is inclusive, so majorTickCount + 1 ticks are drawn; minValue 0, spacing 20
		// and a count of 5 give ticks at 0, 20, ... 100. Each label sits 5 px left of its tick,
		// raised by 10 px plus the width of "0".
		for (int i = 0; i <= majorTickCount; i++) {
			int val = minValue + i * majorTickSpacing;
			g.drawLine(valueToPixel(val), height, valueToPixel(val), height
					- 10);
			g.drawString(String.valueOf(val), valueToPixel(val) - 5, height
					- 10 - (fontMetrics.stringWidth("0")));
		}

		// Starts at 1 because minValue already has a major tick, and skips any value at or above
		// maxValue.
		for (int i = 1; i <= minorTickCount; i++) {
			int val = minValue + i * minorTickSpacing;
			if (val < maxValue)
				g.drawLine(valueToPixel(val), height, valueToPixel(val), height
						- 5);
		}

		// For example, minValue 0, spacing 30 and a count of 3 end at 90, which is below a maximum
		// of 100, so 100 gets its own tick and label.
		if (minValue + majorTickCount * majorTickSpacing < maxValue) {
			g.drawLine(valueToPixel(maxValue), height, valueToPixel(maxValue),
					height - 10);
			g.drawString(String.valueOf(maxValue),
					valueToPixel(maxValue) - 5, height - 10
							- (fontMetrics.stringWidth("0")));
		}

		// A 100 x 16 box centred on the component, drawn over the bar.
		if (showValue) {
			g.setColor(Color.white);
			g.fillRect(this.getBounds().width / 2 - 50,
					this.getBounds().height / 2 - 8, 100, 16);
			g.setColor(Color.black);
			g.drawRect(this.getBounds().width / 2 - 50,
					this.getBounds().height / 2 - 8, 100, 16);
			g.setColor(Color.red);
			if (doubleMode) {
				g.drawString(String.valueOf(this.gaugeModel.getDoubleValue()), this.getBounds().width / 2 - 40,
						this.getBounds().height / 2 + 4);
			} else {
				g.drawString(String.valueOf(this.gaugeModel.getValue()), this.getBounds().width / 2 - 40,
						this.getBounds().height / 2 + 4);
			}
		}

		// Uses the same rectangle as the value box and is drawn after it, so it covers it.
		// aboveMax is tested first, so "Over Maximum" wins if both flags are set.
		if (aboveMax) {
			g.setColor(Color.white);
			g.fillRect(this.getBounds().width / 2 - 50,
					this.getBounds().height / 2 - 8, 100, 16);
			g.setColor(Color.black);
			g.drawRect(this.getBounds().width / 2 - 50,
					this.getBounds().height / 2 - 8, 100, 16);
			g.setColor(Color.red);
			g.drawString("Over Maximum", this.getBounds().width / 2 - 40,
					this.getBounds().height / 2 + 4);
		} else if (belowMin) {
			g.setColor(Color.white);
			g.fillRect(this.getBounds().width / 2 - 50,
					this.getBounds().height / 2 - 8, 100, 16);
			g.setColor(Color.black);
			g.drawRect(this.getBounds().width / 2 - 50,
					this.getBounds().height / 2 - 8, 100, 16);
			g.setColor(Color.red);
			g.drawString("Below Minimum", this.getBounds().width / 2 - 40,
					this.getBounds().height / 2 + 4);
		}
	}

	
	public HorizontalBarGauge2() {
		super();
		this.setSize(240, 60);
		this.setName("HorizontalBarGauge");
	}

}
