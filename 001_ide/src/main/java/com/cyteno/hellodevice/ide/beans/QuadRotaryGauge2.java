/*
 * Draws a read-only quarter-circle dial in the upper-left quadrant around a centre near the
 * bottom-right corner. The dial has minor and major ticks, value labels, and a kite-shaped pointer
 * for the gauge model's value. paint derives the layout from the component size and the margin and
 * tick fields set in the constructor. It translates the graphics origin to the dial centre for the
 * dial drawing, then translates back before drawing the optional value box and out-of-range
 * messages. Angles run from pi (left, at the minimum) to pi/2 (straight up, at the top of the
 * scale).
 */
package com.cyteno.hellodevice.ide.beans;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/**
 *  1/4 RotaryGauge.
 *  용도 및 기능  :  보여주는 용도의 1/4가 열린 로터리 타입의 레벨값들
 */
public class QuadRotaryGauge2 extends GaugeBean {
    
    float tickRatio;
    double scaleFactor;
    transient int labelRadius;
    int tickOffset;
    int tickLength;
    int topMargin = 30;
    int rightMargin;
    int bottomMargin;
    transient int centerX;
    transient int centerY;
    double angleStep;
    float knobRadius; //손잡이

    static final long serialVersionUID = -784470828255783135L;
    /**
     * @see java.awt.Component#paint(java.awt.Graphics)
     */
    public void paint(Graphics g) {
        final Dimension size = getSize();
       
        final int maximum = super.gaugeModel.getMaxValue();
        final int minimum = super.gaugeModel.getMinValue();
        final int majorTickSpacing = super.gaugeModel.getMajorTickSpacing();
        final int minorTickSpacing = super.gaugeModel.getMinorTickSpacing();

        double levelValue = 0;
		if(doubleMode) levelValue = super.gaugeModel.getDoubleValue();
		else levelValue = super.gaugeModel.getValue();
       
        // With the default 140x140 size, rightMargin 60 and bottomMargin 10, the centre is (140 -
        // 20, 140 - 10) = (120, 130).
        centerX = size.width - rightMargin / 3;
        centerY = size.height - bottomMargin;

        // Takes the smaller of the room to the left and twice the room above; the defaults give
        // min(140 - 28 - 60, 2 * (140 - 7 - 30 - 10)) = min(52, 186) = 52.
        final int dia =
            Math.min(
                size.width - 4 * tickLength - rightMargin,
                2 * (size.height - tickLength - topMargin - bottomMargin));
        // The outer arc's radius equals dia, and the inner arc gets half of it, 26 by default.
        final int radius = dia;
        final int radius2 = dia / 2;
        labelRadius = (dia - 20) / 2;

        // Minor ticks reach from radius to r1, major ticks reach to r2, and labels are placed at
        // labelr: 57, 64 and 78 by default.
        final int r1 = radius + tickOffset;
        final int r2 = r1 + tickLength;
        final int labelr = r2 + 2 * tickLength;

        // Integer division; e.g. major 20 and minor 5 make every fourth minor tick a major one.
        final int minorTicksPerMajor = majorTickSpacing / minorTickSpacing;
        final int numberOfMinorTicks = super.gaugeModel.getMinorTickNumber();

        angleStep = Math.PI / (double) numberOfMinorTicks;

        if (!super.transparent) {
            g.setColor(super.bgColor);
            g.fillRect(0, 0, size.width, size.height);
        }

        // The dial code below uses coordinates relative to the centre, with y negated because
        // screen y grows downward.
        g.translate(centerX, centerY);

        g.setColor(super.gaugeColor);
        // Arcs from 90 to 180 degrees cover the upper-left quadrant.
        g.drawArc(-radius, -radius, 2 * radius, 2 * radius, 90, 90);
        g.drawArc(-radius2, -radius2, radius, radius, 90, 90);
        g.drawLine(-radius, 0, 0, 0);
        g.drawLine(0, 0, 0, -radius);

        g.setColor(super.gaugeColor);
        int x1 = 0, y1 = 0, x2 = 0, y2 = 0, x3 = 0, y3 = 0;
        int xLabel = 10;
        int yLabel = 5;
        for (int i = 0; i < numberOfMinorTicks; i++) {
            // The angle is in units of pi/2: i = 0 gives 2 (pointing left), and it falls toward 1
            // (up) as i grows. The loop stops before i equals the tick count, so the top tick is
            // drawn after the loop.
            double angle = 1.0f - ((1.0f * i) / numberOfMinorTicks) + 1.0;
            x1 = (int) (radius * Math.cos(angle * Math.PI / 2) + 0.5);
            y1 = (int) (radius * Math.sin(angle * Math.PI / 2) + 0.5);
            if ((i % minorTicksPerMajor) == 0) {
                x2 = (int) (r2 * Math.cos(angle * Math.PI / 2) + 0.5);
                y2 = (int) (r2 * Math.sin(angle * Math.PI / 2) + 0.5);
                x3 =
                    (int) (labelr * Math.cos(angle * Math.PI / 2) + 0.5);
                y3 =
                    (int) (labelr * Math.sin(angle * Math.PI / 2) + 0.5);
                // Major labels read minimum + i * minorTickSpacing, shifted 10 px left and 5 px
                // down from their point at labelr.
                g.drawString(Integer.toString(minimum + i * minorTickSpacing),
					x3 - xLabel, -y3 + yLabel);
                g.drawLine(x1, -y1, x2, -y2);
            } else {
                x2 = (int) (r1 * Math.cos(angle * Math.PI / 2) + 0.5);
                y2 = (int) (r1 * Math.sin(angle * Math.PI / 2) + 0.5);
                g.drawLine(x1, -y1, x2, -y2);
            }
        }

        //최고값의 문자와 tick을 찍음.
        double angle = 0.5;
        // The top of the scale is at pi/2 (straight up) and is labelled minimum +
        // numberOfMinorTicks * minorTickSpacing rather than the model maximum.
        x1 = (int) (radius * Math.cos(angle * Math.PI) + 0.5);
        y1 = (int) (radius * Math.sin(angle * Math.PI) + 0.5);
        x2 = (int) (r2 * Math.cos(angle * Math.PI) + 0.5);
        y2 = (int) (r2 * Math.sin(angle * Math.PI) + 0.5);
        x3 = (int) (labelr * Math.cos(angle * Math.PI) + 0.5);
        y3 = (int) (labelr * Math.sin(angle * Math.PI) + 0.5);
        g.drawString(
            Integer.toString(minimum + numberOfMinorTicks * minorTickSpacing),
            x3 - xLabel,
            -y3 + yLabel);
        g.drawLine(x1, -y1, x2, -y2);

        g.setColor(super.indicatorColor);
        // Maps the value onto pi..pi/2 in units of pi: with minimum 0, spacing 10 and 10 minor
        // ticks, value 50 gives 1 - 50 / 100 * 0.5 = 0.75, i.e. 135 degrees. Nothing clamps the
        // value here, so values outside the scale point beyond the quadrant.
        angle = 1.0 - ((levelValue - minimum) * 1.0) / (minorTickSpacing * numberOfMinorTicks) * 0.5;
        double angle1Value = angle + 0.15;
        double angle2Value = angle - 0.15;
        // The tip sits at 0.9 of the radius, and the two side corners sit at 0.2 of the radius,
        // 0.15 pi either side of the pointer angle.
        x1 = (int) (radius * 0.9 * Math.cos(angle * Math.PI) + 0.5);
        y1 = (int) (radius * 0.9 * Math.sin(angle * Math.PI) + 0.5);
        x2 = (int) (radius * 0.2 * Math.cos(angle1Value * Math.PI) + 0.5);
        y2 = (int) (radius * 0.2 * Math.sin(angle1Value * Math.PI) + 0.5);
        x3 = (int) (radius * 0.2 * Math.cos(angle2Value * Math.PI) + 0.5);
        y3 = (int) (radius * 0.2 * Math.sin(angle2Value * Math.PI) + 0.5);
        // 마지막 꼭짓점은 중심(0, 0)
        int[] xPoly = { x2, x1, x3, 0 };
        int[] yPoly = { -y2, -y1, -y3, 0 };
        g.fillPolygon(xPoly, yPoly, 4);

        // Restores the origin so the boxes below use component coordinates.
        g.translate(-centerX, -centerY);

        // display value 
        if (showValue) {
            g.setColor(Color.white);
            g.fillRect(
                getBounds().width / 2 - 25,
                getBounds().height / 2 - 7,
                50,
                14);
            g.setColor(Color.black);
            g.drawRect(
               getBounds().width / 2 - 25,
               getBounds().height / 2 - 7,
               50,
               14);
            g.setColor(Color.red);
            if (doubleMode)
            	g.drawString("" + super.gaugeModel.getDoubleValue() + "",
            			getBounds().width / 2 - 23,
            			getBounds().height / 2 + 4);
            else 
            	g.drawString("" + super.gaugeModel.getValue() + "",
            				 getBounds().width / 2 - 23,
            				 getBounds().height / 2 + 4);
        }
        // The out-of-range box is taller and holds two lines; it is drawn after the value box at
        // the same centre, so it covers it, and aboveMax is checked first.
        if (aboveMax) {
            g.setColor(Color.white);
            g.fillRect(
               getBounds().width / 2 - 25,
               getBounds().height / 2 - 13,
               50,
               26);
            g.setColor(Color.black);
            g.drawRect(
               getBounds().width / 2 - 25,
               getBounds().height / 2 - 13,
               50,
               26);
            g.setColor(Color.red);
            g.drawString("Over", getBounds().width / 2 - 23, getBounds().height / 2 - 1);
            g.drawString("Maximum", getBounds().width / 2 - 23, getBounds().height / 2 + 9);
          
        } else if (belowMin) {
            g.setColor(Color.white);
            g.fillRect(getBounds().width / 2 - 25, getBounds().height / 2 - 13, 50, 26);
            g.setColor(Color.black);
            g.drawRect(getBounds().width / 2 - 25, getBounds().height / 2 - 13, 50, 26);
            g.setColor(Color.red);
            g.drawString("Below", getBounds().width / 2 - 23, getBounds().height / 2 - 1);
            g.drawString("Minimum", getBounds().width / 2 - 23, getBounds().height / 2 + 9);
        }
    }

    /**
     * Constructor for QuadRotaryGauge2
     */
    public QuadRotaryGauge2() {
        super();
        // Layout defaults read by paint; topMargin is 30 from its field initializer.
        rightMargin = 60;
        bottomMargin = 10;
        tickLength = 7;
        tickOffset = 5;
        setSize(140, 140);
        setName("QuadRotaryGauge");
    }

}
