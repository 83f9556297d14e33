/*
 * Forwards every action event to showAboutDialog on the MyApplication passed to the constructor;
 * the event's contents are never read.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* クラス概要
* 「About」ダイアログを表示するActionListener
*/
final class ShowAboutListener implements ActionListener {
    private final MyApplication application;  //親フレーム
    
    /**
    * 「About」ダイアログを表示するメソッド
    */
    public void actionPerformed(ActionEvent ae) {
        application.showAboutDialog();
    }
    
    /**
    * コンストラクタ
    * @param application 呼び出し元MyApplicationクラスのオブジェクト
    */
    ShowAboutListener(MyApplication application) {
        this.application = application;
    }
}
