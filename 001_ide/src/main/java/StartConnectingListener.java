/*
 * On each action, asks MyApplication to start connecting to the address held in its hostAddress
 * field, read at click time, so a changed address is used on the next action.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* クラス概要
* 接続を開始するActionListener
*/
final class StartConnectingListener implements ActionListener {
    private final MyApplication application;  //親フレーム
    
    /**
    * 設定されたホストへの接続を開始するメソッド
    */
    public void actionPerformed(ActionEvent ae) {
        application.startConnecting(application.hostAddress);
        
    }
    
    /**
    * コンストラクタ
    * 親フレームのリソース、メソッドを使うため
    * @param application MyApplicationのオブジェクト
    */
    StartConnectingListener(MyApplication application) {
        this.application = application;
    }
}
