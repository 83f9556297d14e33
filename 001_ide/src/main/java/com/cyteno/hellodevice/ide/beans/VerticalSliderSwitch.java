/*
 * A vertical slider control. paint draws a track at two-fifths of the width with major and minor
 * ticks, a top tick when the major ticks fall short of maxValue, and a 10-pixel knob at the
 * current value. It stores the geometry (pointerSize, lastStep, pixelsPerUnit, minValue, knobX) in
 * fields that valueToY, doubleValueToY and the mouse handlers read, so those mappings depend on a
 * prior paint. A press on the knob sets firing, drags then move the model value, and release
 * clears firing.
 */
package com.cyteno.hellodevice.ide.beans;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

public class VerticalSliderSwitch extends WriteGaugeBean
{

    static final long serialVersionUID = 6417099442362729214L;
    int labelSpacing;
    int majorTickSpacing;
    int minorTickSpacing;
    int knobX;
    double pixelsPerUnit;
    int width;
    int height;
    int trackX;
    int maxValue;
    int minValue;
    int margin;

    public int doubleValueToY(double d)
    {
        // This is the same mapping as valueToY, for a double value.
        return (int)((pixelsPerUnit * (d - (double)minValue)) / 1000D + (double)super.lastStep + 0.5D);
    }

    public void paint(Graphics g)
    {
        Dimension size = getSize();
        height = size.height;
        width = size.width;
        maxValue = super.gaugeModel.getMaxValue();
        majorTickSpacing = super.gaugeModel.getMajorTickSpacing();
        minorTickSpacing = super.gaugeModel.getMinorTickSpacing();
        minValue = super.gaugeModel.getMinValue();
        Font font = getFont();
        FontMetrics metrics = getFontMetrics(font);
        int majorTickCount = super.gaugeModel.getNumberOfMajorTick();
        int minorTickCount = super.gaugeModel.getMinorTickNumber();
        if(!super.transparent)
        {
            g.setColor(super.bgColor);
            g.fillRect(0, 0, getSize().width, getSize().height);
        }
        // pointerSize is the track's top y and lastStep its bottom y; with height 240 and a '0' 7
        // pixels wide, they are 22 and 218.
        super.pointerSize = 15 + metrics.stringWidth("0");
        super.lastStep = height - super.pointerSize;
        // The scale is multiplied by 1000 and negative, so larger values sit higher. For the range
        // 0..100 it is (22 - 218) * 1000 / 100 = -1960, and valueToY(50) = -1960 * 50 / 1000 + 218
        // + 0.5, which gives 120.
        pixelsPerUnit = (((double)super.pointerSize - (double)super.lastStep) * 1000D) / (double)(maxValue - minValue);
        trackX = (2 * width) / 5;
        knobX = trackX;
        g.setColor(super.gaugeColor);
        g.drawLine(trackX, super.lastStep, trackX, super.pointerSize);
        // The bound is inclusive, so n major ticks give n + 1 marks starting at minValue.
        for(int k = 0; k <= majorTickCount; k++)
        {
            g.drawLine(trackX - 10, valueToY(minValue + k * majorTickSpacing), trackX + 10, valueToY(minValue + k * majorTickSpacing));
            if(font != null)
            {
                int zeroWidth = metrics.stringWidth(String.valueOf(0));
                g.drawString(String.valueOf(minValue + k * majorTickSpacing), trackX + 10 + zeroWidth / 2, valueToY(minValue + k * majorTickSpacing) + metrics.getMaxDescent());
            }
        }

        for(int l = 1; l <= minorTickCount; l++)
        {
            int tickValue = minValue + l * minorTickSpacing;
            // Minor ticks at or past maxValue are skipped; those on a major position lie under the
            // longer major tick.
            if(tickValue < maxValue)
            {
                g.drawLine(trackX - 5, valueToY(minValue + l * minorTickSpacing), trackX + 5, valueToY(minValue + l * minorTickSpacing));
            }
        }

        // When the major ticks stop short, for example 3 ticks of 30 from 0 reaching 90 with a max
        // of 100, the top end still gets a tick and a label.
        if(minValue + majorTickCount * majorTickSpacing < maxValue)
        {
            g.drawLine(trackX - 10, valueToY(maxValue), trackX + 10, valueToY(maxValue));
            int zeroWidth = metrics.stringWidth("0");
            g.drawString(String.valueOf(maxValue), trackX + 10 + zeroWidth / 2, valueToY(maxValue) + metrics.getMaxDescent());
        }
        g.setColor(super.indicatorColor);
        if(doubleMode)
        {
            g.fillRect(trackX - 5, doubleValueToY(super.gaugeModel.getDoubleValue()) - 5, 10, 10);
        } else
        {
            g.fillRect(trackX - 5, valueToY(super.gaugeModel.getValue()) - 5, 10, 10);
        }
        if(showValue)
        {
            g.setColor(Color.white);
            g.fillRect(getBounds().width / 2 - 25, getBounds().height / 2 - 7, 50, 14);
            g.setColor(Color.black);
            g.drawRect(getBounds().width / 2 - 25, getBounds().height / 2 - 7, 50, 14);
            g.setColor(Color.red);
            if(doubleMode)
            {
                g.drawString(String.valueOf(super.gaugeModel.getDoubleValue()), getBounds().width / 2 - 23, getBounds().height / 2 + 4);
            } else
            {
                g.drawString(String.valueOf(super.gaugeModel.getValue()), getBounds().width / 2 - 23, getBounds().height / 2 + 4);
            }
        }
    }

    /**
     * This inverts valueToY with an integer scale that truncates toward zero: for 0..100 with 22
     * and 218, scale = 100000 / -196 = -510, so y = 120 gives -510 * -98 / 1000 + 0 + 0.5 = 50.48,
     * which becomes 50.
     */
    public int yToValue(int y)
    {
        int max = super.gaugeModel.getMaxValue();
        int min = super.gaugeModel.getMinValue();
        int scale = (max - min) * 1000;
        scale /= super.pointerSize - super.lastStep;
        return (int)((double)scale * (double)(y - super.lastStep) / 1000D + (double)min + 0.5D);
    }

    public int valueToY(int value)
    {
        return (int)((pixelsPerUnit * (value - minValue)) / 1000D + (double)super.lastStep + 0.5D);
    }

    public void mouseDragged(MouseEvent e)
    {
        if(super.firing)
        {
            // drags that would leave the [min, max] range are ignored
            if(yToValue(e.getY()) <= getMaxValue() && yToValue(e.getY()) >= getMinValue())
            {
                super.gaugeModel.setValue(yToValue(e.getY()));
            }
        }
        // The change event and repaint run on every drag, even when firing is off or the value was
        // left unchanged.
        fireHdChangeEvent();
        repaint();
    }

    public void mouseReleased(MouseEvent e)
    {
        super.firing = false;
        fireHdChangeEvent();
    }

    public void mousePressed(MouseEvent e)
    {
        if(!super.firing)
        {
            // A press starts a drag only within 8 pixels of the knob centre on both axes and at an
            // in-range value; it also clears the over- and under-range flags.
            if(e.getX() > knobX - 8 && e.getX() < knobX + 8 && e.getY() > valueToY(getIntValue()) - 8 && e.getY() < valueToY(getIntValue()) + 8)
            {
                if(yToValue(e.getY()) <= super.gaugeModel.getMaxValue() && yToValue(e.getY()) >= super.gaugeModel.getMinValue())
                {
                    super.firing = true;
                    super.aboveMax = false;
                    super.belowMin = false;
                }
            }
        }
    }

    public VerticalSliderSwitch()
    {
        setSize(70, 240);
        setName("VerticalSliderSwitch");
        super.firing = false;
        super.enabled = false;
    }
}
