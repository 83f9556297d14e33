/*
 * Sends one file's bytes over a new TCP connection to the host and port held by the application,
 * and is meant to run on its own thread through run. The file is read in 1024-byte chunks; each
 * chunk is written, flushed and followed by a progress callback to the application with the
 * percent, the bytes sent and the file size. On success the streams are closed and net status 0 is
 * reported. Any exception instead shows a warning dialog, reports status 1 and sends a final
 * update at 100 percent. getProgress and getBytesSent let another thread read the running totals.
 */
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;

import javax.swing.JOptionPane;

/**
* クラス概要 TCPでファイルを送る
*/
class FileSendTask implements Runnable {
    File file = null;
    MyApplication app = null;
    /**
     * Running byte total, reset to 0 at the start of each run and passed on with every progress
     * update.
     */
    long bytesSent = 0;
    
    
    /**
     * Whole percent of the file sent; run leaves it at 100 whether the transfer finished or
     * failed.
     */
    int progress = 0;
    
    public void run() {
        long fileSize;
        Socket sock = null;
        int count;
        
        // File.length gives 0 for a missing file; opening that file then throws, and the catch
        // below handles it.
        fileSize = file.length();
        
        // The port is kept as a string and parsed here, so a non-numeric value throws
        // NumberFormatException into the same catch.
        try {
            //ソケットを作成
            sock = new Socket(InetAddress.getByName(app.hostAddress),
            Integer.parseInt(app.port));
            // Turning off Nagle's algorithm lets each flushed chunk leave at once instead of
            // waiting to be merged with later data.
            sock.setTcpNoDelay(true);
            //バッファに書き出すためのストリーム
            BufferedOutputStream out =
            new BufferedOutputStream(sock.getOutputStream());
            byte[] buf = new byte[1024];
            
            //ファイルを読み込むためのストリーム
            InputStream in = new FileInputStream(file);
            
            
            bytesSent = 0;
            
            //読み込んだ分だけ書き出す
            while ((count = in.read(buf)) > 0) {
                bytesSent = bytesSent + count;
                // Multiplying before dividing keeps the integer percent right: 1024 of 4096 bytes
                // gives 102400 / 4096 = 25, whereas dividing first would stay 0 until the last
                // chunk.
                progress = new Long(bytesSent * 100 / fileSize).intValue();
                out.write(buf, 0, count);
                //バッファをクリア
                out.flush();
                app.updateSendProgress(progress, bytesSent, fileSize);
            }
            in.close();
            out.close();
            // Status 0 is reported only after both streams have closed without error.
            app.commManager.notifyNetStatus(0); 
            progress = 100;
            // The last chunk already reported 100%; an empty file has had no report yet.
            if (fileSize == 0)
                app.updateSendProgress(progress, bytesSent, fileSize);
            
        } catch(Exception e) {
            // The dialog is shown from the sending thread and blocks it until dismissed, so the
            // status and the final progress below follow the user's click.
            JOptionPane.showMessageDialog(app,
            "An error has occured while sending the file \nto " + app.hostAddress + ".",
            "Error.", JOptionPane.WARNING_MESSAGE);
            System.out.println(e);
            app.commManager.notifyNetStatus(1); 
            progress = 100;
            // The window, the cursors, the controls and the device listeners are restored.
            app.updateSendProgress(progress, bytesSent, fileSize);
        }
        progress = 100;
        
    }
    
    /**
     * Each call also prints the value it returns to standard output.
     */
    public int getProgress()
    { System.out.println("return" + progress);
      return progress;
    } 
    public long getBytesSent()
    { return bytesSent;
    } 
    
    
    /**
    * コンストラクタ
    */
    public FileSendTask(MyApplication app, File file) {
        this.app = app;
        this.file = file;
    }
}
