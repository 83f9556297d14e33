/*
 * Main editor window that builds the menu bar, tool bar, component palette and a scrolling design
 * area around an AppletEditor, and holds the open file's state. Saving copies every image used by
 * the pages and their components into a per-save work directory under imageDir, serializes the
 * page manager and the serial protocol template into comp.ser there, and packs that directory into
 * a jar file with an .ide suffix. Opening reverses this: entries are unpacked only under imageDir,
 * comp.ser is read through a class filter, older designs get default values, and everything is
 * copied to a fresh work directory. Copy, cut and paste pass components through serialized files
 * under tmp, listed in static vectors shared by every open editor. Closing the last open editor
 * deletes the temporary files and exits the JVM.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.PrintJob;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.help.CSH;
import javax.help.HelpSet;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

import com.cyteno.hellodevice.ide.beans.AlarmSet;
import com.cyteno.hellodevice.ide.beans.ComponentProvider;
import com.cyteno.hellodevice.ide.beans.GreenLED;
import com.cyteno.hellodevice.ide.beans.ImageCache;
import com.cyteno.hellodevice.ide.beans.ImageHolder;
import com.cyteno.hellodevice.ide.beans.ImageToggleSwitch;
import com.cyteno.hellodevice.ide.beans.OvalToggleSwitch;
import com.cyteno.hellodevice.ide.beans.SerialGateButton;
import com.cyteno.hellodevice.ide.beans.SerialPortBean;
import com.cyteno.hellodevice.ide.beans.event.HdAlarmSource;
import com.cyteno.hellodevice.ide.resource.IdeResources;

/**
 * This class is main frame of the HelloDevice IDE.
 * This instantiates Menu bar, Toolbar, and designPanel of the IDE.
 * 
 */
public class HdEditor extends JFrame implements WindowListener{

	public String selectedPageName,selectedElementName;
	public String lastOpenedName, lastSavedName;
	/**
	 * Set to 0 by the constructor and not read by any code in this class.
	 */
	int selectionMode;
	/**
	 * Dialog for editing protocol entries; it listens to serialTemplateModel.
	 */
	CustomProtocolDialog serialTemplateDialog;
	/**
	 * Table model that showItem loads with one protocol entry; the dialog is registered as its
	 * listener in the constructor.
	 */
	ElementTableModel serialTemplateModel;
	/**
	 * Protocol entries of the design; written to comp.ser as the second object after the page
	 * manager, and replaced wholesale by openFile.
	 */
	EditorState serialTemplate;
	public final static boolean DEBUG = false;
	/**
	 * Every work directory this editor created or unpacked; closeWindow deletes the direct files
	 * of each and then the directory itself.
	 */
	Vector tempDirs;
	/**
	 * Directory under imageDir that holds the files of the design being saved or edited; null
	 * until the first save or open, and workFileName builds every image path inside it.
	 */
	File workDir;

	/**
	 * historyList is not used.
	 */
	Vector historyList;
	/**
	 * tempFileList keeps serialized files. (copy buffer, typically).
	 */
	Vector tempFileList;
	JToggleButton snapButton;
	JToggleButton gridButton;
	JCheckBoxMenuItem snapMenuItem;
	JCheckBoxMenuItem gridMenuItem;
	/**
	 * Relative to the working directory; all work directories are made inside it, and openFile
	 * refuses any jar entry that does not resolve under it.
	 */
	File imageDir;
	boolean snapOn;
	boolean gridOn;
	/**
	 * Static, so only the first editor built in this JVM shows the StatusHolder window; the
	 * constructor clears it afterwards.
	 */
	static boolean showSplash = true;
	boolean initialized;
	/**
	 * Progress text and percentage stored by setProgress and read back through getProgressMessage
	 * and getProgress while the constructor runs.
	 */
	String progressMessage;
	int progress;
	JLabel statusLabel;
	/**
	 * Set by every editing action and cleared after a successful save or open; closeWindow and
	 * openFile ask to save only while it is true.
	 */
	boolean modified;
	/**
	 * Target .ide file; while null, saveFile asks the user for a name first.
	 */
	File currentFile;
	/**
	 * Folder "tmp" relative to the working directory, where saveComponentsToTemp writes serialized
	 * components.
	 */
	File tempDir;
	JScrollPane scrollPane;
	AppletEditor designManager;
	JPanel mainPanel;
	/**
	 * Static and shared by all editors; once loadComponents has pasted at least one object it
	 * becomes true and later calls return at once.
	 */
	static boolean componentsLoaded;
	/**
	 * Parallel static lists filled by saveComponentsToTemp: the file at position i holds a
	 * serialized object whose class name is at position i of componentClassNames.
	 */
	static Vector componentFiles = new Vector();
	static Vector componentClassNames = new Vector();
	static Vector componentClasses = new Vector();
	static Class lastComponentClass;
	static String lastComponentClassName;
	/**
	 * Objects deserialized by loadComponents; hasSerialItems reports whether it has any, and
	 * clearSerialCache empties it.
	 */
	Vector serialData;
	ComponentPalette toolPalette;
	JComboBox pageSelector;
	JButton pageDownButton, pageUpButton;
	Hashtable properties = new Hashtable();
	JToolBar toolBar;
	JMenuBar menuBar;
	ResourceBundle messages;
	Locale locale;
	final String bundleName;
	/**
	 * Static list of all editors in this JVM; the constructor adds each one, and closeWindow exits
	 * the program when the list becomes empty.
	 */
	static Vector openEditors = new Vector();
	/**
	 * Set by main before the first editor is built, because the constructor loads its message
	 * bundle for this locale.
	 */
	static Locale defaultLocale;

	/**
	 * The model is loaded before the dialog is shown, so the dialog opens on this entry's data.
	 */
	public void showItem(ProtocolEntry entry) {
		serialTemplateModel.loadData(entry);
		serialTemplateDialog.show();
	}

	/**
	 * Replaces the entry whose reference matches the given item.
	 */
	public void replaceItem(ProtocolEntry item) {
		// Entries are matched by symbol using equals, so item.symbol must not be null; only the
		// first match is replaced, and it is put back at the same index so the order of entries is
		// kept. When no entry matches, nothing changes and the design stays unmodified.
		for (int i = 0; i < serialTemplate.getDataLength(); i++) {
			ProtocolEntry entry = serialTemplate.getElementAt(i);
			if (item.symbol.equals(entry.symbol)) {
				serialTemplate.removeEntry(i);
				serialTemplate.insertEntry(i,item);
				setModified(true);
				return;
			}
		}
	}
	
	/**
	 * Writes the design to currentFile, asking for a file first when there is none, and returns
	 * false when the user cancels or writing fails; closeWindow relies on this result to stop
	 * closing.
	 */
	public boolean saveFile() {
		int ans = 0;
		boolean c = true;
		// A name is asked for only when the design has no file yet; otherwise the existing workDir
		// is reused and rewritten.
		if (this.currentFile == null) {
			while (c) {
				ans = 0;

				JFileChooser fc = new JFileChooser(".");
				fc.addChoosableFileFilter(new IdeFileFilter());
				int returnval = fc.showSaveDialog(this);
				if (returnval == JFileChooser.CANCEL_OPTION) {
					return false;
				}
				currentFile = fc.getSelectedFile();
				String str = currentFile.getPath();
				// The test is on the suffix "ide" only: a chosen name "panel" becomes "panel.ide",
				// while "myide" is kept as it is.
				if (!str.endsWith("ide")) {
					str += ".ide";
					currentFile = null;
					currentFile = new File(str);
					fc.setSelectedFile(currentFile);
				}
				String name = currentFile.getName();
				// When the chosen name is not among its siblings, ans stays 0, which equals
				// JOptionPane.YES_OPTION, so a new file is accepted as if the overwrite had been
				// confirmed.
				String[] names = currentFile.getParentFile().list();
				for (int i = 0; i < names.length; i++) {
					if (name.equals(names[i])) {
						ans = JOptionPane.showConfirmDialog(this, "The selected file already exists, "
								+ "Overwrite anyway?", "Overwriting File",
								JOptionPane.YES_NO_OPTION,
								JOptionPane.WARNING_MESSAGE);
						break;
					}
				}
				if (ans == JOptionPane.YES_OPTION) {
					c = false;
				} else if (ans == JOptionPane.NO_OPTION) {
					currentFile = null;
					c = true;
					continue;
				}
				// The work directory is named by the current time in milliseconds, marked for
				// deletion on exit and recorded in tempDirs so closeWindow removes its files.
				String s = imageDir.getPath() + File.separator + String.valueOf(System.currentTimeMillis());
				workDir = new File(s);
				workDir.mkdir();
				workDir.deleteOnExit();
				tempDirs.addElement(workDir);
			}
		}
		try {
			// Files left in the work directory whose names no image of the design uses are removed
			// before the copy; isImageFileUsed compares file names only.
			String[] fileNames = workDir.list();
			Vector fileList = new Vector();
			for (int i = 0; i < fileNames.length; i++) {
				String fullName = workDir.getPath() + workDir.separator + fileNames[i];
				if (!isImageFileUsed(fileNames[i])) {
					fileList.addElement(fullName);
				}
			}
			// Names are collected first and deleted in a second pass, so the list being read is
			// not changed while it is walked.
			for (int i = 0; i < fileList.size(); i++) {
				File file = new File((String)fileList.elementAt(i));
				file.delete();
			}
			PagedPanel pager = designManager.getPageManager();
			// Maps each file name used in the work directory to the source path that claimed it
			// during this save, shared by all pages so two different images with the same name get
			// different files.
			Hashtable taken = new Hashtable();
			for (int i = 0; i < pager.getPanelCount(); i++) {
				ImagePanel imagePanel = pager.getPage(i);
				File srcFile = null;
				OutputStream out = null;
				InputStream in = null;

				ImageHolder holder = imagePanel.getImage();
				if (holder != null) {
					if (holder.getImage() != null) {
						String imagePath = holder.getFullFileName();
						// The holder is pointed at the work copy first; bytes are copied only when
						// the image is not already at that path.
						String workPath = workFileName(taken, imagePath);
						holder.setFullFileName(workPath);

						if (!workPath.equals(imagePath)) {
							srcFile = new File(workPath);
							byte[] bytes = new byte[1024];
							try {
								in = new FileInputStream(imagePath);
								out = new FileOutputStream(srcFile);
								int n;
								// Copies in 1024-byte blocks until read reports no more data.
								while ((n = in.read(bytes)) > 0) {
									out.write(bytes, 0, n);
								}
								in.close();
								out.close();
							} catch (Exception e) {
							}
						}
					}
				}
				// Every ComponentProvider on the page has its images retargeted and copied the
				// same way as the page background.
				Component[] comp = imagePanel.getComponents();
				for (int k = 0; k < comp.length; k++) {
					if (comp[k] instanceof ComponentProvider) {
						Vector imgs = ((ComponentProvider) comp[k]).getImages();
						int length = imgs.size();
						for (int j = 0; j < length; j++) {
							String imagePath = ((ImageHolder) imgs.elementAt(j)).getFullFileName();
							String workPath = workFileName(taken, imagePath);
							((ImageHolder) imgs.elementAt(j)).setFullFileName(workPath);
							if (!workPath.equals(imagePath)) {
								srcFile = new File(workPath);
								byte[] bytes = new byte[1024];
								try {
									in = new FileInputStream(imagePath);
									out = new FileOutputStream(srcFile);
									int n;
									while ((n = in.read(bytes)) > 0) {
										out.write(bytes, 0, n);
									}
									in.close();
									out.close();
								} catch (Exception e) {
								}
							}
						}
					}
				}
				// Registers the page's images with ImageCache after their paths have been changed
				// to the work directory.
				ImageCache.registerImages(imagePanel.getImages());
			}

			// The page manager and then the template are written in this order; openFile reads
			// them back in the same order, so both sides must change together.
			String designPath = workDir.getPath() + workDir.separator + "comp.ser";
			File designFile = new File(designPath);
			FileOutputStream fileOut = new FileOutputStream(designFile);
			ObjectOutputStream oos = new ObjectOutputStream(fileOut);

			oos.writeObject(designManager.getPageManager());
			oos.writeObject(serialTemplate);
			oos.flush();
			oos.close();
			fileOut.close();

			// The listing is taken after comp.ser is written, so the design file goes into the jar
			// beside the images.
			String[] files = workDir.list();
			Vector v = new Vector();
			for (int i = 0; i < files.length; i++) {
				String entryPath = workDir.getPath() + workDir.separator + files[i];
				v.addElement(entryPath);
			}
			FileOutputStream jarFileOut = new FileOutputStream(currentFile);
			JarOutputStream jarOut = new JarOutputStream(jarFileOut);
			for (int i = 0; i < v.size(); i++) {
				File entryFile = new File((String) v.elementAt(i));
				// Each entry is read whole into an array sized by the file's length with a single
				// read call.
				byte[] content = new byte[(int) entryFile.length()];
				// Entry names are the full work-directory paths with separators turned into '/',
				// for example "tmpimage/1700000000000/comp.ser"; openFile takes the first two
				// segments of the first entry as the directory to unpack into.
				jarOut.putNextEntry(new JarEntry(((String) v.elementAt(i)).replace(File.separatorChar, '/')));
				FileInputStream entryIn = new FileInputStream(entryFile);
				entryIn.read(content);
				jarOut.write(content);
				jarOut.closeEntry();
				entryIn.close();
			}
			jarOut.close();

			// Modified is cleared only after the jar is complete; on an exception the method
			// returns false and leaves the flag and title as they were.
			setModified(false);
		} catch (Exception e) {
			System.err.println(e);
			e.printStackTrace();
			return false;
		}
		setTitle("Acme HelloDevice IDE : " + currentFile.getName());
		return true;
	}

	/**
	 * Converts the current design by calling AppSettings.generateApplication.
	 */
	public void makeApplication() {
		AppSettings.generateApplication(this, designManager.getPageManager());
	}

	/**
	 * Shows the priority dialog for the serial protocol entries.
	 */
	public void showElementTable() {
		// Receive entries are those whose dataForSend is false; they are counted first to size the
		// table.
		int l = serialTemplate.getDataLength();
		int receiveCount = 0;
		for (int i = 0; i < l; i++) {
			if (!serialTemplate.getElementAt(i).dataForSend)
				receiveCount++;
		}
		Object[][] data = new Object[receiveCount][4];
		// the rows are the receive protocols only, wherever they stand among the send ones
		for (int i = 0, row = 0; i < l; i++) {
			if (serialTemplate.getElementAt(i).dataForSend)
				continue;
			// Column 0 is the position among receive entries, not the index in serialTemplate:
			// entries [send, receive, receive] give rows "0" and "1" for indices 1 and 2.
			data[row][0] = Integer.toString(row);
			data[row][1] = new Boolean(serialTemplate.getElementAt(i).enabled);
			data[row][2] = serialTemplate.getElementAt(i).name;
			data[row][3] = serialTemplate.getElementAt(i).symbol;
			row++;
		}
		ProtocolTableModel model = new ProtocolTableModel(this, data);

		new ProtocolPriorityDialog(this, model);
	}

	public EditorState getSerialTemplate() {
		return serialTemplate;
	}

	/**
	 * Shows the message and reference of every serial protocol entry.
	 */
	public void showAddressTable() {
		// Unlike showElementTable, every entry is listed here, send and receive alike, in template
		// order.
		int count = serialTemplate.getDataLength();
		Object data[][] = new Object[count][2];
		for (int i = 0; i < count; i++) {
			data[i][0] = serialTemplate.getElementAt(i).name;
			data[i][1] = serialTemplate.getElementAt(i).symbol;
		}
		ProtocolListModel model = new ProtocolListModel(this, data);
		new ProtocolPanel(this, model);
	}

	public void showAboutDialog() {
		String aboutMessage = "Acme HelloDevice(TM) IDE version 2.1 \n "
				+ "Copyright(c) 2000, 2001 Acme Corp. \n "
				+ "http://www.acme.example";
		String aboutTitle = "About HelloDevice IDE";
		ImageIcon ii = new ImageIcon("image/idelogo.gif");
		if (ii == null) {
			JOptionPane.showMessageDialog(this, aboutMessage, aboutTitle,
					JOptionPane.INFORMATION_MESSAGE);
		} else {
			JOptionPane.showMessageDialog(this, aboutMessage, aboutTitle,
					JOptionPane.INFORMATION_MESSAGE, ii);
		}
	}

	/**
	 * Reports whether any page background or any ComponentProvider image on any page has the given
	 * file name; only the last part of each stored path is compared, and the search stops at the
	 * first match. A page background counts only while its image is loaded, whereas component
	 * images always count.
	 */
	public boolean isImageFileUsed(String path) {
		PagedPanel pager = designManager.getPageManager();
		for (int i = 0; i < pager.getPanelCount(); i++) {
			ImagePanel imagePanel = pager.getPage(i);
			ImageHolder holder = imagePanel.getImage();
			if (holder != null) {
				if (holder.getImage() != null) {
					String fn = new File(holder.getFullFileName()).getName();
					if (path.equals(fn)) {
						return true;
					}
				}
			}
			Component[] comp = imagePanel.getComponents();
			for (int k = 0; k < comp.length; k++) {
				if (comp[k] instanceof ComponentProvider) {
					Vector imgs = ((ComponentProvider) comp[k]).getImages();
					int length = imgs.size();
					for (int j = 0; j < length; j++) {
						String fn = new File(((ImageHolder) imgs.elementAt(j)).getFullFileName()).getName();
						if (path.equals(fn)) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Deletes the contents of imageDir: plain files directly, and each subdirectory after removing
	 * its direct entries, since File.delete only removes an empty directory.
	 */
	public void clearImageDir() {
		File tmpFile;
		String str;
		String[] fileNames = this.imageDir.list();
		Vector v = new Vector();
		for (int i = 0; i < fileNames.length; i++) {
			str = imageDir.getPath() + imageDir.separator + fileNames[i];
			v.addElement(str);
		}
		for (int i = 0; i < v.size(); i++) {
			tmpFile = new File((String) v.elementAt(i));
			if (tmpFile.isDirectory()) {
				String[] fname = tmpFile.list();
				for (int j = 0; j < fname.length; j++) {
					String fn = imageDir.getPath() + imageDir.separator + fileNames[i] + imageDir.separator
							+ fname[j];
					File dfile = new File(fn);
					dfile.delete();
				}
			}
			tmpFile.delete();
		}
	}

	public void setSnapOn(boolean flag) {
		this.snapOn = flag;
	}

	/**
	 * The dialog edits the grid of the current page; its width and height are read back as soon as
	 * the dialog has been constructed and applied to every page, so all pages share one grid size.
	 */
	public void showGridSizeDialog() {
		PagedPanel pager = designManager.getPageManager();
		ImagePanel imagePanel = pager.getPage(pager.getCurrentPageNum());
		int length = pager.getPanelCount();
		GridSizeDialog p = new GridSizeDialog(this, imagePanel);

		int w = imagePanel.getGridWidth();
		int h = imagePanel.getGridHeight();

		for (int i = 0; i < length; i++) {
			pager.getPage(i).setGridSize(w, h);
		}
		imagePanel.repaint();
	}

	/**
	 * Pages are updated only when the value changes, and only the current page is repainted.
	 * Turning the grid off always clears snap too, keeping snapMenuItem and snapButton in step;
	 * turning it on leaves snap unchanged.
	 */
	public void setGridOn(boolean f) {
		if (gridOn != f) {
			gridOn = f;
			PagedPanel pager = designManager.getPageManager();
			Component imagePanel = pager.getPage(pager.getCurrentPageNum());
			int length = pager.getPanelCount();
			for (int i = 0; i < length; i++) {
				pager.getPage(i).setGridOnOff(gridOn);
			}
			imagePanel.repaint();
		}
		if (!f) {
			snapOn = false;
			snapMenuItem.setState(false);
			snapButton.setSelected(false);
		}
	}

	public boolean isSnapOn() {
		return snapOn;
	}

	public boolean isGridOn() {
		return gridOn;
	}

	// implements java.awt.event.WindowListener

	public void windowOpened(WindowEvent e) {
	}

	public void windowIconified(WindowEvent e) {
	}

	public void windowDeiconified(WindowEvent e) {
	}

	public void windowDeactivated(WindowEvent e) {
	}

	/**
	 * With DO_NOTHING_ON_CLOSE set in the constructor, closing the window is left to closeWindow,
	 * which can still refuse.
	 */
	public void windowClosing(WindowEvent e) {
		closeWindow();
	}

	public void windowClosed(WindowEvent e) {
	}

	public void windowActivated(WindowEvent e) {
	}

	public void setModified(boolean value) {
		this.modified = value;
	}

	/**
	 * Builds the tool bar; each button gets its own listener object bound to this editor.
	 */
	public void createToolBar() {
		toolBar = new JToolBar();
		toolBar.setFloatable(false);
		toolBar.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		JButton newButton = new JButton(new ImageIcon(IdeResources.newIconPath));
		JButton openButton = new JButton(new ImageIcon(IdeResources.openIconPath));
		JButton saveButton = new JButton(new ImageIcon(IdeResources.saveIconPath));
		JButton copyButton = new JButton(new ImageIcon(IdeResources.copyIconPath));
		JButton cutButton = new JButton(new ImageIcon(IdeResources.cutIconPath));
		JButton pasteButton = new JButton(new ImageIcon(IdeResources.pasteIconPath));
		JButton deleteButton = new JButton(new ImageIcon(IdeResources.deleteIconPath));
		JButton pageAddButton = new JButton(new ImageIcon(IdeResources.insertPageIconPath));
		JButton pageDelButton = new JButton(new ImageIcon(IdeResources.deletePageIconPath));
		JButton zupButton = new JButton(new ImageIcon(IdeResources.compUpIconPath));
		JButton zdownButton = new JButton(new ImageIcon(IdeResources.compDownIconPath));
		JButton makeAppletButton = new JButton(new ImageIcon(IdeResources.appletIconPath));
		JButton makeAppButton = new JButton(new ImageIcon(IdeResources.applicationIconPath));
		JButton serialConfButton = new JButton(new ImageIcon(IdeResources.serialIconPath));

		// Kept as fields because setGridOn and openFile change their selected state.
		this.gridButton = new JToggleButton(new ImageIcon(IdeResources.gridIconPath));
		this.snapButton = new JToggleButton(new ImageIcon(IdeResources.snapIconPath));

		JButton gridConfButton = new JButton(new ImageIcon(IdeResources.gridConfIconPath));
		gridButton.setMargin(new Insets(0, 0, 0, 0));
		snapButton.setMargin(new Insets(0, 0, 0, 0));

		newButton.setToolTipText("New");
		openButton.setToolTipText("Open");
		saveButton.setToolTipText("Save");
		copyButton.setToolTipText("Copy");
		cutButton.setToolTipText("Cut");
		pasteButton.setToolTipText("Paste");
		deleteButton.setToolTipText("Delete");
		pageAddButton.setToolTipText("Insert a new page");
		pageDelButton.setToolTipText("Delete this page");
		zupButton.setToolTipText("Increase the Z-order of selected components");
		zdownButton.setToolTipText("Decrease the Z-order of selected components");
		makeAppletButton.setToolTipText("Make Applet");
		makeAppButton.setToolTipText("Make Application");
		serialConfButton.setToolTipText("Configure serial protocol");

		gridButton.setToolTipText("Grid On/Off");
		snapButton.setToolTipText("Snap On/Off");
		gridConfButton.setToolTipText("Set grid property");

		// add Actionlisteners to each button

		newButton.addActionListener(new NewEditorListener());
		openButton.addActionListener(new OpenFileListener(HdEditor.this));
		saveButton.addActionListener(new SaveFileListener(HdEditor.this));
		copyButton.addActionListener(new CopyListener(HdEditor.this));
		cutButton.addActionListener(new CutListener(this));
		pasteButton.addActionListener(new PasteListener(this));
		deleteButton.addActionListener(new DeleteSelectionListener(this));
		pageAddButton.addActionListener(new AddPageListener(this));
		pageDelButton.addActionListener(new DeletePageListener(this));
		zupButton.addActionListener(new IncreaseZOrderListener(this));
		zdownButton.addActionListener(new DecreaseZOrderListener(this));
		makeAppletButton.addActionListener(new MakeAppletListener(this));
		makeAppButton.addActionListener(new MakeApplicationListener(this));
		serialConfButton.addActionListener(new ShowAddressTableListener(this));

		gridButton.addActionListener(new GridToggleListener(HdEditor.this));
		snapButton.addActionListener(new SnapToggleListener(HdEditor.this));
		gridConfButton.addActionListener(new GridSizeListener(HdEditor.this));

		// set buttons on to toolbar
		toolBar.add(newButton);
		toolBar.add(openButton);
		toolBar.add(saveButton);
		toolBar.addSeparator();
		toolBar.add(copyButton);
		toolBar.add(cutButton);
		toolBar.add(pasteButton);
		toolBar.add(deleteButton);
		toolBar.add(pageAddButton);
		toolBar.add(pageDelButton);

		Insets insets = new Insets(0, 0, 0, 0);
		pageUpButton = new JButton(new ImageIcon(IdeResources.leftIconPath));
		pageSelector = new JComboBox();
		pageSelector.setPreferredSize(new Dimension(60, 23));
		pageDownButton = new JButton(new ImageIcon(IdeResources.rightIconPath));

		pageUpButton.setMargin(insets);
		pageDownButton.setMargin(insets);

		// The selector lists page numbers as strings, with item index equal to page index;
		// addPage, deletePage and openFile keep it matched to the page count.
		pageSelector.insertItemAt("0", 0);
		pageSelector.insertItemAt("1", 1);

		pageSelector.setSelectedIndex(0);
		pageSelector.setBackground(Color.white);
		pageSelector.setSize(new Dimension(22, 22));

		// Page Down goes to the next page and Page Up to the previous one; the arrow icons are
		// swapped relative to the field names.
		pageDownButton.setMnemonic(KeyEvent.VK_PAGE_DOWN);
		pageUpButton.setMnemonic(KeyEvent.VK_PAGE_UP);

		pageUpButton.addActionListener(new PageUpListener(this));
		pageDownButton.addActionListener(new PageDownListener(this));
		pageSelector.addActionListener(new PageSelectListener(this));

		toolBar.addSeparator();
		toolBar.add(pageUpButton);
		toolBar.add(pageSelector);
		toolBar.add(pageDownButton);

		toolBar.addSeparator();
		toolBar.add(zupButton);
		toolBar.add(zdownButton);

		toolBar.addSeparator();
		toolBar.add(makeAppletButton);
		toolBar.add(makeAppButton);
		toolBar.addSeparator();
		toolBar.add(serialConfButton);
		toolBar.addSeparator();
		toolBar.add(gridButton);
		toolBar.add(snapButton);
		toolBar.add(gridConfButton);
	}

	/**
	 * Menu labels come from messages, so setLocale must run before this method, as the constructor
	 * does.
	 */
	public void createMenuBar() {
		menuBar = new JMenuBar();
		JMenu fileMenu = new JMenu(messages.getString("file"));
		fileMenu.setMnemonic(KeyEvent.VK_F);
		JMenu editMenu = new JMenu(messages.getString("edit"));
		editMenu.setMnemonic(KeyEvent.VK_E);
		JMenu deployMenu = new JMenu(messages.getString("deploy"));
		deployMenu.setMnemonic(KeyEvent.VK_D);
		JMenu viewMenu = new JMenu(messages.getString("view"));
		viewMenu.setMnemonic(KeyEvent.VK_V);
		JMenu optionMenu = new JMenu(messages.getString("option"));
		optionMenu.setMnemonic(KeyEvent.VK_S);
		JMenu helpMenu = new JMenu(messages.getString("help"));
		helpMenu.setMnemonic(KeyEvent.VK_H);

		JMenuItem new_Item = new JMenuItem(messages.getString("new"), KeyEvent.VK_N);
		new_Item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, ActionEvent.CTRL_MASK));
		JMenuItem open_Item = new JMenuItem(messages.getString("open"), KeyEvent.VK_O);
		JMenuItem save_Item = new JMenuItem(messages.getString("save"), KeyEvent.VK_S);
		JMenuItem saveAs_Item = new JMenuItem(messages.getString("saveAs"), KeyEvent.VK_A);
		JMenuItem print_Item = new JMenuItem(messages.getString("print"), KeyEvent.VK_P);
		JMenuItem close_Item = new JMenuItem(messages.getString("close"), KeyEvent.VK_L);
		JMenuItem quit_Item = new JMenuItem(messages.getString("quit"), KeyEvent.VK_Q);
		quit_Item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, ActionEvent.CTRL_MASK));

		JMenuItem selectAll_Item = new JMenuItem(messages.getString("selectAll"), KeyEvent.VK_A);
		selectAll_Item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, ActionEvent.CTRL_MASK));
		JMenuItem cut_Item = new JMenuItem(messages.getString("cut"), KeyEvent.VK_X);
		cut_Item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.CTRL_MASK));
		JMenuItem copy_Item = new JMenuItem(messages.getString("copy"), KeyEvent.VK_C);
		copy_Item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK));
		JMenuItem paste_Item = new JMenuItem(messages.getString("paste"), KeyEvent.VK_P);
		paste_Item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.CTRL_MASK));
		JMenuItem delete_Item = new JMenuItem(messages.getString("delete"), KeyEvent.VK_D);
		delete_Item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
		JMenuItem delPage_Item = new JMenuItem(messages.getString("deletePage"), KeyEvent.VK_P);
		delPage_Item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, ActionEvent.CTRL_MASK));
		JMenuItem add_Item = new JMenuItem(messages.getString("insert"), KeyEvent.VK_I);
		add_Item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, ActionEvent.CTRL_MASK));
		JMenuItem makeApplet_Item = new JMenuItem(messages.getString("makeApp"), KeyEvent.VK_L);
		JMenuItem makeApplication_Item = new JMenuItem(messages.getString("makeApplication"), KeyEvent.VK_P);

		// Kept as fields so setGridOn and openFile can set their check state.
		gridMenuItem = new JCheckBoxMenuItem(messages.getString("gridonoff"));
		JMenuItem gridConf_Item = new JMenuItem(messages.getString("gridconf"), KeyEvent.VK_P);
		snapMenuItem = new JCheckBoxMenuItem(messages.getString("snap"));

		JMenuItem serialTemplate_Item = new JMenuItem(messages.getString("serialSetting"), KeyEvent.VK_P);

		JMenuItem about_Item = new JMenuItem("About", KeyEvent.VK_A);
		JMenuItem help_Item = new JMenuItem("Help Topics", KeyEvent.VK_H);
		// F1 opens help when a help set was found below.
		help_Item.setAccelerator(KeyStroke.getKeyStroke("F1"));
		fileMenu.add(new_Item);
		fileMenu.add(open_Item);
		fileMenu.add(save_Item);
		fileMenu.add(saveAs_Item);
		fileMenu.add(print_Item);
		fileMenu.add(close_Item);
		fileMenu.add(quit_Item);
		editMenu.add(selectAll_Item);
		editMenu.add(cut_Item);
		editMenu.add(copy_Item);
		editMenu.add(paste_Item);
		editMenu.add(delete_Item);
		editMenu.add(add_Item);
		editMenu.add(delPage_Item);
		deployMenu.add(makeApplet_Item);
		deployMenu.add(makeApplication_Item);
		viewMenu.add(gridMenuItem);
		viewMenu.add(gridConf_Item);
		viewMenu.add(snapMenuItem);
		optionMenu.add(serialTemplate_Item);
		helpMenu.add(help_Item);
		helpMenu.add(about_Item);
		menuBar.add(fileMenu);
		menuBar.add(editMenu);
		menuBar.add(deployMenu); // Deploy
		menuBar.add(viewMenu);
		menuBar.add(optionMenu);
		menuBar.add(helpMenu);
		setJMenuBar(menuBar);

		new_Item.addActionListener(new NewEditorListener());
		print_Item.addActionListener(new PrintListener(HdEditor.this));
		save_Item.addActionListener(new SaveFileListener(HdEditor.this));
		saveAs_Item.addActionListener(new SaveAsFileActionListener(HdEditor.this));
		open_Item.addActionListener(new OpenFileListener(HdEditor.this));
		selectAll_Item.addActionListener(new SelectAllListener(HdEditor.this));
		cut_Item.addActionListener(new CutListener(this));
		copy_Item.addActionListener(new CopyListener(this));
		paste_Item.addActionListener(new PasteListener(this));
		delete_Item.addActionListener(new DeleteSelectionListener(this));
		delPage_Item.addActionListener(new DeletePageListener(HdEditor.this));
		add_Item.addActionListener(new AddPageListener(HdEditor.this));
		makeApplet_Item.addActionListener(new MakeAppletListener(HdEditor.this));
		makeApplication_Item.addActionListener(new MakeApplicationListener(HdEditor.this));
		close_Item.addActionListener(new CloseWindowListener(HdEditor.this));
		gridMenuItem.addActionListener(new GridListener(HdEditor.this));
		serialTemplate_Item.addActionListener(new ShowAddressTableListener(HdEditor.this));

		URL hsURL;
		HelpSet hs = null;

		try {
			// The help set is looked up by resource name; when it is missing, the message is
			// printed and the Help Topics item gets no listener.
			hsURL = HelpSet.findHelpSet(null, "help/HelloDeviceIDE20.hs");
			hs = new HelpSet(null, hsURL);
		} catch (Exception ee) {
			System.out.println("helpset not found");
		}

		if (hs != null)
			help_Item.addActionListener(new CSH.DisplayHelpFromSource(hs.createHelpBroker()));
		about_Item.addActionListener(new AboutListener(HdEditor.this));

		gridConf_Item.addActionListener(new GridSizeListener(this));
		snapMenuItem.addActionListener(new SnapListener(this));
		quit_Item.addActionListener(new QuitListener());
	}

	/**
	 * Stores the locale and loads the message bundle for it; the inherited Component locale is not
	 * changed, since the overriding method does not call it.
	 */
	public void setLocale(Locale loc) {
		this.locale = loc;
		this.messages = ResourceBundle.getBundle(IdeResources.messagesBundlePath, loc);
	}

	/**
	 * Only stores the values; nothing is repainted here.
	 */
	public void setProgress(int i, String s) {
		this.progress = i;
		this.progressMessage = s;
	}

	public void setStatusText(String s) {
		this.statusLabel.setText(s);
	}

	/**
	 * Empties the deserialized objects and clears the palette's selection.
	 */
	public void clearSerialCache() {
		serialData.removeAllElements();
		toolPalette.resetSelection();
	}

	/**
	 * Like saveFile, but it always asks for a file, starting from the current file's path, and
	 * always packs from a new work directory. A cancel returns without saving; errors are printed
	 * and the title is still updated.
	 */
	public void saveAsFile() {
		int ans = 0;
		boolean c = true;
		String str = ".";
		while (c) {
			ans = 0;
			if (this.currentFile != null) {
				str = this.currentFile.getPath();
			}
			JFileChooser fc = new JFileChooser(str);
			fc.addChoosableFileFilter(new IdeFileFilter());
			int returnval = fc.showSaveDialog(this);
			if (returnval == JFileChooser.CANCEL_OPTION) {
				return;
			}
			currentFile = fc.getSelectedFile();
			String path = currentFile.getPath();
			// Same suffix rule as saveFile: only names already ending in "ide" are kept unchanged.
			if (!path.endsWith("ide")) {
				path += ".ide";
				currentFile = null;
				currentFile = new File(path);
				fc.setSelectedFile(currentFile);
			}
			String name = currentFile.getName();
			String[] names = currentFile.getParentFile().list();
			for (int i = 0; i < names.length; i++) {
				if (name.equals(names[i])) {
					ans = JOptionPane.showConfirmDialog(this, "The selected file already exists, "
							+ "Overwrite anyway?", "Overwriting File",
							JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
					break;
				}
			}
			// As in saveFile, a name that does not exist leaves ans at 0, the value of YES_OPTION,
			// and ends the loop.
			if (ans == JOptionPane.YES_OPTION) {
				c = false;
			} else if (ans == JOptionPane.NO_OPTION) {
				currentFile = null;
				c = true;
			}
		}
		// Created after the loop, so the images are copied from wherever their holders point now,
		// usually the previous work directory, into this new one.
		String s = imageDir.getPath() + File.separator + String.valueOf(System.currentTimeMillis());
		workDir = new File(s);
		workDir.mkdir();
		workDir.deleteOnExit();
		tempDirs.addElement(workDir);
		try {
			// The directory was just created, so this pruning step normally finds nothing to
			// delete.
			String[] fileNames = workDir.list();
			Vector fileList = new Vector();
			for (int i = 0; i < fileNames.length; i++) {
				String fullName = workDir.getPath() + workDir.separator + fileNames[i];
				if (!isImageFileUsed(fileNames[i])) {
					fileList.addElement(fullName);
				}
			}
			for (int i = 0; i < fileList.size(); i++) {
				File file = new File((String) fileList.elementAt(i));
				file.delete();
			}

			PagedPanel pager = designManager.getPageManager();
			Hashtable taken = new Hashtable();
			for (int i = 0; i < pager.getPanelCount(); i++) {
				ImagePanel imagePanel = pager.getPage(i);
				File srcFile = null;
				OutputStream out = null;
				InputStream in = null;

				ImageHolder holder = imagePanel.getImage();
				if (holder != null) {
					if (holder.getImage() != null) {
						String imagePath = holder.getFullFileName();
						String workPath = workFileName(taken, imagePath);
						holder.setFullFileName(workPath);

						if (!workPath.equals(imagePath)) {
							srcFile = new File(workPath);
							byte[] bytes = new byte[1024];
							try {
								in = new FileInputStream(imagePath);
								out = new FileOutputStream(srcFile);
								int n;
								while ((n = in.read(bytes)) > 0) {
									out.write(bytes, 0, n);
								}
								in.close();
								out.close();
							} catch (Exception e) {
							}
						}
					}
				}
				Component[] comp = imagePanel.getComponents();
				for (int k = 0; k < comp.length; k++) {
					if (comp[k] instanceof ComponentProvider) {
						Vector imgs = ((ComponentProvider) comp[k]).getImages();
						int length = imgs.size();
						for (int j = 0; j < length; j++) {
							String imagePath = ((ImageHolder) imgs.elementAt(j)).getFullFileName();
							String workPath = workFileName(taken, imagePath);
							((ImageHolder) imgs.elementAt(j)).setFullFileName(workPath);
							if (!workPath.equals(imagePath)) {
								srcFile = new File(workPath);

								byte[] bytes = new byte[1024];
								try {
									in = new FileInputStream(imagePath);
									out = new FileOutputStream(srcFile);
									int n;
									while ((n = in.read(bytes)) > 0) {
										out.write(bytes, 0, n);
									}
									in.close();
									out.close();
								} catch (Exception e) {
								}
							}
						}
					}
				}
				ImageCache.registerImages(imagePanel.getImages());
			}
			String designPath = workDir.getPath() + workDir.separator + "comp.ser";
			File designFile = new File(designPath);
			FileOutputStream fileOut = new FileOutputStream(designFile);
			ObjectOutputStream oos = new ObjectOutputStream(fileOut);
			oos.writeObject(designManager.getPageManager());
			oos.writeObject(serialTemplate);
			oos.flush();
			oos.close();
			fileOut.close();
			String[] files = workDir.list();
			Vector v = new Vector();
			for (int i = 0; i < files.length; i++) {
				String entryPath = workDir.getPath() + workDir.separator + files[i];
				v.addElement(entryPath); // for each file in the directory
			}
			FileOutputStream jarFileOut = new FileOutputStream(currentFile);
			JarOutputStream jarOut = new JarOutputStream(jarFileOut);
			for (int i = 0; i < v.size(); i++) { // add file by file
				File entryFile = new File((String) v.elementAt(i));
				byte[] content = new byte[(int) entryFile.length()];
				jarOut.putNextEntry(new JarEntry(((String) v.elementAt(i)).replace(File.separatorChar, '/')));
				FileInputStream entryIn = new FileInputStream(entryFile);
				int n = entryIn.read(content);
				jarOut.write(content);
				jarOut.closeEntry();
				entryIn.close();
			}
			jarOut.close();
			setModified(false);
		} catch (Exception e) {
			System.err.println(e);
		}
		setTitle("Acme HelloDevice IDE : " + currentFile.getName());
	}

	/**
	 * The file in the work directory for an image: its own file name, or a numbered one when a
	 * different image of this save already has that name.
	 */
	String workFileName(Hashtable taken, String source) {
		String shortName = new File(source).getName();
		String name = shortName;
		for (int n = 1; taken.containsKey(name) && !taken.get(name).equals(source); n++) {
			name = n + "_" + shortName;
		}
		taken.put(name, source);
		return workDir.getPath() + workDir.separator + name;
	}

	/**
	 * Prints the components of the current page only: each is painted into an offscreen image of
	 * its own size and drawn at its location on a white background; the page itself is not drawn.
	 */
	public void printDesign() {
		PrintJob printjob = Toolkit.getDefaultToolkit().getPrintJob(this, "Test", null);
		if (printjob != null) {
			Graphics pg = printjob.getGraphics();
			if (pg != null) {
				Component[] comps = designManager.currentPage.getComponents();
				for (int i = 0; i < comps.length; i++) {
					Dimension dd = comps[i].getSize();
					Point p = comps[i].getLocation();
					Image ii = comps[i].createImage(dd.width, dd.height);
					comps[i].paint(ii.getGraphics());
					pg.drawImage(ii, p.x, p.y, Color.white, null);
				}
				pg.dispose();
			} else {
				System.err.println("Could not get Graphics handle.");
			}
			printjob.end();
		} else {
			System.err.println("Error: Print Job cancelled.");
		}
	}

	/**
	 * Deserializes the copied components with StreamClassLoader and pastes them into the design.
	 * The two enumerations advance together, pairing each file with its class name; a file that
	 * cannot be opened ends the method at once, while an object that fails to load is skipped
	 * without breaking the pairing.
	 */
	public void loadComponents() {
		if (componentsLoaded)
			return;
		StreamClassLoader cl = new StreamClassLoader();
		Enumeration e1 = componentClassNames.elements();
		Enumeration e2 = componentFiles.elements();
		FileInputStream fin = null;
		while (e2.hasMoreElements()) {
			File df = (File) e2.nextElement();
			try {
				fin = new FileInputStream(df);
			} catch (Exception e) {
				return;
			}
			try {
				Object o = cl.loadObject((String) e1.nextElement(), fin);
				serialData.addElement(o);
			} catch (Exception eee) {
			}
		}
		// Nothing was copied: there is nothing to paste.
		if (serialData.isEmpty())
			return;
		// Set before pasting, and static, so no editor pastes from these files again until the
		// flag is reset.
		componentsLoaded = true;
		designManager.pasteFromClipboard();
		setModified(true);
	}

	public void openFile() {
		int ans;
		// On YES the design is saved and the open goes on whatever saveFile returns; on NO it goes
		// on without saving; cancel or closing the dialog stops here.
		if (isModified()) {
			ans = askSaveChanges();
			if (ans == JOptionPane.YES_OPTION) {
				saveFile();
			} else if (ans == JOptionPane.CANCEL_OPTION || ans == JOptionPane.CLOSED_OPTION) {
				return;
			}
		}
		String str = ".";
		if (this.currentFile != null) {
			str = currentFile.getPath();
		}
		JFileChooser fc = new JFileChooser(str);
		fc.addChoosableFileFilter(new IdeFileFilter());
		int returnval = fc.showOpenDialog(this);
		if (returnval == JFileChooser.CANCEL_OPTION) {
			return;
		}
		this.currentFile = fc.getSelectedFile();
		File df = null;
		try {
			FileInputStream jarFileIn = new FileInputStream(currentFile);

			// Entries are unpacked to their own names relative to the working directory.
			JarInputStream jin = new JarInputStream(jarFileIn);
			ZipEntry je;
			int i = 0;
			int j = 0;
			byte[] buffer = new byte[256];
			while ((je = jin.getNextJarEntry()) != null) {
				// Each entry name must resolve under imageDir; one outside it aborts the whole
				// open through the catch below.
				if (!isInsideDir(imageDir, new File(je.getName()))) {
					throw new IOException("Entry outside of image directory: " + je.getName());
				}
				// The first entry names the directory to unpack into from its first two segments:
				// "tmpimage/1700000000000/comp.ser" gives "tmpimage/1700000000000". A name with
				// fewer than two '/' makes substring throw, which ends in the catch.
				if (i == 0) {
					String entryName = je.getName();
					int firstSlash = entryName.indexOf('/');
					int secondSlash = entryName.indexOf('/', firstSlash + 1);
					String dirName = entryName.substring(0, secondSlash);
					File dirFile = new File(dirName);
					// Added to tempDirs only when this open created it, so a directory that
					// already existed is not removed on close.
					workDir = dirFile;
					if (!dirFile.exists()) {
						dirFile.mkdir();
						tempDirs.addElement(workDir);
					}
				}
				FileOutputStream entryOut = new FileOutputStream(je.getName());
				// The entry ending in "ser" is the design; if there are several the last one wins,
				// and with none df stays null and opening it below throws.
				if (je.getName().endsWith("ser")) {
					df = new File(je.getName());
				}

				while ((j = jin.read(buffer)) != -1) {
					entryOut.write(buffer, 0, j);
				}
				jin.closeEntry();
				entryOut.close();
				i++;
			}
			jarFileIn.close();

			FileInputStream fis = new FileInputStream(df);
			ObjectInputStream ois = new ObjectInputStream(fis);
			// A design holds the IDE's beans and the AWT, Swing and java.lang/util classes they are
			// made of; any other class in the file is refused.
			ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
					"com.cyteno.**;java.lang.*;java.util.*;java.text.*;java.beans.*;java.awt.**;javax.swing.**;!*"));
			// Read in the same order saveFile writes: the page manager first, then the template.
			PagedPanel loadedPages = (PagedPanel) ois.readObject();

			// A file that holds no template, or one that cannot be read, gets an empty EditorState
			// instead of failing the open.
			try {
				serialTemplate = (EditorState) ois.readObject();
			} catch (Exception ex) {
				serialTemplate = new EditorState();
			}

			// Each element is an Object[] of a String mark and a Boolean use flag; the used marks
			// are joined with commas in order, so [("A",true),("B",false),("C",true)] gives "A,C".
			// compRcvs stays true until the first used mark, so no leading comma is added.
			Vector rcvPtcOrder = serialTemplate.getServerRcvPtcOrder();
			if (rcvPtcOrder != null) {
				String rcvPtcs = "";
				boolean compRcvs = true;
				for (int e = 0; e < rcvPtcOrder.size(); e++) {
					Object o[] = (Object[]) rcvPtcOrder.elementAt(e);
					String mark = (String) o[0];
					boolean use = ((Boolean) o[1]).booleanValue();
					if (use) {
						if (!compRcvs)
							rcvPtcs += ",";
						rcvPtcs += mark;
						compRcvs = false;
					}
				}
				designManager.getCommManager().setServerRcvPtcSymbol(rcvPtcs);
			} else {
				designManager.getCommManager().setServerRcvPtcSymbol("");
			}

			for (int ii = 0; ii < serialTemplate.getDataLength(); ii++) {
				ProtocolEntry entry = serialTemplate.getElementAt(ii);
				int len = entry.getDataSize();
				Element elem = null;
				for (int k = 0; k < len; k++) {
					elem = entry.getElementAt(k);
					// Elements read with no checksum setting get Boolean false.
					if (elem.checkSum == null) {
						elem.checkSum = new Boolean(false);
					}
				}
			}
			// Item 0 is kept and the rest removed by taking index 1 repeatedly; then items "1" to
			// num-1 are added, so a three-page design gives "0", "1", "2".
			int num = loadedPages.getPanelCount();
			int itemCount = pageSelector.getItemCount();
			for (i = 1; i < itemCount; i++) {
				pageSelector.removeItemAt(1);
			}
			if (num > 1) {
				for (int k = 1; k < num; k++) {
					pageSelector.insertItemAt(String.valueOf(k), k);
				}
			}
			loadedPages.setPage(0);
			pageSelector.setSelectedIndex(0);

			ois.close();
			fis.close();

			// The loaded pages replace the current design only after both objects have been read
			// and patched.
			designManager.setPageManager(loadedPages);
			designManager.setTrialMode(false);
			serialTemplateDialog.setTrialEdition(false);
			// Beans from older designs that lack an alarm set, on/off images or a group symbol get
			// default values here.
			for (i = 0; i < loadedPages.getPanelCount(); i++) {
				ImagePanel page = loadedPages.getPage(i);
				Component[] comp = page.getComponents();
				for (int k = 0; k < comp.length; k++) {
					Component xx = comp[k];
					if (xx instanceof HdAlarmSource) {
						HdAlarmSource src = (HdAlarmSource) xx;
						if (src.getAlarmSet() == null) {
							AlarmSet set = new AlarmSet();

							// GreenLED, ImageToggleSwitch and OvalToggleSwitch get a
							// boolean-device alarm set; other alarm sources get a default
							// AlarmSet.
							if (xx instanceof GreenLED) {
								set.setBooleanDevice(true);
							} else if (xx instanceof ImageToggleSwitch) {
								set.setBooleanDevice(true);
							} else if (xx instanceof OvalToggleSwitch) {
								set.setBooleanDevice(true);
							}

							src.setAlarmSet(set);

							setModified(true);
						}
					}
					if (xx instanceof SerialGateButton) {
						ImageHolder onImage = ((SerialGateButton) xx).getOnImage();
						ImageHolder offImage = ((SerialGateButton) xx).getOffImage();
						if (onImage == null) {
							ImageHolder newHolder = new ImageHolder();
							((SerialGateButton) xx).setOnImage(newHolder);
							setModified(true);
						}
						if (offImage == null) {
							ImageHolder newHolder = new ImageHolder();
							((SerialGateButton) xx).setOffImage(newHolder);
							setModified(true);
						}
					}
					if (xx instanceof SerialPortBean) {
						String grpSymbol = ((SerialPortBean) xx).getGroupSymbol();
						if (grpSymbol == null) {
							((SerialPortBean) xx).setGroupSymbol("");
							setModified(true);
						}
					}
				}
			}
		} catch (Exception e) {
			// On any failure the design file and unpacked directory are deleted and currentFile is
			// cleared, so the next save asks for a name.
			System.out.println("err " + e);
			JOptionPane.showMessageDialog(this,
					"Can't open selected file. It seems to be corrupted or old one.",
					"Incompatible File Format", JOptionPane.ERROR_MESSAGE);
			if (df != null)
				df.delete();
			if (workDir != null)
				workDir.delete();
			currentFile = null;
			return;
		}
		// After a successful read, files are copied from the unpacked directory into a new
		// timestamped work directory, and component image paths are pointed there by file name;
		// later saves write from the new directory.
		File oldDir = new File(workDir.getPath());
		String s = imageDir.getPath() + File.separator + String.valueOf(System.currentTimeMillis());
		workDir = new File(s);
		workDir.mkdir();
		workDir.deleteOnExit();
		tempDirs.addElement(workDir);

		PagedPanel pager = designManager.getPageManager();
		for (int i = 0; i < pager.getPanelCount(); i++) {
			ImagePanel imagePanel = pager.getPage(i);
			Component[] comp = imagePanel.getComponents();
			for (int k = 0; k < comp.length; k++) {
				if (comp[k] instanceof ComponentProvider) {
					Vector imgs = ((ComponentProvider) comp[k]).getImages();
					int length = imgs.size();
					for (int j = 0; j < length; j++) {
						String imageName = new File(((ImageHolder) imgs.elementAt(j)).getFullFileName()).getName();
						String workPath = workDir.getPath() + workDir.separator + imageName;
						((ImageHolder) imgs.elementAt(j)).setFullFileName(workPath);
					}
				}
			}
			ImageCache.registerImages(imagePanel.getImages());
		}
		// copy image files and alarm files
		String[] fileNames = oldDir.list();
		Vector v = new Vector();
		File destFile = null;
		OutputStream out = null;
		InputStream in = null;
		for (int i = 0; i < fileNames.length; i++) {
			// Each file in the unpacked directory is copied under the same name; a file that fails
			// to copy is skipped.
			String oldPath = oldDir.getPath() + workDir.separator + fileNames[i];
			String fullName = workDir.getPath() + workDir.separator + fileNames[i];
			destFile = new File(fullName);
			byte[] bytes = new byte[1024];
			try {
				in = new FileInputStream(oldPath);
				out = new FileOutputStream(destFile);
				int n;
				while ((n = in.read(bytes)) > 0) {
					out.write(bytes, 0, n);
				}
				in.close();
				out.close();
			} catch (Exception e) {
			}
		}

		// Grid and snap are reset to off, with the menu items and buttons matched to the flags.
		gridOn = false;
		snapOn = false;
		gridMenuItem.setState(false);
		gridButton.setSelected(false);
		snapMenuItem.setState(false);
		snapButton.setSelected(false);

		setTitle("Acme HelloDevice IDE : " + this.currentFile.getName());
		setModified(false);
	}

	/**
	 * Canonical paths resolve "." , ".." and links, so "tmpimage/../x" is refused; the added
	 * separator keeps a sibling such as "tmpimage2/a" from matching "tmpimage", and the directory
	 * itself does not count as inside.
	 */
	private static boolean isInsideDir(File dir, File file) throws IOException {
		String base = dir.getCanonicalPath() + File.separator;
		return file.getCanonicalPath().startsWith(base);
	}

	/**
	 * Converts the current design by calling AppSettings.generateApplet.
	 */
	public void makeApplet() {
		AppSettings.generateApplet(this, designManager.getPageManager());
	}

	/**
	 * Exactly two arguments are read as language and country; any other count gives English, US.
	 */
	static public void main(String args[]) {
		String language;
		String country;

		if (args.length != 2) {
			language = new String("en");
			country = new String("US");
		} else {
			language = new String(args[0]);
			country = new String(args[1]);
		}

		// Stored before the editor is built, because its constructor reads defaultLocale when
		// loading messages.
		defaultLocale = new Locale(language, country);
		new HdEditor();
	}

	public boolean isInitialized() {
		return initialized;
	}

	public boolean isModified() {
		return modified;
	}

	/**
	 * The new selector item is labelled with the current item count, so items "0","1" gain "2";
	 * the selection moves forward only when showNextPage reports that the page changed.
	 */
	public void addPage() {
		designManager.addPage();
		pageSelector.addItem(String.valueOf(pageSelector.getItemCount()));
		if (designManager.showNextPage())
			pageSelector.setSelectedIndex(pageSelector.getSelectedIndex() + 1);
		setModified(true);
	}

	public boolean hasSerialItems() {
		return !serialData.isEmpty();
	}

	public String getProgressMessage() {
		return this.progressMessage;
	}

	public int getProgress() {
		return this.progress;
	}

	public AppletEditor getDesignManager() {
		return this.designManager;
	}

	/**
	 * At least one page must remain, so with fewer than two pages the user is warned and nothing
	 * happens.
	 */
	public void deletePage() {
		if (designManager.getPageManager().getPanelCount() < 2) {
			JOptionPane.showMessageDialog(this, "The design panel must have one page at least.",
					"Error", JOptionPane.WARNING_MESSAGE);
			return;
		}
		int t = JOptionPane.showOptionDialog(this, "Delete current page?", "Warning",
				JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, null, null);
		if (t != JOptionPane.YES_OPTION)
			return;

		designManager.removePage();
		// The last selector item is always removed, whichever page was deleted, since items are
		// only the numbers 0 to n-1.
		pageSelector.removeItemAt(pageSelector.getItemCount() - 1);
		setModified(true);
	}

	public void deleteSelected() {
		designManager.deleteSelected();
		setModified(true);
	}

	/**
	 * The selection is serialized before it is deleted, so the cut components can still be pasted.
	 */
	public void cutSelected() {
		saveComponentsToTemp();
		deleteSelected();
	}

	/**
	 * Serializes the selected components into files under "tmp".
	 */
	public boolean saveComponentsToTemp() {
		lastComponentClassName = null;
		lastComponentClass = null;
		componentClassNames.removeAllElements();
		componentClasses.removeAllElements();
		Enumeration e1 = componentFiles.elements();
		Enumeration efs = null;
		while (e1.hasMoreElements()) {
			File ddf = (File) e1.nextElement();
			ddf.delete();
		}
		componentFiles.removeAllElements();
		Vector compsToCopy = designManager.getSelectedComponents();
		efs = compsToCopy.elements();
		Component currentComponent;
		try {
			while (efs.hasMoreElements()) {
				currentComponent = (Component) efs.nextElement();
				if (currentComponent == designManager.pageManager)
					continue;
				File sf = new File("tmp/" + String.valueOf(currentComponent.hashCode()));
				sf.deleteOnExit();
				tempFileList.addElement(sf);
				FileOutputStream fileOut = new FileOutputStream(sf);
				ObjectOutputStream oos = new ObjectOutputStream(fileOut);
				oos.writeObject(currentComponent);
				componentFiles.addElement(sf);
				lastComponentClassName = currentComponent.getClass().getName();
				lastComponentClass = currentComponent.getClass();
				componentClassNames.addElement(lastComponentClassName);
				componentClasses.addElement(lastComponentClass);
				oos.close();
				fileOut.close();
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * Closes this editor, asking first about unsaved work: YES saves and stops the close if saving
	 * fails or is cancelled, NO discards, cancel or closing the dialog stops.
	 */
	public void closeWindow() {
		int ans = 0;
		if (isModified()) {
			ans = askSaveChanges();
			if (ans == JOptionPane.YES_OPTION) {
				boolean k = saveFile();
				if (!k)
					return;
			} else if (ans == JOptionPane.CANCEL_OPTION || ans == JOptionPane.CLOSED_OPTION) {
				return;
			} else if (ans == JOptionPane.NO_OPTION) {
				setModified(false);
			}
		}
		// Each work directory has its direct files deleted and is then removed; list returns null
		// for a missing directory, which the loop condition allows.
		int asize = tempDirs.size();
		for (int i = 0; i < asize; i++) {
			File tempDirFile = (File) tempDirs.elementAt(i);
			String[] names = tempDirFile.list();
			Vector fileList = new Vector();
			for (int j = 0; names != null && j < names.length; j++) {
				fileList.addElement(tempDirFile.getPath() + tempDirFile.separator + names[j]);
			}
			for (int j = 0; j < fileList.size(); j++) {
				File file = new File((String) fileList.elementAt(j));
				file.delete();
			}
			tempDirFile.delete();
		}
		designManager.propertyDialog.dispose();

		// The last editor to close deletes the copy-buffer files and ends the JVM; otherwise only
		// this frame is disposed.
		openEditors.removeElement(this);
		if (openEditors.isEmpty()) {
			int fileCount = tempFileList.size();
			for (int i = 0; i < fileCount; i++) {
				File file = (File) tempFileList.elementAt(i);
				file.delete();
			}
			System.gc();
			System.runFinalization();
			System.exit(0);
		}
		dispose();
	}

	/**
	 * Returns YES_OPTION, NO_OPTION, CANCEL_OPTION or CLOSED_OPTION, which openFile and
	 * closeWindow each handle.
	 */
	public int askSaveChanges() {

		return JOptionPane.showConfirmDialog(this, "Current work is not saved, Save now?",
				"Save this work?", JOptionPane.YES_NO_CANCEL_OPTION,
				JOptionPane.QUESTION_MESSAGE);
	}

	/**
	 * Builds the window in a fixed order: setLocale must precede createMenuBar, which reads
	 * messages, and designManager must exist before the scroll pane wraps it. When isDemoPage is
	 * true, the tmp and tmpimage folders are not created or marked for deletion.
	 */
	public HdEditor(boolean isDemoPage) {
		this.serialData = new Vector();
		this.tempDir = new File("tmp");
		this.currentFile = null;
		this.modified = false;
		this.statusLabel = new JLabel();
		this.progress = 0;
		this.progressMessage = "loading ... ";
		this.initialized = false;
		this.gridOn = false;
		this.snapOn = false;
		this.imageDir = new File("tmpimage");
		this.gridMenuItem = null;
		this.snapMenuItem = null;
		this.gridButton = null;
		this.snapButton = null;
		this.workDir = null;
		this.serialTemplate = null;
		this.serialTemplateModel = null;
		this.serialTemplateDialog = null;
		this.selectionMode = 0;
		this.lastSavedName = null;
		this.lastOpenedName = null;
		this.selectedElementName = null;
		this.selectedPageName = null;

		addWindowListener(this);
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		bundleName = IdeResources.messagesBundlePath;
		Window statusHolder = null;
		if (showSplash)
			statusHolder = new StatusHolder(this);
		Image img = Toolkit.getDefaultToolkit().getImage("image/ide16.gif");
		if (img != null)
			setIconImage(img);
		setProgress(0, "loading Editor...");
		setProgress(0, "loading Menu,ToolBar...");
		// Loads the bundle for defaultLocale, which main must have set.
		setLocale(defaultLocale);
		setTitle(messages.getString("appName"));
		setProgress(5, "loading Menu,ToolBar...");
		createMenuBar();
		setProgress(10, "loading Menu,ToolBar...");
		createToolBar();
		setProgress(15, "loading Menu,ToolBar...");
		designManager = new AppletEditor(this);
		designManager.setTrialMode(false);

		setProgress(80, "loading Serial Template...");
		this.serialTemplate = new EditorState();
		this.serialTemplateModel = new ElementTableModel();
		this.serialTemplateDialog = new CustomProtocolDialog(this, serialTemplateModel);
		this.serialTemplateDialog.setTrialEdition(false);
		this.serialTemplateModel.addTableModelListener(this.serialTemplateDialog);
		setProgress(90, "loading Editor...");
		this.scrollPane = new JScrollPane(designManager);
		mainPanel = new JPanel();
		Container ppp = new JPanel();
		toolPalette = new ComponentPalette(this);
		mainPanel.setLayout(new BorderLayout());
		ppp.setLayout(new BorderLayout());
		mainPanel.setPreferredSize(new Dimension(780, 610));
		setProgress(95, "loading Editor...");
		ppp.add(toolPalette, BorderLayout.WEST);
		ppp.add(scrollPane, BorderLayout.CENTER);
		mainPanel.add(toolBar, BorderLayout.NORTH);
		mainPanel.add(ppp, BorderLayout.CENTER);
		statusLabel.setPreferredSize(new Dimension(800, 20));
		mainPanel.add(statusLabel, BorderLayout.SOUTH);
		this.setContentPane(mainPanel);
		// Keys typed in the frame are passed to the design manager.
		this.addKeyListener(this.designManager);
		openEditors.addElement(this);
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		pack();
		tempFileList = new Vector();
		historyList = new Vector();
		tempDirs = new Vector();
		if (!isDemoPage) {
			// deleteOnExit removes these folders at exit only if they are empty by then.
			if (!tempDir.isDirectory()) {
				tempDir.mkdir();
				tempDir.deleteOnExit();
			}
			tempDir.deleteOnExit();
			if (!imageDir.isDirectory()) {
				imageDir.mkdir();
			}
			imageDir.deleteOnExit();
		}
		// Centers the packed frame: a 1024x768 screen and an 800x660 frame give the location (112,
		// 54).
		this.setLocation((d.width - getSize().width) / 2, (d.height - getSize().height) / 2);
		progress = 100;
		initialized = true;
		progressMessage = "loaded...";
		// The splash window is closed and turned off for every later editor.
		if (showSplash) {
			statusHolder.dispose();
			showSplash = false;
		}
		show();
	}

	/**
	 * A normal editor that creates its tmp and tmpimage folders.
	 */
	public HdEditor() {
		this(false);
	}
}
