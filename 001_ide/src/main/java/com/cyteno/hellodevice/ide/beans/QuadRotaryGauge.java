/*
 * Draws a quarter-circle gauge whose arc runs from the left end of a horizontal baseline up to the
 * top of a vertical one, with the corner near the lower right of the component. paint reads range,
 * tick spacing and value from the inherited gaugeModel. It draws three coloured zone bands, the
 * outline, ticks with labels and a four-point needle, then overlays a value box (showValue) or an
 * over/under-range box (aboveMax, belowMin). The paddings and tick sizes set in the constructor
 * drive the layout.
 */
package com.cyteno.hellodevice.ide.beans;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

public class QuadRotaryGauge extends GaugeBean
{

    static final long serialVersionUID = 8547339860495430165L;
    int tickWidth;
    int tickMargin;
    transient int centerY;
    transient int originX;
    transient int originY;
    int bottomPadding;
    int rightPadding;
    float scaleFactor;
    double angleStep;
    double unusedLimit;
    float unusedScale;
    int topOffset;

    public void paint(Graphics g)
    {
        Dimension size = getSize();
        super.gaugeModel.getMaxValue();
        int minValue = super.gaugeModel.getMinValue();
        int majorTickSpacing = super.gaugeModel.getMajorTickSpacing();
        int minorTickSpacing = super.gaugeModel.getMinorTickSpacing();
        double val = 0.0D;
        if(doubleMode)
        {
            val = super.gaugeModel.getDoubleValue();
        } else
        {
            val = super.gaugeModel.getValue();
        }
        // This is the corner of the quarter circle; with the default 140 by 140 size it is (140 -
        // 60/3, 140 - 10) = (120, 130).
        originX = size.width - rightPadding / 3;
        originY = size.height - bottomPadding;
        // The radius is capped by the width left after padding and by twice the height left; with
        // defaults it is min(140 - 28 - 60, 2 * (140 - 7 - 30 - 10)) = min(52, 186) = 52.
        int arcRadius = Math.min(size.width - 4 * tickWidth - rightPadding, 2 * ((size.height - tickWidth) - topOffset - bottomPadding));
        int radius = arcRadius * 95 / 100;
        int radius2 = arcRadius / 2;
        centerY = (arcRadius - 20) / 2;
        // The tick radii grow outward from the inner arc; with arcRadius 52, radius is 49,
        // tickRadius is 49 + 5 + 2 = 56, outerTickRadius is 63 and labelRadius is 77.
        int tickRadius = radius + tickMargin + arcRadius * 5 / 100;
        int outerTickRadius = tickRadius + tickWidth;
        int labelRadius = outerTickRadius + 2 * tickWidth;
        // Every tickFrequency-th minor tick is a major one; with integer division, a
        // minorTickSpacing of zero throws ArithmeticException, and so does a quotient of zero in
        // the modulo below.
        int tickFrequency = majorTickSpacing / minorTickSpacing;
        int tickCount = super.gaugeModel.getMinorTickNumber();
        angleStep = Math.PI / (double)tickCount;
        if(!super.transparent)
        {
            g.setColor(super.bgColor);
            g.fillRect(0, 0, size.width, size.height);
        }
        // From here until the translate back, points are relative to the corner: negative x is
        // left and negative y is up, so each y is negated before drawing.
        g.translate(originX, originY);
        // These arrays are sized for the largest band, which has (45 + 1) * 2 = 92 points.
        int xPoints[] = new int[92];
        int yPoints[] = new int[92];
        int startAngles[] = {
            90, 72, 45
        };
        int angleOffsets[] = {
            53, 17, -46
        };
        int segments[] = {
            18, 27, 45
        };
        Color zoneColors[] = {
            Color.red, Color.orange, Color.green
        };
        // Each zone is a band between the outer arc and 0.95 of it, with one point per degree,
        // measured up from the left baseline. The first loop walks the outer edge down from
        // startAngles[z], and the second walks the inner edge back up. For red the outer edge runs
        // from 90° to 72°, and the inner edge from 19 + 53 = 72° to 37 + 53 = 90°. Orange covers
        // 72° to 45° and green 45° to 0°.
        for(int z = 0; z < 3; z++)
        {
            for(int j = 0; j <= segments[z]; j++)
            {
                xPoints[j] = (int)(-arcRadius * Math.cos(0.017453292519943295D * (double)(startAngles[z] - j)));
                yPoints[j] = (int)(-arcRadius * Math.sin(0.017453292519943295D * (double)(startAngles[z] - j)));
            }

            for(int j = segments[z] + 1; j < (segments[z] + 1) * 2; j++)
            {
                xPoints[j] = (int)(-0.94999999999999996D * (double)arcRadius * Math.cos(0.017453292519943295D * (double)(j + angleOffsets[z])));
                yPoints[j] = (int)(-0.94999999999999996D * (double)arcRadius * Math.sin(0.017453292519943295D * (double)(j + angleOffsets[z])));
            }

            g.setColor(zoneColors[z]);
            g.fillPolygon(xPoints, yPoints, (segments[z] + 1) * 2);
        }

        g.setColor(super.gaugeColor);
        g.drawArc(-arcRadius, -arcRadius, 2 * arcRadius, 2 * arcRadius, 90, 90);
        g.drawArc(-arcRadius * 95 / 100, -arcRadius * 95 / 100, 2 * arcRadius * 95 / 100, 2 * arcRadius * 95 / 100, 90, 90);
        g.drawArc(-radius2, -radius2, arcRadius, arcRadius, 90, 90);
        g.drawLine(-arcRadius, 0, 0, 0);
        g.drawLine(0, 0, 0, -arcRadius);
        g.setColor(super.gaugeColor);
        int fontPaddingY = 5;
        int fontPaddingX = 10;
        for(int i = 0; i < tickCount; i++)
        {
            // theta falls from 2 at i = 0 toward 1, so theta * π / 2 sweeps from π, the left end
            // at minValue, toward π/2 at the top; with 10 ticks, i = 5 gives 1.5, which is 135°.
            double theta = (1.0F - 1.0F * (float)i / (float)tickCount) + 1.0D;
            int loInnerX = (int)((double)radius * Math.cos((theta * 3.1415926535897931D) / 2D) + 0.5D);
            int loInnerY = (int)((double)radius * Math.sin((theta * 3.1415926535897931D) / 2D) + 0.5D);
            // With majorTickSpacing 10 and minorTickSpacing 2, ticks i = 0, 5, 10 and so on get a
            // long tick to outerTickRadius and a label; the others stop at tickRadius.
            if(i % tickFrequency == 0)
            {
                int loOuterX = (int)((double)outerTickRadius * Math.cos((theta * 3.1415926535897931D) / 2D) + 0.5D);
                int loOuterY = (int)((double)outerTickRadius * Math.sin((theta * 3.1415926535897931D) / 2D) + 0.5D);
                int loLabelX = (int)((double)labelRadius * Math.cos((theta * 3.1415926535897931D) / 2D) + 0.5D);
                int loLabelY = (int)((double)labelRadius * Math.sin((theta * 3.1415926535897931D) / 2D) + 0.5D);
                g.drawString(Integer.toString(minValue + i * minorTickSpacing), loLabelX - fontPaddingX, -loLabelY + fontPaddingY);
                g.drawLine(loInnerX, -loInnerY, loOuterX, -loOuterY);
            } else
            {
                int loOuterX = (int)((double)tickRadius * Math.cos((theta * 3.1415926535897931D) / 2D) + 0.5D);
                int loOuterY = (int)((double)tickRadius * Math.sin((theta * 3.1415926535897931D) / 2D) + 0.5D);
                g.drawLine(loInnerX, -loInnerY, loOuterX, -loOuterY);
            }
        }

        // The loop stops before i = tickCount, so the last major tick and its label at the top are
        // drawn here; theta 0.5 times π equals the loop's theta 1 times π/2.
        double theta = 0.5D;
        int loInnerX = (int)((double)radius * Math.cos(theta * 3.1415926535897931D) + 0.5D);
        int loInnerY = (int)((double)radius * Math.sin(theta * 3.1415926535897931D) + 0.5D);
        int loOuterX = (int)((double)outerTickRadius * Math.cos(theta * 3.1415926535897931D) + 0.5D);
        int loOuterY = (int)((double)outerTickRadius * Math.sin(theta * 3.1415926535897931D) + 0.5D);
        int loLabelX = (int)((double)labelRadius * Math.cos(theta * 3.1415926535897931D) + 0.5D);
        int loLabelY = (int)((double)labelRadius * Math.sin(theta * 3.1415926535897931D) + 0.5D);
        g.drawString(Integer.toString(minValue + tickCount * minorTickSpacing), loLabelX - fontPaddingX, -loLabelY + fontPaddingY);
        g.drawLine(loInnerX, -loInnerY, loOuterX, -loOuterY);
        g.setColor(super.indicatorColor);
        // The value is mapped to a fraction of a half turn: minValue gives 1 (the left end) and
        // minValue + tickCount * minorTickSpacing gives 0.5 (the top). With minValue 0, 10 ticks
        // of 2 and val 5, that is 1 - 5/20 * 0.5 = 0.875, or 157.5°. Values outside the range are
        // not clamped here.
        double indicatorAngle = 1.0D - 1.0D * (val - minValue) / (double)(minorTickSpacing * tickCount) * 0.5D;
        theta = indicatorAngle;
        // The needle's tip lies at 0.9 of radius on the value angle, and its two side points at
        // 0.2 of radius, offset ±0.15 of a half turn (27°).
        double toIndX1 = indicatorAngle + 0.14999999999999999D;
        double toIndX2 = indicatorAngle - 0.14999999999999999D;
        double indX = (double)radius * 0.90000000000000002D * Math.cos(theta * 3.1415926535897931D) + 0.5D;
        double indY = (double)radius * 0.90000000000000002D * Math.sin(theta * 3.1415926535897931D) + 0.5D;
        double toIndXInnerX11 = (double)radius * 0.20000000000000001D * Math.cos(toIndX1 * 3.1415926535897931D) + 0.5D;
        double toIndXInnerY11 = (double)radius * 0.20000000000000001D * Math.sin(toIndX1 * 3.1415926535897931D) + 0.5D;
        double toIndXInnerX12 = (double)radius * 0.20000000000000001D * Math.cos(toIndX2 * 3.1415926535897931D) + 0.5D;
        double toIndXInnerY12 = (double)radius * 0.20000000000000001D * Math.sin(toIndX2 * 3.1415926535897931D) + 0.5D;
        // the fourth point is the gauge origin
        int xPoints2[] = {
            (int)toIndXInnerX11, (int)indX, (int)toIndXInnerX12, 0
        };
        int yPoints2[] = {
            -(int)toIndXInnerY11, -(int)indY, -(int)toIndXInnerY12, 0
        };
        int nOfPoints = xPoints2.length;
        g.fillPolygon(xPoints2, yPoints2, nOfPoints);
        // The overlay boxes below are drawn in component coordinates, centred on the getBounds()
        // width and height.
        g.translate(-originX, -originY);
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
        // The range box is 26 pixels tall and drawn after the value box, so it covers it; aboveMax
        // is checked first when both flags are set.
        if(super.aboveMax)
        {
            g.setColor(Color.white);
            g.fillRect(getBounds().width / 2 - 25, getBounds().height / 2 - 13, 50, 26);
            g.setColor(Color.black);
            g.drawRect(getBounds().width / 2 - 25, getBounds().height / 2 - 13, 50, 26);
            g.setColor(Color.red);
            g.drawString("Over", getBounds().width / 2 - 23, getBounds().height / 2 - 1);
            g.drawString("Maximum", getBounds().width / 2 - 23, getBounds().height / 2 + 9);
        } else
        if(super.belowMin)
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

    public QuadRotaryGauge()
    {
        topOffset = 30;
        rightPadding = 60;
        bottomPadding = 10;
        tickWidth = 7;
        tickMargin = 5;
        setSize(140, 140);
        setName("QuadRotaryGauge");
    }
}
