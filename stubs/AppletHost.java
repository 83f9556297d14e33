/*
 * STAND-IN for the browser's Java plug-in, which is not on these machines. It is not a browser: it
 * does the host's part for MyApplet and no more. It opens a frame, hands the applet a stub and a
 * context whose code base is a folder written by Deploy > Make Applet and whose parameters come
 * from that folder's index.html, and calls init and start; when the frame closes, stop and destroy.
 *
 *   java -cp FOLDER/support.jar:FOLDER stubs/AppletHost.java FOLDER
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("removal")
public class AppletHost extends Frame implements AppletStub, AppletContext {
	final MyApplet applet = new MyApplet();
	final URL codeBase;
	final Map<String, String> parameters = new HashMap<String, String>();

	AppletHost(File folder) throws Exception {
		codeBase = folder.getAbsoluteFile().toURI().toURL();
		String page = new String(Files.readAllBytes(new File(folder, "index.html").toPath()));
		Matcher m = Pattern.compile("<title>(.*)</title>").matcher(page);
		setTitle(m.find() ? m.group(1) : folder.getName());
		m = Pattern.compile("<param name=\"([^\"]*)\" value=\"([^\"]*)\">").matcher(page);
		while (m.find()) {
			parameters.put(m.group(1).toLowerCase(), m.group(2));
		}
		m = Pattern.compile("<applet [^>]*width=\"(\\d+)\" height=\"(\\d+)\"").matcher(page);
		if (m.find()) {
			applet.setPreferredSize(new Dimension(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))));
		}
		applet.setStub(this);
		add(applet);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				applet.stop();
				applet.destroy();
				dispose();
			}
		});
	}

	public static void main(String[] args) throws Exception {
		AppletHost host = new AppletHost(new File(args[0]));
		host.applet.init();
		host.pack();
		host.setVisible(true);
		host.applet.start();
	}

	public boolean isActive() {
		return isShowing();
	}

	public URL getDocumentBase() {
		try {
			return new URL(codeBase, "index.html");
		} catch (MalformedURLException e) {
			return codeBase;
		}
	}

	public URL getCodeBase() {
		return codeBase;
	}

	public String getParameter(String name) {
		return parameters.get(name.toLowerCase());
	}

	public AppletContext getAppletContext() {
		return this;
	}

	public void appletResize(int width, int height) {
		applet.setSize(width, height);
	}

	public AudioClip getAudioClip(URL url) {
		return Applet.newAudioClip(url);
	}

	public Image getImage(URL url) {
		return Toolkit.getDefaultToolkit().getImage(url);
	}

	/**
	 * Always null here, even for the hosted applet's own name, whereas a browser's context returns
	 * the applet on the same page that has that name.
	 */
	public Applet getApplet(String name) {
		return null;
	}

	public Enumeration<Applet> getApplets() {
		return Collections.enumeration(Collections.<Applet> singletonList(applet));
	}

	/** There is no browser to show another page in. */
	public void showDocument(URL url) {
	}

	public void showDocument(URL url, String target) {
	}

	public void showStatus(String status) {
		System.out.println(status);
	}

	/**
	 * This stub keeps no streams: setStream drops the stream and getStream always returns null,
	 * whereas the plug-in's context stores each stream under its key.
	 */
	public void setStream(String key, InputStream stream) {
	}

	public InputStream getStream(String key) {
		return null;
	}

	public Iterator<String> getStreamKeys() {
		return Collections.<String> emptyIterator();
	}
}
