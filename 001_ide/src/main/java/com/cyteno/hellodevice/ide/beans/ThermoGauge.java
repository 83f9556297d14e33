/*
 * Paints a vertical thermometer gauge. A narrow tube sits at two fifths of the width, running from
 * y = 15 down to 5 px above the bottom. Labelled major ticks and minor ticks are drawn to its
 * right, a bulb sits at its base, and a column is filled from the current value down to the bottom
 * edge. paint recomputes the inherited baseY, minValue and scale from the component size and the
 * gauge model before any valueToPixel call, so conversions depend on that order. Optional centred
 * boxes show the current value or an out-of-range warning.
 */
package com.cyteno.hellodevice.ide.beans;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class ThermoGauge extends LinearGauge {

	static final long serialVersionUID = 8474691104953816366L;

	public void paint(Graphics g) {
		int baseX;
		Dimension size = getSize();
		int height = size.height;
		int width = size.width;
		// For the default width of 70 this gives 140 / 5 = 28.
		baseX = (2 * width) / 5;
		// baseY and minValue are kept in the inherited fields used by valueToPixel
		baseY = height - 5;
		int topY = 15;
		// The range and spacing are re-read from the model on every paint, so model changes take
		// effect on the next repaint.
		int max = gaugeModel.getMaxValue();
		minValue = gaugeModel.getMinValue();
		int majorTickSpacing = gaugeModel.getMajorTickSpacing();
		int minorTickSpacing = gaugeModel.getMinorTickSpacing();
		// Pixels per unit of value, times 1000. It is negative because screen y grows downward.
		// Example: a height of 240 gives baseY 235, and a range of 0..100 gives (15 - 235) * 1000
		// / 100 = -2200. max must differ from minValue.
		scale = (double) (topY - baseY) * 1000 / (max - minValue);

		// When transparent is set, the background fill is skipped and the parent's pixels show
		// through.
		if (!transparent) {
			g.setColor(bgColor);
			g.fillRect(0, 0, size.width, size.height);
		}

		Font font = getFont();
		FontMetrics fontMetrics = getFontMetrics(font);
		g.setColor(gaugeColor);

		// The tube is 4 px wide, centred on baseX, and spans topY to baseY; with a height of 240
		// that is y 15 to 235, 220 px tall.
		g.drawRect(baseX - 2, topY, 4, baseY - topY);
		int majorTicks = this.gaugeModel.getNumberOfMajorTick();
		int minorTicks = this.gaugeModel.getMinorTickNumber();
		// The bound is inclusive, so majorTicks + 1 ticks are drawn from minValue upward, each one
		// labelled with its value.
		for (int i = 0; i <= majorTicks; i++) {
			int val = minValue + i * majorTickSpacing;
			g.drawLine(baseX + 5, valueToPixel(val), baseX + 15,
					valueToPixel(val));
			// Labels are drawn only when a font is set. Each label is shifted right of its tick by
			// half the width of "0" and moved down by the font's maximum descent.
			if (font != null) {
				g.drawString(String.valueOf(minValue + i * majorTickSpacing), baseX
						+ 15
						+ (fontMetrics.stringWidth(String.valueOf(0)) / 2),
						valueToPixel(minValue + i * majorTickSpacing)
								+ fontMetrics.getMaxDescent());
			}

		}

		// Starts at 1 because minValue already has a major tick. Values at or above max are skipped.
		for (int i = 1; i <= minorTicks; i++) {
			int val = minValue + i * minorTickSpacing;
			if (val < max)
				g.drawLine(baseX + 5, valueToPixel(val), baseX + 10,
						valueToPixel(val));
		}

		// For example, minValue 0, spacing 30 and 3 major ticks end at 90; with a maximum of 100,
		// 100 gets its own tick and label.
		if (minValue + majorTicks * majorTickSpacing < max) {
			g.drawLine(baseX + 5, valueToPixel(max), baseX + 15,
					valueToPixel(max));
			g.drawString(String.valueOf(max),
					baseX + 15 + ((fontMetrics.stringWidth("0")) / 2),
					valueToPixel(max) + (fontMetrics.getMaxDescent()));
		}

		g.setColor(indicatorColor);
		// The bulb is 10 px wide, uses topY (15) as its height and starts at baseY.
		g.fillOval(baseX - 5, baseY, 10, topY);

		// The column runs from the value's pixel to the bottom of the component; a value at pixel
		// 125 with a height of 240 gives a 115 px tall column.
		if (doubleMode) {
			g.fillRect(baseX - 1, doubleValueToPixel(gaugeModel
					.getDoubleValue()), 3, height
					- doubleValueToPixel(gaugeModel.getDoubleValue()));
		} else {
			g.fillRect(baseX - 1, valueToPixel(gaugeModel.getValue()), 3,
					height - valueToPixel(gaugeModel.getValue()));
		}

		// A 50 x 14 box centred on the component, drawn over the tube.
		if (showValue) {
			g.setColor(Color.white);
			g.fillRect(this.getBounds().width / 2 - 25,
					this.getBounds().height / 2 - 7, 50, 14);
			g.setColor(Color.black);
			g.drawRect(this.getBounds().width / 2 - 25,
					this.getBounds().height / 2 - 7, 50, 14);
			g.setColor(Color.red);
			if (doubleMode) {
				g.drawString(String.valueOf(this.gaugeModel.getDoubleValue()), this.getBounds().width / 2 - 23,
						this.getBounds().height / 2 + 4);
			} else {
				g.drawString(String.valueOf(this.gaugeModel.getValue()), this.getBounds().width / 2 - 23,
						this.getBounds().height / 2 + 4);
			}
		}
		// A two-line box, 26 px tall, drawn over the value box. aboveMax is tested first, so "Over
		// Maximum" wins if both flags are set.
		if (aboveMax) {
			g.setColor(Color.white);
			g.fillRect(this.getBounds().width / 2 - 25,
					this.getBounds().height / 2 - 13, 50, 26);
			g.setColor(Color.black);
			g.drawRect(this.getBounds().width / 2 - 25,
					this.getBounds().height / 2 - 13, 50, 26);
			g.setColor(Color.red);
			g.drawString("Over", this.getBounds().width / 2 - 23,
					this.getBounds().height / 2 - 1);
			g.drawString("Maximum", this.getBounds().width / 2 - 23,
					this.getBounds().height / 2 + 9);
		} else if (belowMin) {
			g.setColor(Color.white);
			g.fillRect(this.getBounds().width / 2 - 25,
					this.getBounds().height / 2 - 13, 50, 26);
			g.setColor(Color.black);
			g.drawRect(this.getBounds().width / 2 - 25,
					this.getBounds().height / 2 - 13, 50, 26);
			g.setColor(Color.red);
			g.drawString("Below", this.getBounds().width / 2 - 23,
					this.getBounds().height / 2 - 1);
			g.drawString("Minimum", this.getBounds().width / 2 - 23,
					this.getBounds().height / 2 + 9);
		}
	}

	/**
	 * The default 70 x 240 size gives baseX 28 and baseY 235.
	 */
	public ThermoGauge() {
		super();
		this.setSize(70, 240);
		this.setName("ThermoGauge");
	}
}
