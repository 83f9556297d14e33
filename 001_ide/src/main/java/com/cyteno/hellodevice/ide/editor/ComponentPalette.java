package com.cyteno.hellodevice.ide.editor;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Hashtable;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;
import javax.swing.Timer;

import com.cyteno.hellodevice.ide.resource.IdeResources;

/**
* A Palette of components (Bean). Hovering the mouse over a component button
* shows the component's name as a tooltip.
*/
public class ComponentPalette extends JPanel implements MouseListener{

	/** reference to the <code>HdEditor</code> this palette has been attached to.*/
	HdEditor editor;
	
	/** JScrollPane (scrollables) holding left and right column components*/
	JScrollPane scrollPane;
	/** Contains left and right colum (jpanel)s and container for buttons (boxlayout) */
	JPanel gridPanel, leftColumn, rightColumn;
	/** ActionListener that listens to the button action */
	ActionListener paletteListener;
	
	/** Determines if the button is to be added to the left or right column*/
	boolean useSecondColumn = true;
	/**
	 * selectedToggle is the palette button currently pressed. defaultToggle is the first button in
	 * the left column; it is selected at start and again after resetSelection.
	 */
	JToggleButton selectedToggle, defaultToggle;
	/** Hashtable to save class name data against the palette buttons*/
	Hashtable componentClassNames = new Hashtable();
	/**
	 * While a scroll button is held, this timer repeats a scroll step every 10 ms. A new timer is
	 * created on each press.
	 */
	Timer scrollTimer;
	JButton scrollUpButton, scrollDownButton;
	/**
	 * When true, a click on the down button does not move the view. Pressing the up button clears
	 * it.
	 */
	boolean scrollBlocked = false;
	
	/**
	 * Reset to 1 on each press, and set to the view's y just before a down-click moves it.
	 */
	int scrollOffset = 1;
	
	int counter;
	
	/** Deselects the current button and selects the default one again. */
	public void resetSelection() {
		selectedToggle.setSelected(false);
		defaultToggle.setSelected(true);
		selectedToggle = defaultToggle;
	}
	
	public ComponentPalette(HdEditor editor) {
		// this() builds the whole palette before editor is assigned, so nothing run during
		// construction can use editor.
		this();
		this.editor = editor;
	}
	public ComponentPalette() {
		// These two buttons do the scrolling, because both scroll bars are turned off below.
		scrollUpButton = new JButton(new ImageIcon(IdeResources.upIconPath));
		scrollDownButton = new JButton(new ImageIcon(IdeResources.downIconPath));

		this.gridPanel = new JPanel();
		// Two equal-width columns side by side. addPaletteButton alternates buttons between them.
		this.gridPanel.setLayout(new GridLayout(1, 2));
		this.leftColumn = new JPanel();
		this.rightColumn = new JPanel();
		this.gridPanel.add(this.leftColumn);
		this.gridPanel.add(this.rightColumn);
		this.leftColumn.setLayout(new BoxLayout(this.leftColumn, BoxLayout.Y_AXIS));
		this.rightColumn.setLayout(new BoxLayout(this.rightColumn, BoxLayout.Y_AXIS));
		// Must run after the columns exist, because it adds buttons to them, and before gridPanel
		// is wrapped by the scroll pane.
		this.buildPalette();
		this.scrollPane = new JScrollPane(this.gridPanel);
		// A zero minimum lets the vertical BoxLayout shrink the scroll pane instead of the scroll
		// buttons.
		this.scrollPane.setMinimumSize(new Dimension(0, 0));
		this.scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		this.scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollUpButton.setMargin(new Insets(0, 16, 0 , 16));
		scrollDownButton.setMargin(new Insets(0, 16, 0 , 16));
		scrollUpButton.addMouseListener(this);
		scrollDownButton.addMouseListener(this);
		
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		this.add(scrollUpButton);
		this.add(scrollPane);
		this.add(scrollDownButton);		
		
		// Fixed preferred width of 61 px. The 600 px height is only a preference for the layout.
		this.setPreferredSize(new Dimension(61, 600));
	}
	
	/**
	 * Holding a scroll button keeps scrolling until release. Only the two scroll buttons register
	 * this listener, so one branch always creates the timer.
	 */
	public void mousePressed(MouseEvent me) {
		scrollOffset = 1;
		JButton jb = (JButton)me.getSource();
		if(jb == scrollUpButton) {
			scrollBlocked = false;
			scrollTimer = new Timer(10, new ScrollUpListener(this));
		}else if(jb == scrollDownButton) {
			scrollTimer = new Timer(10, new ScrollTimerListener(this));
		}
		scrollTimer.start();
	}
	public void mouseReleased(MouseEvent me) {
		// Stops the timer started by the matching press.
		scrollTimer.stop();
	}
	public void mouseEntered(MouseEvent me) {}
	public void mouseExited(MouseEvent me) {}
	/**
	 * A click moves one 27 px step, in addition to the timer steps that ran while the button was
	 * held.
	 */
	public void mouseClicked(MouseEvent me) {		
		JButton jb = (JButton)me.getSource();
		if(jb == scrollUpButton) {
			JViewport jvp = scrollPane.getViewport();
			Point p = jvp.getViewPosition();
			// Clamped at 0 so the view never goes above the top; for example, y 20 becomes 0
			// rather than -7.
			p.translate(0, -27);
			if(p.y < 0) p.y = 0;
			jvp.setViewPosition(p);
			scrollPane.setViewport(jvp);
		}else if(jb == scrollDownButton ) {
			if(!scrollBlocked) {
			JViewport jvp = scrollPane.getViewport();
			Point p = jvp.getViewPosition();
			// The y before moving down by 27 px is kept in scrollOffset.
			scrollOffset = p.y;
			p.translate(0, 27);
			jvp.setViewPosition(p);
			scrollPane.setViewport(jvp);
			}
		}
	}
	
	/** Adds buttons for all the components that needs to be handled by this palette
	*/
	public void buildPalette() {
		
		// A 1 px top inset applies only to the default toggle; component buttons get zero margins.
		Insets in = new Insets(1, 0, 0, 0);		
		defaultToggle = new JToggleButton(new ImageIcon(IdeResources.arrowIconPath));
		defaultToggle.setMargin(in);
		this.leftColumn.add(defaultToggle);
		// Created before any addPaletteButton call, because each new button is given this
		// listener.
		paletteListener = new PaletteSelectionListener(this);		
		defaultToggle.addActionListener(paletteListener);
		defaultToggle.setSelected(true);
		selectedToggle = defaultToggle;
		
		// The order of these calls is the display order. Filling alternates right, then left,
		// starting beside the default toggle.
		this.addPaletteButton("HdThermoGauge", "ThermoGauge", IdeResources.thermoGaugeIconPath);
		this.addPaletteButton("HdLinearGauge", "LinearGauge", IdeResources.linearGaugeIconPath);
		this.addPaletteButton("HdHorizontalLinearGauge", "HorizontalLinearGauge", IdeResources.horizontalLinearGaugeIconPath);
		this.addPaletteButton("HdRotaryGauge", "RotaryGauge", IdeResources.rotaryGaugeIconPath);
		this.addPaletteButton("HdRotaryGauge2", "RotaryGaugeSmall", IdeResources.rotaryGauge2IconPath);
		this.addPaletteButton("HdQuadRotaryGauge", "QuadRotaryGauge", IdeResources.quadRotaryGaugeIconPath);
		this.addPaletteButton("HdQuadRotaryGauge2", "QuadRotaryGauge2", IdeResources.quadRotaryGauge2IconPath);
		this.addPaletteButton("HdBarGauge", "BarGauge3", IdeResources.barGaugeIconPath);
		this.addPaletteButton("HdHorizontalBarGauge", "HorizontalBarGauge2", IdeResources.horizontalBarGaugeIconPath);
		this.addPaletteButton("HdBarGauge2", "BarGauge22", IdeResources.barGauge2IconPath);
		this.addPaletteButton("HdHorizontalBarGauge2", "HorizontalBarGauge", IdeResources.horizontalBarGauge2IconPath);
		this.addPaletteButton("HdBarGauge3", "BarGauge2", IdeResources.barGauge3IconPath);
		this.addPaletteButton("HdHorizontalBarGauge3", "HorizontalBarGauge3", IdeResources.horizontalBarGauge3IconPath);
		this.addPaletteButton("HdImageDisplay", "ImageDisplay", IdeResources.imageDisplayIconPath);
		this.addPaletteButton("HdValueDisplay", "ValueDisplay", IdeResources.valueDisplayIconPath);
		this.addPaletteButton("HdGreenLed", "GreenLED", IdeResources.greenLedIconPath);
		this.addPaletteButton("HdRedLed", "RedLed", IdeResources.redLedIconPath);
		this.addPaletteButton("HdPGraph2d", "HdPGraph2d", IdeResources.graphIconPath);
		
		this.addPaletteButton("HdVerticalSliderSwitch", "VerticalSliderSwitch", IdeResources.verticalSliderIconPath);
		this.addPaletteButton("HdHorizontalSliderSwitch", "HorizontalSliderSwitch", IdeResources.sliderSwitchIconPath);
		this.addPaletteButton("HdRotarySwitch", "RotarySwitch", IdeResources.rotarySwitchIconPath);
		
		this.addPaletteButton("HdImageToggleSwitch", "ImageToggleSwitch", IdeResources.imageBlankTipIconPath);
		this.addPaletteButton("HdImageTipSwitch", "ImageTipSwitch", IdeResources.imageBlankIconPath);
		this.addPaletteButton("HdLedToggleSwitch", "LedToggleSwitch", IdeResources.ledBlueTipIconPath);
		this.addPaletteButton("HdLedTipSwitch", "LedTipSwitch", IdeResources.ledBlueIconPath);
		this.addPaletteButton("HdOvalToggleSwitch", "OvalToggleSwitch", IdeResources.ovalTipIconPath);
		this.addPaletteButton("HdOvalTipSwitch", "OvalTipSwitch", IdeResources.ovalOffIconPath);
		this.addPaletteButton("HdImageSpinSwitch", "ImageSpinSwitch", IdeResources.isIconPath);
		
		
		this.addPaletteButton("HdNetStatusImageDisplay", "NetStatusImageDisplay", IdeResources.nsidIconPath);
		this.addPaletteButton("HdTLabel", "TextLabel", IdeResources.tLabelIconPath);
		this.addPaletteButton("HdValueField", "ValueField", IdeResources.labelIconPath);
		this.addPaletteButton("HdPageJumpButton", "PageJumpButton", IdeResources.jumpIconPath);		
		
		this.addPaletteButton("HdSerialGateButton", "SerialGateButton", IdeResources.serialGateIconPath);//serial gateway
		this.addPaletteButton("HdSerialLabel", "SerialLabel", IdeResources.serialLabelIconPath);
		this.addPaletteButton("HdSerialTextField", "SerialTextField2", IdeResources.serialFieldIconPath);
	}
	
	/** Adds one button to the palette
		@param paletteName Name of the component on the palette, "Hd" and its tooltip
		@param className Simple name of the bean class inside the beans package
		@param imageUrl Path of the button's icon image
	
	*/
	public void addPaletteButton(String paletteName, String className, String imageUrl) {
		// the full class name of the bean is stored against its button
		String packName = "com.cyteno.hellodevice.ide.beans.";
		// Example: "RedLed" becomes "com.cyteno.hellodevice.ide.beans.RedLed".
		className = packName + className;
		
		JToggleButton jb = new JToggleButton(new ImageIcon(imageUrl));
		jb.setMargin(new Insets(0, 0, 0, 0));
		
		// tooltip is the palette name without the "Hd" prefix
		jb.setToolTipText(paletteName.substring(2));
		componentClassNames.put(jb, className);
		// paletteListener must already exist, so call addPaletteButton only after buildPalette has
		// created it.
		jb.addActionListener(paletteListener);
		if(!useSecondColumn) this.leftColumn.add(jb);
		else this.rightColumn.add(jb);
		// useSecondColumn starts true, so the first component goes right of the default toggle,
		// the second goes left, and so on.
		useSecondColumn = !useSecondColumn;
	}
}
