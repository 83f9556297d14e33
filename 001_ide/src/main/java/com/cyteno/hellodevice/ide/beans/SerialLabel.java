/*
 * Text display bean that paints labelText in the foreground colour over an optional background.
 * Text arrives either as a String or as bytes through setData, and setData also repaints.
 * setValueExpression accepts only v followed by an integer and copies that into hdRemoteDeviceInfo
 * as the serial-in address; anything else throws Error. The constructor sets a 20-point Serif
 * font, so paint draws the text unless the font is cleared.
 */
package com.cyteno.hellodevice.ide.beans;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Container that paints labelText over an optional background and keeps a RemoteDeviceInfo tied to
 * its value expression.
 */
public class SerialLabel extends Container implements ValueDisplayComponent{

	static final long serialVersionUID = -5256568443978081691L;

	public static final int ALIGN_RIGHT = 2;

	public static final int ALIGN_CENTER = 1;

	public static final int ALIGN_LEFT = 0;

	/**
	 * Starts as ALIGN_LEFT. paint multiplies the spare width by it and halves the result.
	 */
	int alignment = 0;
	String labelText;
	boolean transparent;
	Color foregroundColor, backgroundColor;
	/**
	 * Created by the constructor. setValueExpression sets its serial-in address.
	 */
	RemoteDeviceInfo hdRemoteDeviceInfo;

	String valueExpression;

	public void setValueExpression(String toSetExpression) {
		// Only "v" followed by an integer is accepted, case-insensitive, so "V12" is stored as
		// "v12". A bare "v" or any other text sets valueExpression to "0" and throws Error.
		String exprLocal = toSetExpression.toLowerCase();

		if (exprLocal.startsWith("v")) {
			try {
				// The parsed number is discarded because this only checks the digits. A sign is
				// accepted too, so "v-3" passes.
				Integer.parseInt(exprLocal.substring(1));
				valueExpression = exprLocal;
			} catch (Exception e) {
				valueExpression = "0";
				throw new Error("Invalid Expression.");
			}//try
		} else {
			valueExpression = "0";
			throw new Error("Invalid Expression.");
		}//if

		// Reached only for a valid expression. The device info's serial-in address follows the
		// expression.
		hdRemoteDeviceInfo.setSerialInAddress(exprLocal);
		valueExpression = exprLocal;
	}//setValueExpression

	public void setTransparent (boolean toSetValue) {
		transparent = toSetValue;
		repaint();
	}//setTransparent

	public void setLabelText(String toSetText) {
		// Unlike the byte-array variant, this setter does not repaint.
		labelText = toSetText;
	}//setLabelText

	public void setFgColor(Color toSetColor) {
		foregroundColor = toSetColor;
		repaint();
	}//setfgColor

	public void paint(Graphics g) {
		Dimension d = getSize();
		int height = d.height;
		int width = d.width;

		if (!transparent) {
			g.setColor(backgroundColor);
			g.fillRect(0, 0 , width, height);
		}//if

		Font f = getFont();
		FontMetrics fm = f == null ? null : getFontMetrics(f);
		// fm is null only when f is, so the checks on f also cover fm.
		int width_of_str = f == null ? 0 : fm.stringWidth(labelText);

		g.setFont(f);
		g.setColor(foregroundColor);

		// Draw only when a font is set
		if (f != null) {
			// alignment 0, 1 or 2 scales the free space by 0, 1/2 or 1. Example: width 200 and
			// text width 80 give x = 0, 60 or 120. The baseline sits at half height plus the
			// maximum descent.
			g.drawString(labelText, ((width - width_of_str) * alignment) / 2, (getSize().height / 2) + fm.getMaxDescent());
		}//if
	}//paint

	public String getLabelText() {
		return labelText;
	}//getLabelText

	public void setBgColor(Color toSetColor) {
		backgroundColor = toSetColor;
		repaint();
	}//setBgColor

	public boolean getTransparent() {
		return transparent;
	}//getTransparent

	public String getValueExpression() {
		return valueExpression;
	}//getValueExpression

	public Color getFgColor() {
		return foregroundColor;
	}//getFgColor

	public Color getBgColor() {
		return backgroundColor;
	}//getBgColor

	public void setData(byte[] toSetText) {
		// The bytes are decoded with the platform default charset before repainting.
		labelText = new String(toSetText);
		repaint();
	}

	public RemoteDeviceInfo getHdRemoteDeviceInfo() {
		return hdRemoteDeviceInfo;
	}

	public SerialLabel() {
		super();
		setName("SerialLabel");
		labelText = "SerialLabel";
		// A font is set here so that paint draws text from the start.
		setFont(new Font("Serif", Font.PLAIN, 20));
		setSize(200,30);
		transparent = false;
		foregroundColor = Color.black;
		backgroundColor = Color.white;
		valueExpression = "0";
		hdRemoteDeviceInfo = new RemoteDeviceInfo(1);
		hdRemoteDeviceInfo.setPollingPeriod(-2);
	}
}
