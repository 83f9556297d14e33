/*
 * Forwards every action event it receives to exitApplication on the MyApplication passed to the
 * constructor; the event's contents are never read, so one instance can serve several sources.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* クラス概要
* アプリケーションを終了するActionListener
*/
final class ExitApplicationListener implements ActionListener {
    private final MyApplication application;  //親フレーム
    
    /**
    * アプリケーションを終了するメソッド
    */
    public void actionPerformed(ActionEvent ae) {
        application.exitApplication();

    }
    
    /**
    * コンストラクタ 
    * @param application 呼び出し元MyApplicationクラスのオブジェクト
    */
    ExitApplicationListener(MyApplication application) {
        this.application = application;
    }
}
