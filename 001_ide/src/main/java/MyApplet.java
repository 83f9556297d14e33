/*
 * An applet that rebuilds a saved device panel from serialized objects read from appletser.jar
 * beside its code, then links it to a device through the communication manager. init reads four
 * objects in a fixed order (pages, image list, manager, editor state). It registers page
 * components as change listeners on the manager and alarm sources on the applet, loads the images
 * it needs from image.jar, and shows either the pages or, when the pages carry a password, a login
 * card instead. A connection is opened in init and again in start only when no login is pending,
 * and stop disconnects. Alarm events play sound clips cached by alarm name, and any failure during
 * init replaces the content with a label naming the stage.
 */
import com.cyteno.hellodevice.ide.beans.event.HdAlarmEvent;
import com.cyteno.hellodevice.ide.beans.event.HdAlarmSource;
import com.cyteno.hellodevice.ide.beans.event.HdAlarmListener;
import com.cyteno.hellodevice.ide.beans.AlarmSet;
import com.cyteno.hellodevice.ide.beans.SerialPortBean;
import com.cyteno.hellodevice.ide.beans.ImageHolder;
import com.cyteno.hellodevice.ide.beans.CardPanel;
import com.cyteno.hellodevice.ide.beans.CommManager;
import com.cyteno.hellodevice.ide.beans.HdValueSource;
import com.cyteno.hellodevice.ide.beans.HdRemoteDevice;
import com.cyteno.hellodevice.ide.beans.ImageCache;
import com.cyteno.hellodevice.ide.editor.PagedPanel;
import com.cyteno.hellodevice.ide.editor.EditorState;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.io.ObjectInputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Receives alarm events from the page components registered in registerHdListeners.
 */
public class MyApplet extends Applet implements HdAlarmListener {
  Button submitButton;
  AudioClip currentClip;
  TextField passwordField;
  TextField userIdField;
  Panel loginPanel;
  Label messageLabel;
  /**
   * Read from the stream in init; it receives value changes and holds the connection that start
   * and stop control.
   */
  CommManager deviceController;
  PagedPanel pageContainer;
  /**
   * Holds the pages, the login card, or after a failure only the error label.
   */
  CardPanel cardPanel = new CardPanel();
  /**
   * usePlugin picks where alarm sounds are loaded from and stays true unless the useplugin
   * parameter says no; requiresLogin is set in init according to whether the pages have a
   * password.
   */
  boolean usePlugin, requiresLogin;
  /**
   * Maps alarm names to clips; created on the first alarm.
   */
  Hashtable audioClipCache;
  /**
   * Read from the manager in init and compared with the three constants below to choose which
   * components register.
   */
  int hdType;
  public static final int HD_TYPE_2 = 2; 
  public static final int HD_TYPE_1 = 1;
  public static final int HD_TYPE_0 = 0;
  public static final boolean debugMode = false;
  EditorState serialData;


  /**
   * Synchronized so that concurrent alarms cannot both create the cache or replace currentClip
   * between lookup and play.
   */
  public synchronized void alarmFired( HdAlarmEvent event)
  {
  
  if (audioClipCache == null) audioClipCache = new Hashtable();
  
    AlarmSet as = event.getAlarmSet();
  String cachename = as.getAlarmName();
  
  if (audioClipCache.get(cachename) == null) {
    try {
      if (usePlugin) {
        // In plugin mode the clip is read from inside audio.jar at the code base: an alarm named
        // beep resolves to jar:<code base>audio.jar!/beep.au.
        currentClip = Applet.newAudioClip(new URL(("jar:" + getCodeBase()) + "audio.jar!/" + as.getAlarmName() + ".au"));
        audioClipCache.put(cachename,  currentClip);
        if (currentClip == null)
        {
          System.out.println("sound clip file is not loaded.");
        }
      } else {
        // Without the plugin the clip is a loose .au file in the code base folder.
        currentClip = getAudioClip(getCodeBase(), "" + as.getAlarmName() + ".au");
        audioClipCache.put(cachename, currentClip);
        if (currentClip == null)
        {
          System.out.println("sound clip file is not loaded.");   
        }
      }
    } catch (Exception e) {
      System.out.println((("exception in audio file streaming : " + e)));
    }
  } else  {
    currentClip = (AudioClip)audioClipCache.get(cachename);
  }
  
  // Each event plays the clip once; a clip that failed to load stays silent.
  if (currentClip != null) currentClip.play(); 
}

  public void showPasswordPrompt()
  { Panel panel = new Panel();
    loginPanel = new Panel();
    panel.setSize(240, 100);
    loginPanel.setLayout(null);
    loginPanel.setBackground(Color.lightGray);
    // The 240x100 box is centred on the page container: for an 800x600 container it sits at (280,
    // 250).
    panel.setLocation(pageContainer.getSize().width/2 - 120, pageContainer.getSize().height/2 - 50);
    loginPanel.add(panel, "Center");
    panel.setBackground(Color.lightGray);
    panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    panel.setLayout(null);
    Panel panelMessage = new Panel();
    Panel panelUserId = new Panel();
    Panel panelPassword = new Panel();
    Panel panelSubmit = new Panel();
    panelMessage.setLayout(null);
    // With null layouts every panel is placed by hand, as four 25-pixel rows at y = 0, 25, 50 and
    // 75.
    panelMessage.setLocation(0, 0);
    panelMessage.setSize(240, 25);
    panelUserId.setLayout(null);
    panelUserId.setLocation(0, 25);
    panelUserId.setSize(240, 25);
    panelPassword.setLayout(null);
    panelPassword.setLocation(0, 50);
    panelPassword.setSize(240, 25);
    panelSubmit.setLayout(null);
    panelSubmit.setLocation(0, 75);
    panelSubmit.setSize(240, 25);
    messageLabel = new Label("Authentication required. ");
    messageLabel.setSize(240, 20);
    messageLabel.setLocation(0, 0);
    Label userIdLabel = new Label("User ID :");
    userIdLabel.setSize(100, 20);
    userIdLabel.setLocation(0, 0);
    Label passwordLabel = new Label("Password :");
    passwordLabel.setSize(100, 20);
    passwordLabel.setLocation(0, 0);
    userIdField = new TextField();
    passwordField = new TextField();
    userIdField.setSize(140, 20);
    userIdField.setLocation(100, 0);
    passwordField.setSize(140, 20);
    passwordField.setLocation(100, 0);
    // The echo character only hides the typed characters on screen; the field still holds the
    // plain text.
    passwordField.setEchoChar('*');
    submitButton = new Button("Submit");
    submitButton.setSize(240, 20);
    submitButton.setLocation(0, 0);
    panelMessage.add(messageLabel);
    panelUserId.add(userIdLabel);
    panelUserId.add(userIdField);
    panelPassword.add(passwordLabel);
    panelPassword.add(passwordField);
    panelSubmit.add(submitButton);
    panel.add(panelMessage);
    panel.add(panelUserId);
    panel.add(panelPassword);
    panel.add(panelSubmit);
    // The card name passwd is the name the CardLayout show call uses to bring this card to the
    // front.
    cardPanel.add(loginPanel, "passwd");
    ((CardLayout)cardPanel.getLayout()).show(cardPanel, "passwd");
    // Checking the entered ID and password is left to AppletLoginListener, which is given this
    // applet.
    submitButton.addActionListener(new AppletLoginListener(this));
  } 
  /**
   * Only the direct children of each page are checked, so components nested inside other
   * containers are not registered.
   */
  public void registerHdListeners() {
    for (int i = 0; i < (pageContainer.getPanelCount()); i++) {
      Component[] arr = ((Container)pageContainer.getPage(i)).getComponents();
      for (int j = 0;j < (arr.length); j++) {
        // Types 0 and 1 register every value source, type 2 only remote devices and serial-port
        // beans; alarm sources register for any type.
        if (((hdType == HD_TYPE_0) || (hdType == HD_TYPE_1)) && (arr[j] instanceof HdValueSource)) {
          ((HdValueSource)arr[j]).addHdChangeListener(deviceController);
        }
        if (hdType == HD_TYPE_2) {
          if ((arr[j] instanceof HdRemoteDevice)) {
            ((HdRemoteDevice)arr[j]).addHdChangeListener(deviceController);
          }
          else if ((arr[j] instanceof SerialPortBean))
          {
            ((HdValueSource)arr[j]).addHdChangeListener(deviceController);
          }
        }
        if ((arr[j] instanceof HdAlarmSource)) {
          (  (HdAlarmSource) arr[j] ).addHdAlarmEventListener(this);
        }
      }
    }
  }
  public void stop()
  {try {
      // Errors while disconnecting are ignored.
      deviceController.disconnect();
    } catch (Exception e) {
    } 
  }

  public void start()
  { try {
      if (pageContainer.getPanelCount() > 1) {
        pageContainer.setPage(1);
        pageContainer.setPage(0);
      }
      // After a stop, polling resumes once no login stands before the pages.
      if (!requiresLogin && !deviceController.isThreadRunning()) deviceController.connect();
    } catch (Exception e) {
    } 
  }

  public void init() {
    URL cbase = getCodeBase();
    setLayout(new BorderLayout());
    cardPanel.setLayout(new CardLayout());
    // Updated as loading moves on, so the error label names the last stage reached: code 1 while
    // reading, code 2 while building the trial image, and the expiry text during the date check.
    String errorLogMessage = "loading failed. code 1";
    String arg1 = getParameter("useplugin");
    // Any value other than yes or no, or none, keeps the default true.
    if ("no".equalsIgnoreCase(arg1)) {
      usePlugin = false;
    } else
    if ("yes".equalsIgnoreCase(arg1)) {
      usePlugin = true;
    }
    try {
      // The objects must be read in the order they were written: pages, image list, manager,
      // editor state.
      URL u = new URL(cbase, "appletser.jar");
      ObjectInputStream stream = new ObjectInputStream(u.openStream());
      pageContainer = (PagedPanel)stream.readObject();
      
      Vector pictVector = null;
      pictVector =  (Vector)stream.readObject();
      
      
      deviceController = ( CommManager) stream.readObject();
      serialData = (EditorState) stream.readObject();
      
      stream.close();
      deviceController.setSerialData(serialData);
      deviceController.setInitialSpinData();
      hdType = deviceController.getHDType();
      // Listeners are wired before the pages or the login card are shown.
      registerHdListeners();
      // Without a password the pages become the only card; with one, only the login card is added
      // here.
      if (pageContainer.getPw() == null) {
        requiresLogin = false;
        cardPanel.add("Center", pageContainer);
      } else {
        requiresLogin = true;
        showPasswordPrompt();
      }
      add(deviceController);
      deviceController.findContainers();
      int i;
      
      Enumeration pe = pictVector.elements();
      
      // Holds the distinct cache names of all images in the saved list, so a name shared by
      // several images is loaded once.
      Vector usedImages = new Vector();
      while ((pe.hasMoreElements()  ))
      { ImageHolder p = (ImageHolder) pe.nextElement();
        
        String name = p.setCacheName();
        
        if (!(usedImages.contains(name)))
        { usedImages.addElement(name);
        }
      } 
      
      // image.jar is opened only when at least one image is referenced.
      if (usedImages.size() > 0 ) 
      { URL u1 = new URL(cbase, "image.jar");
        ImageCache.setCacheFromJar(u1.openStream(), usedImages);
      } 
      
      
      int pages = pageContainer.getPanelCount();
      // Every page is first marked non-trial; a trial image below adds the image and the time
      // limit.
      for (i = 0;i < pages; i++) {
        (pageContainer.getPage(i)).setIsTrial(false);
      }
      byte[] im = pageContainer.getImageTrial();
      if (im != null) {
        errorLogMessage = "loading failed. code 2";
        Image trialImage = Toolkit.getDefaultToolkit().createImage(im);
        for (i = 0;i < pages; i++) {
          (pageContainer.getPage(i)).setTrialImage(trialImage);
        }
        
        errorLogMessage = "Applet expired. (Over 30-day time limit)";
        
        long startTime = pageContainer.getLifeKey() ;
        long currentTime = System.currentTimeMillis();
        // 30 days in milliseconds is 2,592,000,000, which is beyond int range, so 30L forces long
        // arithmetic.
        long duration= 30L * 24*60*60*1000;
        // A clock earlier than the stored start, or more than 30 days past it, throws into the
        // catch, which replaces the pages with the expiry label.
        if  ( (currentTime < startTime) ||  (  (currentTime - startTime) > duration)  )
        { throw new Exception();
        }
        
        
        
      }
      
      if (usePlugin) {
        GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
      }
    } catch (Exception e) {
      // The label replaces the pages and the login card: CardLayout shows the first card only.
      cardPanel.removeAll();
      cardPanel.add("Center", new Label(errorLogMessage));
      
      System.err.println(("Error: could not make applet. Myapplet:init" + e));
    } 
    // Added after the catch so that the error label is shown too.
    add("Center", cardPanel);
    try {
      // If loading failed before the manager was read, this call throws and is ignored, leaving no
      // connection.
      if (!requiresLogin) deviceController.connect(); 
    } catch (Exception e1) {
    }
    // A failed load leaves no pages.
    if (pageContainer != null && pageContainer.getPanelCount() > 1) {
      pageContainer.setPage(1);
      pageContainer.setPage(0);
    } 
    
  }
  /**
   * Defaults that init relies on: plugin mode on and no login until the stream says otherwise.
   */
  public MyApplet() {
    currentClip = null;
    requiresLogin = false;
    usePlugin = true;
    submitButton = null;
    
    audioClipCache = null;
    messageLabel = null;
    loginPanel = null;
    userIdField = null;
    passwordField = null;
  }
}
