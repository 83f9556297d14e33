/*
 * Paints a semicircular dial gauge. The origin is translated to a centre near the bottom edge, and
 * red, orange and green bands are filled along the outer rim. The code then draws the rim arcs,
 * the scale ticks with their labels, and a four-point needle placed from the model value. It
 * translates back before drawing the value box or the over/under box in component coordinates.
 * Every radius is derived on each paint from the component size and the margin fields that the
 * constructor sets.
 */
package com.cyteno.hellodevice.ide.beans;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

public class RotaryGauge extends GaugeBean
{

    public void paint(Graphics g)
    {
        Dimension d = getSize();
        gaugeModel.getMaxValue();
        int minScale = gaugeModel.getMinValue();
        int majorScale = gaugeModel.getMajorTickSpacing();
        int minorScale = gaugeModel.getMinorTickSpacing();
        double val = 0.0D;
        if(doubleMode)
        {
            val = gaugeModel.getDoubleValue();
        } else
        {
            val = gaugeModel.getValue();
        }
        centerX = d.width / 2;
        centerY = d.height - topMargin;
        // With the default 250 by 150 size, the width term is 250 - 28 - 60 = 162 and the height
        // term is 2 * (150 - 7 - 30 - 10) = 206, so sz is 162.
        int sz = Math.min(d.width - 4 * bandWidth - rightMargin, 2 * (d.height - bandWidth - bottomMargin - topMargin));
        // For sz 162 the radii are: redRadius 76, outerRadius 81, innerRadius 71, tickOuterRadius
        // 76 + 5 + 8 = 89, tickInnerRadius 96 and numberRadius 110. Ticks therefore run outward
        // from redRadius, and labels sit beyond them.
        int redRadius = 95 * (sz / 2) / 100;
        int outerRadius = sz / 2;
        innerRadius = (sz - 20) / 2;
        int tickOuterRadius = redRadius + leftMargin + (sz * 5) / 100;
        int tickInnerRadius = tickOuterRadius + bandWidth;
        int numberRadius = tickInnerRadius + 2 * bandWidth;
        // Integer division: if the major spacing is smaller than the minor spacing this is 0, and
        // the ia % tickEvery test below throws ArithmeticException.
        int tickEvery = majorScale / minorScale;
        int numberOfTicks = gaugeModel.getMinorTickNumber();
        // Stores pi divided by the tick count in the angleStep field; paint itself uses the theta
        // fractions below instead.
        angleStep = 3.1415926535897931D / (double)numberOfTicks;
        if(!transparent)
        {
            g.setColor(bgColor);
            g.fillRect(0, 0, d.width, d.height);
        }
        // From here on, drawing is relative to the dial centre (125, 140 at the default size)
        // until the matching translate back.
        g.translate(centerX, centerY);
        // 182 points fit the largest band: the green span of 90 needs (90 + 1) * 2.
        int _x[] = new int[181 + 1];
        int _y[] = new int[181 + 1];
        // colored bands: start angle, offset of the inner edge and angular span of each band
        int startAngles[] = {
            180, 144, 90
        };
        int innerAngleOffsets[] = {
            107, 35, -91
        };
        int bandSpans[] = {
            36, 54, 90
        };
        Color bandColors[] = {
            Color.red, Color.orange, Color.green
        };
        // Angles are in degrees, and negating both cos and sin maps 0 to the left end, 90 to the
        // top and 180 to the right end. This makes green cover 0 to 90, orange 90 to 144 and red
        // 144 to 180. Low values are on the left, matching the needle, so red marks the top 20% of
        // the range.
        for(int c = 0; c < 3; c++)
        {
            // The outer edge is walked from the start angle downward, one point per degree, on
            // outerRadius.
            for(int i = 0; i <= bandSpans[c]; i++)
            {
                _x[i] = (int)(-1D * (double)outerRadius * Math.cos((3.1415926535897931D * (double)(startAngles[c] - i)) / 180D));
                _y[i] = (int)(-1D * (double)outerRadius * Math.sin((3.1415926535897931D * (double)(startAngles[c] - i)) / 180D));
            }

            // The inner edge, at 95% of outerRadius, runs back the other way. For red, i runs from
            // 37 to 73 and i + 107 runs from 144 to 180, which closes the polygon without
            // crossing.
            for(int i = bandSpans[c] + 1; i < (bandSpans[c] + 1) * 2; i++)
            {
                _x[i] = (int)(-0.94999999999999996D * (double)outerRadius * Math.cos((3.1415926535897931D * (double)(i + innerAngleOffsets[c])) / 180D));
                _y[i] = (int)(-0.94999999999999996D * (double)outerRadius * Math.sin((3.1415926535897931D * (double)(i + innerAngleOffsets[c])) / 180D));
            }

            g.setColor(bandColors[c]);
            g.fillPolygon(_x, _y, (bandSpans[c] + 1) * 2);
        }

        g.setColor(gaugeColor);
        // Draws the outer rim, the 95% rim matching the inner band edge, a half-radius arc and the
        // baseline. Each arc covers the upper 180 degrees.
        g.drawArc(-outerRadius, -outerRadius, sz, sz, 0, 180);
        g.drawArc((-95 * outerRadius) / 100, (-95 * outerRadius) / 100, (2 * 95 * outerRadius) / 100, (2 * 95 * outerRadius) / 100, 0, 180);
        g.drawArc(-outerRadius / 2, -outerRadius / 2, outerRadius, outerRadius, 0, 180);
        g.drawLine(-outerRadius, 0, outerRadius, 0);
        int labelOffsetX = 10;
        int labelOffsetY = 5;
        for(int ia = 0; ia < numberOfTicks; ia++)
        {
            // theta is a fraction of pi, from 1 (left end) at ia = 0 down toward 0. The loop stops
            // before numberOfTicks, so the right end is drawn after it. Screen y is negated
            // because it grows downward.
            double theta = 1.0F - ((float)ia * 1.0F) / (float)numberOfTicks;
            int inRadX = (int)((double)redRadius * Math.cos(theta * 3.1415926535897931D) + 0.5D);
            int inRadY = (int)((double)redRadius * Math.sin(theta * 3.1415926535897931D) + 0.5D);
            // With min 0, minor spacing 10, major spacing 20 and 10 ticks, tickEvery is 2, so
            // ticks 0, 2, 4, 6 and 8 are long and labelled 0, 20, 40, 60 and 80.
            if(ia % tickEvery == 0)
            {
                int ouRadX = (int)((double)tickInnerRadius * Math.cos(theta * 3.1415926535897931D) + 0.5D);
                int ouRadY = (int)((double)tickInnerRadius * Math.sin(theta * 3.1415926535897931D) + 0.5D);
                int numRadX = (int)((double)numberRadius * Math.cos(theta * 3.1415926535897931D) + 0.5D);
                int numRadY = (int)((double)numberRadius * Math.sin(theta * 3.1415926535897931D) + 0.5D);
                g.drawString(Integer.toString(minScale + ia * minorScale), numRadX - labelOffsetX, -numRadY + labelOffsetY);
                g.drawLine(inRadX, -inRadY, ouRadX, -ouRadY);
            } else
            {
                int ouRadX = (int)((double)tickOuterRadius * Math.cos(theta * 3.1415926535897931D) + 0.5D);
                int ouRadY = (int)((double)tickOuterRadius * Math.sin(theta * 3.1415926535897931D) + 0.5D);
                g.drawLine(inRadX, -inRadY, ouRadX, -ouRadY);
            }
        }

        // The right-end tick is always drawn long and labelled min + numberOfTicks * minorScale,
        // which is 100 in the example above, whether or not it falls on a major step.
        double theta = 0.0D;
        int inRadX = (int)((double)redRadius * Math.cos(theta * 3.1415926535897931D) + 0.5D);
        int inRadY = (int)((double)redRadius * Math.sin(theta * 3.1415926535897931D) + 0.5D);
        int ouRadX = (int)((double)tickInnerRadius * Math.cos(theta * 3.1415926535897931D) + 0.5D);
        int ouRadY = (int)((double)tickInnerRadius * Math.sin(theta * 3.1415926535897931D) + 0.5D);
        int numRadX = (int)((double)numberRadius * Math.cos(theta * 3.1415926535897931D) + 0.5D);
        int numRadY = (int)((double)numberRadius * Math.sin(theta * 3.1415926535897931D) + 0.5D);
        g.drawString(Integer.toString(minScale + numberOfTicks * minorScale), numRadX - labelOffsetX, -numRadY + labelOffsetY);
        g.drawLine(inRadX, -inRadY, ouRadX, -ouRadY);
        g.setColor(indicatorColor);
        // needle: tip on the value angle, two base points beside it, fourth point at the center
        theta = 1.0D - (1.0D * (val - (double)minScale)) / (double)(minorScale * numberOfTicks);
        // Value 25 with min 0, minor spacing 10 and 10 ticks gives theta 0.75, or 135 degrees. The
        // tip at 0.9 * 76 = 68 pixels lands near (-47, -48) after negation. The base points lie 15
        // pixels out at plus and minus 0.15 pi. Values outside the range push theta past 0 or 1,
        // and the needle is not clamped.
        ouRadX = (int)((double)redRadius * 0.90000000000000002D * Math.cos(theta * 3.1415926535897931D) + 0.5D);
        ouRadY = (int)((double)redRadius * 0.90000000000000002D * Math.sin(theta * 3.1415926535897931D) + 0.5D);
        numRadX = (int)((double)redRadius * 0.20000000000000001D * Math.cos((theta + 0.14999999999999999D) * 3.1415926535897931D) + 0.5D);
        numRadY = (int)((double)redRadius * 0.20000000000000001D * Math.sin((theta + 0.14999999999999999D) * 3.1415926535897931D) + 0.5D);
        inRadX = (int)((double)redRadius * 0.20000000000000001D * Math.cos((theta - 0.14999999999999999D) * 3.1415926535897931D) + 0.5D);
        inRadY = (int)((double)redRadius * 0.20000000000000001D * Math.sin((theta - 0.14999999999999999D) * 3.1415926535897931D) + 0.5D);
        int needleX[] = {
            numRadX, ouRadX, inRadX, 0
        };
        int needleY[] = {
            -numRadY, -ouRadY, -inRadY, 0
        };
        g.fillPolygon(needleX, needleY, 4);
        // Restores the component origin so the boxes below are centred on the component rather
        // than on the dial centre.
        g.translate(-centerX, -centerY);
        // A 100 by 16 box centred in the component.
        if(showValue)
        {
            g.setColor(Color.white);
            g.fillRect(getBounds().width / 2 - 50, getBounds().height / 2 - 8, 100, 16);
            g.setColor(Color.black);
            g.drawRect(getBounds().width / 2 - 50, getBounds().height / 2 - 8, 100, 16);
            g.setColor(Color.red);
            if(doubleMode)
                g.drawString(String.valueOf(gaugeModel.getDoubleValue()), getBounds().width / 2 - 40, getBounds().height / 2 + 4);
            else
                g.drawString(String.valueOf(gaugeModel.getValue()), getBounds().width / 2 - 40, getBounds().height / 2 + 4);
        }
        // The status box has the same size and place as the value box and is drawn after it, so it
        // replaces the value text. aboveMax wins when both flags are set.
        if(aboveMax)
        {
            g.setColor(Color.white);
            g.fillRect(getBounds().width / 2 - 50, getBounds().height / 2 - 8, 100, 16);
            g.setColor(Color.black);
            g.drawRect(getBounds().width / 2 - 50, getBounds().height / 2 - 8, 100, 16);
            g.setColor(Color.red);
            g.drawString("Over Maximum", getBounds().width / 2 - 40, getBounds().height / 2 + 4);
        } else
        if(belowMin)
        {
            g.setColor(Color.white);
            g.fillRect(getBounds().width / 2 - 50, getBounds().height / 2 - 8, 100, 16);
            g.setColor(Color.black);
            g.drawRect(getBounds().width / 2 - 50, getBounds().height / 2 - 8, 100, 16);
            g.setColor(Color.red);
            g.drawString("Below Minimum", getBounds().width / 2 - 40, getBounds().height / 2 + 4);
        }
    }

    public RotaryGauge()
    {
        // The margins must be set before the first paint, since every radius depends on them; the
        // 250 by 150 default yields the sz of 162 traced above.
        bottomMargin = 30;
        rightMargin = 60;
        topMargin = 10;
        bandWidth = 7;
        leftMargin = 5;
        setSize(250, 150);
        setName("RotaryGauge");
    }

    static final long serialVersionUID = -2537735111729935039L;
    float valueScale;
    double valueRange;
    /**
     * centerX, centerY and innerRadius are recomputed on each paint, so they are transient and
     * excluded from serialization.
     */
    transient int innerRadius;
    /**
     * leftMargin is added to the tick start radius. bandWidth sets the gaps between the tick ends
     * and the labels. The other margins shrink the space available to sz.
     */
    int leftMargin;
    int bandWidth;
    int topMargin;
    int rightMargin;
    int bottomMargin;
    transient int centerY;
    transient int centerX;
    double angleStep;
    float ratio;
}
