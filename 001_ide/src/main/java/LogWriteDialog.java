/*
 * Modal dialog that collects logging options and a target .log file, then hands them to the
 * application. The constructor builds the layout and calls setVisible(true) last; because the
 * dialog is modal, the caller is blocked until Start or Cancel disposes it. New and Append run
 * chooseNewFile or chooseAppendFile, which store the file in selectedFile and the mode in
 * appendMode. Start reads those fields and the checkboxes, packs the choices into one byte and
 * passes it to setLogFile, then calls setLogMenuState(true). The Send and Receive boxes act as
 * master switches that enable or disable their three detail boxes.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
* クラス概要
* ログの詳細を設定するダイアログ
* 「New」か「Append」を選択後、StartボタンもしくはCancelボタンで終了
*/
class LogWriteDialog extends JDialog  implements ActionListener {
    /**
     * Starts true and is changed only by a successful New (false) or Append (true); Start deletes
     * the chosen file first only when it is false.
     */
    boolean appendMode = true;
    //ログファイル
    File selectedFile = null;
    /**
     * Parent frame; it also receives the file and the log settings when Start succeeds.
     */
    MyApplication application = null;
    JButton newButton = null;
    JButton appendButton = null;
    JButton startButton = null;
    JButton cancelButton = null;
    /**
     * Master switches for each direction; only these two boxes have this dialog as a listener, and
     * only they drive the enabled state of the detail boxes.
     */
    JCheckBox sendCheckBox = null;
    JCheckBox receiveCheckBox = null;
    
    //IPを取得するか
    JCheckBox sendIpCheckBox = null;
    JCheckBox receiveIpCheckBox = null;
    //時刻を記録するか
    JCheckBox sendTimeCheckBox = null;
    /**
     * The detail boxes add bits only when their direction's master box is selected, even if they
     * stay checked while disabled.
     */
    JCheckBox sendDataCheckBox = null;
    JCheckBox receiveTimeCheckBox = null;
    JCheckBox receiveDataCheckBox = null;
    
    /**
     * Shows the chosen file name and whether it will be created new or appended to; it starts as a
     * bare "File name : " prompt.
     */
    JLabel fileNameLabel = null;
    
    /**
    * 新規ファイルにセットするためのメソッド
    * @return ファイルを選択したか否か
    */
    public boolean chooseNewFile() {
        // Loops until a name is accepted or the chooser is cancelled; a declined overwrite reopens
        // the chooser.
        boolean doContinue = true;
        // A cancelled choice keeps the file chosen before.
        File previous = selectedFile;
        while (doContinue) {
            // Defaults to YES so that a name not found in its folder is accepted without asking.
            int overWriteOption = JOptionPane.YES_OPTION;
            //ログファイルの選択
            JFileChooser chooser =
            new JFileChooser(System.getProperty("user.dir"));
            
            //logだけセットするフィルタをセット
            chooser.addChoosableFileFilter(new NewLogFileFilter());
            //ファイル選択後OKを押したか否かを返す関数
            if (chooser.showSaveDialog(this) == JFileChooser.CANCEL_OPTION) {
                //新規ファイルバージョン
                selectedFile = previous;
                // Cancel restores the earlier file and leaves appendMode and the label as they
                // were, so an earlier New or Append choice still stands.
                return false;
            }
            selectedFile = chooser.getSelectedFile();
            String target = selectedFile.getPath();
            
            //「FileName.log」でなければ「FileName.log」に変換する
            if (!target.endsWith(".log")) {
                // A missing extension is appended: "run" becomes "run.log", and "data.txt" becomes
                // "data.txt.log".
                target = target.concat(".log");
                selectedFile = null;
                selectedFile = new File(target);
                chooser.setSelectedFile(selectedFile);
            }
            String name = selectedFile.getName();
            // Existence is tested by listing the parent folder and comparing names exactly, so the
            // check uses the name after ".log" was added.
            String[] fileList = selectedFile.getParentFile().list();
            
            // The first matching name triggers the overwrite question and ends the scan; with no
            // match the YES default is kept.
            for (int i=0; i<fileList.length; i++) {
                if (name.equals(fileList[i])) {
                    overWriteOption = JOptionPane.showConfirmDialog(this,
                    "The selected file already exists, Overwrite anyway?",
                    "Overwriting File", JOptionPane.YES_NO_OPTION
                    , JOptionPane.WARNING_MESSAGE);
                    break;
                }
            }
            
            // Closing the confirm box returns CLOSED_OPTION, which matches neither branch, so
            // doContinue stays true and the chooser opens again.
            if (overWriteOption == JOptionPane.YES_OPTION) {
                doContinue = false;
            } else if (overWriteOption == JOptionPane.NO_OPTION) {
                // This clearing lasts only until the next round: a cancel there still restores the
                // file saved in previous before the loop.
                selectedFile = null;
                doContinue = true;
            }
        }
        fileNameLabel.setText("Write to new file : " + selectedFile.getName());
        // False makes Start delete this file before logging begins, so the log starts empty.
        appendMode = false;
        return true;
    }
    
    /**
    * 送信関係のチェックボックスの使用有無をセットするメソッド
    * @param b 使用有無
    */
    public void setSendOptionsEnabled(boolean b) {
        // Only the enabled state changes; the boxes keep their check marks, which take effect
        // again when the master box is rechecked.
        sendIpCheckBox.setEnabled(b);
        sendTimeCheckBox.setEnabled(b);
        sendDataCheckBox.setEnabled(b);
    }
    
    /**
    * 受信関係のチェックボックスの使用有無をセットするメソッド
    * @param b 使用有無
    */
    public void setReceiveOptionsEnabled(boolean b) {
        // Same rule as for send: the check marks survive disabling, and Start ignores them while
        // Receive is unchecked.
        receiveIpCheckBox.setEnabled(b);
        receiveTimeCheckBox.setEnabled(b);
        receiveDataCheckBox.setEnabled(b);
    }
    
    /**
    * ファイルに追記するためのメソッド
    * @return ファイルを選択したか否か
    */
    public boolean chooseAppendFile() {
        // Here doContinue means "a usable file was found", the opposite sense to chooseNewFile, so
        // the loop runs while it is false.
        boolean doContinue = false;
        // A cancelled choice keeps the file chosen before, and its mode.
        File previous = selectedFile;
        while (!doContinue) {
            //ログファイルの選択
            JFileChooser chooser =
            new JFileChooser(System.getProperty("user.dir"));
            
            //logだけセットするフィルタをセット
            chooser.addChoosableFileFilter(new AppendLogFileFilter());
            //ファイル選択後OKを押したか否かを返す関数
            if (chooser.showSaveDialog(this) == JFileChooser.CANCEL_OPTION) {
                //追記用ファイルバージョン
                selectedFile = previous;
                // As with New, cancel restores the earlier file and keeps the mode and label
                // unchanged.
                return false;
            }
            
            selectedFile = chooser.getSelectedFile();
            String target = selectedFile.getPath();
            
            //「FileName.log」でなければエラー
            if (!target.endsWith(".log")) {
                // Unlike New, a name without ".log" is rejected rather than extended, and the
                // chooser reopens.
                JOptionPane.showMessageDialog(this,
                "Select *.log file!", "File type warning",
                JOptionPane.WARNING_MESSAGE);
                doContinue = false;
            } else {
                //指定したファイルが存在していなければエラー
                String name = selectedFile.getName();
                // Existence is checked by listing the parent folder and comparing names exactly.
                String[] fileList = selectedFile.getParentFile().list();
                
                // Non-matching names are passed over silently; the warning is shown once, when the
                // last name also fails to match. An empty folder gives no warning and the chooser
                // simply reopens.
                for (int i=0; i<fileList.length; i++) {
                    if (name.equals(fileList[i])) {
                        doContinue = true;
                        break;
                    } else {
                        if (i == fileList.length - 1) {
                            JOptionPane.showMessageDialog(this,
                            "The specified file does not exist.",
                            "File missing", JOptionPane.WARNING_MESSAGE);
                            break;
                        }
                    }
                }
            }
        }
        fileNameLabel.setText("Append to existing file : "
        + selectedFile.getName());
        // True keeps the existing contents: Start will not delete this file.
        appendMode = true;
        return true;
    }
    
    /**
    * ボタンが押された時の処理をするメソッド
    * @param event ボタンを押したことによるイベント。タイトルバーについたxボタンが押されたときは受け取らない。
    */
    public void actionPerformed(ActionEvent event) {
        //イベントがボタンの場合
        if (event.getSource() instanceof JButton) {
            // Buttons are told apart by comparing against the fields set in the constructor.
            JButton button = (JButton) event.getSource();
            //押されたのがNewボタンの場合
            if (button.equals(newButton)) {
                // Choosing a file only updates selectedFile, appendMode and the label; the dialog
                // stays open whether or not a file was chosen.
                if (!chooseNewFile()) {
                    return;
                }
            } else if (button.equals(appendButton)) {
                if (!chooseAppendFile()) {
                    return;
                }
            } else if (button.equals(startButton)) {
                int overWriteOption = JOptionPane.NO_OPTION;
                // The speed warning appears only when IP is checked for a direction whose master
                // box is also checked.
                if ((sendCheckBox.isSelected() && sendIpCheckBox.isSelected())
                || (receiveCheckBox.isSelected()
                && receiveIpCheckBox.isSelected())) {
                    overWriteOption = JOptionPane.showConfirmDialog(this,
                    "Getting IP Address may seriously slow down\n"
                    + "the program. Continue anyway?",
                    "Warning", JOptionPane.YES_NO_OPTION
                    , JOptionPane.WARNING_MESSAGE);
                    // Only an explicit No aborts; closing the box returns CLOSED_OPTION and Start
                    // carries on.
                    if (overWriteOption == JOptionPane.NO_OPTION) {
                        return;
                    }
                }
                
                //ログの詳細をセットするための変数
                byte logSetting = (byte) 0;
                
                //各データについての選択
                //受信の各項目は下位4ビットにセット
                if (receiveCheckBox.isSelected()) {
                    // Bit layout: receive uses 0x01 for on, 0x02 for IP, 0x04 for time and 0x08
                    // for data; send uses the same pattern in 0x10 to 0x80. The defaults (both
                    // directions on, time and data, no IP) give 0x01|0x04|0x08|0x10|0x40|0x80 =
                    // 0xDD.
                    logSetting = (byte) (logSetting | (byte) 0x01);
                    if (receiveIpCheckBox.isSelected()) {
                        logSetting = (byte) (logSetting | (byte) 0x02);
                    }
                    if (receiveTimeCheckBox.isSelected()) {
                        logSetting = (byte) (logSetting | (byte) 0x04);
                    }
                    if (receiveDataCheckBox.isSelected()) {
                        logSetting = (byte) (logSetting | (byte) 0x08);
                    }
                }
                
                //送信の各項目は上位4ビットにセット
                if (sendCheckBox.isSelected()) {
                    // The OR promotes both bytes to int, so each result is cast back to byte.
                    logSetting = (byte) (logSetting | (byte) 0x10);
                    if (sendIpCheckBox.isSelected()) {
                        logSetting = (byte) (logSetting | (byte) 0x20);
                    }
                    if (sendTimeCheckBox.isSelected()) {
                        logSetting = (byte) (logSetting | (byte) 0x40);
                    }
                    if (sendDataCheckBox.isSelected()) {
                        // 0x80 lands in the sign bit, so any setting that logs send data is a
                        // negative byte; 0xDD, for example, is -35.
                        logSetting = (byte) (logSetting | (byte) 0x80);
                    }
                }
                
                // The mask 0xee drops the two direction bits 0x01 and 0x10, so at least one of IP,
                // time or data must be chosen in an active direction; Receive alone with no
                // details gives 0x01 & 0xee = 0 and is refused. Sign extension sets high bits only
                // when 0x80 is present, and 0x80 is itself a detail bit, so the test still holds.
                if ((logSetting & (byte) 0xee) == 0) {
                    JOptionPane.showMessageDialog(this,
                    "No log data is selected",
                    "Error", JOptionPane.WARNING_MESSAGE);
                    return;
                }
                // Start needs a successful New or Append first; the dialog stays open so the user
                // can pick a file and press Start again.
                if (selectedFile == null) {
                    JOptionPane.showMessageDialog(this,
                    "Log file is not selected",
                    "Error", JOptionPane.WARNING_MESSAGE);
                    return;
                }
                // For a new file, any existing copy is deleted here and not when it was chosen, so
                // backing out with Cancel leaves the file untouched. The result of delete is not
                // checked, and a fresh File for the same path replaces the old object.
                if (!appendMode) {
                    String tmpStr = selectedFile.getPath();
                    selectedFile.delete();
                    selectedFile = new File(tmpStr);
                    
                }
                //ログの詳細をセットし、Startを有効に
                application.setLogFile(logSetting, selectedFile);
                // The log menu state is turned on only after setLogFile has received the settings;
                // StopLoggingListener later turns it off again.
                application.setLogMenuState(true);
                
                // Hiding ends the modal wait in the constructor; dispose then releases the window.
                this.hide();
                this.dispose();
            } else if (button.equals(cancelButton)) {
                // Cancel leaves the application's log settings untouched, even if New or Append
                // was used.
                this.hide();
                this.dispose();
            }
        } else if (event.getSource() instanceof JCheckBox) {
            // Only the two master boxes reach this branch, because the detail boxes have no
            // listener.
            JCheckBox checkBox = (JCheckBox) event.getSource();
            if (checkBox.equals(sendCheckBox)) {
                if (checkBox.isSelected()) {
                    setSendOptionsEnabled(true);
                } else {
                    setSendOptionsEnabled(false);
                }
            } else if (checkBox.equals(receiveCheckBox)) {
                if (checkBox.isSelected()) {
                    setReceiveOptionsEnabled(true);
                } else {
                    setReceiveOptionsEnabled(false);
                }
            }
        }
    }
    
    /**
    * コンストラクタ
    * @param application 呼び出し側のアプリケーション
    */
    public LogWriteDialog(MyApplication application) {
        // Modal, owned by the application frame, with a fixed size.
        super(application, "Log write", true);
        setResizable(false);
        this.application = application;
        
        JPanel contentPane = new JPanel();
        contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));
        
        //記録するデータを選択するパネル作成
        JPanel selectJPanel = new JPanel();
        selectJPanel.setLayout(new BoxLayout(selectJPanel, BoxLayout.Y_AXIS));
        
        //チェックボックス作成
        sendCheckBox = new JCheckBox("Send");
        sendCheckBox.setForeground(Color.blue);
        // Defaults: both directions on, with Time and Data checked and IP off, which is setting
        // 0xDD at Start.
        sendCheckBox.setSelected(true);
        sendCheckBox.setPreferredSize(new Dimension(100, 22));
        sendCheckBox.addActionListener(this);
        
        receiveCheckBox = new JCheckBox("Receive");
        receiveCheckBox.setForeground(Color.blue);
        receiveCheckBox.setSelected(true);
        receiveCheckBox.setPreferredSize(new Dimension(100, 22));
        receiveCheckBox.addActionListener(this);
        
        // The IP boxes start unchecked, so the slow-down warning appears only after the user opts
        // in.
        sendIpCheckBox = new JCheckBox("IP Address");
        sendIpCheckBox.setPreferredSize(new Dimension(100, 22));
        
        receiveIpCheckBox = new JCheckBox("IP Address");
        receiveIpCheckBox.setPreferredSize(new Dimension(100, 22));
        
        sendTimeCheckBox = new JCheckBox("Time");
        sendTimeCheckBox.setSelected(true);
        sendTimeCheckBox.setPreferredSize(new Dimension(100, 22));
        
        receiveTimeCheckBox = new JCheckBox("Time");
        receiveTimeCheckBox.setSelected(true);
        receiveTimeCheckBox.setPreferredSize(new Dimension(100, 22));
        
        sendDataCheckBox = new JCheckBox("Data");
        sendDataCheckBox.setSelected(true);
        sendDataCheckBox.setPreferredSize(new Dimension(100, 22));
        
        receiveDataCheckBox = new JCheckBox("Data");
        receiveDataCheckBox.setSelected(true);
        receiveDataCheckBox.setPreferredSize(new Dimension(100, 22));
        
        //パネルに各コンポーネントをセット
        JPanel rowPanel1 = new JPanel();
        // Rows 1 to 4 hold the receive master, its details, the send master and its details; the
        // master rows are left-aligned and the detail rows centred.
        rowPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        JPanel rowPanel2 = new JPanel();
        rowPanel2.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
        JPanel rowPanel3 = new JPanel();
        rowPanel3.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        JPanel rowPanel4 = new JPanel();
        rowPanel4.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
        
        rowPanel1.add(Box.createRigidArea(new Dimension(10, 0)));
        rowPanel1.add(receiveCheckBox);
        rowPanel2.add(Box.createRigidArea(new Dimension(10, 0)));
        rowPanel2.add(receiveIpCheckBox);
        rowPanel2.add(Box.createRigidArea(new Dimension(10, 0)));
        rowPanel2.add(receiveTimeCheckBox);
        rowPanel2.add(Box.createRigidArea(new Dimension(10, 0)));
        rowPanel2.add(receiveDataCheckBox);
        rowPanel3.add(Box.createRigidArea(new Dimension(10, 0)));
        rowPanel3.add(sendCheckBox);
        rowPanel4.add(Box.createRigidArea(new Dimension(10, 0)));
        rowPanel4.add(sendIpCheckBox);
        rowPanel4.add(Box.createRigidArea(new Dimension(10, 0)));
        rowPanel4.add(sendTimeCheckBox);
        rowPanel4.add(Box.createRigidArea(new Dimension(10, 0)));
        rowPanel4.add(sendDataCheckBox);
        // The titled border wraps the panel's earlier border, with a zero-width empty border
        // between them.
        selectJPanel.setBorder(
        BorderFactory.createCompoundBorder(
        BorderFactory.createCompoundBorder(
        BorderFactory.createTitledBorder("  Data to record  "),
        BorderFactory.createEmptyBorder(0, 0, 0, 0)),
        selectJPanel.getBorder()));
        
        //ファイル作成、追記用のパネルを作成
        JPanel selectFileJPanel = new JPanel();
        selectFileJPanel.setLayout(
        new BoxLayout(selectFileJPanel, BoxLayout.Y_AXIS));
        // rowPanel5 takes the New and Append buttons, rowPanel7 the file name label, and rowPanel8
        // Start and Cancel; they are filled after the panels are placed.
        JPanel rowPanel5 = new JPanel();
        rowPanel5.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
        selectFileJPanel.setBorder(
        BorderFactory.createCompoundBorder(
        BorderFactory.createCompoundBorder(
        BorderFactory.createTitledBorder(
        "  Create a new file or append to existing one?  "),
        BorderFactory.createEmptyBorder(0, 0, 0, 0)),
        selectFileJPanel.getBorder()));
        JPanel rowPanel7 = new JPanel();
        rowPanel7.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        JPanel rowPanel8 = new JPanel();
        rowPanel8.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
        
        //データ選択用パネルに各行を詰める
        selectJPanel.add(rowPanel1);
        selectJPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        selectJPanel.add(rowPanel2);
        selectJPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        selectJPanel.add(rowPanel3);
        selectJPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        selectJPanel.add(rowPanel4);
        contentPane.add(selectJPanel);
        contentPane.add(Box.createRigidArea(new Dimension(0, 10)));
        
        selectFileJPanel.add(rowPanel5);
        selectFileJPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        selectFileJPanel.add(rowPanel7);
        contentPane.add(selectFileJPanel);
        contentPane.add(Box.createRigidArea(new Dimension(0, 10)));
        contentPane.add(rowPanel8);
        
        
        //ダイアログにContentPaneを加える
        getContentPane().add(contentPane);
        
        //Newボタンの作成
        newButton = new JButton("New");
        newButton.setToolTipText("Make a new file and write log data in it");
        newButton.setPreferredSize(new Dimension(100, 22));
        newButton.addActionListener(this);
        
        //Appendボタンの作成
        appendButton = new JButton("Append");
        appendButton.setToolTipText("Append log data to existing file");
        appendButton.setPreferredSize(new Dimension(100, 22));
        appendButton.addActionListener(this);
        
        //Startボタンの作成
        startButton = new JButton("Start");
        startButton.setPreferredSize(new Dimension(100, 25));
        startButton.addActionListener(this);
        
        //Cancelボタンの作成
        cancelButton = new JButton("Cancel");
        cancelButton.setPreferredSize(new Dimension(100, 25));
        cancelButton.addActionListener(this);
        
        //パネルに各ボタンを登録
        rowPanel5.add(Box.createRigidArea(new Dimension(120, 0)));
        rowPanel5.add(newButton);
        rowPanel5.add(Box.createRigidArea(new Dimension(10, 0)));
        rowPanel5.add(appendButton);
        
        //ファイル名を示すためのLabelを作成、追加
        fileNameLabel = new JLabel("File name : ");
        fileNameLabel.setForeground(Color.black);
        rowPanel7.add(Box.createRigidArea(new Dimension(120, 0)));
        rowPanel7.add(fileNameLabel);
        
        rowPanel8.add(Box.createRigidArea(new Dimension(120, 0)));
        rowPanel8.add(startButton);
        rowPanel8.add(Box.createRigidArea(new Dimension(10, 0)));
        rowPanel8.add(cancelButton);
        
        //ダイアログを適したサイズにして
        this.pack();
        //親フレームに対し中央へ配置
        this.setLocationRelativeTo(application);
        //ダイアログを表示
        this.setVisible(true);
        
        
        
    }
}
