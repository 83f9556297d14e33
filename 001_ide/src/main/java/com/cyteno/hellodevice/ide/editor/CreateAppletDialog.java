/*
 * Modal Swing dialog that gathers applet settings (target directory, HTML title, header and footer
 * text, device type, VM choice and optional credentials) and writes them into an AppSettings
 * object and the editor's comm manager. The constructor builds the whole form, seeds each control
 * from AppSettings static defaults, the settings instance and the comm manager's current device
 * type, then attaches listener objects that each receive this dialog. It ends by packing and
 * showing itself, and because the dialog is modal that call blocks, so the constructor returns
 * only after the dialog closes. The applied flag is set only at the end of applySettings, so
 * afterwards it shows whether the settings were written.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;

import com.cyteno.hellodevice.ide.resource.IdeResources;

class CreateAppletDialog extends JDialog {
	JTextField userIdField;

	JTextField htmlTitleField;

	JPasswordField confirmPasswordField;

	JPasswordField passwordField;

	JLabel confirmPasswordLabel;

	JLabel passwordLabel;

	JLabel userIdLabel;

	JCheckBox idPasswordCheckBox;

	AppSettings settings;

	/**
	 * True selects the browser's default VM and false the Sun plug-in. The constructor replaces
	 * this initial value with AppSettings.defaultUseBrowserVm, and applySettings copies it into
	 * the settings.
	 */
	boolean useBrowserVm;

	/**
	 * Mirrors the enabled state of the credential fields and is kept in step by
	 * setAuthFieldsEnabled. applySettings reads the checkbox, not this flag.
	 */
	boolean authEnabled = false;

	/**
	 * Starts as AppSettings.lastDirectory and is replaced by the chooser's pick. applySettings
	 * builds the directory from dirField's text instead, so a path typed by hand wins.
	 */
	File appDir;

	/**
	 * Stays false until applySettings has written every value.
	 */
	boolean applied = false;

	JButton cancelButton;

	JButton createButton;

	JTextField portField;

	JComboBox deviceTypeCombo;

	JTextPane footerText;

	JTextPane headerText;

	JButton browseButton;

	JTextField dirField;

	JLabel nameLabel;

	JLabel dirLabel;

	public boolean confirmOverwriteWarning() {
		int action = JOptionPane.showConfirmDialog(this, "We recommend to use Sun's Java plug-in. \n"
				+ "If not, there lies a possiblity of malfunction of the applet. \n" + "Continue anyway?",
				"Warning", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		// Only an explicit Yes returns true. No, or closing the box (CLOSED_OPTION), returns
		// false.
		if (action == JOptionPane.YES_OPTION)
			return true;
		else
			return false;
	}

	/**
	 * Labels are toggled along with their fields, so the whole credential block greys out
	 * together. The checkbox itself is left alone so it can re-enable them.
	 */
	public void setAuthFieldsEnabled(boolean tf) {
		userIdField.setEnabled(tf);
		passwordField.setEnabled(tf);
		confirmPasswordField.setEnabled(tf);
		userIdLabel.setEnabled(tf);
		passwordLabel.setEnabled(tf);
		confirmPasswordLabel.setEnabled(tf);
		authEnabled = tf;
	}

	public CreateAppletDialog(HdEditor editor, AppSettings appSettings) {
		// The true flag makes the dialog modal, which is why the final setVisible call blocks.
		super(editor, "Create Applet", true);
		useBrowserVm = true;
		setResizable(false);
		this.settings = appSettings;
		// AppSettings.lastDirectory must be non-null, since getPath is also called on it below.
		this.appDir = AppSettings.lastDirectory;
		this.dirLabel = new JLabel("Dir :");
		// The applet name is fixed text here and matches the constant that applySettings stores.
		this.nameLabel = new JLabel("Name :" + "   " + "MyApplet");
		dirLabel.setPreferredSize(new Dimension(30, 22));
		nameLabel.setPreferredSize(new Dimension(300, 22));
		nameLabel.setHorizontalAlignment(JLabel.LEFT);

		this.browseButton = new JButton(new ImageIcon(IdeResources.openIconPath));
		browseButton.setPreferredSize(new Dimension(40, 22));
		this.dirField = new JTextField(AppSettings.lastDirectory.getPath(), 15);
		dirField.setPreferredSize(new Dimension(230, 22));
		this.headerText = new JTextPane();
		this.footerText = new JTextPane();
		headerText.setText(AppSettings.defaultHeaderText);
		footerText.setText(AppSettings.defaultFooterText);
		headerText.setPreferredSize(new Dimension(300, 100));
		footerText.setPreferredSize(new Dimension(300, 100));

		Container contentPane = getContentPane();
		contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.X_AXIS));
		Container lCol = new JPanel();
		lCol.setLayout(new BoxLayout(lCol, BoxLayout.Y_AXIS));
		Container rCol = new JPanel();
		rCol.setLayout(new BoxLayout(rCol, BoxLayout.Y_AXIS));
		mainPanel.add(lCol);
		mainPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		mainPanel.add(rCol);
		mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));

		JPanel dirPanel = new JPanel();
		dirPanel.setLayout(new BoxLayout(dirPanel, BoxLayout.Y_AXIS));
		Container dirRow = new JPanel();
		dirRow.setLayout(new BoxLayout(dirRow, BoxLayout.X_AXIS));
		dirRow.add(dirLabel);
		dirRow.add(dirField);
		dirRow.add(browseButton);
		Container dirRow2 = new JPanel();
		dirRow2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		dirRow2.add(nameLabel);
		Container dirRow3 = new JPanel();
		dirRow3.setLayout(new BoxLayout(dirRow3, BoxLayout.X_AXIS));
		JLabel titleLabel = new JLabel("Html Title : ");
		titleLabel.setPreferredSize(new Dimension(80, 22));
		htmlTitleField = new JTextField();
		// With no saved title, the field is seeded with "MyApplet-HelloDeviceIDE".
		if (AppSettings.defaultHtmlTitle == null)
			htmlTitleField.setText("MyApplet" + "-" + "HelloDeviceIDE");
		else
			htmlTitleField.setText(AppSettings.defaultHtmlTitle);
		htmlTitleField.setPreferredSize(new Dimension(190, 22));
		dirRow3.add(titleLabel);
		dirRow3.add(htmlTitleField);
		dirPanel.add(dirRow);
		dirPanel.add(dirRow2);
		dirPanel.add(dirRow3);
		// Each titled group nests the titled border outside, five pixels of padding inside it, and
		// the panel's previous border innermost.
		dirPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createCompoundBorder(BorderFactory
				.createTitledBorder("  Set Applet Directory & Title  "), BorderFactory.createEmptyBorder(5, 5, 5, 5)),
				dirPanel.getBorder()));

		lCol.add(dirPanel);
		lCol.add(Box.createRigidArea(new Dimension(0, 5)));
		JComponent headerTextScrollPane = new JScrollPane(headerText);
		headerTextScrollPane.setPreferredSize(new Dimension(300, 80));
		headerTextScrollPane.setBorder(BorderFactory.createCompoundBorder(BorderFactory
				.createCompoundBorder(BorderFactory.createTitledBorder("  Header Text  "), BorderFactory
						.createEmptyBorder(5, 5, 5, 5)), headerTextScrollPane.getBorder()));
		lCol.add(headerTextScrollPane);
		lCol.add(Box.createRigidArea(new Dimension(0, 5)));
		JComponent footerTextScrollPane = new JScrollPane(footerText);
		footerTextScrollPane.setPreferredSize(new Dimension(300, 80));
		footerTextScrollPane.setBorder(BorderFactory.createCompoundBorder(BorderFactory
				.createCompoundBorder(BorderFactory.createTitledBorder("  Footer Text  "), BorderFactory
						.createEmptyBorder(5, 5, 5, 5)), footerTextScrollPane.getBorder()));
		lCol.add(footerTextScrollPane);

		JPanel devInfoPanel = new JPanel();
		devInfoPanel.setLayout(new BoxLayout(devInfoPanel, BoxLayout.Y_AXIS));
		Container devRow1 = new JPanel();
		devRow1.setLayout(new BoxLayout(devRow1, BoxLayout.X_AXIS));
		// Array order fixes the combo indices 0, 1 and 2, which are exchanged with the comm
		// manager's HD type in both directions.
		String[] displayName = { "HD1100", "HD1200", "HD13xx" };
		deviceTypeCombo = new JComboBox(displayName);
		deviceTypeCombo.setPreferredSize(new Dimension(200, 22));
		deviceTypeCombo.setBackground(Color.white);
		// JComboBox.setSelectedIndex throws IllegalArgumentException for anything outside -1 to 2
		// here, so getHDType must return one of those values.
		deviceTypeCombo.setSelectedIndex(settings.editor.getDesignManager().getCommManager().getHDType());
		JComponent deviceTypeLabel = new JLabel("Device Type  : ");
		deviceTypeLabel.setPreferredSize(new Dimension(100, 22));
		devRow1.add(deviceTypeLabel);
		devRow1.add(deviceTypeCombo);

		Container devRow2 = new JPanel();
		devRow2.setLayout(new BoxLayout(devRow2, BoxLayout.X_AXIS));
		JComponent portLabel = new JLabel("Port Number : ");
		portLabel.setPreferredSize(new Dimension(100, 22));
		// The port is fixed text the user cannot edit, so applySettings passes "6001" to setPort
		// unless something changes the field in code.
		portField = new JTextField("6001");
		portField.setEditable(false);
		portField.setPreferredSize(new Dimension(200, 22));
		devRow2.add(portLabel);
		devRow2.add(portField);

		devInfoPanel.add(devRow1);
		devInfoPanel.add(devRow2);
		devInfoPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createCompoundBorder(BorderFactory
				.createTitledBorder("  Device setting  "), BorderFactory.createEmptyBorder(5, 5, 5, 5)), devInfoPanel
				.getBorder()));
		rCol.add(devInfoPanel);
		rCol.add(Box.createRigidArea(new Dimension(0, 5)));

		JPanel VmPanel = new JPanel();
		VmPanel.setLayout(new BoxLayout(VmPanel, BoxLayout.Y_AXIS));
		VmPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createCompoundBorder(BorderFactory
				.createTitledBorder("  Select a Virtual machine  "), BorderFactory.createEmptyBorder(5, 5, 5, 5)),
				VmPanel.getBorder()));
		Container VmRow = new JPanel();
		VmRow.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		VmPanel.add(VmRow);
		JRadioButton rb1 = new JRadioButton("Browser's default VM");
		rb1.setPreferredSize(new Dimension(150, 22));
		rb1.addActionListener(new BrowserVmListener(this));
		JRadioButton rb2 = new JRadioButton("Sun's Java plug-in");
		rb2.setPreferredSize(new Dimension(150, 22));
		rb2.addActionListener(new SunPluginListener(this));
		// Grouping the two radio buttons means selecting one deselects the other.
		ButtonGroup radioBtnGroup = new ButtonGroup();
		radioBtnGroup.add(rb1);
		radioBtnGroup.add(rb2);
		useBrowserVm = AppSettings.defaultUseBrowserVm;
		if (useBrowserVm == true)
			rb1.setSelected(true);
		else
			rb2.setSelected(true);
		VmRow.add(rb1);
		VmRow.add(rb2);

		rCol.add(VmPanel);
		rCol.add(Box.createRigidArea(new Dimension(0, 5)));

		JPanel authPanel = new JPanel();
		authPanel.setLayout(new BoxLayout(authPanel, BoxLayout.Y_AXIS));
		authPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createCompoundBorder(BorderFactory
				.createTitledBorder("  User Authentication  "), BorderFactory.createEmptyBorder(5, 5, 5, 5)),
				authPanel.getBorder()));
		Container authRow1 = new JPanel();
		authRow1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		Container authRow2 = new JPanel();
		authRow2.setLayout(new BoxLayout(authRow2, BoxLayout.X_AXIS));
		Container authRow3 = new JPanel();
		authRow3.setLayout(new BoxLayout(authRow3, BoxLayout.X_AXIS));
		Container authRow4 = new JPanel();
		authRow4.setLayout(new BoxLayout(authRow4, BoxLayout.X_AXIS));
		this.idPasswordCheckBox = new JCheckBox("Set ID and Password");
		// The checkbox state comes from the settings instance, while the user ID and password
		// below come from AppSettings static fields.
		if (settings.isAuthEnabled()) {
			idPasswordCheckBox.setSelected(true);
			authEnabled = true;
		} else {
			idPasswordCheckBox.setSelected(false);
			authEnabled = false;
		}
		authRow1.add(idPasswordCheckBox);
		idPasswordCheckBox.addActionListener(new AppletAuthListener(this));
		userIdLabel = new JLabel("User ID :");
		userIdLabel.setPreferredSize(new Dimension(140, 22));
		userIdField = new JTextField();
		// A null stored value becomes an empty field instead of being passed to setText.
		if (AppSettings.userId == null)
			userIdField.setText("");
		else
			userIdField.setText(AppSettings.userId);
		userIdField.setPreferredSize(new Dimension(160, 22));
		authRow2.add(userIdLabel);
		authRow2.add(userIdField);
		passwordLabel = new JLabel("Password :");
		passwordLabel.setPreferredSize(new Dimension(140, 22));
		passwordField = new JPasswordField();
		if (AppSettings.password == null)
			passwordField.setText("");
		else
			passwordField.setText(AppSettings.password);
		passwordField.setPreferredSize(new Dimension(160, 22));
		authRow3.add(passwordLabel);
		authRow3.add(passwordField);
		confirmPasswordLabel = new JLabel("Confirm password :");
		confirmPasswordLabel.setPreferredSize(new Dimension(140, 22));
		confirmPasswordField = new JPasswordField();
		// The confirm field is seeded with the same stored password, so both fields match on open.
		if (AppSettings.password == null)
			confirmPasswordField.setText("");
		else
			confirmPasswordField.setText(AppSettings.password);
		confirmPasswordField.setPreferredSize(new Dimension(160, 22));
		// This call must stay after all six credential components are created, because
		// setAuthFieldsEnabled touches each of them. Moving it earlier would throw a
		// NullPointerException.
		if (authEnabled)
			setAuthFieldsEnabled(true);
		else
			setAuthFieldsEnabled(false);
		authRow4.add(confirmPasswordLabel);
		authRow4.add(confirmPasswordField);
		authPanel.add(authRow1);
		authPanel.add(authRow2);
		authPanel.add(authRow3);
		authPanel.add(authRow4);
		rCol.add(authPanel);
		rCol.add(Box.createRigidArea(new Dimension(0, 5)));

		this.createButton = new JButton("Create");
		createButton.setPreferredSize(new Dimension(80, 23));
		this.cancelButton = new JButton("Cancel");
		cancelButton.setPreferredSize(new Dimension(80, 23));
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
		buttonPanel.add(createButton);
		buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		buttonPanel.add(cancelButton);
		contentPane.add(mainPanel);
		contentPane.add(Box.createRigidArea(new Dimension(0, 5)));
		contentPane.add(buttonPanel);

		// Every listener is handed this dialog. None is attached before the controls it refers to
		// exist.
		browseButton.addActionListener(new ChooseAppDirectoryListener(this));
		createButton.addActionListener(new AuthSubmitListener(this));
		cancelButton.addActionListener(new CancelAppletListener(this));
		// pack sizes the window from the preferred sizes set above, and setLocationRelativeTo then
		// centres it over the editor. It has to come before setVisible, which blocks until the
		// modal dialog is closed.
		pack();
		setLocationRelativeTo(editor);
		setVisible(true);
	}

	/**
	 * Opens a directory-only chooser and, on approval, updates both appDir and the text field. If
	 * the user cancels or closes it, nothing changes.
	 */
	public void chooseAppDirectory() {
		JFileChooser fileChooser;
		// File.getParent returns null for a path with no parent part, such as a root or a bare
		// name, and the chooser then starts in the working directory ".".
		if (AppSettings.lastDirectory.getParent() != null)
			fileChooser = new JFileChooser(AppSettings.lastDirectory.getParent());
		else
			fileChooser = new JFileChooser(".");
		fileChooser.setDialogTitle("Choose Application Directory");
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		int option = fileChooser.showDialog(this, "Select");
		if (option == JFileChooser.APPROVE_OPTION) {
			appDir = fileChooser.getSelectedFile();
			dirField.setText(fileChooser.getSelectedFile().getPath());
		}
	}

	/**
	 * Copies every control's value into settings and the comm manager, and sets applied last. If
	 * any setter throws, applied stays false.
	 */
	public void applySettings() {
		// The directory comes from the text field, so whatever the user typed is used even if it
		// differs from appDir.
		settings.setDirectory(new File(dirField.getText()));
		settings.setName("MyApplet");
		// The title, user ID and password are trimmed, while the header and footer text are stored
		// exactly as entered.
		settings.setHtmlTitle(htmlTitleField.getText().trim());
		settings.setUserId(userIdField.getText().trim());
		// Only the first password field is read. The confirm field is not consulted here.
		settings.setPassword(new String(passwordField.getPassword()).trim());
		settings.setAuthEnabled(idPasswordCheckBox.isSelected());
		settings.setHeaderText(headerText.getText());
		settings.setFooterText(footerText.getText());
		settings.setUseBrowserVm(useBrowserVm);
		// This writes straight to the designManager and commManager fields, whereas the
		// constructor reads the HD type through getters. The selected index (0 to 2) becomes the
		// HD type.
		settings.editor.designManager.commManager.setHDType(deviceTypeCombo.getSelectedIndex());
		settings.editor.designManager.commManager.setPort(portField.getText());
		applied = true;
	}
}
