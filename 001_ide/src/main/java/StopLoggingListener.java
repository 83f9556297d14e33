/*
 * On each action, clears the application's log file and then turns its log menu state off, undoing
 * the setLogFile and setLogMenuState(true) calls made by the log dialog's Start button.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* クラス概要 ログ記録を停止する
*/
final class StopLoggingListener implements ActionListener {
    private final MyApplication application;  //親フレーム
    
    /**
    * ログ記録を停止するメソッド
    */
    public void actionPerformed(ActionEvent ae) {
        //ログファイルを閉じる処理
        application.clearLogFile();
        application.setLogMenuState(false);
        
    }
    
    /**
    * コンストラクタ
    * 親フレームのリソース、メソッドを使うため
    * @param application MyApplicationのオブジェクト
    */
    StopLoggingListener(MyApplication application) {
        this.application = application;
    }
}
