/*
 * Forwards every action event to stopDevice on the MyApplication passed to the constructor; the
 * event's contents are never read.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* クラス概要
* デバイスを停止するActionListener
*/
final class StopDeviceListener implements ActionListener {
    private final MyApplication application;  //親フレーム
    
    /**
    * デバイスを停止するメソッド
    */
    public void actionPerformed(ActionEvent ae) {
        application.stopDevice();
        
    }
    
    /**
    * コンストラクタ
    * 親フレームのリソース、メソッドを使うため
    * @param application MyApplicationのオブジェクト
    */
    StopDeviceListener(MyApplication application) {
        this.application = application;
    }
}
