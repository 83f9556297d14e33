/*
 * Draws a vertical bar gauge from the state inherited from LinearGauge. It reads the range, the
 * tick spacing and the current value from gaugeModel, and recomputes the layout and the inherited
 * baseY, minValue and scale fields. It then paints the background, frame, labels, fill, minor tick
 * bands and status boxes, in that order. Later drawing covers earlier drawing, so the tick bands
 * sit over the fill and the status boxes sit over everything. The doubleMode flag chooses between
 * the model's double value and its integer value, both for the fill and for the value box.
 */
package com.cyteno.hellodevice.ide.beans;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class BarGauge2 extends LinearGauge
{

    public void paint(Graphics g)
    {
        Dimension d = getSize();
        int height = d.height;
        int width = d.width;
        // For a component 140 pixels wide, x is 56, leftOffset is 36 and barWidth is 40. The bar
        // spans 36 to 76, left of centre, which leaves room for the labels drawn to its right.
        int x = 2 * width / 5;
        int ty = 20;
        // baseY, minValue and scale are inherited fields that are reassigned on every paint,
        // before any valueToPixel or doubleValueToPixel call below, so they track the current size
        // and the model range.
        baseY = height - 10;
        int leftOffset = x - width / 7;
        int barWidth = width * 2 / 7;
        int maxval = gaugeModel.getMaxValue();
        minValue = gaugeModel.getMinValue();
        // With a range of 0 to 100, center_value is 50 and highlightValue is 80. Integer division
        // truncates, so a range of 0 to 99 gives 49 and 79.
        int center_value = (maxval + minValue) / 2;
        int highlightValue = minValue + (maxval - minValue) * 8 / 10;
        int majorScale = gaugeModel.getMajorTickSpacing();
        int minorScale = gaugeModel.getMinorTickSpacing();
        // scale is negative because the top y (20) lies above baseY. A component 200 pixels tall
        // with a range of 0 to 100 gives (20 - 190) * 1000 / 100 = -1700. When max equals min, the
        // double division yields an infinite or NaN scale rather than throwing.
        scale = (double)(ty - baseY) * 1000D / (double)(maxval - minValue);
        if(!transparent)
        {
            g.setColor(bgColor);
            g.fillRect(0, 0, width, height);
        }
        Font font = getFont();
        FontMetrics fm = getFontMetrics(font);
        g.setColor(gaugeColor);
        g.drawRect(leftOffset, ty, barWidth, baseY - ty);
        int numberOfMajorTick = gaugeModel.getNumberOfMajorTick();
        int numberOfMinorTick = gaugeModel.getMinorTickNumber();
        // Labels are placed right of the bar, one zero-digit width away, and shifted down by the
        // font's max descent. A model reporting 3 major ticks of spacing 30 over 0 to 100 draws
        // the labels 0, 30, 60 and 90.
        for(int i = 0; i <= numberOfMajorTick; i++)
            if(font != null)
                g.drawString(String.valueOf(minValue + i * majorScale), leftOffset + barWidth + fm.stringWidth(String.valueOf(0)), valueToPixel(minValue + i * majorScale) + fm.getMaxDescent());

        // Adds the maximum label when the last major label falls short of it; in the example
        // above, 90 < 100 adds 100.
        if(minValue + numberOfMajorTick * majorScale < maxval)
            g.drawString(String.valueOf(maxval), leftOffset + barWidth + fm.stringWidth("0"), valueToPixel(maxval) + fm.getMaxDescent());
        // The fill runs from baseY up to the value's pixel. Below center_value it is one
        // rectangle; otherwise it is split at center_value and, past highlightValue, again at
        // highlightValue. Each segment uses indicatorColor.
        if(doubleMode)
        {
            if(gaugeModel.getDoubleValue() < (double)center_value)
            {
                g.setColor(indicatorColor);
                g.fillRect(leftOffset, doubleValueToPixel(gaugeModel.getDoubleValue()), barWidth, baseY - doubleValueToPixel(gaugeModel.getDoubleValue()));
            } else
            {
                g.setColor(indicatorColor);
                g.fillRect(leftOffset, valueToPixel(center_value), barWidth, baseY - valueToPixel(center_value));
                g.setColor(indicatorColor);
                if(gaugeModel.getDoubleValue() < (double)highlightValue)
                    g.fillRect(leftOffset, doubleValueToPixel(gaugeModel.getDoubleValue()), barWidth, valueToPixel(center_value) - doubleValueToPixel(gaugeModel.getDoubleValue()));
                else
                {
                    g.fillRect(leftOffset, valueToPixel(highlightValue), barWidth, valueToPixel(center_value) - valueToPixel(highlightValue));
                    g.setColor(indicatorColor);
                    g.fillRect(leftOffset, doubleValueToPixel(gaugeModel.getDoubleValue()), barWidth, valueToPixel(highlightValue) - doubleValueToPixel(gaugeModel.getDoubleValue()));
                }
            }
        } else
        if(gaugeModel.getValue() < (double)center_value)
        {
            g.setColor(indicatorColor);
            g.fillRect(leftOffset, valueToPixel(gaugeModel.getValue()), barWidth, baseY - valueToPixel(gaugeModel.getValue()));
        } else
        {
            g.setColor(indicatorColor);
            g.fillRect(leftOffset, valueToPixel(center_value), barWidth, baseY - valueToPixel(center_value));
            g.setColor(indicatorColor);
            if(gaugeModel.getValue() < (double)highlightValue)
                g.fillRect(leftOffset, valueToPixel(gaugeModel.getValue()), barWidth, valueToPixel(center_value) - valueToPixel(gaugeModel.getValue()));
            else
            {
                g.fillRect(leftOffset, valueToPixel(highlightValue), barWidth, valueToPixel(center_value) - valueToPixel(highlightValue));
                g.setColor(indicatorColor);
                g.fillRect(leftOffset, valueToPixel(gaugeModel.getValue()), barWidth, valueToPixel(highlightValue) - valueToPixel(gaugeModel.getValue()));
            }
        }
        g.setColor(Color.gray);
        // Minor bands start at i = 1, so none is drawn at the minimum, and values at or above
        // maxval are skipped. Each band is 2 pixels high, centred on the value's pixel, and
        // crosses the full bar width.
        for(int i = 1; i <= numberOfMinorTick; i++)
        {
            int minorTickValue = minValue + i * minorScale;
            if(minorTickValue < maxval)
                g.fillRect(leftOffset, valueToPixel(minorTickValue) - 1, barWidth, 2);
        }

        if(showValue)
        {
            g.setColor(Color.white);
            // A 50 by 14 box centred in the component.
            g.fillRect(getBounds().width / 2 - 25, getBounds().height / 2 - 7, 50, 14);
            g.setColor(Color.black);
            g.drawRect(getBounds().width / 2 - 25, getBounds().height / 2 - 7, 50, 14);
            g.setColor(Color.red);
            if(doubleMode)
                g.drawString(String.valueOf(gaugeModel.getDoubleValue()), getBounds().width / 2 - 23, getBounds().height / 2 + 4);
            else
                g.drawString(String.valueOf(gaugeModel.getValue()), getBounds().width / 2 - 23, getBounds().height / 2 + 4);
        }
        // The 50 by 26 status box shares the value box's width and centre and is taller, so it
        // fully covers the value box. aboveMax wins when both flags are set.
        if(aboveMax)
        {
            g.setColor(Color.white);
            g.fillRect(getBounds().width / 2 - 25, getBounds().height / 2 - 13, 50, 26);
            g.setColor(Color.black);
            g.drawRect(getBounds().width / 2 - 25, getBounds().height / 2 - 13, 50, 26);
            g.setColor(Color.red);
            g.drawString("Over", getBounds().width / 2 - 23, getBounds().height / 2 - 1);
            g.drawString("Maximum", getBounds().width / 2 - 23, getBounds().height / 2 + 9);
        } else
        if(belowMin)
        {
            g.setColor(Color.white);
            g.fillRect(getBounds().width / 2 - 25, getBounds().height / 2 - 13, 50, 26);
            g.setColor(Color.black);
            g.drawRect(getBounds().width / 2 - 25, getBounds().height / 2 - 13, 50, 26);
            g.setColor(Color.red);
            g.drawString("Below", getBounds().width / 2 - 23, getBounds().height / 2 - 1);
            g.drawString("Minimum", getBounds().width / 2 - 23, getBounds().height / 2 + 9);
        }
    }

    public BarGauge2()
    {
        setName("BarGauge3");
    }

    static final long serialVersionUID = 8901425342279632390L;
}
