/*
 * Forwards every action event to sendFile on the MyApplication passed to the constructor, without
 * reading the event itself.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* クラス概要 ファイル送信を行う
*/
final class SendFileListener implements ActionListener {
    private final MyApplication application;  //親フレーム
    
    /**
    * ファイル送信を行うメソッド
    */
    public void actionPerformed(ActionEvent ae) {
        application.sendFile();
    }
    
    /**
    * コンストラクタ
    * 親フレームのリソース、メソッドを使うため
    * @param application MyApplicationのオブジェクト
    */
    SendFileListener(MyApplication application) {
        this.application = application;
    }
}
