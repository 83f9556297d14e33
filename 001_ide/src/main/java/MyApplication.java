/*
 * Builds a desktop frame that runs a saved UI design and links its components to a device
 * communication manager. main reads the title, port and host arguments, then initialize
 * deserializes the page panel, image list, comm manager and editor state from appletser.jar, loads
 * cached images, checks a trial time limit, and builds the menus, toolbar and status bar.
 * setHostAddress checks a dotted IPv4 host, then connects either through a queued ConnectTask or
 * directly, depending on the device type. bindDevices and addDeviceListeners detach and reattach
 * commManager on page components around connects, stops and file sends. Alarm events play .au
 * clips from audio.jar, cached by alarm name.
 */
import com.cyteno.hellodevice.ide.beans.ImageCache;
import com.cyteno.hellodevice.ide.beans.CardPanel;
import com.cyteno.hellodevice.ide.beans.CommManager;
import com.cyteno.hellodevice.ide.beans.HdRemoteDevice;
import com.cyteno.hellodevice.ide.beans.HdValueSource;
import com.cyteno.hellodevice.ide.beans.ImageHolder;
import com.cyteno.hellodevice.ide.beans.SerialPortBean;
import com.cyteno.hellodevice.ide.beans.ServerSession;
import com.cyteno.hellodevice.ide.beans.event.HdAlarmEvent;
import com.cyteno.hellodevice.ide.beans.event.HdAlarmListener;
import com.cyteno.hellodevice.ide.beans.event.HdAlarmSource;
import com.cyteno.hellodevice.ide.editor.EditorState;
import com.cyteno.hellodevice.ide.editor.PagedPanel;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Label;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * Main frame, which is also its own window listener and alarm listener. Closing the window
 * therefore goes through exitApplication, and component alarms reach alarmFired.
 */
public class MyApplication extends JFrame implements HdAlarmListener, WindowListener {
    public static final boolean DEBUG = false;
    // device types as reported by CommManager.getHDType()
    public static final int HD_13XX = 2;
    public static final int HD_1200 = 1;
    public static final int HD_1100 = 0;
    /**
     * Status text saved by sendFile and put back by updateSendProgress when the transfer reports
     * 100%.
     */
    String savedStatus = null;
    Window progressDialog = null;
    File selectedFile = null;
    JMenuItem stopLogItem;
    JMenuItem writeLogItem;
    boolean isServer;
    AudioClip currentClip;
    Hashtable audioClips;
    Window tryingWindow;
    /**
     * Device type from commManager. It decides which component kinds are wired to commManager,
     * whether Start/Stop or Send File is enabled, and whether a server session and state label
     * exist.
     */
    int hdType;
    MyApplication self;
    /**
     * Host passed to startConnecting, stored before ConnectTask is queued.
     */
    String connectionLabel;
    String appTitle;
    /**
     * Port as text; main sets it to commManager's default port, and a second argument replaces it.
     */
    String port;
    /**
     * Null means no host is set, and sendFile and startConnecting refuse to run. setHostAddress
     * and a successful connectToHost set it; a failed connectToHost clears it.
     */
    String hostAddress;
    JTextField hostField;
    JLabel stateLabel;
    JLabel statusLabel;
    JPanel contentPanel;
    JMenu helpMenu;
    JMenu runMenu;
    JMenu fileMenu;
    JLabel hostLabel;
    JButton setButton;
    JMenuItem stopItem;
    JMenuItem startItem;
    JMenuItem stopServerItem;
    JMenuItem startServerItem;
    JToolBar toolBar;
    JMenuBar menuBar;
    JButton submitButton;
    /**
     * True when the saved design carries a password; main then skips any automatic connect, and
     * initialize leaves the controls disabled.
     */
    boolean hasPassword;
    JLabel authLabel;
    JPasswordField passwordField;
    JTextField userIdField;
    JPanel passwordPanel;
    /**
     * Made in the constructor because initialize adds to it before the content pane is laid out.
     * CardLayout switches between the design and the "passwd" prompt card.
     */
    CardPanel cardPanel;
    EditorState editorState;
    ServerSession serverSession;
    CommManager commManager;
    PagedPanel pagedPanel;

    public MyApplication() {
        this.passwordPanel = null;

        this.userIdField = null;
        this.passwordField = null;
        this.authLabel = null;
        this.hasPassword = false;
        this.submitButton = null;
        this.self = null;
        this.tryingWindow = null;
        this.audioClips = null;
        this.currentClip = null;
        this.cardPanel = new CardPanel();
        this.selectedFile = null;
        this.progressDialog = null;
        this.savedStatus = null;
        // The frame does not close by itself; only windowClosing, through exitApplication, ends
        // the program, and only after the user confirms.
        this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    }

    public void windowOpened(WindowEvent e) {
    }

    public void windowIconified(WindowEvent e) {
    }

    public void windowDeiconified(WindowEvent e) {
    }

    public void windowDeactivated(WindowEvent e) {
    }

    public void windowClosing(WindowEvent e) {
        this.exitApplication();
    }

    public void windowClosed(WindowEvent e) {
    }

    public void windowActivated(WindowEvent e) {
    }

    /**
     * Refuses to send when no host is set, when the server runs (stopServerItem is enabled only
     * while it does), or when commManager's thread runs. Otherwise it picks a file, detaches
     * device listeners, disables controls, shows a progress window and starts FileSendTask on a
     * new thread; updateSendProgress undoes these steps at 100%.
     */
    public void sendFile() {
        if (this.hostAddress == null) {
            JOptionPane.showMessageDialog(this, "No host IP address is set.\nPlease retry after setting a new host IP address.", "No host IP address set", JOptionPane.WARNING_MESSAGE);
        } else if (this.stopServerItem.isEnabled()) {
            JOptionPane.showMessageDialog(this, "Please stop the server mode \nbefore sending a file.", "Server is running", JOptionPane.WARNING_MESSAGE);
        } else if (this.commManager.isThreadRunning()) {
            JOptionPane.showMessageDialog(this, "There runs a SerialGate component. \nPleas toggle off that component before sending a file.", "Running thread exists", JOptionPane.WARNING_MESSAGE);
        } else {
            this.savedStatus = this.statusLabel.getText();
            JFileChooser fc = new JFileChooser(".");
            // JFileChooser returns 1 for cancel; any other result goes on with the selected file.
            if (fc.showOpenDialog(this) != 1) {
                this.selectedFile = fc.getSelectedFile();
                this.bindDevices();
                this.setControlsEnabled(false);
                long length = this.selectedFile.length();
                String fileName = this.selectedFile.getName();
                File parentFile = this.selectedFile.getParentFile();
                // The chosen name is looked up in its parent folder's listing. With listing [a, b,
                // c], the name "c" ends the loop at i=2 by match, while "d" reaches i=2 unmatched,
                // shows the warning and restores listeners and controls.
                String[] flist = parentFile.list();

                for(int i = 0; i < flist.length && !fileName.equals(flist[i]); ++i) {
                    if (i == flist.length - 1) {
                        JOptionPane.showMessageDialog(this, "The specified file does not exist.", "File missing", JOptionPane.WARNING_MESSAGE);
                        this.addDeviceListeners();
                        this.setControlsEnabled(true);
                        return;
                    }
                }

                this.progressDialog = new SendingStatusWindow(this, this);
                this.progressDialog.setSize(320, 60);
                this.progressDialog.setBounds(0, 0, 320, 60);
                this.progressDialog.setLayout(new BorderLayout());
                Point p = this.getLocation();
                Dimension dim = this.getSize();
                // Centers the window over the frame: a frame at (100,100) sized 800x600 and a
                // 320x60 window give (100+240, 100+270) = (340, 370).
                this.progressDialog.setLocation(p.x + (this.getSize().width - this.progressDialog.getSize().width) / 2, p.y + (this.getSize().height - this.progressDialog.getSize().height) / 2);
                this.progressDialog.setVisible(true);
                this.progressDialog.repaint();
                // Paints the window at once, so it is drawn before the worker thread starts.
                this.progressDialog.update(this.progressDialog.getGraphics());
                this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                this.cardPanel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                this.menuBar.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                FileSendTask task = new FileSendTask(this, this.selectedFile);
                Thread t = new Thread(task);
                t.start();
            }
        }
    }

    /**
     * Called with the rounded percent and byte counts. Only an exact 100 closes the progress
     * window, restores cursors and the saved status, reattaches listeners and re-enables controls.
     */
    public void updateSendProgress(int roundPct, long progress, long total) {
        this.statusLabel.setText("Sending binary file : " + progress + "/" + total + "bytes" + " (" + roundPct + "%) transferred.");
        if (roundPct == 100) {
            this.progressDialog.hide();
            this.progressDialog.dispose();
            this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            this.cardPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            this.menuBar.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            this.statusLabel.setText(this.savedStatus);
            this.addDeviceListeners();
            this.setControlsEnabled(true);
        }

    }

    /**
     * Ends logging by passing a null file with mode 0 to commManager, and also to the server
     * session when one exists in server mode.
     */
    public void clearLogFile() {
        File f = null;
        if (this.isServer && this.serverSession != null) {
            this.serverSession.setLogFile(f, (byte)0);
        }

        this.commManager.setLogFile(f, (byte)0);
    }

    /**
     * Stops the server and flips the server menu items. serverSession and stateLabel are created
     * in initialize only for a 13xx device in server mode.
     */
    public void showSleeping() {
        this.serverSession.stopServer();
        this.startServerItem.setEnabled(true);
        this.stopServerItem.setEnabled(false);
        this.stateLabel.setForeground(Color.black);
        this.stateLabel.setText("Sleeping..");
    }

    /**
     * Disconnects, then detaches commManager from the components. If disconnect throws, the
     * listeners stay attached and commManager is sent net status 1, the same value connectToHost
     * sends on failure.
     */
    public void stopDevice() {
        try {
            this.commManager.disconnect();
            this.bindDevices();
            this.statusLabel.setText("Stopped");
        } catch (Exception e) {
            this.statusLabel.setText("Stopped. No response from the host.");
            this.commManager.notifyNetStatus(1);
        }

    }

    /**
     * Counterpart of showSleeping; it has the same precondition on serverSession and stateLabel.
     */
    public void showListening() {
        this.serverSession.startServer();
        this.startServerItem.setEnabled(false);
        this.stopServerItem.setEnabled(true);
        this.stateLabel.setForeground(Color.red);
        this.stateLabel.setText("Listening..");
    }

    /**
     * Sends the same file and target byte to commManager, and also to the server session when one
     * exists in server mode.
     */
    public void setLogFile(byte toWhere, File file) {
        if (this.isServer && this.serverSession != null) {
            this.serverSession.setLogFile(file, toWhere);
        }

        this.commManager.setLogFile(file, toWhere);
    }

    /**
     * With no host set, it warns and passes the null host on to commManager. Otherwise it shows
     * the trying window and wait cursors, then queues ConnectTask with invokeLater, so the window
     * is painted before the connect work runs on the event thread.
     */
    public void startConnecting(String host) {
        if (this.hostAddress == null) {
            JOptionPane.showMessageDialog(this, "No host IP address is set.\nPlease retry after setting a new host IP address.", "No host IP address set.", JOptionPane.WARNING_MESSAGE);
            this.commManager.setParams(this.hostAddress, this.port);
        } else {
            this.connectionLabel = host;
            this.tryingWindow = new TryingStatusWindow(this, this);
            this.tryingWindow.setSize(220, 60);
            this.tryingWindow.setBounds(0, 0, 220, 60);
            this.tryingWindow.setLayout(new BorderLayout());
            Point p = this.getLocation();
            Dimension dim = this.getSize();
            this.tryingWindow.setLocation(p.x + (this.getSize().width - this.tryingWindow.getSize().width) / 2, p.y + (this.getSize().height - this.tryingWindow.getSize().height) / 2);
            this.tryingWindow.setVisible(true);
            this.tryingWindow.repaint();
            this.tryingWindow.update(this.tryingWindow.getGraphics());
            this.statusLabel.setText("Trying " + host + ":" + this.port + " ....  Wait please.");
            this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            this.cardPanel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            this.menuBar.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            SwingUtilities.invokeLater(new ConnectTask(this));
        }
    }

    /**
     * Builds the host entry row of label, field and Set button; SetHostListener and
     * HostKeyListener take the host input from there.
     */
    public void buildToolBar(boolean isServer) {
        this.toolBar = new JToolBar();
        this.toolBar.setFloatable(false);
        this.toolBar.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
        this.setButton = new JButton("Set");
        this.setButton.setToolTipText("Set new host address");
        this.setButton.addActionListener(new SetHostListener(this));
        this.hostLabel = new JLabel("Host address :");
        this.hostLabel.setPreferredSize(new Dimension(90, 20));
        this.hostField = new JTextField("");
        this.hostField.setPreferredSize(new Dimension(110, 20));
        this.setButton.setPreferredSize(new Dimension(30, 20));
        this.hostField.addKeyListener(new HostKeyListener(this));
        this.toolBar.add(this.hostLabel);
        this.toolBar.addSeparator();
        this.toolBar.add(this.hostField);
        this.toolBar.addSeparator();
        this.toolBar.add(this.setButton);
    }

    public void buildMenuBar(boolean isServer) {
        this.menuBar = new JMenuBar();
        this.fileMenu = new JMenu("File");
        // Mnemonics and accelerators use virtual key codes (70 is F, 82 is R, 72 is H). Modifier 2
        // is Ctrl, 3 is Ctrl+Shift and 8 is Alt.
        this.fileMenu.setMnemonic(70);
        JPopupMenu pop = this.fileMenu.getPopupMenu();
        // Heavyweight popups let menus draw over heavyweight AWT components such as the error
        // Label in cardPanel.
        pop.setLightWeightPopupEnabled(false);
        this.runMenu = new JMenu("Run");
        this.runMenu.setMnemonic(82);
        pop = this.runMenu.getPopupMenu();
        pop.setLightWeightPopupEnabled(false);
        this.helpMenu = new JMenu("Help");
        this.helpMenu.setMnemonic(72);
        pop = this.helpMenu.getPopupMenu();
        pop.setLightWeightPopupEnabled(false);
        JMenuItem exitItem = new JMenuItem("Exit", 88);
        exitItem.setAccelerator(KeyStroke.getKeyStroke(88, 2));
        JMenuItem sendFileItem = new JMenuItem("Send File", 70);
        sendFileItem.setAccelerator(KeyStroke.getKeyStroke(70, 2));
        this.writeLogItem = new JMenuItem("Write Log File", 76);
        this.writeLogItem.setAccelerator(KeyStroke.getKeyStroke(76, 2));
        this.stopLogItem = new JMenuItem("Stop writing Log File", 83);
        // Shares the L key with Write Log File and adds Shift.
        this.stopLogItem.setAccelerator(KeyStroke.getKeyStroke(76, 3));
        this.stopLogItem.setEnabled(false);
        this.startItem = new JMenuItem("Start", 83);
        this.startItem.setAccelerator(KeyStroke.getKeyStroke(83, 2));
        this.stopItem = new JMenuItem("Stop", 84);
        this.stopItem.setAccelerator(KeyStroke.getKeyStroke(84, 2));
        this.startServerItem = new JMenuItem("Start Server", 86);
        this.startServerItem.setAccelerator(KeyStroke.getKeyStroke(83, 8));
        this.stopServerItem = new JMenuItem("Stop Server", 80);
        this.stopServerItem.setAccelerator(KeyStroke.getKeyStroke(84, 8));
        JMenuItem aboutItem = new JMenuItem("About", 65);
        aboutItem.setAccelerator(KeyStroke.getKeyStroke(65, 2));
        this.fileMenu.add(sendFileItem);
        this.fileMenu.add(this.writeLogItem);
        this.fileMenu.add(this.stopLogItem);
        this.fileMenu.add(exitItem);
        this.runMenu.add(this.startItem);
        this.runMenu.add(this.stopItem);
        this.runMenu.add(this.startServerItem);
        this.runMenu.add(this.stopServerItem);
        // Server items are dead for a non-server design. Stop Server always starts disabled
        // because no server runs yet, and sendFile reads that enabled state as "server running".
        if (!isServer) {
            this.startServerItem.setEnabled(false);
            this.stopServerItem.setEnabled(false);
        }

        this.stopServerItem.setEnabled(false);
        this.helpMenu.add(aboutItem);
        this.menuBar.add(this.fileMenu);
        this.menuBar.add(this.runMenu);
        this.menuBar.add(this.helpMenu);
        this.setJMenuBar(this.menuBar);
        // 13xx devices use Send File instead of Start/Stop; other types get Start/Stop and no Send
        // File.
        if (this.hdType == HD_13XX) {
            this.startItem.setEnabled(false);
            this.stopItem.setEnabled(false);
            sendFileItem.setEnabled(true);
        } else {
            sendFileItem.setEnabled(false);
        }

        exitItem.addActionListener(new ExitApplicationListener(this));
        sendFileItem.addActionListener(new SendFileListener(this));
        this.writeLogItem.addActionListener(new OptionDialogListener(this));
        this.stopLogItem.addActionListener(new StopLoggingListener(this));
        this.startItem.addActionListener(new StartConnectingListener(this));
        this.stopItem.addActionListener(new StopDeviceListener(this));
        aboutItem.addActionListener(new ShowAboutListener(this));
        this.startServerItem.addActionListener(new StartServerListener(this));
        this.stopServerItem.addActionListener(new StopServerListener(this));
    }

    /**
     * True means logging is on: Write Log File is disabled and Stop writing is enabled.
     */
    public void setLogMenuState(boolean state) {
        this.writeLogItem.setEnabled(!state);
        this.stopLogItem.setEnabled(state);
    }

    public void setHostAddress(String address) {
        boolean tempValid = true;

        try {
            int tokens = 0;
            StringTokenizer st = new StringTokenizer(address, ".");

            while(st.hasMoreTokens()) {
                ++tokens;
                int val = Integer.parseInt(st.nextToken());
                if (val > 255 || val < 0) {
                    tempValid = false;
                    throw new Exception();
                }
            }

            if (tokens != 4) {
                tempValid = false;
                throw new Exception();
            }
        } catch (Exception e) {
            tempValid = false;
        }

        if (!tempValid) {
            JOptionPane.showMessageDialog(this, "\"" + address + "\" is not a valid IP address.", "Invalid Host address", JOptionPane.WARNING_MESSAGE);
        } else {
            // For non-13xx types, a connection to the previous host is stopped before the new
            // parameters are set.
            if (this.hostAddress != null && this.hdType != HD_13XX) {
                this.stopDevice();
            }

            this.commManager.setParams(address, this.port);
            this.hostAddress = address;
            // Non-13xx types connect through the trying window and queued ConnectTask; 13xx types
            // connect on this thread.
            if (this.hdType != HD_13XX) {
                this.startConnecting(address);
            } else {
                this.connectToHost(address);
            }

        }
    }

    /**
     * Removes commManager as a change listener from the direct children of each page (nested
     * components are not visited). Types 0 and 1 cover any HdValueSource; a 13xx device covers
     * only HdRemoteDevice and SerialPortBean.
     */
    public void bindDevices() {
        for(int i = 0; i < this.pagedPanel.getPanelCount(); ++i) {
            Component cont = this.pagedPanel.getPage(i);
            Component[] cs = ((Container)cont).getComponents();

            for(int j = 0; j < cs.length; ++j) {
                if ((this.hdType == 0 || this.hdType == 1) && cs[j] instanceof HdValueSource) {
                    ((HdValueSource)cs[j]).removeHdChangeListener(this.commManager);
                }

                if (this.hdType == HD_13XX) {
                    if (cs[j] instanceof HdRemoteDevice) {
                        ((HdRemoteDevice)cs[j]).removeHdChangeListener(this.commManager);
                    } else if ((Object)cs[j] instanceof SerialPortBean) {
                        ((HdValueSource)cs[j]).removeHdChangeListener(this.commManager);
                    }
                }
            }
        }

    }

    public static void main(String[] args) {
        MyApplication application = new MyApplication();
        application.initialize();
        application.self = application;
        application.addWindowListener(application);
        // The default port is read after initialize has deserialized commManager, and arguments
        // may replace it.
        application.port = Integer.toString(application.commManager.getPort());

        if (args.length == 1) {
            application.appTitle = args[0];
            application.setTitle(application.appTitle);
            application.hostAddress = null;
        } else if (args.length == 2) {
            application.appTitle = args[0];
            application.port = args[1];
            application.commManager.setPort(args[1]);
            application.setTitle(application.appTitle);
            application.hostAddress = null;
        } else if (args.length == 3) {
            application.appTitle = args[0];
            application.port = args[1];
            application.hostAddress = args[2];
            application.setTitle(application.appTitle);
            application.commManager.setParams(args[2], args[1]);
        } else if (args.length == 0) {
            System.out.println("Usage : Java -cp [classpath1;classpath2;..] MyApplication APPLICATION_TITLE PORT_NUMBER HOST_IP_ADDRESS");
            return;
        } else {
            System.out.println("Usage : Java -cp [classpath1;classpath2;..] MyApplication APPLICATION_TITLE PORT_NUMBER HOST_IP_ADDRESS");
            return;
        }

        application.setVisible(true);
        // When a password is required, nothing connects here and the design stays behind the
        // prompt.
        if (!application.hasPassword) {
            if (application.hostAddress != null) {
                application.connectToHost(args[2]);
            } else if (application.isServer) {
                application.statusLabel.setText("Ready - HelloDevice Server.");
                JOptionPane.showMessageDialog(application, "This application will work as a server only.\nIf you want to connect to a device as a client,\nPlease re-assign host address.", "Notice", JOptionPane.WARNING_MESSAGE);
                // Detaches listeners so component changes do not reach commManager until a
                // connection attaches it.
                application.bindDevices();
            } else {
                application.statusLabel.setText("Ready - Host IP address is not set.");
                JOptionPane.showMessageDialog(application, "No host IP address is set.\nPlesae set host IP Address.", "Host address missing", JOptionPane.WARNING_MESSAGE);
                application.bindDevices();
            }
        }

    }

    /**
     * Steps inside the try update errMsg, so on failure the catch shows the last stage reached.
     */
    public void initialize() {
        String errMsg = "serialized file is not loaded.";
        this.contentPanel = new JPanel();
        // Set before any menu is built, so every popup made later is heavyweight by default.
        JPopupMenu.setDefaultLightWeightPopupEnabled(false);
        this.setContentPane(this.contentPanel);
        this.getContentPane().setLayout(new BorderLayout());
        this.cardPanel.setLayout(new CardLayout());
        Image img = Toolkit.getDefaultToolkit().getImage("ide16.gif");
        if (img != null) {
            this.setIconImage(img);
        }

        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        String[] fontNames = ge.getAvailableFontFamilyNames();

        // Objects must be read in the order they were written: PagedPanel, Vector of image
        // holders, CommManager, EditorState. A mismatch throws and sends control to the catch.
        try {
            FileInputStream in = new FileInputStream("appletser.jar");
            ObjectInputStream oin = new ObjectInputStream(in);
            this.pagedPanel = (PagedPanel)oin.readObject();
            Vector vector = (Vector)oin.readObject();
            this.commManager = (CommManager)oin.readObject();
            this.editorState = (EditorState)oin.readObject();
            oin.close();
            // commManager gets the editor state before the device type and server flag are read
            // from it.
            this.commManager.setSerialData(this.editorState);
            this.commManager.setInitialSpinData();
            this.hdType = this.commManager.getHDType();
            this.isServer = this.commManager.isServer();
            if (this.hdType == HD_13XX && this.isServer) {
                this.serverSession = new ServerSession(this.commManager);
            }

            // A non-null password shows the prompt card instead of the design; the design is not
            // added to cardPanel here.
            String password = this.pagedPanel.getPw();
            if (password == null) {
                this.hasPassword = false;
                this.cardPanel.add("Center", this.pagedPanel);
            } else {
                this.hasPassword = true;
                this.showPasswordPrompt();
            }

            this.getContentPane().add(this.commManager);
            // Collects each distinct cache name once, so holders naming a, b, a load [a, b] from
            // image.jar.
            if (vector.size() > 0) {
                Enumeration em = vector.elements();
                Vector vec = new Vector();

                while(em.hasMoreElements()) {
                    ImageHolder holder = (ImageHolder)em.nextElement();
                    String cacheName = holder.setCacheName();
                    if (!vec.contains(cacheName)) {
                        vec.addElement(cacheName);
                    }
                }

                in = new FileInputStream("image.jar");
                ImageCache.setCacheFromJar(in, vec);
            }

            int panelNum = this.pagedPanel.getPanelCount();

            // Clears the trial flag on every page; only a design that carries a trial image gets
            // its pages marked below.
            for(int i = 0; i < panelNum; ++i) {
                this.pagedPanel.getPage(i).setIsTrial(false);
            }

            // Trial mode: each page gets the trial image, and startup fails if the clock reads
            // before the life key or more than 30 days after it. Thirty-one days past it is
            // 2,678,400,000 ms, which is over the limit, so the expiry message is shown.
            if (this.pagedPanel.getImageTrial() != null) {
                errMsg = "loading failed. code 2";
                Image image = Toolkit.getDefaultToolkit().createImage(this.pagedPanel.getImageTrial());

                for(int i = 0; i < panelNum; ++i) {
                    this.pagedPanel.getPage(i).setTrialImage(image);
                }

                errMsg = "Application expired. (Over 30-day time limit)";
                long m1 = this.pagedPanel.getLifeKey();
                long m2 = System.currentTimeMillis();
                long m4 = 2592000000L; // 86400 * 30 * 1000
                if (m2 < m1) {
                    throw new Exception();
                }

                if (m2 - m1 > m4) {
                    throw new Exception();
                }
            }

            // Registers this frame for alarms on every direct page child that is an HdAlarmSource.
            for(int i = 0; i < this.pagedPanel.getPanelCount(); ++i) {
                Component cont = this.pagedPanel.getPage(i);
                Component[] cs = ((Container)cont).getComponents();

                for(int j = 0; j < cs.length; ++j) {
                    if (cs[j] instanceof HdAlarmSource) {
                        if (cs[j] == null) {
                            System.out.println("null comp");
                        }

                        ((HdAlarmSource)cs[j]).addHdAlarmEventListener(this);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure replaces the design with a label that shows errMsg. Fields set before
            // the failure keep their values.
            this.cardPanel.removeAll();
            this.cardPanel.add("Center", new Label(errMsg));
            // Without a design, an empty page and default device settings let the frame come up.
            if (this.pagedPanel == null) {
                this.pagedPanel = new PagedPanel(1);
                // room for the message
                this.pagedPanel.setSize(400, 100);
            }
            if (this.commManager == null) {
                this.commManager = new CommManager();
            }
            System.err.println("Error: could not make application. Myapplication : initialize" + e);
        }

        this.getContentPane().add("Center", this.cardPanel);
        // Shows page 1, then page 0, so a multi-page design ends on its first page.
        if (this.pagedPanel.getPanelCount() > 1) {
            this.pagedPanel.setPage(1);
            this.pagedPanel.setPage(0);
        }

        this.statusLabel = new JLabel("Ready");
        // Card area and status bar take their sizes from the saved design's size.
        Dimension preferredSize = this.pagedPanel.getSize();
        this.cardPanel.setPreferredSize(new Dimension(preferredSize.width, preferredSize.height));
        this.buildMenuBar(this.isServer);
        this.buildToolBar(this.isServer);
        this.contentPanel.add(this.toolBar, "North");
        this.contentPanel.add(this.cardPanel, "Center");
        JPanel panel = new JPanel();
        panel.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
        panel.setPreferredSize(new Dimension(preferredSize.width, 20));
        // Same condition as the serverSession creation above, so stateLabel exists exactly when
        // showListening and showSleeping can use it.
        if (this.hdType == HD_13XX && this.isServer) {
            this.stateLabel = new JLabel("Sleeping..");
            this.stateLabel.setPreferredSize(new Dimension(70, 20));
            this.stateLabel.setForeground(Color.black);
            JLabel sep = new JLabel("|  ");
            sep.setPreferredSize(new Dimension(15, 20));
            sep.setForeground(Color.gray);
            panel.add(this.stateLabel);
            panel.add(sep);
        }

        panel.add(this.statusLabel);
        this.contentPanel.add(panel, "South");
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centers the frame on the screen using the design size: an 800x600 design on 1920x1080
        // goes to (560, 240).
        this.setLocation((screenSize.width - preferredSize.width) / 2, (screenSize.height - preferredSize.height) / 2);
        // Controls stay disabled until the login prompt is passed.
        if (this.hasPassword) {
            this.setControlsEnabled(false);
        }

        this.pack();
    }

    /**
     * Connects on the calling thread. It sends net status 0 first; on success it attaches
     * listeners and records the host, and on failure it sends net status 1, clears hostAddress and
     * warns. Both paths close the status window and restore cursors.
     */
    public void connectToHost(String host) {
        this.commManager.notifyNetStatus(0);
        ConnectionStatusWindow cWindow = new ConnectionStatusWindow(this, this);

        try {
            cWindow.setSize(240, 60);
            cWindow.setBounds(0, 0, 240, 60);
            cWindow.setLayout(new BorderLayout());
            Point p = this.getLocation();
            Dimension dim = this.getSize();
            cWindow.setLocation(p.x + (this.getSize().width - cWindow.getSize().width) / 2, p.y + (this.getSize().height - cWindow.getSize().height) / 2);
            cWindow.setVisible(true);
            cWindow.repaint();
            // Paints now because connect below blocks this thread until it returns or throws.
            cWindow.update(cWindow.getGraphics());
            this.statusLabel.setText("Trying " + host + ":" + this.port + " ....  Wait please.");
            this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            this.cardPanel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            this.menuBar.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            this.commManager.connect();
            this.addDeviceListeners();
            if (this.pagedPanel.getPanelCount() > 1) {
                this.pagedPanel.setPage(1);
                this.pagedPanel.setPage(0);
            }

            if (this.hdType != HD_13XX) {
                this.statusLabel.setText("Connected to " + host + ":" + this.port);
            } else {
                this.statusLabel.setText("Connection to " + host + ":" + this.port + " is available");
            }

            this.hostAddress = host;
            cWindow.hide();
            cWindow.dispose();
            this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            this.cardPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            this.menuBar.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        } catch (Exception e) {
            cWindow.hide();
            cWindow.dispose();
            this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            this.cardPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            this.menuBar.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            if (this.hdType != HD_13XX) {
                this.statusLabel.setText("Connection to " + host + ":" + this.port + " failed.");
            } else {
                this.statusLabel.setText("Connection to " + host + ":" + this.port + " is NOT available");
            }

            JOptionPane.showMessageDialog(this, "Connection to " + host + ":" + this.port + " failed. " + "\nThere is no response from the host." + "\nPlease retry with another IP address.", "Connection failed.", JOptionPane.WARNING_MESSAGE);
            this.hostAddress = null;
            this.commManager.notifyNetStatus(1);
        }

    }

    /**
     * Whole menus are switched, so disabling them also blocks Exit and About while a send or login
     * is pending.
     */
    public void setControlsEnabled(boolean enabled) {
        this.setButton.setEnabled(enabled);
        this.hostLabel.setEnabled(enabled);
        this.fileMenu.setEnabled(enabled);
        this.runMenu.setEnabled(enabled);
        this.helpMenu.setEnabled(enabled);
        this.hostField.setEnabled(enabled);
    }

    /**
     * confirmQuit returns 0 for Yes. The cleanup stops at the first exception, which is ignored,
     * and finally always exits.
     */
    public void exitApplication() {
        int result = 0;
        if (result == this.confirmQuit()) {
            try {
                this.commManager.disconnect();
                this.showSleeping();
                this.bindDevices();
                this.clearLogFile();
            } catch (Exception e) {
            } finally {
                System.exit(0);
            }
        }

    }

    /**
     * Only the frame is passed to the dialog; no reference to it is kept.
     */
    public void openOptionDialog() {
        LogWriteDialog dialog = new LogWriteDialog(this);
    }

    public int confirmQuit() {
        return JOptionPane.showConfirmDialog(this, "Quit this application?", "Exit", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
    }

    /**
     * Synchronized so alarms from different sources do not race on audioClips and currentClip. An
     * alarm named High loads entry High.au from audio.jar next to the working folder. If the load
     * throws, nothing is cached, so the next alarm of that name tries again.
     */
    public synchronized void alarmFired(HdAlarmEvent e) {
        if (this.audioClips == null) {
            this.audioClips = new Hashtable();
        }

        URL url = null;
        String alarmName = null;
        alarmName = e.getAlarmSet().getAlarmName();
        if (this.audioClips.get(alarmName) == null) {
            try {
                url = new URL("jar:" + new File("audio.jar").getAbsoluteFile().toURI().toURL() + "!/" + alarmName + ".au");
                this.currentClip = Applet.newAudioClip(url);
                this.audioClips.put(alarmName, this.currentClip);
            } catch (Exception ex) {
            }
        } else {
            this.currentClip = (AudioClip)this.audioClips.get(alarmName);
        }

        if (this.currentClip != null) {
            this.currentClip.play();
        }

    }

    /**
     * Places a 240x120 box in a null-layout panel, with four null-layout rows for the title, user
     * ID, password and Submit. It then shows the "passwd" card; LoginListener handles Submit.
     */
    public void showPasswordPrompt() {
        JPanel prompt = new JPanel();
        this.passwordPanel = new JPanel();
        prompt.setSize(240, 120);
        // With null layouts, each child's setSize and setLocation alone decide where it sits.
        this.passwordPanel.setLayout(null);
        Color fontColor = new Color(4536080);
        prompt.setBackground(new Color(15720109));
        this.passwordPanel.setBackground(prompt.getBackground());
        // An 800x600 design puts the box at (280, 250).
        prompt.setLocation(this.pagedPanel.getSize().width / 2 - 120, this.pagedPanel.getSize().height / 2 - 50);
        this.passwordPanel.add(prompt, "Center");
        prompt.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        prompt.setLayout(new BoxLayout(prompt, BoxLayout.Y_AXIS));
        JPanel line1 = new JPanel();
        JPanel line2 = new JPanel();
        JPanel line3 = new JPanel();
        JPanel line4 = new JPanel();
        line1.setLayout(null);
        line2.setLayout(null);
        line3.setLayout(null);
        line4.setLayout(null);
        line1.setBackground(prompt.getBackground());
        line2.setBackground(prompt.getBackground());
        line3.setBackground(prompt.getBackground());
        line4.setBackground(prompt.getBackground());
        this.authLabel = new JLabel("Authentication required. ");
        this.authLabel.setSize(240, 20);
        this.authLabel.setLocation(0, 0);
        this.authLabel.setForeground(fontColor);
        JLabel id = new JLabel("User ID :");
        id.setSize(100, 20);
        id.setLocation(0, 0);
        id.setForeground(fontColor);
        JLabel pw = new JLabel("Password :");
        pw.setSize(100, 20);
        pw.setLocation(0, 0);
        pw.setForeground(fontColor);
        this.userIdField = new JTextField();
        this.passwordField = new JPasswordField();
        this.userIdField.setSize(140, 20);
        this.userIdField.setLocation(100, 0);
        this.passwordField.setSize(140, 20);
        this.passwordField.setLocation(100, 0);
        this.submitButton = new JButton("Submit");
        this.submitButton.setSize(240, 25);
        this.submitButton.setLocation(0, 0);
        this.submitButton.setBackground(prompt.getBackground());
        this.submitButton.setForeground(fontColor);
        line1.add(this.authLabel);
        line2.add(id);
        line2.add(this.userIdField);
        line3.add(pw);
        line3.add(this.passwordField);
        line4.add(this.submitButton);
        prompt.add(line1);
        prompt.add(line2);
        prompt.add(line3);
        prompt.add(line4);
        this.cardPanel.add(this.passwordPanel, "passwd");
        ((CardLayout)this.cardPanel.getLayout()).show(this.cardPanel, "passwd");
        this.submitButton.addActionListener(new LoginListener(this));
    }

    /**
     * Mirror of bindDevices using the same type rules, but it adds commManager instead of removing
     * it.
     */
    public void addDeviceListeners() {
        // Listeners already attached are taken off first, so each component has commManager once.
        this.bindDevices();
        for(int i = 0; i < this.pagedPanel.getPanelCount(); ++i) {
            Component cont = this.pagedPanel.getPage(i);
            Component[] cs = ((Container)cont).getComponents();

            for(int j = 0; j < cs.length; ++j) {
                if ((this.hdType == 0 || this.hdType == 1) && cs[j] instanceof HdValueSource) {
                    ((HdValueSource)cs[j]).addHdChangeListener(this.commManager);
                }

                if (this.hdType == HD_13XX) {
                    if (cs[j] instanceof HdRemoteDevice) {
                        ((HdRemoteDevice)cs[j]).addHdChangeListener(this.commManager);
                    } else if ((Object)cs[j] instanceof SerialPortBean) {
                        ((HdValueSource)cs[j]).addHdChangeListener(this.commManager);
                    }
                }
            }
        }

    }

    /**
     * Builds the model text from the device type: 0 gives 1100, 1 gives 1200 and 2 gives 13xx. The
     * server port is added in server mode.
     */
    public void showAboutDialog() {
        String aboutText = "";
        int T_TYPE = this.commManager.getHDType();
        aboutText = " " + this.appTitle + " : " + "for HelloDevice 1" + (T_TYPE + 1) + (T_TYPE + 1 != 3 ? "00" : "xx");
        if (this.isServer) {
            aboutText = aboutText + "\n Server on port " + this.commManager.getServerPort();
        }

        aboutText = aboutText + "\n Built by HelloDevice(TM) IDE" + "\n Copyright(c) 2000, 2001 Example Devices, Inc. " + "\n http://www.vendor.example";
        String midString = "About" + " " + this.appTitle;
        ImageIcon icon = new ImageIcon("idelogo.gif");
        if (icon == null) {
            JOptionPane.showMessageDialog(this, aboutText, midString, JOptionPane.INFORMATION_MESSAGE);
        } else {
            JOptionPane.showMessageDialog(this, aboutText, midString, JOptionPane.INFORMATION_MESSAGE, icon);
        }

    }
}
