/*
 * An AWT strip-chart container that plots up to ten curves, usually against elapsed seconds. Each
 * curve has a DeviceMapping and a RemoteDeviceInfo at the same index in mappings and deviceInfos,
 * plus a pair of SampleBuffers in series holding its x and y values. Samples arrive through
 * recordTimedSample or recordPoint and request a repaint. paint recomputes the plot area and
 * scales, draws the grid, labels and tick numbers, then draws each curve, scrolling the x window
 * to follow the newest sample. The y range is mirrored into the shared yAxisModel, which every
 * DeviceMapping also holds.
 */
package com.cyteno.hellodevice.ide.beans;

import com.cyteno.hellodevice.ide.vm.HdParser;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

public class HdPGraph2d extends Container implements MouseListener {

	static final long serialVersionUID = -1630881405396244959L;

	/**
	 * Time in milliseconds of the first sample taken into a curve while it was empty; one value
	 * serves the whole graph.
	 */
	long startTime;
	int sampleSlot;
	int devicePeriod;
	/**
	 * Whole seconds since startTime, overwritten by every timed sample.
	 */
	int elapsedSeconds;
	int quantity;
	/**
	 * plotWidth and plotHeight hold the component size that plotArea was built from, not the size
	 * of the plot area; paint compares them with getSize to detect a resize.
	 */
	int plotHeight;
	int plotWidth;
	GaugeModel yAxisModel;
	/**
	 * series[i][0] holds the x values of curve i and series[i][1] its y values; setQuantity sizes
	 * the array to quantity.
	 */
	SampleBuffer[][] series;
	Font ticFont;
	Font titleFont;
	/**
	 * Tick steps in axis units. drawAxes loops by these steps, so they must stay positive.
	 */
	double yTicSpacing;
	double xTicSpacing;
	boolean yRangeAuto;
	boolean xRangeAuto;
	double yMax;
	double yMin;
	/**
	 * Pixels per axis unit, recomputed by paint from plotArea and the ranges.
	 */
	double yScale;
	double xScale;
	double xMax;
	double xMin;
	/**
	 * The visible x window used by drawCurves; setXRange sets it to xMin..xMax.
	 */
	double scrollEnd;
	double scrollStart;
	double spareScale;
	Color ticColor;
	Color titleColor;
	Color bgColor;
	Color gridColor;
	boolean logScaleY;
	boolean transparent;

	boolean dirty;

	/**
	 * null until setPlotSize runs; paint builds it on its first call because the stored size
	 * starts at 0x0.
	 */
	Rectangle plotArea;

	String title;
	String xLabel;
	String yLabel;

	boolean initialized;
	/** Vector of RemoteDeviceInfo objects encapsulating device info */
	Vector deviceInfos;
	/** Vector of DeviceMapping objects holding the device-graph mappings */
	Vector mappings;

	static final int DEFAULT_GAUGE_MAX = 100;
	static final int BOTTOM_MARGIN = 54;
	static final int RIGHT_MARGIN = 36;
	static final int LEFT_MARGIN = 40;
	static final int TOP_MARGIN = 42;
	static final int TITLE_BASELINE = 32;

	static final int DEFAULT_HALF_SIZE = 150;
	/**
	 * ENABLED is passed to each new RemoteDeviceInfo in setQuantity.
	 */
	static final int ENABLED = 1;
	static final int DISABLED = 0;

	/**
	 * Capacity given to every SampleBuffer that setQuantity creates.
	 */
	static final int DEFAULT_BUFFER_SIZE = 1000;

	/** Add a timed value pair (elapsed time, value)
	 * to a particular curve (number by position). */
	public void recordTimedSample(int curve, double sample) {
		// startTime is one field shared by all curves, so the first sample of any empty curve
		// restarts the time base for every curve recorded after it.
		if (series[curve][0].getCount() == 0) startTime = System.currentTimeMillis();
		// Whole seconds since startTime, truncated: 2500 ms gives 2.
		elapsedSeconds = (int) (System.currentTimeMillis() - startTime)/1000;
		series[curve][0].add(elapsedSeconds);
		// The double sample is cut to an int toward zero, so 3.9 stores 3 and -3.9 stores -3.
		series[curve][1].add((int) sample);
		// repaint only schedules a paint, so a burst of samples can be drawn by a single later
		// paint.
		repaint();
	}

	// Property setter and getter methods and their helpers

	// Bean's property methods
	public void setMapping(int index, DeviceMapping indexedProperty) {
		// index must be below quantity. The expression is parsed before anything is written, so if
		// parsing throws, neither object changes. The existing objects are updated in place, not
		// replaced.
		RemoteDeviceInfo info = (RemoteDeviceInfo)deviceInfos.elementAt(index);
		DeviceMapping mapping = (DeviceMapping)mappings.elementAt(index);
		info.setValueExpressionObject(HdParser.parseMemoryExpression(indexedProperty.getExpr()));
		mapping.setName(indexedProperty.getName());
		mapping.setExpr(indexedProperty.getExpr());
		mapping.setColor(indexedProperty.getColor());
	}

	/**
	 * index must be below quantity, or the Vector throws.
	 */
	public DeviceMapping getMapping(int index) {
		return (DeviceMapping)mappings.elementAt(index);
	}

	// Internal methods for manipulating graphics data
	public SampleBuffer getData(int index, int column) {
		return series[index][column];
	}

	/**
	 * Only the first quantity curves are cleared, and their buffers only reset their counts. With
	 * quantity 0, as in the constructor, nothing happens.
	 */
	private void clearSamples() {
		/* for those curves connected to devices */
		for (int i=0; i< quantity; i++) {
			series[i][0].clear();
			series[i][1].clear();
		}
	}
	/** Compute spacing (in appropriate model's units) between major tics
	 * on a linear or logarithmic axis. */
	private double computeTicSpacing(double min, double max, boolean isLog,
			double spacing){
		double tmpSpacing;
		// logPos is the decimal exponent of the range: a range of 300 gives about 2.48.
		double logPos = Math.log(Math.abs(min - max)) / Math.log(10.0);
		int logPosDigit;

		if (isLog) {
			// For a positive logPos this truncates; for a negative one it takes one less than the
			// truncation, so -0.5 gives -1.
			logPosDigit = (logPos >= 0) ? (int)(logPos) : (int)(logPos) - 1;
			// Log axis: the spacing raised to that digit, never below 1; spacing 10 over a range
			// of 300 gives 100.
			tmpSpacing = powerOf(spacing, logPosDigit);
			if (tmpSpacing < 1.0) tmpSpacing = 1.0;
		} else {
			double tmpSpacing2;
			double posMultiplier;

			logPosDigit = (logPos >= 0) ? (int)(logPos) : (int)(logPos) - 1;
			// Linear axis: tmpSpacing becomes the leading mantissa, 10 raised to the fractional
			// part, between 1 and 10; a range of 300 gives 3.0.
			tmpSpacing = Math.pow(10.0, logPos - logPosDigit);

			posMultiplier = powerOf(10.0,
					(logPos >= 0) ? (int)(logPos) : (int)(logPos) - 1);
			// A mantissa up to 2 picks 0.2, up to 5 picks 0.5, and anything larger picks 2.0, each
			// scaled by the power of ten; a range of 300 gives 0.5 × 100 = 50.
			tmpSpacing2 = (tmpSpacing <= 2.0) ? 0.2 : (tmpSpacing <= 5.0) ? 0.5 : 2.0;
			tmpSpacing = tmpSpacing2 * posMultiplier;
		}

		return tmpSpacing;
	}
	/** Helper method, returning base raised to a matching power */
	private double powerOf(double base, int exp) {
		// Integer exponents only, by repeated multiplication. A negative exponent takes the
		// reciprocal, so powerOf(10, -2) is 0.01, and exponent 0 gives 1.
		double mult = 1.0;
		for (int i = 0; i < Math.abs(exp); i++) mult *= base;
		if (exp < 0) { mult = 1.0 / mult; }
		return mult;
	}

	/**
	 * The title is centred on the whole component width. The x label is right-aligned two text
	 * lines below the plot, under the tick numbers.
	 */
	private void drawAxes(Graphics g) {

		g.setColor(gridColor);
		g.drawRect(plotArea.x, plotArea.y, plotArea.width, plotArea.height);

		g.setColor(titleColor);
		g.setFont(titleFont);

		// xWide is measured in ticFont because the x label is drawn in ticFont below.
		int titleWidth = getFontMetrics(titleFont).stringWidth(title);
		int xWide = getFontMetrics(ticFont).stringWidth(xLabel);
		// With a 300 px component and a 100 px title, the title starts at x 100 on baseline 34.
		g.drawString(title, (plotWidth - titleWidth) / 2, TITLE_BASELINE + 2);

		g.setColor(ticColor);
		g.setFont(ticFont);

		int metricHeight = g.getFontMetrics().getHeight();
		g.drawString(xLabel, plotArea.x + plotArea.width - xWide,
				plotArea.y + plotArea.height + 2 * metricHeight);

		// The y label sits 30 px left of the plot on baseline 21, above the plot's top edge at 42.
		g.drawString(yLabel, plotArea.x - 30, TITLE_BASELINE - 11);

		g.setColor(ticColor);
		g.setFont(ticFont);
		// Both tick loops step from the minimum up to and including the maximum, so the spacing
		// must be positive for them to end.
		PrintfFormatter formatter = new PrintfFormatter("%5G");
		metricHeight = g.getFontMetrics().getHeight();
		/** Draw all major X tics */
		for (double x = xMin; x <= xMax; x = x + xTicSpacing) {
			// With the default range of 0 to 200 and spacing 20, this loop runs 11 times, at 0,
			// 20, ..., 200.
			g.setColor(gridColor);
			g.drawLine(toPixelX(x), plotArea.y, toPixelX(x),
					plotArea.y + plotArea.height);

			g.setColor(ticColor);
			String numberVal = formatter.formatDouble(x);
			int numberWidth = g.getFontMetrics().stringWidth(numberVal);
			// The label is centred under its grid line, then shifted a further 5 px left.
			g.drawString(numberVal, toPixelX(x) - numberWidth/2 - 5,
					plotArea.y + plotArea.height + metricHeight);
		}

		/** Draw all major Y tics */
		for (double y = yMin; y <= yMax; y = y + yTicSpacing) {
			// The defaults of 0 to 300 with spacing 50 give seven grid lines, from the bottom edge
			// up to the top.
			g.setColor(gridColor);
			g.drawLine(plotArea.x, toPixelY(y), plotArea.x + plotArea.width,
					toPixelY(y));

			g.setColor(ticColor);
			String numberVal = formatter.formatDouble(y);
			// Y labels start 40 px left of the plot, with their baseline on the grid line.
			g.drawString(numberVal, plotArea.x - 40, toPixelY(y));
		}
	}

	private void drawCurves(Graphics g) {
		int end, start;
		for (int curve = 0; curve < quantity; curve++) {
			// Every curve below quantity must have a mapping, which setQuantity keeps true.
			g.setColor(getMapping(curve).getColor());
			// end is the index of the last sample: -1 for an empty curve and 0 for a single
			// sample, and in both cases no segment is drawn.
			end = series[curve][0].getCount() - 1;
			// Only a curve with at least two samples can scroll the window. When its newest x
			// passes the right edge, the window slides and keeps its width: window 0..200 with
			// newest x 230 gives 30..230.
			if (end > 0) {
				int lastData = series[curve][0].getData(end);
				if (lastData > (int)scrollEnd) {
					// The window is shared, so one curve scrolling it moves the window for every
					// curve drawn after it in this paint.
					scrollStart = lastData - (int)(scrollEnd - scrollStart);
					scrollEnd = lastData;
					// setXRange sets scrollStart and scrollEnd to these same values and switches x
					// to fixed mode.
					setXRange(scrollStart, scrollEnd);
				}
			}

			/* Seek and start drawing from the index */
			int lookup = 0;
			// Finds the first sample at or right of the left edge and steps back one, so the
			// segment crossing the edge is drawn. If no sample is found, drawing starts at index
			// 0.
			for(int i = 0; i<end; i++){
				if(scrollStart <= series[curve][0].getData(i)){
					lookup = i;
					if(i>0) lookup--;
					break;
				}
			}

			for (start = lookup; start < end; start++) {
				int endX = (int)scrollStart;
				int endY;
				// A segment that starts left of the window is cut at scrollStart, and its y is
				// found by interpolation.
				if(endX > series[curve][0].getData(start)){
					endY = interpolateY(curve, start, endX);
				} else {
					endX = series[curve][0].getData(start);
					endY = series[curve][1].getData(start);
				}
				// Each segment joins sample start, or its clipped point, to sample start + 1.
				g.drawLine(this.toPixelX(endX), this.toPixelY(endY), 
						this.toPixelX(series[curve][0].getData(start + 1)), 
						this.toPixelY(series[curve][1].getData(start + 1)));
			}
		}
	}

	/**
	 * Screen y grows downward, so yMin maps to the plot bottom. Adding 0.5 before the cast rounds
	 * to nearest for non-negative results. At the default 300x300 size, yScale is 204/300 = 0.68,
	 * so y = 150 maps to 42 + 204 - 102 = 144.
	 */
	private final int toPixelY(double yValue) {
		return (int)(0.5 + plotArea.y + plotArea.height
				- yScale * (yValue - yMin));
	}

	/**
	 * Uses the same rounding. The default xScale is 224/200 = 1.12, so x = 100 maps to 40 + 112 =
	 * 152.
	 */
	private final int toPixelX(double xValue) {
		return (int)(0.5 + plotArea.x + xScale * (xValue - xMin));
	}

	/**
	 * Linear interpolation of y at endX between samples start and start+1. With x 10 to 20, y 100
	 * to 200 and endX 15, the result is 150.
	 */
	private int interpolateY(int curve, int start, int endX){
		return (int)(0.5 + ((double)(endX - series[curve][0].getData(start)) / 
				(double)(series[curve][0].getData(start + 1) - series[curve][0].getData(start))) * 
				(double)(series[curve][1].getData(start + 1) - series[curve][1].getData(start))) + 
				series[curve][1].getData(start);	
	}

	/** MouseListener methods */

	public void mouseReleased(MouseEvent e) {}
	public void mousePressed(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}	
	public void mouseEntered(MouseEvent e) {}
	public void mouseClicked(MouseEvent e) {
		// A right click clears all samples
		if ((e.getModifiers() & InputEvent.BUTTON3_MASK) != 0) {
			// Only the sample counts are reset; mappings and the x window stay as they are, and
			// the next sample into an emptied curve restarts startTime.
			clearSamples();
			repaint();
		}
	}

	/** Store the component size and recompute the plot area inside the margins. */
	void setPlotSize(int w, int h) {
		// The plot area is the component minus fixed margins, so 300x300 gives a 224x204 area at
		// (40, 42). Sizes below the margin totals give a negative width or height.
		plotWidth = w;
		plotHeight = h;
		plotArea = new Rectangle(LEFT_MARGIN, TOP_MARGIN, w - LEFT_MARGIN
				- RIGHT_MARGIN, h - TOP_MARGIN - BOTTOM_MARGIN);
	}


	public void paint(Graphics g) {
		Dimension currentSize = getSize();

		// The plot area is rebuilt only on resize. The scales are recomputed on every paint
		// because the ranges can change between paints, and each range needs max above min.
		if ((currentSize.width != plotWidth)
				|| (currentSize.height != plotHeight)) {
			setPlotSize(currentSize.width, currentSize.height);
		}

		xScale = plotArea.width / (xMax - xMin);
		yScale = plotArea.height / (yMax - yMin);

		// When transparent, no background fill is drawn before the axes.
		if (!transparent) {
			g.setColor(bgColor);
			g.fillRect(0, 0, currentSize.width, currentSize.height);
		}

		// Axes are drawn first so the curves appear over the grid.
		drawAxes(g);
		drawCurves(g);
	}

	/** Force a Y range selection mode of automatic scaling. */
	public void setYRangeAuto() {
		yRangeAuto = true;
	}

	/** Force a Y range selection mode of fixed scaling. */
	public void setYRange(double low, double high) {
		// The shared model receives the bounds truncated to int, while this graph keeps the
		// doubles: 0.5..299.9 becomes 0..299 in the model.
		yRangeAuto = false;

		yMin = low;
		yMax = high;

		// Max is written before min. After construction, setMaxValue requires the new max to
		// exceed the model's current min and the span to be at least its major spacing. So
		// setYRange(0, 30) throws Error, because a span of 30 is below the default major spacing
		// of 50.
		yAxisModel.setMaxValue((int)yMax);
		yAxisModel.setMinValue((int)yMin);
	}

	/** Force X range selection to automatic mode. */
	public void setXRangeAuto() {
		xRangeAuto = true;
	}

	/** Force X range selection to fixed mode set function. */
	public void setXRange(double low, double high) {
		// Also resets the scroll window, so automatic scrolling in drawCurves continues from this
		// range.
		xRangeAuto = false;

		xMin = low;
		xMax = high;

		scrollStart = xMin;
		scrollEnd = xMax;
	}

	/** Return Y axis tic spacing. */
	public int getYTic() {
		return (int)yTicSpacing;
	}

	/** Set Y axis tic spacing.
	 * Try to catch illegal settings which exceed range. */
	public void setYTic(int yCase) {
		// Checked only against the current range; a later range change does not re-check it. A
		// failure throws Error, not an Exception.
		if (yCase <= yMax - yMin) {
			// The spacing also becomes the model's major spacing, which must be a multiple of its
			// minor spacing. With the default minor of 10, a spacing of 25 throws Error after
			// yTicSpacing has already been set.
			yTicSpacing = yCase;		
			yAxisModel.setMajorTickSpacing(yCase);
		} else {
			throw new Error("yTic is larger than the difference of Y-range");
		}
	}

	/** Return X axis tic spacing. */
	public int getXTic() {
		return (int)xTicSpacing;
	}

	/** Set X axis tic spacing.
	 * Try to catch illegal settings which exceed range. */
	public void setXTic(int xCase) {
		if (xCase <= xMax - xMin) {
			// Any spacing up to the x width is stored; the x axis has no GaugeModel.
			xTicSpacing = xCase;
		} else {
			throw new Error("xTic is larger than the difference of X-range");
		}
	}

	/** True if user chose logarithmic Y axis. */
	public boolean getIsLogY() {
		return logScaleY;
	}

	/** Set log/linear scaling flag for the Y axis. */
	public void setIsLogY(boolean in) {
		logScaleY = in;
	}

	/** Get the label for the Y axis. */
	public String getYLabel() {
		return yLabel;
	}

	/** Set the label for the Y axis. */
	public void setYLabel(String set) {
		yLabel = set;
	}

	/** Get the label for the X axis. */
	public String getXLabel() {
		return xLabel;
	}

	/** Set the label for the X axis. */
	public void setXLabel(String set) {
		xLabel = set;
	}

	/** Get the title of the HdPGraph2d widget. */
	public String getTitle() {
		return title;
	}

	/** Set the title of the HdPGraph2d widget. */
	public void setTitle(String title) {
		this.title = title;
	}

	/** Get the Preferred Size of the HdPGraph2d widget. */
	public Dimension getPreferredSize() {
		// Fixed at 400x400, which is larger than the 300x300 the constructor sets, so a layout
		// manager may resize the graph.
		return new Dimension(400, 400);
	}

	/** Add a timed integer value pair (elapsed time, value)
	 * to a particular curve (number by position). */
	public void recordTimedSample(int curve, int sample) {
		// Same as the double overload, minus the cast.
		if (series[curve][0].getCount() == 0) startTime=System.currentTimeMillis();
		elapsedSeconds = (int) (System.currentTimeMillis() - startTime)/1000;
		series[curve][0].add(elapsedSeconds);
		series[curve][1].add(sample);
		repaint();
	}

	/** Given a curve, set a (x,y) pair into it. */
	public void recordPoint(int curve, int x, int y) {
		// x is taken as given, not computed from startTime, so timed samples and points placed
		// this way share one x axis.
		series[curve][0].add(x);
		series[curve][1].add(y);
		repaint();
	}

	public int getDevicePeriod() {
		return devicePeriod;
	}

	public void setDevicePeriod(int devicePeriod) {
		// Read only when setQuantity creates new RemoteDeviceInfo objects, so existing curves keep
		// their old period.
		this.devicePeriod = devicePeriod;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		// If the specification is over 10 throws error
		if (quantity > 10)
			throw new Error("Maximum Quantity is 10.");

		// An unchanged count returns early and keeps the samples. Any real change rebuilds every
		// buffer and discards all samples, including those of curves that stay.
		if (this.quantity == quantity)
			return;

		// When the requested quantity is greater than the actual quantity
		if (this.quantity < quantity) {
			int diff = quantity - this.quantity;
			// New curves are appended, each with its own RemoteDeviceInfo using the current
			// devicePeriod and all sharing yAxisModel.
			for (int i = this.quantity; i < quantity; i++) {
				RemoteDeviceInfo info = new RemoteDeviceInfo(ENABLED,
						this.devicePeriod);
				// Each mapping receives this graph, so its value setters record into series at
				// index i.
				DeviceMapping mapping = new DeviceMapping(i, info, yAxisModel, this);
				deviceInfos.insertElementAt(info, i);
				mappings.insertElementAt(mapping, i);
			}

			this.quantity = quantity;

			// The series array is rebuilt after quantity has been updated, so indices 0 to
			// quantity - 1 all have buffers.
			series = new SampleBuffer[this.quantity][2];
			for (int i = 0; i < this.quantity; i++) {
				// Both buffers of a curve receive that curve's current mapping name.
				String token = ((DeviceMapping) mappings.elementAt(i)).getName();
				series[i][0] = new SampleBuffer(this, token, DEFAULT_BUFFER_SIZE);
				series[i][1] = new SampleBuffer(this, token, DEFAULT_BUFFER_SIZE);
			}
		} else {
			int diff = this.quantity - quantity;
			// Removing at the fixed index quantity each time trims the tail; the loop only counts
			// the removals.
			for (int i = quantity; i < this.quantity; i++) {
				mappings.removeElementAt(quantity);
				deviceInfos.removeElementAt(quantity);
			}
			this.quantity = quantity;

			series = new SampleBuffer[this.quantity][2];
			for (int i = 0; i < this.quantity; i++) {
				String token = ((DeviceMapping) mappings.elementAt(i)).getName();
				series[i][0] = new SampleBuffer(this, token, DEFAULT_BUFFER_SIZE);
				series[i][1] = new SampleBuffer(this, token, DEFAULT_BUFFER_SIZE);
			}
		}
	}

	public int getYMax() {
		return (int) yMax;
	}
	public void setYMax(int high) {
		// Only high against yMin is checked here, and the model applies its own rules afterwards.
		// With min 0 and major spacing 50, setYMax(30) passes this check, then throws in the model
		// with yMax already set to 30.
		if (high < yMin)
			throw new Error("Y-axis Max. must be greater than Y-axis Min.");
		yMax = high;
		yAxisModel.setMaxValue(high);
	}

	public int getYMin() {
		return (int) yMin;
	}
	public void setYMin(int low) {
		if (low > yMax)
			throw new Error("Y-axis Min. must be less than Y-axis Max.");
		yMin = low;
		yAxisModel.setMinValue(low);
	}

	public int getXWidth() {
		return (int) (xMax - xMin);
	}
	/**
	 * xMax becomes xMin plus width: xMin 30 and width 200 give 230.
	 */
	public void setXWidth(int width) {
		if (width <= 0)
			throw new Error("X-axis width must be greater than 0.");
		xMax = width + xMin;
		setXRange(xMin, xMax);
	}

	public Font getTicFont() {
		return ticFont;
	}
	public void setTicFont(Font font) {
		ticFont = font;
	}

	public Font getTitleFont() {
		return titleFont;
	}
	public void setTitleFont(Font font) {
		titleFont = font;
	}

	public boolean getTransparent() {
		return transparent;
	}
	public void setTransparent(boolean transparent) {
		this.transparent = transparent;
	}

	public Color getTicColor() {
		return ticColor;
	}
	public void setTicColor(Color color) {
		ticColor = color;
	}

	public Color getTitleColor() {
		return titleColor;
	}
	public void setTitleColor(Color color) {
		titleColor = color;
	}

	public Color getGridColor() {
		return gridColor;
	}
	public void setGridColor(Color color) {
		gridColor = color;
	}

	public Color getBgColor() {
		return bgColor;
	}
	public void setBgColor(Color color) {
		bgColor = color;
	}


	/** Constructor. */
	public HdPGraph2d(String in, int bufLenIn) {
		// setSize gives 300x300, but plotArea is built only by the first paint.
		setSize(300, 300);
		setName(in);

		mappings = new Vector();

		deviceInfos = new Vector();

		// getName is the inherited Component method here, so the title starts as the in argument.
		title = getName();
		xLabel = "Time(sec)";
		yLabel = "Value";

		quantity = 0;

		devicePeriod = 1000;

		// Default initialization
		bgColor = Color.black;
		gridColor = new Color(0x00, 0x80, 0x00);
		ticColor = new Color(0xc0, 0xc0, 0xc0);
		titleColor = Color.white;
		transparent = false;
		titleFont = new Font("Helvetica", Font.PLAIN, 13);
		ticFont = new Font("Courier", Font.PLAIN, 10);

		// yAxisModel must exist before setYRange, which writes to it.
		yAxisModel = new GaugeModel(0, 255, 0, DEFAULT_HALF_SIZE * 2, 50, 10);
		logScaleY = false;

		initialized = false;

		// quantity is 0 and series is still null here. Samples can only be recorded after
		// setQuantity runs, while a paint with quantity 0 draws just the axes.
		clearSamples();

		setXRange(0, 200);
		setYRange(0, 300);

		// Set directly, bypassing the range checks in setXTic and setYTic.
		xTicSpacing = 20;
		yTicSpacing = 50;
		addMouseListener(this);
	}
	
	
	public HdPGraph2d() {
		// The default name PGraph2d also becomes the title.
		this("PGraph2d", DEFAULT_BUFFER_SIZE);
	}
}
