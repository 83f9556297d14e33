/*
 * Modal dialog that asks for a protocol name and whether it is for sending or receiving, then
 * hands both to its ProtocolPanel. The constructor builds the layout and wires the radio buttons
 * to SendModeListener and ReceiveModeListener. It wires OK and CANCEL to ConfirmNameListener and
 * CancelNameListener. It ends by showing the dialog, so construction does not return until the
 * dialog is closed. confirm rejects a blank name with an error box and keeps the dialog open;
 * otherwise it calls addProtocol and disposes.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

class ProtocolNameDialog extends JDialog {
	JRadioButton sendButton;

	JRadioButton receiveButton;

	JTextField nameField;

	JLabel nameLabel;

	JButton okButton;

	JButton cancelButton;

	ProtocolPanel owner;

	ButtonGroup modeGroup;

	/**
	 * Starts true to match the preselected Send button. confirm passes this flag to addProtocol.
	 */
	boolean sendMode;

	public void confirm() {
		// The blank check uses the trimmed text, but addProtocol below receives the untrimmed
		// text, so " abc " is passed with its spaces.
		if (nameField.getText().trim().equals("")) {
			JOptionPane.showMessageDialog(this, "Invalid Protocol Name !",
					"Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		owner.addProtocol(nameField.getText(), sendMode);
		dispose();
	}

	public void cancel() {
		dispose();
	}

	public ProtocolNameDialog(ProtocolPanel console) {
		super(console, "New Serial protocol", true);
		sendMode = true;
		owner = console;
		setResizable(false);
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
		mainPanel.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
		Container namePanel = new JPanel();
		namePanel.setLayout(new BoxLayout(namePanel, BoxLayout.X_AXIS));
		Container modePanel = new JPanel();
		modePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		Container buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		// Each radio button and push button gets its own left-aligned, zero-gap holder panel. The
		// holders are filled further down, once the buttons exist.
		Container sendHolder = new JPanel();
		sendHolder.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		Container receiveHolder = new JPanel();
		receiveHolder.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		Container okHolder = new JPanel();
		okHolder.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		Container cancelHolder = new JPanel();
		cancelHolder.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		modePanel.add(sendHolder);
		modePanel.add(Box.createRigidArea(new Dimension(2, 0)));
		modePanel.add(receiveHolder);
		buttonPanel.add(okHolder);
		buttonPanel.add(Box.createRigidArea(new Dimension(2, 0)));
		buttonPanel.add(cancelHolder);
		mainPanel.add(Box.createRigidArea(new Dimension(0, 10)));
		mainPanel.add(namePanel);
		mainPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		mainPanel.add(modePanel);
		mainPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		mainPanel.add(buttonPanel);
		getContentPane().add(mainPanel);
		nameLabel = new JLabel("Protocol Name : ");
		nameField = new JTextField("");
		nameField.setPreferredSize(new Dimension(200, 22));
		namePanel.add(nameLabel);
		namePanel.add(nameField);
		sendButton = new JRadioButton("Send");
		sendButton.setSelected(true);
		sendButton.setToolTipText("for data sending");
		sendButton.setPreferredSize(new Dimension(90, 22));
		sendButton.addActionListener(new SendModeListener(this));
		receiveButton = new JRadioButton("Receive");
		receiveButton.setToolTipText("for data receiving");
		receiveButton.setPreferredSize(new Dimension(90, 22));
		receiveButton.addActionListener(new ReceiveModeListener(this));
		sendHolder.add(sendButton);
		receiveHolder.add(receiveButton);
		// Grouping the two radio buttons makes selecting one deselect the other, so exactly one
		// mode shows as chosen.
		modeGroup = new ButtonGroup();
		modeGroup.add(sendButton);
		modeGroup.add(receiveButton);
		okButton = new JButton("OK");
		okButton.setPreferredSize(new Dimension(90, 22));
		okButton.addActionListener(new ConfirmNameListener(this));
		cancelButton = new JButton("CANCEL");
		cancelButton.setPreferredSize(new Dimension(90, 22));
		cancelButton.addActionListener(new CancelNameListener(this));
		okHolder.add(okButton);
		cancelHolder.add(cancelButton);
		// pack sizes the dialog from the preferred sizes set above before it is centred on the
		// panel and shown. setVisible must stay last: on this modal dialog it does not return
		// until the dialog is closed.
		pack();
		setLocationRelativeTo(console);
		setVisible(true);
	}

}
