/*
 * Draggable rotary dial built on WriteGaugeBean's gaugeModel, colours and flags. paint works out
 * the geometry from the component size and draws labelled minor and major ticks across a 1.5 PI
 * arc. It then places an indicator dot from the model's value, and doubleMode picks the double or
 * the int reading. mouseDragged turns the pointer angle back into a value using the angleStep and
 * centre that paint last stored. Each drag step and the release fire change events.
 */
package com.cyteno.hellodevice.ide.beans;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

/**
 * Rotary knob gauge: ticks on an arc, a dot marking the value, and dragging sets the value.
 */
public class RotarySwitch extends WriteGaugeBean {
	/**
	 * Radians per minor tick, set by paint and read by mouseDragged. It stays 0.0 until the first
	 * paint.
	 */
	double angleStep;
	double startAngle;
	static final long serialVersionUID = -8584826869876452786L;

	int centerX;

	int centerY;
	/**
	 * Also sets the drag dead zone: points closer to the centre than half this radius are ignored.
	 */
	int knobRadius;
	int dialRadius;

	Color centerColor = Color.orange;

	public void paint(Graphics g) {
		Dimension size = getSize();
		// centerX, centerY and knobRadius are kept in fields because mouseDragged reads them, so
		// drags before the first paint see zeros.
		centerX = size.width / 2;
		centerY = size.height / 2;

		// At the default 180x150: diameter 97, tick radius 48, knob radius 38, minor ticks to 53,
		// major to 60, labels at 75.
		int rotaryDiameter = (int) (0.65 * (Math.min(size.width, size.height)));
		int tickRadius = rotaryDiameter / 2;

		int knobDiameter = rotaryDiameter - 20;
		knobRadius = knobDiameter / 2;
		int dialRadius = rotaryDiameter / 2;
		int minorStart = dialRadius + 5;
		int majorStart = minorStart + 7;
		int labelRadius = majorStart + 15;

		int majorTickSpacing = gaugeModel.getMajorTickSpacing();
		int minorTickSpacing = gaugeModel.getMinorTickSpacing();
		int minValue = gaugeModel.getMinValue();
		int minorTickNumber = gaugeModel.getMinorTickNumber();
		// majorTickSpacing must be at least minorTickSpacing, or majorInMinor is 0 and i %
		// majorInMinor throws ArithmeticException.
		int majorInMinor = majorTickSpacing / minorTickSpacing;

		// The arc spans 1.5 PI, so 30 minor ticks give steps of PI/20.
		angleStep = (3.0 * Math.PI / 4 - (-3.0 * Math.PI / 4))
				/ minorTickNumber;

		if (!transparent) {
			g.setColor(bgColor);
			g.fillRect(0, 0, getSize().width, getSize().height);
		}

		// From here on drawing is relative to the center, and y is negated because screen y grows
		// downward.
		g.translate(centerX, centerY);

		// Angles below are in units of PI: the dial runs from 1.25 (minimum) down to -0.25 (maximum)
		if (firing) {
			g.setColor(centerColor);
			g.fillOval(-knobRadius, -knobRadius, knobDiameter, knobDiameter);
			g.setColor(indicatorColor);
			double angle = 0.0;
			int xc, yc;
			int r = 8;
			if(doubleMode){
			angle = 1.25 - 1.5
  				* (gaugeModel.getDoubleValue() - minValue)
  				/ (gaugeModel.getMinorTickSpacing() * (minorTickNumber));
			}else{
			angle = 1.25 - 1.5
  				* (gaugeModel.getValue() - minValue)
  				/ (gaugeModel.getMinorTickSpacing() * (minorTickNumber));
			}
			xc = (int) (0.75 * tickRadius * Math.cos(angle * Math.PI) + 0.5);
			yc = (int) (0.75 * tickRadius * Math.sin(angle * Math.PI) + 0.5);
			g.fillOval(xc - r / 2, -1 * (yc) + r / 2 - 6, r, r);

		}

		g.setColor(centerColor);
		g.fillOval(-knobRadius, -knobRadius, knobDiameter, knobDiameter);

		g.setColor(gaugeColor);
		int tickx0, ticky0;
		int tickx1, ticky1;
		// Carries the label value, starting at minValue and rising by minorTickSpacing per tick.
		int minorTick = minValue;
		int labelDelta = 10;
		int indexDelta = 5;
		for (int i = 0; i <= minorTickNumber; i++) {
			// With 30 minor ticks, tick 0 sits at 1.25 PI on the lower left, tick 15 at 0.5 PI
			// straight up, and tick 30 at -0.25 PI on the lower right.
			double angle = 1.25 - (double) i * 1.5 / minorTickNumber;

			tickx0 = (int) (tickRadius * Math.cos(angle * Math.PI) + 0.5);
			ticky0 = (int) (tickRadius * Math.sin(angle * Math.PI) + 0.5);
			tickx1 = (int) (minorStart * Math.cos(angle * Math.PI) + 0.5);
			ticky1 = (int) (minorStart * Math.sin(angle * Math.PI) + 0.5);

			// Every majorInMinor-th tick is major. For example, spacings 10 and 2 give 5, so ticks
			// 0, 5, 10 and so on are longer and labelled.
			if (i % majorInMinor == 0) {
				tickx1 = (int) (majorStart * Math.cos(angle * Math.PI) + 0.5);
				ticky1 = (int) (majorStart * Math.sin(angle * Math.PI) + 0.5);

				int tickx2 = (int) (labelRadius * Math.cos(angle * Math.PI) + 0.5);
				int ticky2 = (int) (labelRadius * Math.sin(angle * Math.PI) + 0.5);

				// labelDelta and indexDelta shift the text left and down so it sits roughly
				// centred on the label point.
				g.drawString(Integer.toString(minorTick), tickx2 - labelDelta,
						-1 * ticky2 + indexDelta);
			}

			g.drawLine(tickx0, -1 * ticky0, tickx1, -1 * ticky1);

			minorTick += minorTickSpacing;
		}

		g.setColor(indicatorColor);
		double angle = 0.0;
		int xc, yc;
		int r = 8;
		if(doubleMode){
			// The minimum value gives 1.25, the minimum plus spacing times tick count gives -0.25,
			// and halfway gives 0.5, straight up.
			angle = 1.25 - 1.5 * (gaugeModel.getDoubleValue() - minValue)
				/ (minorTickSpacing * minorTickNumber);
		}else{
			angle = 1.25 - 1.5 * (gaugeModel.getValue() - minValue)
				/ (minorTickSpacing * minorTickNumber);
		}
		// The dot sits at three quarters of the tick radius.
		xc = (int) (0.75 * tickRadius * Math.cos(angle * Math.PI) + 0.5);
		yc = (int) (0.75 * tickRadius * Math.sin(angle * Math.PI) + 0.5);
		// The oval's top-left is offset by r/2 across and moved up 6 pixels. With r 8 and yc 0,
		// the top edge lands at y -2.
		g.fillOval(xc - r / 2, -1 * (yc) + r / 2 - 6, r, r);

		// Undone before the value box, which uses component coordinates.
		g.translate(-1 * centerX, -1 * centerY);

		if (showValue) {
      g.setColor(Color.white);
      // A 50 x 14 box centred on the component shows the current value in red.
      g.fillRect(getBounds().width / 2 - 25,
        getBounds().height / 2 - 7, 50, 14);
      g.setColor(Color.black);
      g.drawRect(getBounds().width / 2 - 25,
        getBounds().height / 2 - 7, 50, 14);
      g.setColor(Color.red);
			if(doubleMode){
				g.drawString("" + gaugeModel.getDoubleValue() + "",
	          getBounds().width / 2 - 23, getBounds().height / 2 + 4);
			}else{
				g.drawString("" + gaugeModel.getValue() + "",
	          getBounds().width / 2 - 23, getBounds().height / 2 + 4);
			}
		}

	}

	public Color getCenterColor() {
		return centerColor;
	}

	public void setCenterColor(Color centerColor) {
		this.centerColor = centerColor;
	}

	public void mouseDragged(MouseEvent e) {
		firing = true;

		int dx = e.getX() - centerX;
		int dy = e.getY() - centerY;
		// atan2 gets -dy so that up is positive, matching the angles paint uses.
		double angle = Math.atan2(-1 * dy, dx);
		// Ignore drags in the gap below the dial or too close to the center
		if ((-2.356194490192345 < angle && angle < -Math.PI / 4)
				|| ((dx * dx + dy * dy) < knobRadius * knobRadius / 4)) {
			return;
		}

		// The constant exceeds PI and atan2 returns at most PI, so the difference is positive, and
		// % keeps it below 2 PI.
		double d = (3.9269908169872414 - Math.atan2(-1 * dy, dx))
				% (2 * Math.PI);
		// The product is truncated, not the quotient. E.g. angleStep 0.471, spacing 5 and d 0.942
		// give the minimum plus 10.
		int value = gaugeModel.getMinValue()
				+ (int) (d / angleStep * (gaugeModel.getMinorTickSpacing()));
		// No clamping happens here before the value reaches setValue.
		gaugeModel.setValue(value);
		// Change listeners are told on every drag step, before the repaint.
		fireHdChangeEvent();

		repaint();
	}

	public void mouseReleased(MouseEvent e) {
		// A final event is fired with firing already false.
		firing = false;
		fireHdChangeEvent();
	}

	public RotarySwitch() {
		super();
		setSize(180, 150);
		setName("RotarySwitch");
		// With firing false, paint draws only the base knob and dot until a drag starts.
		firing = false;
		enabled = false;
	}
}
