/*
 * Modal dialog that gathers the settings for creating an application and writes them into
 * AppSettings and the editor's communication manager. The settings cover the output directory,
 * title, device type, TCP server options, host and ports, and an optional ID and password. The
 * constructor builds the layout and seeds each field from static AppSettings values or fixed
 * defaults. It then enables the server controls according to the device type and the stored server
 * flags, and shows the dialog, which blocks until the dialog closes. The fields are
 * package-visible; serverEnabled, serverOnly, authEnabled, protocolOrder and serverProtocolSymbol
 * hold working state that saveSettings copies out, and confirmed is set only when saveSettings
 * finishes.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.io.File;
import java.util.Vector;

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
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

class CreateApplicationDialog extends JDialog
{
	/**
	 * Owner frame; the serial template read by the protocol methods comes from it.
	 */
	HdEditor editor = null;
	AppSettings settings;
	/**
	 * Starts as AppSettings.lastDirectory and is replaced by chooseDirectory; saveSettings reads
	 * dirField instead.
	 */
	File appDirectory;
	/**
	 * Kept in step with the enabled state of the ID and password controls by setAuthFieldsEnabled.
	 */
	boolean authEnabled = false;
	/**
	 * Set to true only as the last step of saveSettings, so it stays false if the dialog closes
	 * without saving.
	 */
	boolean confirmed = false;	
	/**
	 * Seeded from settings in the constructor and copied back by saveSettings; the comm manager
	 * only sees it as true for the HD13xx type.
	 */
	boolean serverEnabled;
	boolean serverOnly;
	/**
	 * While false, every call to showProtocolSelector reloads protocolOrder from the serial
	 * template.
	 */
	boolean orderLoaded = false;
	/**
	 * Never null after construction; an empty string means no server protocol is chosen, and the
	 * button then reads "Select protocols".
	 */
	String serverProtocolSymbol;
	
	JLabel confirmPasswordLabel;
	JLabel passwordLabel;
	JLabel userIdLabel;
	JLabel tcpServerLabel;
	JLabel serverProtocolLabel;
	JLabel serverPortLabel;
	
	/**
	 * Each element is cast to Object[] with the symbol String at [0] and an enabled Boolean at
	 * [1]; null means no stored order.
	 */
	Vector protocolOrder;
	
	JTextField dirField;
	JTextField titleField;
	JTextField hostField;
	JTextField userIdField;
	JTextField clientPortField;
	JTextField serverPortField;
	
	JLabel clientPortLabel;
	JLabel hostLabel;
	JLabel dirLabel;
	JPasswordField confirmPasswordField;
	JPasswordField passwordField;
	
	JCheckBox setIdPasswordBox;
	JButton browseButton;
	JButton createButton;
	JButton cancelButton;
	JButton protocolButton;
	JLabel nameLabel;
	JComboBox deviceTypeCombo;

	JRadioButton onButton;
	JRadioButton offButton;

	JCheckBox serverOnlyBox;

	/**
	 * Opens the chooser in the parent of the last directory, or in the working directory "." when
	 * there is no parent, such as for a root. Only on approval are both appDirectory and dirField
	 * updated; cancelling leaves both untouched.
	 */
	public void chooseDirectory()
	{
    	JFileChooser dialog;
		if( AppSettings.lastDirectory.getParent() != null )
			dialog = new JFileChooser(AppSettings.lastDirectory.getParent());		
		else
			dialog = new JFileChooser(".");
		dialog.setDialogTitle( "Choose Application Directory" );
		dialog.setFileSelectionMode( JFileChooser.DIRECTORIES_ONLY);
		int action = dialog.showDialog( this, "Select" );
		
		if ( action == JFileChooser.APPROVE_OPTION )
		{
			appDirectory = dialog.getSelectedFile();
			dirField.setText( dialog.getSelectedFile().getPath());
		}// ~ End of if -----------------------------------------------------
	}// ~ End of chooseDirectory() =============================================

	/**
	 * Copies the trimmed field values into settings and the comm manager, then marks the dialog
	 * confirmed. Values are stored as entered, with no range check on the ports.
	 */
	public void saveSettings()
	{
		settings.setDirectory(new File(dirField.getText().trim()));
		
		// The name is always "MyApplication", matching the fixed text of nameLabel.
		settings.setName("MyApplication");
		
		settings.setHost(hostField.getText().trim());
		settings.setUserId(userIdField.getText().trim());
		settings.setPassword(new String(passwordField.getPassword()).trim());
		settings.setAuthEnabled(setIdPasswordBox.isSelected());
		settings.setTitle(titleField.getText().trim());
		settings.setClientPort(clientPortField.getText().trim());
		settings.setServerPort(serverPortField.getText().trim());
		settings.setServerEnabled(serverEnabled);
		settings.setServerOnly(serverOnly);
		
		// The combo index is stored as the device type: 0 is HD1100, 1 is HD1200 and 2 is HD13xx,
		// following the item order built in the constructor.
		settings.editor.getDesignManager().getCommManager().setHDType( deviceTypeCombo.getSelectedIndex() );
		
		// 외부장치 설정 항목에 UI에서 설정한 클라이언트 포트값을 저장
		settings.editor.getDesignManager().getCommManager().setPort( clientPortField.getText().trim() );

		// Example: with HD1200 (index 1) and serverEnabled true, settings still records the server
		// as enabled, but the comm manager is told off.
		if(deviceTypeCombo.getSelectedIndex() == 2)		// HD13xx인 경우에만 server 동작
		{
			settings.editor.getDesignManager().getCommManager().setServerOnOff( serverEnabled );	
		}
		else
		{
			settings.editor.getDesignManager().getCommManager().setServerOnOff( false );	
		}					
		
		// Stored as it stands, so an empty symbol is saved when no protocol was selected.
		settings.editor.getDesignManager().getCommManager().setServerRcvPtcSymbol( serverProtocolSymbol );
		
		// 프로토콜 순서를 설정하지 않았으면 null일 수 있음
		settings.editor.getSerialTemplate().setServerRcvPtcOrder( protocolOrder );
		
		settings.editor.getDesignManager().getCommManager().setServerPort( serverPortField.getText().trim() );
		// Set last, so confirmed is true only when every preceding store has completed.
		confirmed = true;
	}// ~ End of saveSettings() =================================================

	/**
	 * Toggles all three auth fields and their labels together, and records the state in
	 * authEnabled so later checks can read the flag instead of the widgets. Every one of the six
	 * components must exist before this is called.
	 */
	public void setAuthFieldsEnabled(boolean enabled)
	{
		userIdField.setEnabled(enabled);
		passwordField.setEnabled(enabled);
		confirmPasswordField.setEnabled(enabled);
		userIdLabel.setEnabled(enabled);
		passwordLabel.setEnabled(enabled);
		confirmPasswordLabel.setEnabled(enabled);
		authEnabled = enabled;
	}// ~ End of setAuthFieldsEnabled() =========================================


	/**
	 * Builds the priority table rows from the non-hidden entries of the serial template. Each row
	 * is {position as a string, enabled Boolean, name, symbol}. With a stored order, entries take
	 * their stored positions and the rest fill the gaps in template order.
	 */
	public void showProtocolSelector()
	{
		// Reloading here replaces any order held in protocolOrder with the template's stored
		// order.
		if( !orderLoaded )
			protocolOrder = editor.getSerialTemplate().getServerRcvPtcOrder();
	
		EditorState st =  editor.getSerialTemplate();
		
		// Entries marked dataForSend are skipped everywhere below; count is the number of rows,
		// one per remaining entry.
		int length = st.getDataLength();
		int count = 0;
		for(int i=0 ; i<length ; i++)
			if( !st.getElementAt(i).dataForSend )
				count++;
		
		Object [][] data = new Object[ count ][ 4 ];
		
		if(protocolOrder == null)
		{
			// With no stored order, rows follow template order and are numbered by position.
			// Example: template [A(send), B, C] gives rows {"0", B} and {"1", C}.
			for(int i=0, j=0 ; i<length ; i++)
			{
				ProtocolEntry pe = st.getElementAt(i);
				if( !pe.dataForSend )
				{
					data[ j ][ 0 ] = Integer.toString( j );
					data[ j ][ 1 ] = new Boolean(pe.enabled);
					data[ j ][ 2 ] = pe.name;
					data[ j ][ 3 ] = pe.symbol;		
					j++;
				}
			}// ~ End of for ------------------------------------------------		
		}
		else
		{
			Vector vec = new Vector();
			
			for(int i=0 ; i<length ; i++)
			{
				if(!st.getElementAt( i ).dataForSend)
				{
					String sym = st.getElementAt( i ).symbol;
					int index = -1;
					
					// 저장된 프로토콜 순서에서 해당 프로토콜명의 위치를 검색
					for(int j=0 ; j < protocolOrder.size() ; j++)
						if( ((String) ((Object[]) protocolOrder.elementAt(j))[0]).equals(sym) ) {index = j; break;}
					
					// A symbol missing from the stored order, or stored at a position past the
					// current row count, is queued in vec to fill a gap later.
					if(index != -1 && index < count)
					{
						data[ index ][ 0 ] = Integer.toString( index );
						// The enabled flag comes from the stored order, not from the template
						// entry.
						data[ index ][ 1 ] = (Boolean) ((Object[]) protocolOrder.elementAt(index))[1];
						data[ index ][ 2 ] = st.getElementAt( i ).name;
						data[ index ][ 3 ] = st.getElementAt( i ).symbol;		
					}
					else vec.addElement( new Integer(i) );
				}
			}
			
			// 순서에 없는 프로토콜로 빈 행을 채움
			int next = 0;
			// Gaps are filled in row order from vec, in template order. Example: receive entries
			// B, C, D with stored order [D, B] put D in row 0 and B in row 1, and C fills row 2. A
			// row stays null if vec runs out first, which happens when two entries map to the same
			// stored position.
			for(int i=0 ; i<count ; i++)
			{
				if(data[ i ][ 0 ] == null && next < vec.size())				
				{			
					int source = ((Integer) vec.elementAt( next++ )).intValue();
						
					data[ i ][ 0 ] = Integer.toString( i );
					data[ i ][ 1 ] = new Boolean(st.getElementAt( source ).enabled);
					data[ i ][ 2 ] = st.getElementAt( source ).name;
					data[ i ][ 3 ] = st.getElementAt( source ).symbol;					
				}
			}// ~ End of for ------------------------------------------------						
		}
		
		// The built rows become the table model shown by the priority dialog, which also receives
		// this dialog.
		ProtocolTableModel dm = new ProtocolTableModel( editor, data );

		ProtocolPriorityDialog dialog = new ProtocolPriorityDialog( editor, dm, this );
	}// ~ End of showProtocolSelector() ========================================
	
	// 시리얼 템플릿에 에디터가 하나도 없는지 확인용
	public boolean hasProtocols()
	{
		int length;
		EditorState st =  editor.getSerialTemplate();		
		length = st.getDataLength();

		// Returns true at the first entry not marked dataForSend; an empty template, or one
		// holding only send entries, gives false.
		for(int i=0 ; i<length ; i++)
		{				
			ProtocolEntry pe = st.getElementAt(i);
			if( !pe.dataForSend )
				return true;
		}// ~ End of for ------------------------------------------------
		
		return false;
	}// ~ End of hasProtocols() =================================================
	
	// 시리얼 템플릿에 에디터가 저장된 순서대로 프로토콜명 리턴
	public String [] getProtocolNames()
	{
		int length, count = 0;
		EditorState st =  editor.getSerialTemplate();		
		length = st.getDataLength();

		for(int i=0 ; i<length ; i++)
			if( !st.getElementAt(i).dataForSend )
				count++;

		// Returns an empty array rather than null when there are no receive entries.
		if( count == 0 ) return new String[] { };

		String [] protocolName = new String[ count ];
		
		for(int j=0, i=0 ; i<length ; i++)
		{				
			ProtocolEntry pe = st.getElementAt(i);
			String sym = pe.name;
			if( !pe.dataForSend )
				protocolName[ j++ ] = sym;
		}// ~ End of for ------------------------------------------------
		
		return protocolName;
	}// ~ End of getProtocolNames() =============================================
	
	
	public CreateApplicationDialog(HdEditor editor, AppSettings settings)
	{
		// Modal with the editor as owner, so setVisible(true) at the end blocks the caller until
		// the dialog closes.
		super(editor, "Create Application", true);
		
		this.editor = editor;
    	setResizable( false );

		this.settings = settings;
		// The directory field below starts from the same value, so both agree until a directory is
		// chosen.
		appDirectory = AppSettings.lastDirectory;
		Container contentPane = getContentPane();
		contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));

		JPanel settingPanel = new JPanel();
		{
			settingPanel.setLayout(new BoxLayout(settingPanel, BoxLayout.X_AXIS) );
			settingPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
			{
				Container leftPanel = new JPanel();
				{
					leftPanel.setLayout(new BoxLayout(leftPanel, BoxLayout.Y_AXIS) );

					JPanel panel1 = new JPanel();
					{
						panel1.setLayout(new BoxLayout(panel1, BoxLayout.Y_AXIS) );
						{
							dirLabel = new JLabel("Dir :");
							dirLabel.setPreferredSize(new Dimension(30, 22));
							
							browseButton = new JButton( new ImageIcon( com.cyteno.hellodevice.ide.resource.IdeResources.openIconPath ) );
							browseButton.setPreferredSize(new Dimension(40, 22));
							dirField = new JTextField(AppSettings.lastDirectory.getPath());
							dirField.setPreferredSize(new Dimension(230, 22));
							{
								Container tempPanel1 = new JPanel();
								{
									tempPanel1.setLayout( new BoxLayout(tempPanel1, BoxLayout.X_AXIS));
									tempPanel1.add( dirLabel );
									tempPanel1.add( dirField );
									tempPanel1.add( browseButton );
								}
								panel1.add( tempPanel1 );
							}
							// The name cannot be edited; it is the same constant that saveSettings
							// stores.
							nameLabel = new JLabel("Name :     " + "MyApplication" + "  " );
							nameLabel.setPreferredSize(new Dimension(300, 22));
							{
								Container tempPanel2 = new JPanel();
								{
									tempPanel2.setLayout( new FlowLayout(FlowLayout.LEFT, 0, 0));
									tempPanel2.add(nameLabel);
								}
								panel1.add( tempPanel2 );
							}

							{
								Container tempPanel3 = new JPanel();
								{
									tempPanel3.setLayout( new BoxLayout(tempPanel3, BoxLayout.X_AXIS));
									JLabel titleLabel = new JLabel("Application Title : ");
									titleLabel.setPreferredSize(new Dimension(110, 22));
									titleField = new JTextField();
									// A null stored title falls back to the fixed default; any
									// non-null value, even an empty one, is shown as is.
									if(AppSettings.appTitle == null)
										titleField.setText("MyApplication-HelloDeviceIDE");
									else
										titleField.setText(AppSettings.appTitle);
									titleField.setPreferredSize( new Dimension( 190, 22 ) );
									tempPanel3.add(titleLabel);
									tempPanel3.add(titleField);
								}
								panel1.add( tempPanel3 );
							}
						}
						panel1.setBorder(BorderFactory.createCompoundBorder( 
							BorderFactory.createCompoundBorder( BorderFactory.createTitledBorder("  Set Application Directory & Title  "),
							BorderFactory.createEmptyBorder(5, 5, 5, 5)), panel1.getBorder() ) );
					}// ~ End of panel1 --------------------------------------------------------------
					leftPanel.add(panel1);
					leftPanel.add(Box.createRigidArea(new Dimension(0, 5)));

					JPanel devicePanel = new JPanel();
					{
						devicePanel.setLayout(new BoxLayout(devicePanel, BoxLayout.Y_AXIS) );
						{
							{
								Container tempPanel4 = new JPanel();
								{
									tempPanel4.setLayout( new BoxLayout(tempPanel4, BoxLayout.X_AXIS));
									// The order of these items defines the device type indices
									// used by getHDType, setHDType and the index-2 server checks.
									String [] typeItems = new String [] { "HD1100", "HD1200", "HD13xx" };
									deviceTypeCombo = new JComboBox( typeItems );
									deviceTypeCombo.setPreferredSize( new Dimension( 160 , 22 ) );
									deviceTypeCombo.setBackground( Color.white );
									// The stored type must be a valid index from 0 to 2, since
									// setSelectedIndex throws IllegalArgumentException for an
									// index beyond the items.
									deviceTypeCombo.setSelectedIndex( this.settings.editor.getDesignManager().getCommManager().getHDType() );
									// The listener is added after the initial selection, so
									// seeding the combo does not notify it.
									deviceTypeCombo.addActionListener( new ModeComboListener( this ) );      
									JLabel typeLabel = new JLabel( "Device Type  : ");
									typeLabel.setPreferredSize(new Dimension(140, 22));
									tempPanel4.add(typeLabel);
									tempPanel4.add(deviceTypeCombo);
								}
								devicePanel.add( tempPanel4 );
							}// ~ End of tempPanel4 ------------------------------------------------------------------------
							
							{
								Container tempPanel = new JPanel();
								{
									tempPanel.setLayout( new FlowLayout(FlowLayout.LEFT, 0, 0));
									tcpServerLabel = new JLabel("TCP-Server (HD1320) :");
									tcpServerLabel.setPreferredSize(new Dimension(140, 22));
									
									onButton = new JRadioButton("On");
									onButton.setPreferredSize(new Dimension(80,22));
									onButton.addActionListener(new ServerOnListener(this));

									offButton = new JRadioButton("Off");
									offButton.setPreferredSize(new Dimension(80,22));
									offButton.addActionListener(new ServerOffListener( this ));

									// Grouping makes On and Off mutually exclusive.
									ButtonGroup onOffGroup = new ButtonGroup();
									onOffGroup.add(onButton);
									onOffGroup.add(offButton);

									tempPanel.add(tcpServerLabel);
									tempPanel.add(onButton);
									tempPanel.add(offButton);
								}
								devicePanel.add( tempPanel );
							}// ~ End of tempPanel --------------------------------------------------
					
							{
								Container tempPanel5 = new JPanel();
								{
									tempPanel5.setLayout( new FlowLayout(FlowLayout.LEFT, 0, 0) );
									serverProtocolSymbol = this.settings.editor.getDesignManager().getCommManager().getServerRcvPtcSymbol();
									// Normalised to an empty string so the equals test below and
									// later stores never see null.
									if(serverProtocolSymbol == null) serverProtocolSymbol = "";
									serverProtocolLabel = new JLabel("Server protocol :");
									serverProtocolLabel.setPreferredSize(new Dimension(140, 22));
			
									protocolButton = new JButton( serverProtocolSymbol.equals("") ? "Select protocols" : serverProtocolSymbol );
									protocolButton.setPreferredSize(new Dimension(160, 22));
									protocolButton.addActionListener(new ShowProtocolSelectorListener( this ));
									tempPanel5.add(serverProtocolLabel);
									tempPanel5.add(protocolButton);
								}
								devicePanel.add( tempPanel5 );
							}// End of tempPanel --------------------------------------------------

							{
								Container tempPanel5 = new JPanel();
								{
									tempPanel5.setLayout( new FlowLayout(FlowLayout.LEFT, 0, 0) );
									// The empty 140-pixel label aligns the checkbox with the
									// controls in the rows above.
									JLabel dummy = new JLabel("");
									dummy.setPreferredSize(new Dimension(140, 22));
									
									serverOnlyBox = new JCheckBox("Server Only");
									serverOnlyBox.setPreferredSize( new Dimension( 160, 22 ) );
									serverOnlyBox.addActionListener( new ServerOnlyListener( this ) );
									
									tempPanel5.add(dummy);
									tempPanel5.add(serverOnlyBox);
								}
								devicePanel.add( tempPanel5 );
							}
							{
								Container tempPanel6 = new JPanel();
								{
									tempPanel6.setLayout(new BoxLayout(tempPanel6, BoxLayout.X_AXIS));
									
									hostLabel = new JLabel("Default Host Address : ");
									hostLabel.setPreferredSize(new Dimension(140, 22));
									
									hostField = new JTextField();
									if(AppSettings.defaultHost == null)
										hostField.setText("127.0.0.1");
									else
										hostField.setText(AppSettings.defaultHost);
									hostField.setPreferredSize(new Dimension(160, 22));
									tempPanel6.add(hostLabel);
									tempPanel6.add(hostField);
								}
								devicePanel.add( tempPanel6 );
							}
							{
								Container tempPanel7 = new JPanel();
								{
									tempPanel7.setLayout(new BoxLayout(tempPanel7, BoxLayout.X_AXIS));
									
									clientPortLabel = new JLabel("Client Port Number : ");
									clientPortLabel.setPreferredSize(new Dimension(140, 22));
									
									// Both the client port and the server port default to "6001"
									// when no value is stored.
									if(AppSettings.clientPort == null)
										clientPortField = new JTextField("6001");
									else
										clientPortField = new JTextField(AppSettings.clientPort);
									clientPortField.setPreferredSize(new Dimension(160, 22));
									tempPanel7.add(clientPortLabel);
									tempPanel7.add(clientPortField);

								}
								devicePanel.add( tempPanel7 );
							}
							{
								Container tempPanel8 = new JPanel();
								{
									tempPanel8.setLayout(new BoxLayout(tempPanel8, BoxLayout.X_AXIS));
									
									serverPortLabel = new JLabel("Server Port Number : ");
									serverPortLabel.setPreferredSize(new Dimension(140, 22));
									
									if(AppSettings.serverPort == null)
										serverPortField = new JTextField("6001");
									else
										serverPortField = new JTextField(AppSettings.serverPort);
									serverPortField.setPreferredSize(new Dimension(160, 22));
									
									tempPanel8.add(serverPortLabel);
									tempPanel8.add(serverPortField);
								}
								devicePanel.add( tempPanel8 );
							}
						}																				
					}
					
					// 서버 관련 컨트롤의 초기 상태 설정
					serverEnabled = this.settings.isServerEnabled();
					serverOnly = this.settings.isServerOnly();
					// The checkbox always mirrors the stored server-only flag, even when it is
					// disabled below.
					if( serverOnly )
						serverOnlyBox.setSelected(true);
					else
						serverOnlyBox.setSelected(false);

					// Server controls are enabled only for HD13xx. Inside that case, the protocol
					// button, the server-only box and the server port also need the server on, and
					// server-only greys out the host and client port. For other device types, the
					// host and client port stay enabled whatever serverOnly holds.
					if(deviceTypeCombo.getSelectedIndex() == 2)		// HD13xx인 경우에만 server 지원
					{
						tcpServerLabel.setEnabled(true);
						onButton.setEnabled(true);
						offButton.setEnabled(true);
						if( serverEnabled )
						{
							onButton.setSelected(true);
							offButton.setSelected(false);
							serverProtocolLabel.setEnabled(true);
							protocolButton.setEnabled(true);
							serverOnlyBox.setEnabled(true);
							if( serverOnly )
							{
								hostLabel.setEnabled(false);
								hostField.setEnabled(false);
								clientPortLabel.setEnabled(false);
								clientPortField.setEnabled(false);
							}
							serverPortLabel.setEnabled(true);
							serverPortField.setEnabled(true);
						}
						else
						{
							// Clearing and then setting leaves Off selected.
							offButton.setSelected(false);
							offButton.setSelected(true);
							serverProtocolLabel.setEnabled(false);
							protocolButton.setEnabled(false);
							serverOnlyBox.setEnabled(false);
							serverPortLabel.setEnabled(false);
							serverPortField.setEnabled(false);
						}
					}
					else
					{
						
						// All server controls are disabled for the other types, while the radio
						// buttons still show the stored serverEnabled state.
						tcpServerLabel.setEnabled(false);
						onButton.setEnabled(false);
						offButton.setEnabled(false);
						serverProtocolLabel.setEnabled(false);
						protocolButton.setEnabled(false);
						serverOnlyBox.setEnabled(false);
						serverPortLabel.setEnabled(false);
						serverPortField.setEnabled(false);
						
						if( serverEnabled )
						{
							onButton.setSelected(true);
							offButton.setSelected(false);							
						}
						else
						{
							offButton.setSelected(false);
							offButton.setSelected(true);
						}
					}					
					devicePanel.setBorder(BorderFactory.createCompoundBorder( 
						BorderFactory.createCompoundBorder( BorderFactory.createTitledBorder("  Device Setting  "),
						BorderFactory.createEmptyBorder(5, 5, 5, 5)), devicePanel.getBorder() ) );
					leftPanel.add(devicePanel);					
				}// ~ End of leftPanel -----------------------------------------------------------------------------------
				settingPanel.add(leftPanel);
				settingPanel.add(Box.createRigidArea(new Dimension(10, 0)));
				JPanel designationPanel = null;
				{
					designationPanel = new JPanel();
					designationPanel.setLayout(new BoxLayout(designationPanel, BoxLayout.Y_AXIS) );
					{
						JComponent authenticationPanel = new JPanel();
						{
							authenticationPanel.setLayout(new BoxLayout(authenticationPanel, BoxLayout.Y_AXIS) );
							authenticationPanel.setBorder(BorderFactory.createCompoundBorder( 
								BorderFactory.createCompoundBorder( BorderFactory.createTitledBorder("  User Authentication  "),
								BorderFactory.createEmptyBorder(5, 5, 5, 5)), authenticationPanel.getBorder() ) );
							{
								Container tempPanel9 = new JPanel();
								{
									tempPanel9.setLayout( new FlowLayout(FlowLayout.LEFT, 0, 0) );
									
									setIdPasswordBox = new JCheckBox("Set ID and Password");
									// The checkbox and the authEnabled flag are both seeded from
									// settings, so they start out consistent.
									if(settings.isAuthEnabled())
									{
										setIdPasswordBox.setSelected(true);
										authEnabled = true;
									}else
									{
										setIdPasswordBox.setSelected(false);
										authEnabled = false;
									}
									tempPanel9.add(setIdPasswordBox);
								}// end of temp
								authenticationPanel.add(tempPanel9);								
							}// end of temp
							{
								Container tempPanel10 = new JPanel();
								{
									setIdPasswordBox.addActionListener(new ApplicationAuthListener(this));
									tempPanel10.setLayout(new BoxLayout(tempPanel10, BoxLayout.X_AXIS));

									userIdLabel = new JLabel("User ID :");
									userIdLabel.setPreferredSize(new Dimension(140, 22));
									
									userIdField = new JTextField();
									
									if(AppSettings.userId == null)
										userIdField.setText("");
									else
										userIdField.setText(AppSettings.userId);
									userIdField.setPreferredSize(new Dimension(160, 22));
									tempPanel10.add(userIdLabel);
									tempPanel10.add(userIdField);								
								}// end of temp
								authenticationPanel.add(tempPanel10);								
							}
							{
								Container tempPanel11 = new JPanel();
								{
									tempPanel11.setLayout(new BoxLayout(tempPanel11, BoxLayout.X_AXIS));
									
									passwordLabel = new JLabel("Password :");
									passwordLabel.setPreferredSize(new Dimension(140, 22));
									
									passwordField = new JPasswordField();
									// Both password fields are seeded with the same stored
									// password, so the match check passes until one of them is
									// edited.
									if(AppSettings.password == null)
										passwordField.setText("");
									else
										passwordField.setText(AppSettings.password);
									passwordField.setPreferredSize(new Dimension(160, 22));
									
									tempPanel11.add(passwordLabel);
									tempPanel11.add(passwordField);
								}// end of temp
								authenticationPanel.add(tempPanel11);								
							}// end of temp							
							
									
							{
								Container tempPanel12 = new JPanel();
								{
									tempPanel12.setLayout(new BoxLayout(tempPanel12, BoxLayout.X_AXIS));
									
									confirmPasswordLabel = new JLabel("Confirm password :");
									confirmPasswordLabel.setPreferredSize(new Dimension(140, 22));
									
									confirmPasswordField = new JPasswordField();

									if(AppSettings.password == null)
										confirmPasswordField.setText("");
									else
										confirmPasswordField.setText(AppSettings.password);
									confirmPasswordField.setPreferredSize(new Dimension(160, 22));

									// This call is placed after confirmPasswordLabel and
									// confirmPasswordField exist, because setAuthFieldsEnabled
									// touches all six auth components.
									if(authEnabled)
										setAuthFieldsEnabled(true);
									else
										setAuthFieldsEnabled(false);
									tempPanel12.add(confirmPasswordLabel);
									tempPanel12.add(confirmPasswordField);
								}// end of temp
								authenticationPanel.add( tempPanel12 );								
							}// end of temp
						}// end of authenticationPanel
						designationPanel.add(authenticationPanel);
					} // end of designationPanel

					// The fixed 180-pixel spacer pads the right column under the authentication
					// panel.
					designationPanel.add( Box.createRigidArea(new Dimension( 0, 180 )) );					
				}// end of right Panel
				settingPanel.add( designationPanel );
			}// end of settingPanel
		}//end of top

		createButton = new JButton("Create");
		createButton.setPreferredSize(new Dimension(80, 23));

		cancelButton = new JButton("Cancel");
		cancelButton.setPreferredSize(new Dimension(80, 23));

		JPanel buttonPanel = new JPanel(); 
		{
			buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0) );
			buttonPanel.setBorder(
				BorderFactory.createEmptyBorder(0, 10, 10, 10));

			buttonPanel.add(createButton);
			buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
			buttonPanel.add(cancelButton);
		}// ~ End of buttonPanel -----------------------------------------------------------------

		contentPane.add(settingPanel);
		contentPane.add(Box.createRigidArea(new Dimension(0, 5)));
		contentPane.add(buttonPanel);

		// The button listeners are attached only after every component they may touch has been
		// created.
		browseButton.addActionListener(
			new BrowseButtonListener(this) );
		createButton.addActionListener(
			new CreateButtonListener(this) );
		cancelButton.addActionListener(
			new CancelApplicationListener(this));	
		
		// pack sizes the dialog from the preferred sizes set above, and the dialog is centred on
		// the editor before the blocking setVisible call.
		pack();
		
		setLocationRelativeTo(editor);
		setVisible(true);
	}// ~ End of CreateApplicationDialog() ===================================================
}// ~ End of CreateApplicationDialog =========================================
