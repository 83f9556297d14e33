/*
 * Forwards every action event to openOptionDialog on the MyApplication passed to the constructor;
 * the event itself is not read, so one instance can serve several sources.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* クラス概要
* オプション設定ダイアログを開くActionListener
*/
final class OptionDialogListener implements ActionListener {
    private final MyApplication application;  //親フレーム
    
    /**
    * オプション設定ダイアログを開くメソッド
    */
    public void actionPerformed(ActionEvent ae) {
        application.openOptionDialog();
    }
    
    /**
    * コンストラクタ
    * @param application 呼び出し元MyApplicationクラスのオブジェクト
    */
    OptionDialogListener(MyApplication application) {
        this.application = application;
    }
}
