package com.cyteno.hellodevice.ide.editor;

import java.io.File;

/**
 * The settings of Make Application and Make Applet. The static fields hold the values last used,
 * which the dialogs show the next time; an instance holds the values of one generation.
 */
public class AppSettings {
	static File lastDirectory = new File(".");
	static String appTitle, defaultHost, clientPort, serverPort;
	static String userId, password;
	static String defaultHtmlTitle, defaultHeaderText, defaultFooterText;
	static boolean defaultUseBrowserVm = true;
	/** set by the editor for a trial edition; authentication is then left out */
	static boolean trialEdition;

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
		CreateApplicationDialog dialog = new CreateApplicationDialog(editor, settings);
		if (!dialog.confirmed) {
			return;
		}
		lastDirectory = settings.directory;
		appTitle = settings.title;
		defaultHost = settings.host;
		clientPort = settings.appClientPort;
		serverPort = settings.appServerPort;
		userId = settings.appUserId;
		password = settings.appPassword;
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
		lastDirectory = settings.directory;
		userId = settings.appUserId;
		password = settings.appPassword;
		defaultHtmlTitle = settings.htmlTitle;
		defaultHeaderText = settings.headerText;
		defaultFooterText = settings.footerText;
		defaultUseBrowserVm = settings.useBrowserVm;
		editor.setModified(true);
	}
}
