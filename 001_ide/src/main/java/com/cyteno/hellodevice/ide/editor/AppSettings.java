/*
 * Turns the editor's pages into a folder that runs the design, either as a stand-alone application
 * or as an applet page. generateApplication and generateApplet build an instance, let a dialog
 * fill it through the setters, then call write. write creates the folder and runs writeDesign,
 * which serializes the design and packs its images and sounds, followed by writeApplication or
 * writeApplet for the start files. Only after a successful write are the instance's values copied
 * into the static defaults.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.Component;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JOptionPane;

import com.cyteno.hellodevice.ide.beans.AlarmSet;
import com.cyteno.hellodevice.ide.beans.CommManager;
import com.cyteno.hellodevice.ide.beans.ComponentProvider;
import com.cyteno.hellodevice.ide.beans.HdDevice;
import com.cyteno.hellodevice.ide.beans.HdPGraph2d;
import com.cyteno.hellodevice.ide.beans.HdRemoteDevice;
import com.cyteno.hellodevice.ide.beans.HdTextComponent;
import com.cyteno.hellodevice.ide.beans.ImageHolder;
import com.cyteno.hellodevice.ide.beans.ImageSource;
import com.cyteno.hellodevice.ide.beans.ValueDisplayComponent;
import com.cyteno.hellodevice.ide.beans.event.HdAlarmSource;
import com.cyteno.hellodevice.ide.resource.IdeResources;

/**
 * The settings of Make Application and Make Applet, and the writer of the folder that runs the
 * design. The static fields hold the values last used, which the dialogs show the next time; an
 * instance holds the values of one generation.
 */
public class AppSettings {
	/**
	 * Starts as the working directory; replaced only after a successful write.
	 */
	static File lastDirectory = new File(".");
	/**
	 * Defaults the dialogs show; null until a first successful generation sets them.
	 */
	static String appTitle, defaultHost, clientPort, serverPort;
	static String userId, password;
	static String defaultHtmlTitle, defaultHeaderText, defaultFooterText;
	static boolean defaultUseBrowserVm = true, defaultServerOnly;
	/** set by the editor for a trial edition; authentication is then left out */
	static boolean trialEdition;

	/**
	 * Filled by the dialogs through the setters below and read by the write methods.
	 */
	HdEditor editor;
	File directory;
	String name, host, title, htmlTitle, headerText, footerText;
	String appUserId, appPassword, appClientPort, appServerPort;
	boolean authEnabled, serverEnabled, serverOnly, useBrowserVm;

	AppSettings(HdEditor editor) {
		this.editor = editor;
	}

	public void setDirectory(File directory) { this.directory = directory; }
	public void setName(String name) { this.name = name; }
	public void setHost(String host) { this.host = host; }
	public void setUserId(String userId) { appUserId = userId; }
	public void setPassword(String password) { appPassword = password; }
	public void setTitle(String title) { this.title = title; }
	public void setClientPort(String port) { appClientPort = port; }
	public void setServerPort(String port) { appServerPort = port; }
	public void setAuthEnabled(boolean b) { authEnabled = b; }
	public void setServerEnabled(boolean b) { serverEnabled = b; }
	public void setServerOnly(boolean b) { serverOnly = b; }
	public void setHtmlTitle(String s) { htmlTitle = s; }
	public void setHeaderText(String s) { headerText = s; }
	public void setFooterText(String s) { footerText = s; }
	public void setUseBrowserVm(boolean b) { useBrowserVm = b; }
	public boolean isAuthEnabled() { return authEnabled; }
	public boolean isServerEnabled() { return serverEnabled; }
	public boolean isServerOnly() { return serverOnly; }

	/**
	 * Asks for the application's settings and keeps them as the next defaults.
	 */
	public static void generateApplication(HdEditor editor, PagedPanel pages) {
		AppSettings settings = new AppSettings(editor);
		// The server is the design's own setting; Server Only is the one last used.
		settings.serverEnabled = editor.getDesignManager().getCommManager().isServer();
		settings.serverOnly = defaultServerOnly;
		// The result is read as soon as the constructor returns.
		CreateApplicationDialog dialog = new CreateApplicationDialog(editor, settings);
		if (!dialog.confirmed) {
			return;
		}
		// A failed write returns here, so the previous defaults stay as they were.
		if (!settings.write(pages, false)) {
			return;
		}
		// The application keeps its title, host, ports, credentials and Server Only as defaults;
		// the applet branch below keeps the credentials and the page texts instead.
		lastDirectory = settings.directory;
		appTitle = settings.title;
		defaultHost = settings.host;
		clientPort = settings.appClientPort;
		serverPort = settings.appServerPort;
		userId = settings.appUserId;
		password = settings.appPassword;
		defaultServerOnly = settings.serverOnly;
		// writeDesign has rebuilt the device registrations and may have set a new life key on the
		// pages.
		editor.setModified(true);
	}

	/**
	 * Asks for the applet's settings and keeps them as the next defaults.
	 */
	public static void generateApplet(HdEditor editor, PagedPanel pages) {
		AppSettings settings = new AppSettings(editor);
		CreateAppletDialog dialog = new CreateAppletDialog(editor, settings);
		if (!dialog.applied) {
			return;
		}
		if (!settings.write(pages, true)) {
			return;
		}
		lastDirectory = settings.directory;
		userId = settings.appUserId;
		password = settings.appPassword;
		defaultHtmlTitle = settings.htmlTitle;
		defaultHeaderText = settings.headerText;
		defaultFooterText = settings.footerText;
		defaultUseBrowserVm = settings.useBrowserVm;
		editor.setModified(true);
	}

	/**
	 * Writes the folder; a failure is shown to the user.
	 */
	boolean write(PagedPanel pages, boolean applet) {
		try {
			// The result of mkdirs is not checked; if the folder is missing, the first
			// FileOutputStream throws IOException, which is caught below.
			directory.mkdirs();
			writeDesign(pages, applet);
			if (applet) {
				writeApplet(pages);
			} else {
				writeApplication();
			}
			return true;
		} catch (IOException e) {
			JOptionPane.showMessageDialog(editor, "Can't write " + directory + ":\n" + e, "Error",
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}

	/**
	 * appletser.jar: the pages, the image holders, the device settings with the design's
	 * components registered in them, and the serial protocols,
	 * in the order the runtime reads them, through one stream; image.jar: one entry per distinct
	 * image, in the order of the holders; audio.jar: the sound of each alarm that is on.
	 */
	void writeDesign(PagedPanel pages, boolean applet) throws IOException {
		// holders gets every holder in page order, repeats included; names gets each full file
		// path once; sounds gets each alarm name once.
		Vector holders = new Vector();
		Vector names = new Vector();
		Vector sounds = new Vector();
		CommManager device = editor.getDesignManager().getCommManager();
		// The registrations are rebuilt from the current pages on every generation.
		device.clearDevices();
		for (int i = 0; i < pages.getPanelCount(); i++) {
			ImagePanel page = pages.getPage(i);
			// A page's own images come before those of its components.
			addImages(page.getImages(), holders, names);
			Component[] components = page.getComponents();
			for (int j = 0; j < components.length; j++) {
				register(device, components[j]);
				if (components[j] instanceof ComponentProvider) {
					addImages(((ComponentProvider) components[j]).getImages(), holders, names);
				}
				if (components[j] instanceof HdAlarmSource) {
					AlarmSet alarm = ((HdAlarmSource) components[j]).getAlarmSet();
					// A sound the IDE does not have is left out.
					if (alarm != null && alarm.getAlarm() && !sounds.contains(alarm.getAlarmName())
							&& sound(alarm.getAlarmName()).exists()) {
						sounds.addElement(alarm.getAlarmName());
					}
				}
			}
		}
		// An applet is written with no server; the design keeps its own.
		boolean server = device.isServer();
		if (applet) {
			device.setServerOnOff(false);
		}
		// No login without authentication; the design itself keeps its own values.
		String savedId = pages.id, savedPassword = pages.password;
		// Example: authEnabled true but trialEdition true gives login false, so id and password
		// are written as null.
		boolean login = authEnabled && !trialEdition;
		pages.id = login ? appUserId : null;
		pages.password = login ? appPassword : null;
		if (pages.getImageTrial() != null) {
			// The life key is set to the current time only when the pages have an image trial.
			pages.setLifeKey(System.currentTimeMillis());
		}
		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(directory, IdeResources.appletSerJarName)));
			out.writeObject(pages);
			out.writeObject(holders);
			out.writeObject(device);
			out.writeObject(editor.getSerialTemplate());
			out.close();
		} finally {
			pages.id = savedId;
			pages.password = savedPassword;
			device.setServerOnOff(server);
		}
		if (!names.isEmpty()) {
			ZipOutputStream images = new ZipOutputStream(new FileOutputStream(new File(directory, IdeResources.imageJarName)));
			for (int i = 0; i < names.size(); i++) {
				// Entry name is the index plus the file name: a third distinct image at
				// /x/logo.gif becomes "2_logo.gif", which keeps two files of the same name from
				// different folders apart.
				images.putNextEntry(new ZipEntry(i + "_" + new File((String) names.elementAt(i)).getName()));
				images.write(Files.readAllBytes(new File((String) names.elementAt(i)).toPath()));
				images.closeEntry();
			}
			images.close();
		}
		if (!sounds.isEmpty()) {
			// Only written when at least one alarm that is on has a sound.
			ZipOutputStream audio = new ZipOutputStream(new FileOutputStream(new File(directory, "audio.jar")));
			for (int i = 0; i < sounds.size(); i++) {
				audio.putNextEntry(new ZipEntry(sounds.elementAt(i) + ".au"));
				audio.write(Files.readAllBytes(sound((String) sounds.elementAt(i)).toPath()));
				audio.closeEntry();
			}
			audio.close();
		}
		// The browser's VM reads each sound beside the applet.
		for (int i = 0; applet && useBrowserVm && i < sounds.size(); i++) {
			copy(sound((String) sounds.elementAt(i)), new File(directory, sounds.elementAt(i) + ".au"));
		}
	}

	/**
	 * Registers a component with the device settings by what it does: reads or writes device
	 * values, sends or shows serial text, runs a serial exchange, plots curves, shows the link.
	 */
	static void register(CommManager device, Component c) {
		// The checks are not exclusive, so a component that implements several of these types is
		// registered under each.
		if (c instanceof HdDevice) {
			device.addDevice((HdDevice) c);
		}
		if (c instanceof HdTextComponent) {
			device.addDevice((HdTextComponent) c);
		}
		if (c instanceof ValueDisplayComponent) {
			device.addDevice((ValueDisplayComponent) c);
		}
		if (c instanceof HdRemoteDevice) {
			device.addDevice((HdRemoteDevice) c);
		}
		if (c instanceof HdPGraph2d) {
			device.addMappings((HdPGraph2d) c);
		}
		if (c instanceof ImageSource) {
			device.addStatusListener((ImageSource) c);
		}
	}

	/** An alarm's sound in the IDE's audio folder. */
	static File sound(String alarmName) {
		// A relative path, resolved against the working directory of the IDE.
		return new File("audio", alarmName + ".au");
	}

	/**
	 * Skips null holders and those whose file name is "NONE". Two holders of the same file both go
	 * into holders, but the path goes into names once.
	 */
	static void addImages(Vector images, Vector holders, Vector names) {
		for (int i = 0; i < images.size(); i++) {
			ImageHolder holder = (ImageHolder) images.elementAt(i);
			if (holder == null || holder.getFileName().equals("NONE")) {
				continue;
			}
			holders.addElement(holder);
			if (!names.contains(holder.getFullFileName())) {
				names.addElement(holder.getFullFileName());
			}
		}
	}

	static void copy(File from, File to) throws IOException {
		// An existing file at the target is overwritten.
		Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	/**
	 * The runtime classes, the icons and a start script for each system, which run MyApplication
	 * in its folder with the title, the port and, unless the design's server runs alone, the host.
	 */
	void writeApplication() throws IOException {
		copy(new File(IdeResources.applicationSupportJarPath), new File(directory, IdeResources.supportJarName));
		copy(new File(IdeResources.imagePath, "ide16.gif"), new File(directory, "ide16.gif"));
		copy(new File(IdeResources.imagePath, "idelogo.gif"), new File(directory, "idelogo.gif"));
		// Example: title "Plant", port "5000", host "srv" gives "\"Plant\" 5000 srv"; with Server
		// Only and the design's server on, the host is dropped, giving "\"Plant\" 5000".
		String arguments = "\"" + title + "\" " + appClientPort + (serverOnly && editor.getDesignManager().getCommManager().isServer() ? "" : " " + host);
		PrintWriter sh = new PrintWriter(new File(directory, name + ".sh"));
		// The script first changes to its own folder so that support.jar and "." on the class path
		// resolve there; Unix separates class path entries with ":".
		sh.print("#!/bin/sh\ncd \"$(dirname \"$0\")\"\nexec java -cp support.jar:. MyApplication " + arguments + "\n");
		sh.close();
		new File(directory, name + ".sh").setExecutable(true);
		PrintWriter bat = new PrintWriter(new File(directory, name + ".bat"));
		// The batch file uses CRLF line ends and ";" between class path entries, as Windows
		// expects.
		bat.print("cd /d \"%~dp0\"\r\njava -cp support.jar;. MyApplication " + arguments + "\r\n");
		bat.close();
	}

	/**
	 * The runtime classes, the applet's own classes and index.html with the applet tag and the
	 * parameters MyApplet reads.
	 */
	void writeApplet(PagedPanel pages) throws IOException {
		// The support jar is chosen by useBrowserVm, but it is always written under the same name,
		// which the applet tag's archive attribute uses.
		copy(new File(useBrowserVm ? IdeResources.appletSupportJarPath : IdeResources.appletPluginSupportJarPath),
				new File(directory, IdeResources.supportJarName));
		copy(new File(IdeResources.appletClassPath), new File(directory, IdeResources.appletClassName));
		copy(new File(IdeResources.supportPath, "AppletLoginListener.class"), new File(directory, "AppletLoginListener.class"));
		PrintWriter html = new PrintWriter(new File(directory, IdeResources.indexPageName));
		html.println("<html>");
		// The title, header and footer are inserted as given, so they can carry HTML markup.
		html.println("<head><title>" + htmlTitle + "</title></head>");
		html.println("<body>");
		html.println(headerText);
		// The applet area takes the pages' current width and height.
		html.println("<applet code=\"" + IdeResources.appletClassName + "\" archive=\"" + IdeResources.supportJarName
				+ "\" name=\"" + IdeResources.appletDirName + "\" width=\"" + pages.getSize().width + "\" height=\"" + pages.getSize().height + "\">");
		// "no" for the browser's VM and "yes" otherwise, matching useBrowserVm.
		html.println("<param name=\"useplugin\" value=\"" + (useBrowserVm ? "no" : "yes") + "\">");
		html.println("</applet>");
		html.println(footerText);
		html.println("</body>");
		html.println("</html>");
		html.close();
	}
}
