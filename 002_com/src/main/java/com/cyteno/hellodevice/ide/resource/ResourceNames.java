/*
 * Holds the fixed strings the IDE shares: package prefixes for building class names, jar and file
 * names, action labels, relative directory and file paths, image paths, and simple class names of
 * beans. Every field is static and final, so callers read the fields directly and need no
 * instance. Paths are relative and built by concatenation: each directory prefix ends with the
 * host separator, and a file name is appended without one. The class holds no mutable state. Its
 * only ordering rule is Java's own: a field must be declared before another field's initializer
 * refers to it.
 */
package com.cyteno.hellodevice.ide.resource;

import java.io.File;
import java.io.Serializable;

/**
 * Names of actions, files, paths and bean classes used by the IDE.
 */
public
class ResourceNames
	implements Serializable
{
	/**
	 * Takes no arguments and sets nothing, since every field is static. An instance carries no
	 * state, and serializing one writes no field values because static fields are not part of
	 * Java's serialized form.
	 */
	public
	ResourceNames()
	{
		// empty
	}
	/** Package Prefixes */
	public static final String RESOURCE_PACKAGE_PREFIX	= "com.cyteno.hellodevice.ide.resource.";
	/**
	 * Like the other prefixes, ends in a dot so a simple class name is appended directly. These
	 * literal-only values are compile-time constants, so Java copies them into classes that read
	 * them, and a change here reaches those classes only when they are recompiled too.
	 */
	public static final String VM_PACKAGE_PREFIX		= "com.cyteno.hellodevice.ide.vm.";
	public static final String EDITOR_PACKAGE_PREFIX	= "com.cyteno.hellodevice.ide.editor.";
	/**
	 * Each package prefix ends with a dot, so a simple class name appends with no separator.
	 * BEANS_PACKAGE_PREFIX + THERMO_GAUGE_CLASS gives
	 * "com.cyteno.hellodevice.ide.beans.HdThermoGauge".
	 */
	public static final String BEANS_PACKAGE_PREFIX		= "com.cyteno.hellodevice.ide.beans.";
	/**
	 * This string is a prefix of the other four package prefixes, so a startsWith test against it
	 * matches the resource, vm, editor and beans prefixes alike. For example,
	 * "com.cyteno.hellodevice.ide.vm." begins with it.
	 */
	public static final String IDE_PACKAGE_PREFIX		= "com.cyteno.hellodevice.ide.";
	/** File Names */
	public static final String IMAGE_JAR_NAME			= "image.jar";
	/**
	 * Bare file names without directories; they gain a location only when joined with a directory
	 * prefix below, as SUPPORT_JAR_PATH does.
	 */
	public static final String SUPPORT_JAR_NAME			= "support.jar";
	public static final String APPLET_SER_JAR_NAME		= "appletser.jar";
	public static final String INDEX_PAGE_NAME			= "index.html";
	/**
	 * APPLET_NAME has no extension, unlike APPLET_CLASS_NAME on the next line, which carries
	 * ".class" and is the form joined into APPLET_CLASS_PATH.
	 */
	public static final String APPLET_NAME				= "myapplet";
	public static final String APPLET_CLASS_NAME		= "MyApplet.class";
	/**
	 * Includes the leading dot, so appending it to a base name needs no separator: "support" +
	 * JAR_EXTENSION gives "support.jar".
	 */
	public static final String JAR_EXTENSION			= ".jar";
	/** Comman Actions */
	public static final String CREATE_NEW				= "New"; //$NON-NLS-1$
	/**
	 * Each action string is the literal text as written. The trailing marker comment only
	 * annotates the line for translation tooling and has no effect on the value at run time.
	 */
	public static final String OPEN						= "Open"; //$NON-NLS-1$
	public static final String SAVE						= "Save"; //$NON-NLS-1$
	public static final String COPY						= "Copy"; //$NON-NLS-1$
	public static final String CUT						= "Cut"; //$NON-NLS-1$
	public static final String PASTE					= "Paste"; //$NON-NLS-1$
	/**
	 * Each action string in this file differs from every other one, so a string comparison can
	 * tell any two actions apart; giving a new action an existing value would lose that.
	 */
	public static final String DELETE					= "Delete"; //$NON-NLS-1$
	/** Editor Actions */
	public static final String MAKE_APPLET				= "Make Applet"; //$NON-NLS-1$
	/**
	 * The slash inside the toggle labels is part of the label text, not a path separator.
	 */
	public static final String GRID_TOGGLE				= "Grid On/Off"; //$NON-NLS-1$
	public static final String GRID_PROPERTY			= "Set grid property"; //$NON-NLS-1$
	public static final String SNAP_TOGGLE				= "Snap On/Off"; //$NON-NLS-1$
	public static final String INSERT_PAGE				= "Insert a new page"; //$NON-NLS-1$
	public static final String DELETE_PAGE				= "Delete this page"; //$NON-NLS-1$
	public static final String INCREASE_Z_ORDER			= "Increase the Z-order of selected components"; //$NON-NLS-1$
	public static final String DECREASE_Z_ORDER			= "Decrease the Z-order of selected components"; //$NON-NLS-1$
	/** Application and Serial Actions */
	public static final String MAKE_APPLICATION			= "Make Application"; //$NON-NLS-1$
	public static final String CONFIGURE_SERIAL_PROTOCOL= "Configure serial protocol"; //$NON-NLS-1$
	/** Path Prefixes*/
	public static final String IMAGE_DIR				= "image"			+ File.separator;
	public static final String BEAN_DIR					= "bean"			+ File.separator;
	public static final String SUPPORT_DIR				= "support"			+ File.separator;
	/**
	 * Nested directories add a separator after each segment, so with "/" APPLET_SUPPORT_DIR
	 * becomes "support/applet/". It ends in a separator, ready for a file name.
	 */
	public static final String APPLET_SUPPORT_DIR		= "support"			+ File.separator
														+ "applet"			+ File.separator;
	public static final String APPLICATION_SUPPORT_DIR	= "support"			+ File.separator
														+ "application"		+ File.separator;
	public static final String PLUGIN_SUPPORT_DIR		= "support"			+ File.separator
														+ "plugin"			+ File.separator;
	public static final String LOCALE_DIR				= "locale"			+ File.separator;
	/** Jar and Class Paths */
	public static final String APPLET_SER_JAR_PATH		= SUPPORT_DIR + APPLET_SER_JAR_NAME;
	public static final String SUPPORT_JAR_PATH			= SUPPORT_DIR + SUPPORT_JAR_NAME;
	/**
	 * Joins the plugin directory with the same jar name as SUPPORT_JAR_PATH, so two distinct paths
	 * end in support.jar: "support/plugin/support.jar" and "support/support.jar".
	 */
	public static final String PLUGIN_SUPPORT_JAR_PATH	= PLUGIN_SUPPORT_DIR + SUPPORT_JAR_NAME;
	/**
	 * This jar sits under SUPPORT_DIR, not IMAGE_DIR, giving "support/image.jar"; the loose GIF
	 * paths below use IMAGE_DIR instead.
	 */
	public static final String IMAGE_JAR_PATH			= SUPPORT_DIR + IMAGE_JAR_NAME;
	/**
	 * Gives "support/MyApplet.class" with "/". The class file is placed in the general support
	 * directory, not in APPLET_SUPPORT_DIR.
	 */
	public static final String APPLET_CLASS_PATH		= SUPPORT_DIR + APPLET_CLASS_NAME;
	/** Resources Path Prefixes*/
	public static final String MESSAGES_BUNDLE_NAME		= "MessagesBundle";
	/**
	 * Yields "locale/MessagesBundle"; no locale suffix or file extension is part of this value.
	 */
	public static final String MESSAGES_BUNDLE_PATH		= LOCALE_DIR + MESSAGES_BUNDLE_NAME;
	/** Image Paths */
	public static final String NEW_IMAGE_PATH			= IMAGE_DIR + "new.gif";
	/**
	 * The file behind OPEN is "open1.gif", not "open.gif"; the matching private name holds the
	 * same value.
	 */
	public static final String OPEN_IMAGE_PATH			= IMAGE_DIR + "open1.gif";
	public static final String SAVE_IMAGE_PATH			= IMAGE_DIR + "save.gif";
	public static final String COPY_IMAGE_PATH			= IMAGE_DIR + "copy.gif";
	public static final String CUT_IMAGE_PATH			= IMAGE_DIR + "cut.gif";
	public static final String PASTE_IMAGE_PATH			= IMAGE_DIR + "paste.gif";
	public static final String DELETE_IMAGE_PATH		= IMAGE_DIR + "delete.gif";
	public static final String APPLET_IMAGE_PATH		= IMAGE_DIR + "applet.gif";
	public static final String LEFT_IMAGE_PATH			= IMAGE_DIR + "left.gif";
	public static final String RIGHT_IMAGE_PATH			= IMAGE_DIR + "right.gif";
	public static final String UP_IMAGE_PATH			= IMAGE_DIR + "up.gif";
	public static final String DOWN_IMAGE_PATH			= IMAGE_DIR + "down.gif";
	public static final String ARROW_IMAGE_PATH			= IMAGE_DIR + "arrow.gif";
	/**
	 * Gauge images use short file names, so the constant name is what pairs each file with its
	 * gauge, as THERMO_GAUGE_IMAGE_PATH pairs with "tg.gif".
	 */
	public static final String THERMO_GAUGE_IMAGE_PATH	= IMAGE_DIR + "tg.gif";
	public static final String LINEAR_GAUGE_IMAGE_PATH	= IMAGE_DIR + "lg.gif";
	public static final String HLINEAR_GAUGE_IMAGE_PATH	= IMAGE_DIR + "hlg.gif";
	public static final String ROTARY_GAUGE_IMAGE_PATH	= IMAGE_DIR + "rg.gif";
	public static final String ROTARY_GAUGE2_IMAGE_PATH	= IMAGE_DIR + "rg2.gif";
	public static final String QUAD_ROTARY_GAUGE_IMAGE_PATH	= IMAGE_DIR + "qrg.gif";
	public static final String QUAD_ROTARY_GAUGE2_IMAGE_PATH= IMAGE_DIR + "qrg2.gif";
	public static final String BAR_GAUGE_IMAGE_PATH		= IMAGE_DIR + "bg.gif";
	/**
	 * Horizontal variants add an "h" to the vertical file name, so "bg.gif" becomes "hbg.gif", and
	 * numbered variants keep their digit, as in "hbg2.gif".
	 */
	public static final String HBAR_GAUGE_IMAGE_PATH	= IMAGE_DIR + "hbg.gif";
	public static final String BAR_GAUGE2_IMAGE_PATH	= IMAGE_DIR + "bg2.gif";
	public static final String HBAR_GAUGE2_IMAGE_PATH	= IMAGE_DIR + "hbg2.gif";
	public static final String BAR_GAUGE3_IMAGE_PATH	= IMAGE_DIR + "bg3.gif";
	public static final String HBAR_GAUGE3_IMAGE_PATH	= IMAGE_DIR + "hbg3.gif";
	public static final String ID_IMAGE_PATH			= IMAGE_DIR + "id.gif";
	public static final String VD_IMAGE_PATH			= IMAGE_DIR + "vd.gif";
	public static final String GREEN_LED_IMAGE_PATH		= IMAGE_DIR + "gled.gif";
	public static final String RED_LED_IMAGE_PATH		= IMAGE_DIR + "rled.gif";
	public static final String GRAPH_IMAGE_PATH			= IMAGE_DIR + "graph.gif";
	public static final String VSS_IMAGE_PATH			= IMAGE_DIR + "vss.gif";
	public static final String HSS_IMAGE_PATH			= IMAGE_DIR + "hss.gif";
	public static final String RS_IMAGE_PATH			= IMAGE_DIR + "rs.gif";
	public static final String IBT_IMAGE_PATH			= IMAGE_DIR + "ibt.gif";
	public static final String IB_IMAGE_PATH			= IMAGE_DIR + "ib.gif";
	public static final String LEDBT_IMAGE_PATH			= IMAGE_DIR + "ledbt.gif";
	public static final String LEDB_IMAGE_PATH			= IMAGE_DIR + "ledb.gif";
	public static final String OTS_IMAGE_PATH			= IMAGE_DIR + "ots.gif";
	public static final String OS_IMAGE_PATH			= IMAGE_DIR + "os.gif";
	public static final String LA_IMAGE_PATH			= IMAGE_DIR + "la.gif";
	public static final String TLA_IMAGE_PATH			= IMAGE_DIR + "tla.gif";
	public static final String JUMP_IMAGE_PATH			= IMAGE_DIR + "jump.gif";
	public static final String SERIAL_GATE_IMAGE_PATH	= IMAGE_DIR + "serialgate.gif";
	public static final String SERIAL_LABEL_IMAGE_PATH	= IMAGE_DIR + "seriallabel.gif";
	public static final String SERIAL_FIELD_IMAGE_PATH	= IMAGE_DIR + "serialfield.gif";
	/**
	 * Coloured on/off images use a hyphen in the file name, so this one gives "image/green-on.gif"
	 * with "/", unlike the run-together names elsewhere.
	 */
	public static final String GREEN_ON_IMAGE_PATH		= IMAGE_DIR + "green-on.gif";
	public static final String GREEN_OFF_IMAGE_PATH		= IMAGE_DIR + "green-off.gif";
	public static final String RED_ON_IMAGE_PATH		= IMAGE_DIR + "red-on.gif";
	public static final String RED_OFF_IMAGE_PATH		= IMAGE_DIR + "red-off.gif";
	public static final String GRID_IMAGE_PATH			= IMAGE_DIR + "grid.gif";
	public static final String GRID_CONF_IMAGE_PATH		= IMAGE_DIR + "gridconf.gif";
	public static final String SNAP_IMAGE_PATH			= IMAGE_DIR + "snap.gif";
	public static final String INSERT_PAGE_IMAGE_PATH	= IMAGE_DIR + "insertpage.gif";
	public static final String DELETE_PAGE_IMAGE_PATH	= IMAGE_DIR + "deletepage.gif";
	public static final String COMP_UP_IMAGE_PATH		= IMAGE_DIR + "compup.gif";
	public static final String COMP_DOWN_IMAGE_PATH		= IMAGE_DIR + "compdown.gif";
	public static final String APPLICATION_IMAGE_PATH	= IMAGE_DIR + "application.gif";
	public static final String SERIAL_IMAGE_PATH		= IMAGE_DIR + "serial.gif";
	public static final String IS_IMAGE_PATH			= IMAGE_DIR + "is.gif";
	public static final String NSID_IMAGE_PATH			= IMAGE_DIR + "nsid.gif";
	/**
	 * Private names hold only the file names, without IMAGE_DIR, listed in reverse order of the
	 * paths above. Since they are private, only code inside this class can read them.
	 */
	private static final String NSID_IMAGE_NAME 		= "nsid.gif";
	private static final String IS_IMAGE_NAME 			= "is.gif";
	private static final String SERIAL_IMAGE_NAME 		= "serial.gif";
	private static final String APPLICATION_IMAGE_NAME 	= "application.gif";
	private static final String COMP_UP_IMAGE_NAME 		= "compup.gif";
	private static final String COMP_DOWN_IMAGE_NAME	= "compdown.gif";
	private static final String DELETE_PAGE_IMAGE_NAME 	= "deletepage.gif";
	private static final String INSERT_PAGE_IMAGE_NAME 	= "insertpage.gif";
	private static final String SNAP_IMAGE_NAME 		= "snap.gif";
	private static final String GRID_CONF_IMAGE_NAME 	= "gridconf.gif";
	private static final String GRID_IMAGE_NAME 		= "grid.gif";
	private static final String RED_OFF_IMAGE_NAME 		= "red-off.gif";
	private static final String RED_ON_IMAGE_NAME 		= "red-on.gif";
	private static final String GREEN_OFF_IMAGE_NAME 	= "green-off.gif";
	private static final String GREEN_ON_IMAGE_NAME 	= "green-on.gif";
	private static final String SERIAL_FIELD_IMAGE_NAME = "serialfield.gif";
	private static final String SERIAL_LABEL_IMAGE_NAME = "seriallabel.gif";
	private static final String SERIAL_GATE_IMAGE_NAME 	= "serialgate.gif";
	private static final String JUMP_IMAGE_NAME 		= "jump.gif";
	private static final String TLA_IMAGE_NAME 			= "tla.gif";
	private static final String LA_IMAGE_NAME 			= "la.gif";
	private static final String OS_IMAGE_NAME 			= "os.gif";
	private static final String OTS_IMAGE_NAME 			= "ots.gif";
	private static final String LEDB_IMAGE_NAME 		= "ledb.gif";
	private static final String LEDBT_IMAGE_NAME 		= "ledbt.gif";
	private static final String IB_IMAGE_NAME 			= "ib.gif";
	private static final String IBT_IMAGE_NAME 			= "ibt.gif";
	private static final String RS_IMAGE_NAME 			= "rs.gif";
	private static final String HSS_IMAGE_NAME 			= "hss.gif";
	private static final String VSS_IMAGE_NAME 			= "vss.gif";
	private static final String GRAPH_IMAGE_NAME 		= "graph.gif";
	private static final String RED_LED_IMAGE_NAME 		= "rled.gif";
	private static final String GREEN_LED_IMAGE_NAME 	= "gled.gif";
	private static final String VD_IMAGE_NAME 			= "vd.gif";
	private static final String ID_IMAGE_NAME 			= "id.gif";
	private static final String HBAR_GAUGE3_IMAGE_NAME	= "hbg3.gif";
	private static final String BAR_GAUGE3_IMAGE_NAME	= "bg3.gif";
	private static final String HBAR_GAUGE2_IMAGE_NAME	= "hbg2.gif";
	private static final String BAR_GAUGE2_IMAGE_NAME	= "bg2.gif";
	private static final String HBAR_GAUGE_IMAGE_NAME	= "hbg.gif";
	private static final String BAR_GAUGE_IMAGE_NAME	= "bg.gif";
	private static final String QUAD_ROTARY_GAUGE2_IMAGE_NAME= "qrg2.gif";
	private static final String QUAD_ROTARY_GAUGE_IMAGE_NAME = "qrg.gif";
	private static final String ROTARY_GAUGE2_IMAGE_NAME = "rg2.gif";
	private static final String ROTARY_GAUGE_IMAGE_NAME = "rg.gif";
	private static final String HLINEAR_GAUGE_IMAGE_NAME= "hlg.gif";
	private static final String LINEAR_GAUGE_IMAGE_NAME	= "lg.gif";
	private static final String THERMO_GAUGE_IMAGE_NAME = "tg.gif";
	private static final String ARROW_IMAGE_NAME 		= "arrow.gif";
	private static final String DOWN_IMAGE_NAME 		= "down.gif";
	private static final String UP_IMAGE_NAME 			= "up.gif";
	private static final String RIGHT_IMAGE_NAME 		= "right.gif";
	private static final String LEFT_IMAGE_NAME 		= "left.gif";
	private static final String APPLET_IMAGE_NAME 		= "applet.gif";
	private static final String DELETE_IMAGE_NAME 		= "delete.gif";
	private static final String PASTE_IMAGE_NAME 		= "paste.gif";
	private static final String CUT_IMAGE_NAME 			= "cut.gif";
	private static final String COPY_IMAGE_NAME 		= "copy.gif";
	private static final String SAVE_IMAGE_NAME 		= "save.gif";
	/**
	 * Must stay "open1.gif" to match OPEN_IMAGE_PATH. The two are separate literals, and nothing
	 * keeps them in step.
	 */
	private static final String OPEN_IMAGE_NAME 		= "open1.gif";
	private static final String NEW_IMAGE_NAME 			= "new.gif";
	/** Bean Class Names */
	public static final String NET_STATUS_IMAGE_DISPLAY_CLASS		= "HdNetStatusImageDisplay";
	public static final String IMAGE_SPIN_SWITCH_CLASS				= "HdImageSpinSwitch";
	public static final String SERIAL_TEXT_FIELD_CLASS				= "HdSerialTextField";
	public static final String SERIAL_LABEL_CLASS					= "HdSerialLabel";
	public static final String SERIAL_GATE_BUTTON_CLASS				= "HdSerialGateButton";
	public static final String PAGE_JUMP_BUTTON_CLASS				= "HdPageJumpButton";
	public static final String TLABEL_CLASS							= "HdTLabel";
	public static final String VALUE_FIELD_CLASS					= "HdValueField";
	public static final String OVAL_TIP_SWITCH_CLASS				= "HdOvalTipSwitch";
	public static final String OVAL_TOGGLE_SWITCH_CLASS				= "HdOvalToggleSwitch";
	public static final String LED_TIP_SWITCH_CLASS					= "HdLedTipSwitch";
	public static final String LED_TOGGLE_SWITCH_CLASS				= "HdLedToggleSwitch";
	public static final String IMAGE_TIP_SWITCH_CLASS				= "HdImageTipSwitch";
	public static final String IMAGE_TOGGLE_SWITCH_CLASS			= "HdImageToggleSwitch";
	public static final String ROTARY_SWITCH_CLASS					= "HdRotarySwitch";
	public static final String HORIZONTAL_SLIDER_SWITCH_CLASS		= "HdHorizontalSliderSwitch";
	public static final String VERTICAL_SLIDER_SWITCH_CLASS			= "HdVerticalSliderSwitch";
	/**
	 * Keeps the mixed case "HdPGraph2d". Class names are case-sensitive, so the value must match
	 * the class exactly.
	 */
	public static final String PGRAPH2D_CLASS						= "HdPGraph2d";
	public static final String RED_LED_CLASS						= "HdRedLed";
	public static final String GREEN_LED_CLASS						= "HdGreenLed";
	public static final String VALUE_DISPLAY_CLASS					= "HdValueDisplay";
	public static final String IMAGE_DISPLAY_CLASS					= "HdImageDisplay";
	public static final String HORIZONTAL_BAR_GAUGE3_CLASS			= "HdHorizontalBarGauge3";
	public static final String BAR_GAUGE3_CLASS						= "HdBarGauge3";
	public static final String HORIZONTAL_BAR_GAUGE2_CLASS			= "HdHorizontalBarGauge2";
	public static final String BAR_GAUGE2_CLASS						= "HdBarGauge2";
	public static final String HORIZONTAL_BAR_GAUGE_CLASS			= "HdHorizontalBarGauge";
	public static final String BAR_GAUGE_CLASS						= "HdBarGauge";
	/**
	 * Numbered variants append the digit to the base name, as with "HdQuadRotaryGauge" and
	 * "HdQuadRotaryGauge2".
	 */
	public static final String QUAD_ROTARY_GAUGE2_CLASS				= "HdQuadRotaryGauge2";
	public static final String QUAD_ROTARY_GAUGE_CLASS				= "HdQuadRotaryGauge";
	public static final String ROTARY_GAUGE2_CLASS					= "HdRotaryGauge2";
	public static final String ROTARY_GAUGE_CLASS					= "HdRotaryGauge";
	/**
	 * Horizontal bean names insert "Horizontal" after "Hd", as in "HdLinearGauge" and
	 * "HdHorizontalLinearGauge". The matching image files prefix only an "h".
	 */
	public static final String HORIZONTAL_LINEAR_GAUGE_CLASS= "HdHorizontalLinearGauge";
	public static final String LINEAR_GAUGE_CLASS			= "HdLinearGauge";
	public static final String THERMO_GAUGE_CLASS			= "HdThermoGauge";
	
}
