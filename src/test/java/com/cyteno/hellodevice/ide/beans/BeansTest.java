/*
 * Checks single beans with no device attached. paint draws a component into an off-screen RGB
 * image the size of the component, so a test can read back pixels or just see painting finish
 * without an exception. The gauge tests check that GaugeModel maps a device range onto the gauge
 * range both ways and keeps the tick spacings the caller passes.
 */
package com.cyteno.hellodevice.ide.beans;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * The beans as a page paints them, and the gauge model that turns device values into the values
 * a gauge shows.
 */
public class BeansTest {
	static BufferedImage paint(Component c) {
		BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		c.paint(g);
		g.dispose();
		return image;
	}

	@Test
	public void aGraphDrawsTheSegmentToItsNewestSample() {
		HdPGraph2d graph = new HdPGraph2d();
		graph.setSize(300, 300);
		graph.setQuantity(1);
		graph.recordPoint(0, 0, 0);
		graph.recordPoint(0, 200, 300);
		// the middle of the one segment: x 100 and y 150 on the default axes
		assertEquals(graph.getMapping(0).getColor().getRGB(), paint(graph).getRGB(152, 144));
	}

	@Test
	public void aLabelWithoutTextIsPainted() {
		TextLabel label = new TextLabel();
		label.setSize(100, 20);
		label.setText(null);
		paint(label);
	}

	@Test(timeout = 10000)
	public void anInfiniteValueIsFormatted() {
		assertEquals("Infinity", new PrintfFormatter("%f").formatDouble(Double.POSITIVE_INFINITY));
	}

	@Test
	public void aGaugeModelMapsADeviceRangeThatDoesNotStartAtZero() {
		// Device range 200..1200 onto gauge 0..100: gauge 50 is halfway, so it scales to 200 + 500
		// = 700, and the lowest device value, 200, reads as gauge 0.
		GaugeModel model = new GaugeModel(200, 1200, 0, 100, 20, 5);
		assertEquals(700, model.scaleValue(50));
		assertEquals(50, model.unscaleValue(700));
		model.setDeviceValue(200);
		assertEquals(0, model.getValue());
	}

	@Test
	public void aGaugeModelTakesTheCallersTicks() {
		// a span under 25 gets a default minor spacing of 1
		assertEquals(5, new GaugeModel(0, 255, 0, 10, 5, 1).getMajorTickSpacing());
		// the caller's minor is checked against the caller's major, not the default 200
		assertEquals(250, new GaugeModel(0, 255, 0, 1000, 500, 250).getMinorTickSpacing());
	}
}
