/*
 * Draws a vertical gauge: a scale line with major and minor ticks and labels, a square marker at
 * the current value, and optional boxes showing the value or an out-of-range notice. paint reads
 * the limits, tick spacing and tick counts from gaugeModel. Before drawing anything it stores
 * baseY, minValue and scale, which valueToPixel and doubleValueToPixel then use to map values to y
 * coordinates, so that mapping is only meaningful after paint has run. Colours and the
 * transparency, double mode, value display and range flags come from the inherited GaugeBean
 * state.
 */
package com.cyteno.hellodevice.ide.beans;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * For user interface, extended from GaugeBean. Only one direction is supported.
 *
 */
public class LinearGauge extends GaugeBean {

    static final long serialVersionUID = 1552520162239892688L;
    // variables for drawing
    transient int baseY;
    /**
     * Pixels per value unit, times 1000. It is negative because larger values sit higher on
     * screen.
     */
    transient double scale;
    transient int minValue;

    /**
     * The default size is 70 by 240 pixels, so unless resized the scale runs from y 235 up to y
     * 15.
     */
    public LinearGauge() {
        super();
        setSize(70, 240);
        setName("LinearGauge");
    }

    /**
     * Double counterpart of valueToPixel with the same formula, so fractional values land between
     * tick rows.
     */
    public int doubleValueToPixel(double value) {

        return (int) (scale * (value - minValue) / 1000 + baseY + 0.5);

    }

    public void paint(Graphics g) {

        final int offsetY = 5;
        final int majorTickLength = 10;
        final int minorTickLength = 5;
        final int indicatorSize = 10;
        final int valueAreaWidth = 50;
        final int valueAreaHeight = 14;
        final int displayOffsetY = 7;
        final int displayCollsionMaxY = 13;
        final int displayCollsionMinY = 13;
        Dimension dimension = this.getSize();
        int height = dimension.height;
        int width = dimension.width;
        // The scale line sits two fifths of the way across: x 28 for the default width of 70.
        int baseX = 2 * width / 5;
        // top end of the scale line
        int upY = 15;

        int maxValue = gaugeModel.getMaxValue();
        final int majorTickSpacing = gaugeModel.getMajorTickSpacing();
        final int minorTickSpacing = gaugeModel.getMinorTickSpacing();

        baseY = height - offsetY;
        minValue = gaugeModel.getMinValue();
        // Worked example: height 240, min 0 and max 100 give baseY 235 and scale -2200. Value 50
        // then maps to -110 plus 235.5, which truncates to 125.
        scale = (upY - baseY) * 1000.0 / (maxValue - minValue);

        // The background is painted first so the ticks, marker and boxes drawn after it stay
        // visible. When transparent, nothing is filled.
        if (!transparent) {
            g.setColor(bgColor);
            g.fillRect(0, 0, width, height);
        }
        Font appFont = getFont();
        FontMetrics fm = getFontMetrics(appFont);
        g.setColor(gaugeColor);

        g.drawLine(baseX, baseY, baseX, upY);
        int numberOfMajorTick= gaugeModel.getNumberOfMajorTick();
        int minorTickNumber= gaugeModel.getMinorTickNumber();
        // draw major ticks
        for (int i = 0; i <= numberOfMajorTick; i++) {
            // Major ticks run from minValue in majorTickSpacing steps. There are numberOfMajorTick
            // plus one of them, counting the one at minValue.
            int tempValue =minValue + i * majorTickSpacing;
            g.drawLine(baseX - majorTickLength, valueToPixel(tempValue), baseX + majorTickLength, valueToPixel(tempValue));

            if (appFont != null)
              g.drawString(
                String.valueOf(minValue + i * majorTickSpacing),
                baseX + majorTickLength + fm.stringWidth(String.valueOf(0)) / 2,
                valueToPixel(minValue + i * majorTickSpacing)
                  + fm.getMaxDescent());
        }

        // draw minor ticks
        for (int j = 1; j <= minorTickNumber; j++) {
          // Minor ticks start at j equal to 1, which skips minValue. Any tick at or beyond
          // maxValue is left out.
          int tempValue =minValue + j * minorTickSpacing;
          if(tempValue<maxValue)
          g.drawLine(
            baseX - minorTickLength,
            valueToPixel(tempValue),
            baseX + minorTickLength,
            valueToPixel(tempValue));
          
        }

        // outer line
        if(minValue+numberOfMajorTick * majorTickSpacing<maxValue){
	        // This runs only when the last major tick falls short of maxValue. For example, min 0,
	        // spacing 30 and 3 ticks end at 90, below 100, so an extra tick and label mark 100.
	        g.drawLine(baseX - majorTickLength, valueToPixel(maxValue), baseX + majorTickLength, valueToPixel(maxValue));
	        g.drawString(
	          String.valueOf(maxValue),
	          baseX + majorTickLength + fm.stringWidth("0") / 2,
	          valueToPixel(maxValue) + fm.getMaxDescent());
        }

        g.setColor(indicatorColor);

        // The marker is a 10 pixel square centred on the scale line at the current value's pixel.
        if (doubleMode)
            g.fillRect(
                baseX - indicatorSize / 2,
                doubleValueToPixel(gaugeModel.getDoubleValue())
                    - indicatorSize / 2,
                indicatorSize,
                indicatorSize);
        else
            g.fillRect(
                baseX - indicatorSize / 2,
                valueToPixel(gaugeModel.getValue()) - indicatorSize / 2,
                indicatorSize,
                indicatorSize);

        if (showValue) {
            g.setColor(Color.white);
            // The value box is 50 by 14, centred horizontally, with its top 7 pixels above the
            // middle.
            g.fillRect(
                getBounds().width / 2 - valueAreaWidth / 2,
                getBounds().height / 2 - displayOffsetY,
                valueAreaWidth,
                valueAreaHeight);
            g.setColor(Color.black);
            g.drawRect(
                getBounds().width / 2 - valueAreaWidth / 2,
                getBounds().height / 2 - displayOffsetY,
                valueAreaWidth,
                valueAreaHeight);
            g.setColor(Color.red);
            if (doubleMode)
                g.drawString(
                    (gaugeModel.getDoubleValue()) + "",
                    getBounds().width / 2 - 23,
                    getBounds().height / 2 + 4);
            else
                g.drawString(
                    (gaugeModel.getValue()) + "",
                    getBounds().width / 2 - 23,
                    getBounds().height / 2 + 4);

        }
        // aboveMax wins over belowMin. The 26 pixel box runs from 13 above to 13 below the middle,
        // so it covers the value box drawn earlier.
        if (aboveMax) {
            g.setColor(Color.white);
            g.fillRect(
                getBounds().width / 2 - valueAreaWidth / 2,
                getBounds().height / 2 - displayCollsionMaxY,
                valueAreaWidth,
                2 * valueAreaHeight - 2);
            g.setColor(Color.black);
            g.drawRect(
                getBounds().width / 2 - valueAreaWidth / 2,
                getBounds().height / 2 - displayCollsionMaxY,
                valueAreaWidth,
                2 * valueAreaHeight - 2);
            g.setColor(Color.red);
            g.drawString(
                "Over",
                getBounds().width / 2 - 23,
                getBounds().height / 2 - 1);
            g.drawString(
                "Maximum",
                getBounds().width / 2 - 23,
                getBounds().height / 2 + 9);

        } else if (belowMin) {
            g.setColor(Color.white);
            g.fillRect(
                getBounds().width / 2 - valueAreaWidth / 2,
                getBounds().height / 2 - displayCollsionMinY,
                valueAreaWidth,
                2 * valueAreaHeight - 2);
            g.setColor(Color.black);
            g.drawRect(
                getBounds().width / 2 - valueAreaWidth / 2,
                getBounds().height / 2 - displayCollsionMinY,
                valueAreaWidth,
                2 * valueAreaHeight - 2);
            g.setColor(Color.red);
            g.drawString(
                "Below",
                getBounds().width / 2 - 23,
                getBounds().height / 2 - 1);
            g.drawString(
                "Minimum",
                getBounds().width / 2 - 23,
                getBounds().height / 2 + 9);
        }
    }

    public int valueToPixel(int value) {
        // Adding 0.5 before the int cast rounds non-negative results to the nearest row; minValue,
        // for example, maps exactly to baseY.
        return (int) (scale * (value - minValue) / 1000 + baseY + 0.5);

    }

}
