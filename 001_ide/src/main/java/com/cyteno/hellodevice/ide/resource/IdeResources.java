/*
 * Gathers the constant strings of the IDE in one class: simple names of the palette component
 * classes, relative paths to icon images, toolbar labels and tooltips, package prefixes, and paths
 * to support jars and applet files. Most paths are not literals. They are assembled once, when the
 * class loads, in the static initializer, from directory prefixes built with the platform's file
 * separator and from the private file-name constants. Every path is therefore relative, e.g.
 * "image/bg.gif" on Unix and "image\bg.gif" on Windows. All fields are static, so a serialized
 * instance carries no data.
 */
package com.cyteno.hellodevice.ide.resource;

import java.io.Serializable;

public class IdeResources implements Serializable {
    /**
     * Simple names with no package part, each starting with "Hd"; any fully qualified name built
     * from one of these changes when its value does.
     */
    public static final String netStatusImageDisplayName = "HdNetStatusImageDisplay";
    public static final String imageSpinSwitchName = "HdImageSpinSwitch";
    public static final String serialTextFieldName = "HdSerialTextField";
    public static final String serialLabelName = "HdSerialLabel";
    public static final String serialGateButtonName = "HdSerialGateButton";
    public static final String pageJumpButtonName = "HdPageJumpButton";
    public static final String tLabelName = "HdTLabel";
    public static final String valueFieldName = "HdValueField";
    public static final String ovalTipSwitchName = "HdOvalTipSwitch";
    public static final String ovalToggleSwitchName = "HdOvalToggleSwitch";
    public static final String ledTipSwitchName = "HdLedTipSwitch";
    public static final String ledToggleSwitchName = "HdLedToggleSwitch";
    public static final String imageTipSwitchName = "HdImageTipSwitch";
    public static final String imageToggleSwitchName = "HdImageToggleSwitch";
    public static final String rotarySwitchName = "HdRotarySwitch";
    public static final String horizontalSliderSwitchName = "HdHorizontalSliderSwitch";
    public static final String verticalSliderSwitchName = "HdVerticalSliderSwitch";
    public static final String pGraph2dName = "HdPGraph2d";
    public static final String redLedName = "HdRedLed";
    public static final String greenLedName = "HdGreenLed";
    public static final String valueDisplayName = "HdValueDisplay";
    public static final String imageDisplayName = "HdImageDisplay";
    public static final String horizontalBarGauge3Name = "HdHorizontalBarGauge3";
    public static final String barGauge3Name = "HdBarGauge3";
    public static final String horizontalBarGauge2Name = "HdHorizontalBarGauge2";
    public static final String barGauge2Name = "HdBarGauge2";
    public static final String horizontalBarGaugeName = "HdHorizontalBarGauge";
    public static final String barGaugeName = "HdBarGauge";
    public static final String quadRotaryGauge2Name = "HdQuadRotaryGauge2";
    public static final String quadRotaryGaugeName = "HdQuadRotaryGauge";
    public static final String rotaryGauge2Name = "HdRotaryGauge2";
    public static final String rotaryGaugeName = "HdRotaryGauge";
    public static final String horizontalLinearGaugeName = "HdHorizontalLinearGauge";
    public static final String linearGaugeName = "HdLinearGauge";
    public static final String thermoGaugeName = "HdThermoGauge";

    /**
     * These paths are final but have no initializer, so Java requires each to be assigned exactly
     * once in the static block below; a path field added here without an assignment there fails to
     * compile.
     */
    public static final String nsidIconPath;
    public static final String isIconPath;
    public static final String serialIconPath;
    public static final String applicationIconPath;

    /**
     * Toolbar icon paths for z-order, page insert and delete, snap and grid; each pairs with a
     * private file-name constant of the same stem.
     */
    public static final String compDownIconPath, compUpIconPath; 
    public static final String deletePageIconPath, insertPageIconPath;
    public static final String snapIconPath, gridConfIconPath;
    public static final String gridIconPath;

    /**
     * Like every path field without an initializer, these take their value in the static block as
     * imagePath plus the matching file name.
     */
    public static final String redOffIconPath, redOnIconPath;
    public static final String greenOffIconPath, greenOnIconPath;

    public static final String serialFieldIconPath, serialLabelIconPath, serialGateIconPath;
    public static final String jumpIconPath, tLabelIconPath, labelIconPath;

    public static final String ovalOffIconPath, ovalTipIconPath;
    public static final String ledBlueIconPath, ledBlueTipIconPath;
    public static final String imageBlankIconPath, imageBlankTipIconPath;
    public static final String rotarySwitchIconPath, sliderSwitchIconPath, verticalSliderIconPath;
    public static final String graphIconPath;

    public static final String redLedIconPath, greenLedIconPath;
    public static final String valueDisplayIconPath, imageDisplayIconPath;

    /**
     * Gauge icon paths, numbered variants included; each numbered path has its own numbered file
     * name, e.g. barGauge2IconPath is built from "bg2.gif".
     */
    public static final String horizontalBarGauge3IconPath, barGauge3IconPath;
    public static final String horizontalBarGauge2IconPath, barGauge2IconPath;
    public static final String horizontalBarGaugeIconPath, barGaugeIconPath;

    public static final String quadRotaryGauge2IconPath, quadRotaryGaugeIconPath;
    public static final String rotaryGauge2IconPath, rotaryGaugeIconPath;
    public static final String horizontalLinearGaugeIconPath, linearGaugeIconPath;
    public static final String thermoGaugeIconPath;

    /**
     * Arrow and direction icons, composed the same way as the others, e.g. leftIconPath becomes
     * "image/left.gif" on Unix.
     */
    public static final String arrowIconPath, downIconPath, upIconPath;
    public static final String rightIconPath, leftIconPath; 

    public static final String appletIconPath; 
    public static final String deleteIconPath, pasteIconPath, cutIconPath, copyIconPath;
    public static final String saveIconPath, openIconPath, newIconPath;

    /**
     * Menu and toolbar labels as fixed English literals; they are not read from the messages
     * bundle named below.
     */
    public static final String deleteLabel = "Delete";
    public static final String pasteLabel = "Paste";
    public static final String cutLabel = "Cut";
    public static final String copyLabel = "Copy";
    public static final String saveLabel = "Save";
    public static final String openLabel = "Open";
    public static final String newLabel = "New";

    /**
     * Tooltip texts, fixed in English like the labels above.
     */
    public static final String configureSerialTip = "Configure serial protocol";
    public static final String makeApplicationTip = "Make Application";
    public static final String decreaseZOrderTip = "Decrease the Z-order of selected components";
    public static final String increaseZOrderTip = "Increase the Z-order of selected components";
    public static final String deletePageTip = "Delete this page";
    public static final String insertPageTip = "Insert a new page";
    public static final String snapTip = "Snap On/Off";
    public static final String setGridTip = "Set grid property";
    public static final String gridTip = "Grid On/Off";
    public static final String makeAppletTip = "Make Applet";

    /**
     * Package prefixes end with ".", so a simple class name appends directly. For example,
     * beansPackage + barGaugeName gives "com.cyteno.hellodevice.ide.beans.HdBarGauge".
     */
    public static final String resourcePackage = "com.cyteno.hellodevice.ide.resource.";
    public static final String vmPackage = "com.cyteno.hellodevice.ide.vm.";
    public static final String editorPackage = "com.cyteno.hellodevice.ide.editor.";
    public static final String beansPackage = "com.cyteno.hellodevice.ide.beans.";
    /**
     * The common prefix; each of the other four package prefixes is this value plus one more
     * segment and its trailing ".".
     */
    public static final String idePackage = "com.cyteno.hellodevice.ide.";

    /**
     * Has no extension: "locale/MessagesBundle".
     */
    public static final String messagesBundlePath;

    /**
     * Set in the static block by joining a directory prefix to one of the bare names below, e.g.
     * imageJarPath is "support/image.jar" on Unix.
     */
    public static final String appletClassPath, imageJarPath;
    public static final String applicationPluginSupportJarPath, appletPluginSupportJarPath;
    public static final String appletSupportJarPath, applicationSupportJarPath;
    public static final String appletSerJarPath;

    /**
     * Bare file and directory names with no separator; the jar and class names among them are
     * joined to a support directory in the static block.
     */
    public static final String supportJarName = "support.jar";
    public static final String indexPageName = "index.html";
    public static final String appletDirName = "myapplet";
    public static final String appletClassName = "MyApplet.class";
    public static final String imageJarName = "image.jar";
    public static final String appletSerJarName = "appletser.jar";
    public static final String jarExtension = ".jar";

    /**
     * Icon file names are private, so only the composed paths are visible outside; changing one
     * here changes the matching public path at class load.
     */
    private static final String nsidIconFile = "nsid.gif";
    private static final String isIconFile = "is.gif";
    private static final String serialIconFile = "serial.gif";
    private static final String applicationIconFile = "application.gif";

    private static final String compDownIconFile = "compdown.gif", compUpIconFile = "compup.gif";
    private static final String deletePageIconFile = "deletepage.gif", insertPageIconFile = "insertpage.gif";
    private static final String snapIconFile = "snap.gif", gridConfIconFile = "gridconf.gif";
    private static final String gridIconFile = "grid.gif";

    private static final String redOffIconFile = "red-off.gif", redOnIconFile = "red-on.gif";
    private static final String greenOffIconFile = "green-off.gif", greenOnIconFile = "green-on.gif";
    private static final String serialFieldIconFile = "serialfield.gif", serialLabelIconFile = "seriallabel.gif";
    private static final String serialGateIconFile = "serialgate.gif", jumpIconFile = "jump.gif";
    private static final String tLabelIconFile = "tla.gif", labelIconFile = "la.gif";

    private static final String ovalOffIconFile = "os.gif", ovalTipIconFile = "ots.gif";
    private static final String ledBlueIconFile = "ledb.gif", ledBlueTipIconFile = "ledbt.gif";
    private static final String imageBlankIconFile = "ib.gif", imageBlankTipIconFile = "ibt.gif";
    private static final String rotarySwitchIconFile = "rs.gif", sliderSwitchIconFile = "hss.gif", verticalSliderIconFile = "vss.gif"; 
    private static final String graphIconFile = "graph.gif";

    private static final String redLedIconFile = "rled.gif", greenLedIconFile = "gled.gif";
    private static final String valueDisplayIconFile = "vd.gif", imageDisplayIconFile = "id.gif";

    private static final String horizontalBarGauge3IconFile = "hbg3.gif", barGauge3IconFile = "bg3.gif";
    private static final String horizontalBarGauge2IconFile = "hbg2.gif", barGauge2IconFile = "bg2.gif";
    private static final String horizontalBarGaugeIconFile = "hbg.gif", barGaugeIconFile = "bg.gif";

    private static final String quadRotaryGauge2IconFile = "qrg2.gif", quadRotaryGaugeIconFile = "qrg.gif";
    private static final String rotaryGauge2IconFile = "rg2.gif", rotaryGaugeIconFile = "rg.gif";
    private static final String horizontalLinearGaugeIconFile = "hlg.gif", linearGaugeIconFile = "lg.gif"; 
    private static final String thermoGaugeIconFile = "tg.gif";

    private static final String arrowIconFile = "arrow.gif", downIconFile = "down.gif", upIconFile = "up.gif";
    private static final String rightIconFile = "right.gif", leftIconFile = "left.gif"; 

    private static final String appletIconFile = "applet.gif";
    private static final String deleteIconFile = "delete.gif", pasteIconFile = "paste.gif";
    private static final String cutIconFile = "cut.gif", copyIconFile = "copy.gif"; 
    private static final String saveIconFile = "save.gif", openIconFile = "open1.gif", newIconFile = "new.gif";

    /**
     * Base name of the resource bundle; messagesBundlePath joins it to the locale directory with
     * "/".
     */
    private static final String bundleName = "MessagesBundle";

    /**
     * Directory prefixes, each ending with the file separator so a file name can be appended
     * directly.
     */
    public static final String localePath; 
    public static final String applicationPluginPath, appletPluginPath;
    public static final String applicationSupportPath, appletSupportPath; 
    public static final String supportPath, beanPath, imagePath;

    /**
     * Must stay above the static block: it is not a compile-time constant, and static initializers
     * run in text order, so reading it from an earlier block is rejected as an illegal forward
     * reference.
     */
    private static final String fileSeparator = System.getProperty("file.separator");

    static {
        // Gives "image/" on Unix and "image\" on Windows; the other prefixes follow the same
        // pattern.
        imagePath = "image" + fileSeparator;
	beanPath = "bean" + fileSeparator;

	supportPath = "support" + fileSeparator;
        // Nested prefixes repeat the literal "support" segment instead of reusing supportPath, so
        // renaming that directory means editing each of these lines; on Unix this one is
        // "support/applet/".
        appletSupportPath = "support" + fileSeparator + "applet" + fileSeparator;
        applicationSupportPath = "support" + fileSeparator + "application" + fileSeparator;

        // One level deeper, e.g. "support/applet/plugin/" on Unix.
        appletPluginPath = "support" + fileSeparator + "applet" + fileSeparator + "plugin" + fileSeparator;
        applicationPluginPath = "support" + fileSeparator + "application" + fileSeparator + "plugin" + fileSeparator;

	localePath = "locale" + fileSeparator;

        // Resolves to "support/appletser.jar" on Unix, directly under the support directory.
        appletSerJarPath = supportPath + appletSerJarName;

        // The same bare "support.jar" name sits in each variant directory, e.g.
        // applicationSupportJarPath is "support/application/support.jar" on Unix.
        applicationSupportJarPath = applicationSupportPath + supportJarName;
        appletSupportJarPath = appletSupportPath + supportJarName;

        // The plugin variants put that jar one level deeper, e.g.
        // "support/applet/plugin/support.jar".
        appletPluginSupportJarPath = appletPluginPath + supportJarName;
        applicationPluginSupportJarPath = applicationPluginPath + supportJarName;

        imageJarPath = supportPath + imageJarName;

        // The applet class file sits directly under the support directory:
        // "support/MyApplet.class" on Unix.
        appletClassPath = supportPath + appletClassName;

        // A resource name, which takes "/" on every system.
        messagesBundlePath = "locale/" + bundleName;
    
        // Every icon path below is imagePath plus the private file name, e.g. newIconPath is
        // "image/new.gif" on Unix; the assignment order does not matter, as each line depends only
        // on constants set above.
        newIconPath = imagePath + newIconFile;
        openIconPath = imagePath + openIconFile;
        saveIconPath = imagePath + saveIconFile;
        copyIconPath = imagePath + copyIconFile; 
        cutIconPath = imagePath + cutIconFile;
        pasteIconPath = imagePath + pasteIconFile;
        deleteIconPath = imagePath + deleteIconFile;
        appletIconPath = imagePath + appletIconFile;
        leftIconPath = imagePath + leftIconFile;
        rightIconPath = imagePath + rightIconFile;
        upIconPath = imagePath + upIconFile;
        downIconPath = imagePath + downIconFile;
        arrowIconPath = imagePath + arrowIconFile;
        thermoGaugeIconPath = imagePath + thermoGaugeIconFile;
        linearGaugeIconPath = imagePath + linearGaugeIconFile;
        horizontalLinearGaugeIconPath = imagePath + horizontalLinearGaugeIconFile; 
        rotaryGaugeIconPath = imagePath + rotaryGaugeIconFile;
        rotaryGauge2IconPath = imagePath + rotaryGauge2IconFile; 
        quadRotaryGaugeIconPath = imagePath + quadRotaryGaugeIconFile;
        quadRotaryGauge2IconPath = imagePath + quadRotaryGauge2IconFile; 
        barGaugeIconPath = imagePath + barGaugeIconFile;
        horizontalBarGaugeIconPath = imagePath + horizontalBarGaugeIconFile; 
        barGauge2IconPath = imagePath + barGauge2IconFile;
        horizontalBarGauge2IconPath = imagePath + horizontalBarGauge2IconFile;  
        barGauge3IconPath = imagePath + barGauge3IconFile; 
        horizontalBarGauge3IconPath = imagePath + horizontalBarGauge3IconFile;  

        // Display, LED and switch icons; the tip variants have their own files, e.g.
        // ovalTipIconPath is built from "ots.gif" and ovalOffIconPath from "os.gif".
        imageDisplayIconPath = imagePath + imageDisplayIconFile;
        valueDisplayIconPath = imagePath + valueDisplayIconFile;
        greenLedIconPath = imagePath + greenLedIconFile; 
        redLedIconPath = imagePath + redLedIconFile;
        graphIconPath = imagePath + graphIconFile; 
        verticalSliderIconPath = imagePath + verticalSliderIconFile; 
        sliderSwitchIconPath = imagePath + sliderSwitchIconFile; 
        rotarySwitchIconPath = imagePath + rotarySwitchIconFile;
        imageBlankTipIconPath = imagePath + imageBlankTipIconFile;
        imageBlankIconPath = imagePath + imageBlankIconFile;
        ledBlueTipIconPath = imagePath + ledBlueTipIconFile; 
        ledBlueIconPath = imagePath + ledBlueIconFile;
        ovalTipIconPath = imagePath + ovalTipIconFile;
        ovalOffIconPath = imagePath + ovalOffIconFile;

        // Label, jump and serial component icons, e.g. serialGateIconPath becomes
        // "image/serialgate.gif" on Unix.
        labelIconPath = imagePath + labelIconFile;
        tLabelIconPath = imagePath + tLabelIconFile;
        jumpIconPath = imagePath + jumpIconFile; 
        serialGateIconPath = imagePath + serialGateIconFile; 
        serialLabelIconPath = imagePath + serialLabelIconFile; 
        serialFieldIconPath = imagePath + serialFieldIconFile;
        // LED state images, e.g. greenOnIconPath becomes "image/green-on.gif" on Unix; the hyphens
        // in these file names pass through unchanged.
        greenOnIconPath = imagePath + greenOnIconFile;
        greenOffIconPath = imagePath + greenOffIconFile;
        redOnIconPath = imagePath + redOnIconFile;
        redOffIconPath = imagePath + redOffIconFile;

        // Grid, snap, page and z-order toolbar icons, e.g. gridConfIconPath becomes
        // "image/gridconf.gif" on Unix.
        gridIconPath = imagePath + gridIconFile; 
        gridConfIconPath = imagePath + gridConfIconFile;
        snapIconPath = imagePath + snapIconFile;  
        insertPageIconPath = imagePath + insertPageIconFile;
        deletePageIconPath = imagePath + deletePageIconFile;
        compUpIconPath = imagePath + compUpIconFile;
        compDownIconPath = imagePath + compDownIconFile;

        // The last four icon paths; once they are set every final path field has its value and the
        // class has finished loading.
        applicationIconPath = imagePath + applicationIconFile;
        serialIconPath = imagePath + serialIconFile;
        isIconPath = imagePath + isIconFile;
        nsidIconPath = imagePath + nsidIconFile;
    } 
}
