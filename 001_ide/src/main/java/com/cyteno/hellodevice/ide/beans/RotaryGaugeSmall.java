/*
 * Paints a smaller semicircular dial with the same steps as the larger rotary gauge, minus the
 * coloured bands and the 95% rim. It places the centre 90% of the way down the area above
 * topMargin. redRadius equals outerRadius, so the ticks start on the rim itself. The scale, needle
 * and status boxes come from the same model values and the same theta mapping, with the origin
 * translated to the dial centre and restored before the boxes are drawn.
 */
package com.cyteno.hellodevice.ide.beans;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

public class RotaryGaugeSmall extends GaugeBean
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
        // At the default 200 by 100 size, the centre is (100, 81), since (100 - 10) * 9 / 10 = 81.
        centerY = (d.height - topMargin) * 9 / 10;
        // At 200 by 100, the width term is 200 - 28 - 60 = 112 and the height term is 2 * (100 - 7
        // - 30 - 10) = 106, so sz is 106. This gives redRadius and outerRadius 53, innerRadius 43,
        // tickOuterRadius 58, tickInnerRadius 65 and numberRadius 79.
        int sz = Math.min(d.width - 4 * bandWidth - rightMargin, 2 * (d.height - bandWidth - bottomMargin - topMargin));
        int redRadius = sz / 2;
        int outerRadius = sz / 2;
        innerRadius = (sz - 20) / 2;
        int tickOuterRadius = redRadius + leftMargin;
        int tickInnerRadius = tickOuterRadius + bandWidth;
        int numberRadius = tickInnerRadius + 2 * bandWidth;
        // Integer division: a major spacing smaller than the minor spacing makes this 0, and the
        // modulo in the tick loop then throws ArithmeticException.
        int tickEvery = majorScale / minorScale;
        int numberOfTicks = gaugeModel.getMinorTickNumber();
        angleStep = 3.1415926535897931D / (double)numberOfTicks;
        if(!transparent)
        {
            g.setColor(bgColor);
            g.fillRect(0, 0, d.width, d.height);
        }
        g.setColor(gaugeColor);
        // Drawing below is relative to the dial centre until the translate back.
        g.translate(centerX, centerY);
        g.drawArc(-outerRadius, -outerRadius, sz, sz, 0, 180);
        g.drawArc(-outerRadius / 2, -outerRadius / 2, outerRadius, outerRadius, 0, 180);
        g.drawLine(-outerRadius, 0, outerRadius, 0);
        int labelOffsetX = 10;
        int labelOffsetY = 5;
        for(int ia = 0; ia < numberOfTicks; ia++)
        {
            // theta runs from 1 (left end, the minimum) toward 0 (right end) as a fraction of pi.
            // Screen y is negated because it grows downward.
            double theta = 1.0F - ((float)ia * 1.0F) / (float)numberOfTicks;
            int inRadX = (int)((double)redRadius * Math.cos(theta * 3.1415926535897931D) + 0.5D);
            int inRadY = (int)((double)redRadius * Math.sin(theta * 3.1415926535897931D) + 0.5D);
            // Every tickEvery-th tick is long and labelled min + ia * minorScale; the others stop
            // at tickOuterRadius.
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

        // The loop stops short of the right end, so the final tick is drawn here as a long tick
        // labelled min + numberOfTicks * minorScale, which is 100 for min 0, minor spacing 10 and
        // 10 ticks.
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
        // Value 25 on that scale gives theta 0.75. The tip is 0.9 * 53 = 47 pixels out at 135
        // degrees, and the base points are 10 pixels out at plus and minus 0.15 pi. Out-of-range
        // values are not clamped and swing the needle past the ends.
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
        // Restores the component origin so the boxes are centred on the component.
        g.translate(-centerX, -centerY);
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
        // The status box matches the value box in size and place and is drawn after it, so it
        // hides the value text. aboveMax takes precedence over belowMin.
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

    public RotaryGaugeSmall()
    {
        // These margins set the sz and radii traced above and must be in place before the first
        // paint.
        bottomMargin = 30;
        rightMargin = 60;
        topMargin = 10;
        bandWidth = 7;
        leftMargin = 5;
        setSize(200, 100);
        setName("RotaryGauge");
    }

    static final long serialVersionUID = 5830234331980872727L;
    float valueScale;
    double valueRange;
    /**
     * The centre and innerRadius are recomputed on every paint, so they are transient.
     */
    transient int innerRadius;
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
