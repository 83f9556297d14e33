/*
 * Connects on-screen device beans to a remote unit over TCP, in one of three modes chosen by
 * hdType. In direct and poll modes, connect opens a lasting socket and starts a thread. Its run
 * loop reads the unit's status word or a 2032-byte cache about once a second and pushes evaluated
 * expressions into the registered input beans, while hdChanged turns user changes into output,
 * byte or bit write frames. In server mode, hdChanged (and the run loop when repeat is on) builds
 * a frame with buildSendData, sends it and reads the reply with receiveData. parseReceiveData
 * decodes that reply into dataHash and receivedBytes, the beans are refreshed from those tables,
 * and the unit is answered with ACK or NAK bytes. Beans are registered with addDevice into
 * hashtables that map each bean to its RemoteDeviceInfo, and network outcomes reach ImageSource
 * listeners as status 0 or 1.
 */
package com.cyteno.hellodevice.ide.beans;

import com.cyteno.hellodevice.ide.beans.event.HdChangeEvent;
import com.cyteno.hellodevice.ide.beans.event.HdChangeListener;
import com.cyteno.hellodevice.ide.editor.AsciiCodec;
import com.cyteno.hellodevice.ide.editor.BitMapping;
import com.cyteno.hellodevice.ide.editor.EditorState;
import com.cyteno.hellodevice.ide.editor.Element;
import com.cyteno.hellodevice.ide.editor.ProtocolEntry;
import com.cyteno.hellodevice.ide.vm.HdVm;
import com.cyteno.hellodevice.ide.vm.ByteFormat;
import com.cyteno.hellodevice.ide.vm.CacheReader;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Frame;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.Serializable;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Acts as its own Runnable: the loop in run keeps going while the thread field still refers to the
 * running thread, so replacing or clearing that field ends the loop. Socket, stream and applet
 * fields are transient, so a deserialized instance keeps device tables and settings but has no
 * connection until connect, openSocket or a read or write helper opens one.
 */
public class CommManager extends Component implements Runnable, HdChangeListener, Serializable {

    Vector statusListeners;

    File logFile;
    /**
     * Bit flags for logging. Bit 0 enables receive entries, with bit 1 adding the peer host, bit 2
     * a timestamp and bit 3 the payload. Bit 4 enables send entries, with bits 5, 6 and 7 adding
     * host, timestamp and payload. Example: 0x19 sets bits 0, 3 and 4, so received payloads are
     * logged and sent frames get bare entries.
     */
    byte logFlags;

    /**
     * Comma-separated protocol symbols that getServerSerialPtcNum counts and that
     * getServerSerialPtc and getServerSerialPtcTimeout look up in serialData. It starts as null,
     * so those methods need it set first.
     */
    String serverRcvPtcSymbol;
    static final long serialVersionUID = 6258950808400240848L;

    /**
     * Handle of the polling or repeating thread. run compares it with Thread.currentThread on each
     * pass, so stopThread, disconnect, or a new startThread or connect makes the old loop leave
     * after its current pass; the old thread is never interrupted.
     */
    Thread thread;
    int serverPort;

    /**
     * Gate device whose exchange repeats in server mode. hdChanged sets it, and run reads its
     * device period both to pace each exchange and to wait after a failed connection.
     */
    HdRemoteDevice activeSource;
    /**
     * Protocol definitions; every protocol symbol used here is resolved against this state with
     * ByteFormat.findElement.
     */
    private EditorState serialData;

    /**
     * Protocols picked by the last active gate event in server mode. run and receiveData read
     * them, so hdChanged must set them before the repeating thread starts.
     */
    private ProtocolEntry sendProtocol;
    private ProtocolEntry receiveProtocol;

    /**
     * Text components mapped to their info. buildSendData reads their text, either as raw bytes
     * for input fields or as a parsed number for the others.
     */
    Hashtable textDevices;
    /**
     * Display components mapped to their info. refreshDeviceValues hands each one the raw bytes
     * stored in receivedBytes under the register named in its serial-in address.
     */
    Hashtable fdDevices;
    /**
     * Gate devices for server mode mapped to their info. hdChanged uses the info to find send and
     * receive protocol symbols, and toggles the active flag on every gate when repeat is switched.
     */
    Hashtable gateDevices;
    /**
     * Register number to raw byte array, filled by parseReceiveData from text and variable-length
     * fields and cleared at the start of each parse.
     */
    Hashtable receivedBytes;
    /**
     * Element symbol to the unsigned length byte read for a 'va' token, so a later VA element that
     * names that symbol knows how many bytes to take.
     */
    Hashtable valueLengths;

    /**
     * Register number to decoded value: an Integer for byte, short, integer and bit fields, or a
     * Double for float, double and numeric-text fields. Cleared at the start of each parse and
     * read back through getSerialDataFromHash.
     */
    private Hashtable dataHash;

    /**
     * Buffered socket streams used by sendData, receiveData and closeSocket. Only openSocket and
     * the server loop in run create them; connect and the frame helpers use the raw socket streams
     * and dataIn instead.
     */
    transient BufferedOutputStream outStream;
    boolean serverOnOff;
    boolean hasReceiveProtocol;
    transient BufferedInputStream inStream;
    public static final int DEFAULT_PORT = 6001;
    //
    // mode
    //
    public static final int MODE_SOCKET_SERVER = 2;
    public static final int MODE_SOCKET_POLL = 1;
    public static final int MODE_DIRECT = 0;

    transient String message;

    public String hostAddress;
    transient Socket socket;

    /**
     * Last 32-bit word from readStatus. Its low 16 bits are the output state that writeOutputs
     * sends back, and getLedStatus reads both halves.
     */
    long statusWord;

    /**
     * Low 16 bits of statusWord during a direct-mode change, with the changed output bits merged
     * in before writeOutputs sends them.
     */
    int outputState;
    int statusCode3;
    int statusCode2;
    int statusCode1;
    int statusCode0;

    //
    // polling mode
    //
    int defaultPollingPeriod;

    /**
     * One of MODE_DIRECT, MODE_SOCKET_POLL or MODE_SOCKET_SERVER. As an int field it starts at 0,
     * which is MODE_DIRECT, until setHDType is called.
     */
    int hdType;

    int port;
    /**
     * One expression evaluator shared by refreshDeviceValues, pollDevices and the run loop. Each
     * use loads code with setCode and evaluates at once, passing this object as the data source.
     */
    HdVm valueEvaluator;
    /**
     * Value sources mapped to their info. Their write expressions supply output values for
     * hdChanged and buildSendData, and the spin controls among them are linked by group symbol.
     */
    Hashtable outDevices;
    /**
     * Input beans mapped to their info. These receive values in refreshDeviceValues, pollDevices,
     * run and the spin handlers.
     */
    Hashtable inDevices;

    transient Frame parentFrame;

    /**
     * Data stream over the socket input, used by readBytes and readStatus. It is created with the
     * socket in connect, or lazily on the first read.
     */
    transient DataInputStream dataIn;

    transient DatagramSocket datagramSocket;
    transient DatagramPacket datagramPacket;
    transient byte[] buffer;
    private byte[] bitMask;
    /**
     * Key used only by xorWithKey, which indexes it with a counter wrapped to 0-255, so it needs
     * 256 entries once a run covers that many bytes.
     */
    static byte[] xorKey;

    /**
     * Local mirror of the unit's memory, 2032 bytes. In poll mode run refreshes it with two reads
     * of 1450 and 582 bytes, because readBytes caps a request at 1450. getCacheValue and writeBit
     * read it.
     */
    byte[] cacheValues;
    /**
     * Four-byte scratch buffers shared by the synchronized read and write helpers. writeValue
     * fills up to four bytes of singleByte, so lengths above 4 fail. Outside poll mode, readBit
     * and readByte return whatever byte is left in it.
     */
    private byte[] singleByte;
    boolean initialized;
    boolean debugEnabled = false;
    transient Applet applet;

    /**
     * Digit table for toHexString, indexed by each 4-bit nibble.
     */
    final static String HEX_DIGITS = "0123456789ABCDEF";

    /**
     * Appends one '[Receive]' entry to logFile when flag bit 0 is set, adding timestamp, peer host
     * and payload according to bits 2, 1 and 3, in that order. The file is opened in append mode
     * and closed on every call. Writes are synchronized on logFile so receive and send entries do
     * not interleave. I/O errors are dropped, so logging never stops an exchange. The payload is
     * decoded with the platform default charset.
     */
    public void logReceive(Socket recv, byte[] input) {
        if (logFile != null) {
            if ((logFlags & 0x01) == 0x01) {
                synchronized (logFile) {
                    try {
                        BufferedWriter output = new BufferedWriter(new FileWriter(logFile.getPath(), true));

                        output.write("\n[Receive] ");

                        if (((logFlags >> 2) & 0x01) == 0x01) {
                            Date d = new Date();
                            output.write(DateFormat.getDateTimeInstance().format(d));
                            output.write("   ");
                        }

                        if (((logFlags >> 1) & 0x01) == 0x01) {
                            // recv is dereferenced only when the host flag is set, so a null
                            // socket is harmless while bit 1 is clear.
                            output.write(recv.getInetAddress().getHostAddress());
                            output.write("   ");
                        }

                        if (((logFlags >> 3) & 0x01) == 0x01) {
                            output.write(new String(input));
                        }

                        output.close();
                    }
                    catch (IOException err) {
                    }
                }
            }
        }
    }

    /**
     * Passing a null file turns logging off, because both log paths check logFile first; flags
     * follow the bit layout described at logFlags.
     */
    public void setLogFile(File file, byte flags) {
        logFlags = flags;
        logFile = file;
    }

    /**
     * Pushes each spin control's current value out to its linked controls, as hdChanged does for a
     * spin event, so the screen starts consistent. For every SpinSwitchable value source, the
     * value goes to other spin controls with the same non-empty group symbol. It also goes to
     * input monitors whose expression starts with a CacheReader at the spin's first address.
     * Example: a spin at address 12 holding 5 sets 5 into a monitor whose expression begins with a
     * CacheReader of offset 12. The spin's info needs an address array with at least one row, and
     * the spin must also be a SerialPortBean.
     */
    public void setInitialSpinData() {
        Enumeration deviceEnum = outDevices.keys();
        while (deviceEnum.hasMoreElements()) {

            // get the HdDevice at this index in the Device List
            HdValueSource valueSource = (HdValueSource) (HdDevice) deviceEnum.nextElement();
            if (valueSource instanceof SpinSwitchable) {
                HdVm vm = new HdVm();
                RemoteDeviceInfo info = (RemoteDeviceInfo) outDevices.get(valueSource);

                int address[][] = info.getAddressArray();
                vm.setCode(valueSource.getWriteObjList());

                // get the spin control address
                int spinAddress = address[0][0];

                int value = ((SpinSwitchable) valueSource).getSpinValue();
                String oldSymbol = ((SerialPortBean) valueSource).getGroupSymbol().trim();
                Enumeration sample = outDevices.keys();

                while (sample.hasMoreElements()) {

                    HdDevice ts = (HdDevice) sample.nextElement();

                    HdValueSource other = (HdValueSource) ts;
                    if (!(other instanceof SpinSwitchable)) {
                        continue;
                    }

                    SpinSwitchable sw = (SpinSwitchable) other;
                    // The source control itself is skipped, so it is not set back to its own
                    // value.
                    if (sw.equals((SpinSwitchable) valueSource)) {
                        continue;
                    }
                    if (oldSymbol.equals(((SerialPortBean) sw).getGroupSymbol().trim())) {
                        // A blank group symbol means the control is ungrouped; without this check,
                        // every ungrouped spin would follow every other one.
                        if (!oldSymbol.equals("")) {
                            sw.setSpinValue(value);
                        }
                    }
                }
                Enumeration sample1 = inDevices.keys();
                try {

                    while (sample1.hasMoreElements()) {
                        HdDevice td = (HdDevice) sample1.nextElement();
                        // SerialPortBean inputs are skipped as monitors, so one spin never drives
                        // another through this path.
                        if (td instanceof SerialPortBean) {
                            continue;
                        }
                        RemoteDeviceInfo info1 = (RemoteDeviceInfo) inDevices.get(td);
                        Object[] monitorExpressionCode = info1.getValueExpressionObject();

                        // check if this monitor value of element is an array of length 1 element containing Integer
                        if (((monitorExpressionCode.length == 1) && (monitorExpressionCode[0] instanceof Integer))) {
                            // Such constant expressions read no register, so there is nothing to
                            // link them to a spin.
                            continue;
                        }

                        // only expressions starting with a register reference are linked to a spin control
                        if (!(monitorExpressionCode[0] instanceof CacheReader)) {
                            continue;
                        }
                        CacheReader reference = (CacheReader) monitorExpressionCode[0];

                        // get the register number from the valueExpressionObject Array
                        int referenceAddress = reference.getOffset();
                        // Only the spin's first address row is compared, so a spin with several
                        // rows links monitors by row 0 alone.
                        if (spinAddress == referenceAddress) {
                            td.asComponent();
                            ((HdDeviceBean) td).setIntValue(value);
                        }
                    }
                }
                catch (Exception e) {
                    // A failure, such as a monitor with an empty expression array, ends this
                    // spin's monitor pass, but the outer loop goes on with the next spin.
                    System.out.println("Error in spin control initialization" + e);
                }
            }
        }
    }

    /**
     * Each listener must be an ImageSource. Callers pass 0 after a successful network step and 1
     * after a failure or an empty result.
     */
    public void notifyNetStatus(int status) {
        Enumeration sample = statusListeners.elements();

        while (sample.hasMoreElements()) {
            ImageSource src = (ImageSource) sample.nextElement();
            src.setNetStatus(status);
        }
    }

    /**
     * Reports only whether the thread field is set. A thread whose run has already returned, for
     * example because hdType matched no mode, still counts as running.
     */
    public boolean isThreadRunning() {
        if (thread == null) {
            return false;
        }
        else return true;
    }

    /**
     * Returns the largest timeout among the protocols listed in serverRcvPtcSymbol, or 0 for an
     * empty list. Example: two symbols whose protocols have timeouts 500 and 2000 give 2000. The
     * lookup result is used without a null check, so each symbol must name a protocol in
     * serialData.
     */
    public int getServerSerialPtcTimeout() {
        int rVal = 0;
        StringTokenizer st = new StringTokenizer(this.getServerRcvPtcSymbol(), ",");
        while (st.hasMoreElements()) {
            String tmpPtcSym = st.nextToken();
            ProtocolEntry pe = ByteFormat.findElement(serialData, tmpPtcSym);
            int tmpVal = pe.timeout;
            if (tmpVal > rVal) {
                rVal = tmpVal;
            }
        }
        return rVal;
    }

    /**
     * StringTokenizer skips empty items, so 'a,,b' counts 2 and an empty string counts 0.
     */
    public int getServerSerialPtcNum() {
        String tmp = this.getServerRcvPtcSymbol();
        StringTokenizer st = new StringTokenizer(tmp, ",");
        return st.countTokens();
    }

    /**
     * Walks the symbol list to position pos, counted from 0. A pos past the end stops on the last
     * symbol, so with three symbols pos 5 returns the third protocol; an empty list looks up a
     * null symbol.
     */
    public ProtocolEntry getServerSerialPtc(int pos) {
        int i = 0;
        String tmpPtcSym = null;
        StringTokenizer st = new StringTokenizer(this.getServerRcvPtcSymbol(), ",");

        while (st.hasMoreElements()) {
            tmpPtcSym = st.nextToken();
            if (i == pos) {
                break;
            }
            i++;
        }

        return ByteFormat.findElement(serialData, tmpPtcSym);
    }

    public String getServerRcvPtcSymbol() {
        return serverRcvPtcSymbol;
    }

    /**
     * Returns the decoded value for a register, or null when there is none. Hashtable.get throws
     * on a null key, and that is caught here and also turned into null.
     */
    public Object getSerialDataFromHash(Integer i) {
        try {
            return dataHash.get(i);
        }
        catch (Exception e) {
            return null;
        }
    }

    /**
     * Vector keeps duplicates, so adding the same listener twice notifies it twice.
     */
    public void addStatusListener(ImageSource src) {
        statusListeners.addElement(src);
    }

    /**
     * Writes one frame through the buffered stream and flushes it. When flag bit 4 is set it then
     * appends a '[Send]' log entry, adding timestamp, host and payload according to bits 6, 5 and
     * 7. It does nothing while socket is null. It needs the outStream opened by openSocket or the
     * server loop; a socket opened by connect or the frame helpers has no outStream, and the
     * resulting exception is caught and reported as status 1.
     */
    public synchronized void sendData(byte[] buf) {
        if (socket != null) {
            try {
                outStream.write(buf);
                outStream.flush();
                if (logFile != null) {
                    if (((logFlags >> 4) & 0x01) == 0x01) {

                        synchronized (logFile) {
                            try {
                                BufferedWriter output = new BufferedWriter(new FileWriter(logFile.getPath(), true));

                                output.write("\n[Send] ");

                                if (((logFlags >> 6) & 0x01) == 0x01) {
                                    Date d = new Date();
                                    output.write(DateFormat.getDateTimeInstance().format(d));
                                    output.write("   ");
                                }

                                if (((logFlags >> 5) & 0x01) == 0x01) {
                                    output.write(socket.getInetAddress().getHostAddress());
                                    output.write("   ");
                                }

                                if (((logFlags >> 7) & 0x01) == 0x01) {
                                    output.write(new String(buf));
                                }

                                output.close();
                            }
                            catch (IOException err) {
                            }
                        }
                    }
                }
                // Status 0 is sent only after the write, the flush and the optional log entry have
                // all finished.
                notifyNetStatus(0);
            }
            catch (Exception e) {
                System.out.println("An Error has occured during sending data : " + e);
                notifyNetStatus(1);
            }
        }
    }

    /**
     * Copies the tables filled by parseReceiveData into the beans. Display components first get
     * the raw bytes for their register. Then each showing, non-spin input bean has its expression
     * evaluated against this object, and the result is set as a boolean, int or double. A failure
     * in one device is dropped and the loop moves on, so the method returns true unless the
     * enumeration itself fails. Synchronizing on this object keeps a parse from clearing the
     * tables partway through.
     */
    public boolean refreshDeviceValues() {
        synchronized (this) {
            Enumeration deviceEnum = inDevices.keys();
            Enumeration fdEnum = fdDevices.keys();
            try {
                while (fdEnum.hasMoreElements()) {
                    try {
                        ValueDisplayComponent device = (ValueDisplayComponent) fdEnum.nextElement();
                        String rcvData = ((RemoteDeviceInfo) fdDevices.get(device)).getSerialInAddress();
                        // The serial-in address is one leading character followed by a register
                        // number. Dropping the first character and parsing gives the key, so 'b7'
                        // reads receivedBytes entry 7. A register with no entry hands null to
                        // setData.
                        String tmpRcv = rcvData.substring(1);
                        int paramId = Integer.parseInt(tmpRcv);
                        Integer inte = new Integer(paramId);

                        device.setData((byte[]) receivedBytes.get(inte));
                    }
                    catch (Exception e) {
                    }
                }
                while (deviceEnum.hasMoreElements()) {
                    HdDevice device = (HdDevice) deviceEnum.nextElement();
                    RemoteDeviceInfo info = (RemoteDeviceInfo) inDevices.get(device);

                    // devices that are not showing are not refreshed
                    if (!(device.asComponent()).isShowing()) {
                        // Clearing retrieved lets a one-time device (polling period -2) read again
                        // once it is shown.
                        info.retrieved = false;
                        continue;
                    }
                    HdDeviceBean b = (HdDeviceBean) device;

                    // Discard all spin devices ...spin devices are not polled
                    if (b instanceof SpinSwitchable) {
                        continue;
                    }
                    try {

                        Object[] obj = b.getObjList();

                        // check if this monitor value of element is an array of length 1 element containing Integer
                        if (((obj.length == 1) && (obj[0] instanceof Integer))) {
                            continue;
                        }
                        valueEvaluator.setCode(obj);

                        // check if this device's value expression is bit type
                        if (info.isBitDevice()) {
                            // The result is cast to Boolean, so evaluateAs mode 0 must return one
                            // for bit devices; a null result leaves the bean unchanged.
                            Object tmpValue = valueEvaluator.evaluateAs(this, 0);
                            // check if the returned value of the expression is null
                            if (tmpValue == null) {
                                continue;
                            }
                            b.setBooleanValue(((Boolean) tmpValue).booleanValue());
                        }
                        else {
                            // Non-bit devices use execute. The result type picks the setter:
                            // Integer, Double or Boolean, with any other type shown as 0.
                            Object tmpValue = valueEvaluator.execute(this);

                            // check if the returned value of the expression is null
                            if (tmpValue == null) {
                                continue;
                            }
                            if (tmpValue instanceof Integer) {
                                b.setIntValue((Integer) tmpValue);
                            }
                            else if (tmpValue instanceof Double) {
                                b.setDoubleValue(((Double) tmpValue).doubleValue());
                            }
                            else if (tmpValue instanceof Boolean) {
                                b.setBooleanValue(((Boolean) tmpValue).booleanValue());
                            }
                            else {
                                b.setIntValue(0);
                            }
                        }
                    }
                    catch (Exception e) {
                    }
                }
                return true;
            }
            catch (Exception e) {
                return false;
            }
        }
    }

    /**
     * Only clears the field. The loop in run notices on its next check, after its current exchange
     * and sleep finish.
     */
    public void stopThread() {
        try {
            thread = null;
        }
        catch (Exception e) {
            System.out.println("Connection error at CommManager : " + e);
            notifyNetStatus(1);
        }
    }

    /**
     * Starts a fresh thread on this object on each call. A thread already running sees the field
     * replaced and leaves its loop, so only the newest loop keeps going.
     */
    public void startThread() {
        try {
            thread = new Thread(this);
            thread.start();
        }
        catch (Exception e) {
            System.out.println("Connection error at CommManager : " + e);
        }
    }

    public void setServerRcvPtcSymbol(String s) {
        serverRcvPtcSymbol = s;
    }

    /**
     * Throws NumberFormatException for text that is not a decimal integer.
     */
    public void setServerPort(String s) {
        serverPort = Integer.parseInt(s);
    }

    public void setServerOnOff(boolean b) {
        serverOnOff = b;
    }

    public void setSerialData(EditorState s) {
        serialData = s;
    }

    /**
     * Runs one polling tick over the showing input beans. Each bean's countdown decides whether it
     * is read now, and due beans are evaluated into int or boolean values. Polling period -2 reads
     * once until the bean is hidden, -1 subtracts defaultPollingPeriod, and any other period
     * subtracts a fixed tick of 1000. It does not skip spin controls or constant expressions, and
     * an exception from one bean ends the whole tick.
     */
    public void pollDevices() {

        // We don't keep the current time, because we maintain the time spent since the last
        // polling for each device.

        int m = 1000;

        Enumeration deviceEnum = inDevices.keys();
        while (deviceEnum.hasMoreElements()) {

            HdDevice device = (HdDevice) deviceEnum.nextElement();
            RemoteDeviceInfo info = (RemoteDeviceInfo) inDevices.get(device);

            // devices that are not showing are not polled
            if (!(device.asComponent()).isShowing()) {
                info.retrieved = false;
                continue;
            }
            boolean b = false;

            // Do polling
            if (info.pollingPeriod == -2) {

                // retrieve one time only
                b = !info.retrieved;
                info.retrieved = true;
            }
            else if (info.pollingPeriod == -1) {

                // poll by the default period
                info.remainingTime -= defaultPollingPeriod;
                // The -1 period itself is added back after each read, so this countdown only falls
                // and such a bean is due on every call.
                b = info.remainingTime <= 0;
            }
            else {

                // poll by the period which is given by the user
                info.remainingTime -= m;

                // Example with period 3000 and remaining time 0: the first call gives -1000,
                // reads, and adds 3000 to reach 2000. The next two calls reach 1000 and 0, and the
                // call at 0 reads again, so reads come every third tick.
                b = info.remainingTime <= 0;
            }
            HdDeviceBean bean = (HdDeviceBean) device;
            if (b) {
                valueEvaluator.setCode(bean.getObjList());
                if (info.isBitDevice()) {
                    bean.setBooleanValue(((Boolean) valueEvaluator.evaluateAs(this, 0)).booleanValue());
                }
                else {
                    // Mode 3 must yield an Integer here, since the result goes straight to
                    // setIntValue.
                    Object o = valueEvaluator.evaluateAs(this, 3);
                    bean.setIntValue((Integer) o);
                }
                info.remainingTime += info.pollingPeriod;
            }
        }
    }

    /**
     * Reads one reply for receiveProtocol from the buffered stream and returns it as one array. It
     * returns null on an error, on a timeout with nothing read, or when there is no socket. The
     * protocol decides how the end of a reply is found: an end byte, a variable last field read to
     * end of stream, incremental validation against the protocol, or a fixed byte length. A byte
     * length of 0 or below -1 matches none of these and returns null.
     */
    public synchronized byte[] receiveData() {

        Vector dataGroup = new Vector();
        byte[] buf = null;
        int len = 0;
        int idx = 0;
        byte[] tBuf;
        int sz = 0;
        int timeout = 0;
        boolean hasEndKnown = false;
        boolean isLastVA = false;
        byte endMark = 0;
        int byteLen = receiveProtocol.getByteLength();

        // The last element decides whether a VA field ends the reply; the protocol needs at least
        // one element, or this index is -1.
        isLastVA = receiveProtocol.getElementAt(receiveProtocol.getDataSize() - 1).category.equals("VA");

        if (receiveProtocol.isEndKnown()) {
            hasEndKnown = true;
            endMark = receiveProtocol.getEndByte();
        }

        // setSoTimeout takes milliseconds, and each blocking read below can wait that long; a
        // timeout of 0 makes reads wait without limit.
        timeout = receiveProtocol.timeout;

        if (socket != null) {

            try {
                socket.setTcpNoDelay(true);
                socket.setSoTimeout(timeout);
                // End-byte mode collects chunks until one ends with the end byte.
                // BufferedInputStream.available reports 0, never -1, so the loop ends through the
                // end byte, a blocking one-byte read returning -1, or the timeout; bytes collected
                // before a timeout are kept.
                if (byteLen == -1 && hasEndKnown) {
                    try {
                        while ((sz = inStream.available()) != -1) {
                            if (sz > 0) {
                                tBuf = new byte[sz];

                                if ((sz = inStream.read(tBuf)) > 0) {
                                    dataGroup.addElement(tBuf);
                                    // Only the last byte of each chunk is tested. With end byte
                                    // 0x03, the chunk 0x41, 0x03 ends the read, but 0x03, 0x41
                                    // does not.
                                    if (tBuf[sz - 1] == endMark) {
                                        break;
                                    }
                                }
                            }
                            else {
                                tBuf = new byte[1];
                                if ((sz = inStream.read(tBuf)) > 0) {
                                    dataGroup.addElement(tBuf);
                                    if (tBuf[sz - 1] == endMark) {
                                        break;
                                    }
                                }
                                else if (sz < 0) {
                                    break;
                                }
                            }

                        }
                    } catch (InterruptedIOException e) {
                        // If socket time is out
                        System.out.println("Time out");
                    }
                }

                else if (byteLen == -1 && isLastVA) {
                    // A variable last field has no length or end marker here, so bytes are read
                    // until the peer closes the stream or the timeout fires; in both cases the
                    // collected bytes are returned.
                    try {
                        int rcvLen = 0;
                        while ((sz = inStream.available()) != -1) {
                            if (sz > 0) {
                                tBuf = new byte[sz];

                                if ((sz = inStream.read(tBuf)) > 0) {
                                    dataGroup.addElement(tBuf);
                                    rcvLen += sz;
                                }
                            }
                            else {
                                tBuf = new byte[1];
                                if ((sz = inStream.read(tBuf)) > 0) {
                                    dataGroup.addElement(tBuf);
                                    rcvLen += sz;
                                }
                                else if (sz < 0) {
                                    break;
                                }
                            }
                        }
                    } catch (InterruptedIOException e) {
                        // If socket time is out
                        System.out.println("data received by time out");
                    }
                }
                else if (byteLen == -1 && !hasEndKnown) {

                    // Without an end byte or a length, the reply is complete at the first prefix
                    // that validateReceiveData accepts. Each time more bytes arrive, everything
                    // gathered so far is joined and checked. Example: a 12-byte frame arriving as
                    // 5 and then 7 bytes fails the check at 5 and passes at 12.
                    try {
                        int rcvLen = 0;
                        int checkedLen = 0;
                        Vector tDataGroup = new Vector();
                        while (true) {
                            // validate the collected data whenever something new has arrived
                            if (rcvLen > checkedLen) {
                                buf = new byte[rcvLen];

                                int tmpLen = 0;
                                for (int i = 0; i < tDataGroup.size(); i++) {
                                    tBuf = (byte[]) tDataGroup.elementAt(i);
                                    sz = tBuf.length;
                                    System.arraycopy(tBuf, 0, buf, tmpLen, sz);
                                    tmpLen += sz;
                                }

                                // checkedLen stops the same bytes from being rebuilt and validated
                                // again while waiting for more.
                                checkedLen = rcvLen;

                                if (validateReceiveData(buf, receiveProtocol)) {
                                    // Collected data is kept only here and at end of stream. A
                                    // timeout in this mode leaves dataGroup empty, so the method
                                    // returns null.
                                    dataGroup = tDataGroup;
                                    break;
                                }
                            }
                            if ((sz = inStream.available()) == -1) {
                                break;
                            }
                            if (sz > 0) {
                                tBuf = new byte[sz];
                                if ((sz = inStream.read(tBuf)) > 0) {
                                    tDataGroup.addElement(tBuf);
                                    rcvLen += sz;
                                }
                                continue;
                            }
                            tBuf = new byte[1];
                            if ((sz = inStream.read(tBuf)) > 0) {
                                tDataGroup.addElement(tBuf);
                                rcvLen += sz;
                                continue;
                            }
                            if (sz < 0) {
                                // end receive
                                dataGroup = tDataGroup;
                                break;
                            }
                        }

                    } catch (InterruptedIOException e) {
                        // If socket time is out
                        System.out.println("Time out");
                    }
                }
                else if (byteLen > 0) {
                    // Fixed-length mode reads until at least byteLen bytes are collected. A chunk
                    // can carry more than needed, and those extra bytes are returned too.
                    try {
                        int rcvLen = 0;
                        while (rcvLen < byteLen) {
                            if ((sz = inStream.available()) == -1) {
                                break;
                            }
                            if (sz > 0) {
                                tBuf = new byte[sz];
                                if ((sz = inStream.read(tBuf)) > 0) {
                                    dataGroup.addElement(tBuf);
                                    rcvLen += sz;
                                }
                            } else {
                                tBuf = new byte[1];
                                if ((sz = inStream.read(tBuf)) > 0) {
                                    dataGroup.addElement(tBuf);
                                    rcvLen += sz;
                                }
                                else if (sz < 0) {
                                    break;
                                }
                            }
                        }
                    } catch (InterruptedIOException e) {
                        // If socket time is out
                        System.out.println("Time out");
                    }
                }
                else {
                    return null;
                }

                // Status 0 is reported once reading ends without an I/O error, even before the
                // empty check below.
                notifyNetStatus(0);

            }
            catch (Exception e) {
                System.out.println("An Error has occured during receiving data : " + e);
                notifyNetStatus(1);
                return null;
            }
            for (int i = 0; i < dataGroup.size(); i++) {
                tBuf = (byte[]) dataGroup.elementAt(i);
                len += tBuf.length;
            }
            // Collecting nothing, for example after a timeout with no bytes, counts as a failed
            // exchange.
            if (len <= 0) {
                notifyNetStatus(1);
                return null;
            }
            // Chunks are joined in arrival order: for chunks of 3 and 5 bytes, the second starts
            // at index 3 of an 8-byte result.
            buf = new byte[len];
            // combine all receive buffer
            for (int i = 0; i < dataGroup.size(); i++) {
                tBuf = (byte[]) dataGroup.elementAt(i);
                sz = tBuf.length;
                System.arraycopy(tBuf, 0, buf, idx, sz);
                idx += sz;
            }
            if (len != 0) {
                System.out.println("Received data : " + len + " bytes");
            }

            return buf;
        }
        else {
            notifyNetStatus(1);
            return null;
        }
    }

    /**
     * Decodes one reply by walking the protocol elements in order with a cursor into rBuf. It
     * checks fixed bytes and text, stores field values in dataHash, receivedBytes and
     * valueLengths, and keeps a running XOR over every element marked for checksum. It returns
     * false on a mismatch or an unparsable field, and true once all elements are consumed; bytes
     * after the last element are ignored. The three tables are cleared first, so after a failure
     * they hold only the fields parsed before it. A buffer shorter than the protocol throws
     * ArrayIndexOutOfBoundsException to the caller outside the local try blocks.
     */
    public boolean parseReceiveData(byte[] rBuf, ProtocolEntry ptc) {

        synchronized (this) {
            if (rBuf == null) {
                return false;
            }
            if (rBuf.length == 0) {
                return false;
            }
            String key, value;
            Element e;
            byte mark2 = 0x00;
            int iter = 0;
            Integer i2;
            int bufSize = rBuf.length;
            int idx = 0;
            // len counts elements, not bytes; idx advances by each element's byte width.
            int len = ptc.getDataSize();

            byte[] tBuf;

            String s;

            byte cksum = 0x00;

            valueLengths.clear();
            dataHash.clear();
            receivedBytes.clear();

            for (int i = 0; i < len; i++) {
                e = ptc.getElementAt(i);
                // For a VA element, length holds no number but the symbol of the element that
                // gives its extent, or 'end'.
                key = e.length;
                value = e.value;
                if (e.category.equals("FL")) {

                    if (e.type.equals("Byte")) {
                        // A value starting with 0x is hex, so '0x02' must match byte 2. Any other
                        // value goes through AsciiCodec, and if that conversion throws, the
                        // element is skipped without a check and without advancing idx.
                        if (value.startsWith("0x")) {
                            if (rBuf[idx] != (byte) Integer.parseInt(value.substring(2), 16)) {
                                return false;
                            }
                            if (e.checkSum) {
                                cksum ^= rBuf[idx];
                            }
                            idx++;
                        }
                        else {
                            try {
                                if (rBuf[idx] != AsciiCodec.toByte(value)) {
                                    return false;
                                }
                                if (e.checkSum) {
                                    cksum ^= rBuf[idx];
                                }
                                idx += 1;
                            } catch (Exception e2) {}
                        }
                    }
                    else if (e.type.equals("Text")) {
                        // Fixed text is compared as a string over the decimal width in length,
                        // with the bytes decoded in the default charset.
                        iter = Integer.parseInt(e.length);
                        tBuf = new byte[iter];
                        System.arraycopy(rBuf, idx, tBuf, 0, iter);
                        if (!(new String(tBuf)).equals(e.value)) {
                            return false;
                        }
                        if (e.checkSum) {
                            for (int ii = 0; ii < iter; ii++) {
                                cksum ^= tBuf[ii];
                            }
                        }
                        idx += iter;
                    }
                }
                else if (e.category.equals("DE")) {
                    // A fixed delimiter is checked the same way as a fixed byte, and mark2 records
                    // the byte it matched.
                    if (value.startsWith("0x")) {
                        if (rBuf[idx] != (byte) Integer.parseInt(value.substring(2), 16)) {
                            return false;
                        }
                        mark2 = rBuf[idx];
                        if (e.checkSum) {
                            cksum ^= rBuf[idx];
                        }
                        idx++;
                    }
                    else {
                        try {
                            if (rBuf[idx] != AsciiCodec.toByte(value)) {
                                return false;
                            }
                            mark2 = rBuf[idx];
                            if (e.checkSum) {
                                cksum ^= rBuf[idx];
                            }
                            idx += 1;
                        } catch (Exception e2) {}
                    }
                }

                else if (e.category.equals("FX")) {
                    if (e.type.equals("Text")) {

                        iter = Integer.parseInt(e.length);
                        tBuf = new byte[iter];
                        System.arraycopy(rBuf, idx, tBuf, 0, iter);

                        // The value names the destination. 'null' skips the bytes. M plus a number
                        // parses the text as a double into dataHash. Any other leading character
                        // plus a number stores the raw bytes in receivedBytes. Example: value M3
                        // over the text 12.5 stores 12.5 under 3.
                        if (e.value.equalsIgnoreCase("null")) {
                            if (e.checkSum) {
                                for (int ii = 0; ii < iter; ii++) {
                                    cksum ^= tBuf[ii];
                                }
                            }
                            idx += iter;
                        }
                        else if (e.value.toUpperCase().startsWith("M")) {
                            try {
                                i2 = new Integer(Integer.parseInt(e.value.substring(1)));

                                s = new String(tBuf);

                                Double tmpd = new Double(Double.parseDouble(s));
                                dataHash.put(i2, tmpd);

                                if (e.checkSum) {
                                    for (int ii = 0; ii < iter; ii++) {
                                        cksum ^= tBuf[ii];
                                    }
                                }
                                idx += iter;
                            } catch (Exception e2) {
                                // Text that does not parse as a number fails the whole frame.
                                return false;
                            }
                        }
                        else {
                            i2 = new Integer(Integer.parseInt(e.value.substring(1)));
                            receivedBytes.put(i2, tBuf);

                            if (e.checkSum) {
                                for (int ii = 0; ii < iter; ii++) {
                                    cksum ^= tBuf[ii];
                                }
                            }
                            idx += iter;
                        }
                    }
                    else if (e.type.equals("Byte") || e.type.equals("Byte Array")) {
                        // Each comma-separated token takes one byte. 'va' records it as the
                        // unsigned length for this element's symbol, 'null' skips it, and a
                        // register token stores it unsigned. Example: value 'va,r5' over 0x03,
                        // 0xFF records length 3 and stores 255 under 5.
                        StringTokenizer st = new StringTokenizer(value, ",");
                        while (st.hasMoreTokens()) {
                            String token = st.nextToken().trim();
                            if (token.equalsIgnoreCase("va")) {
                                i2 = new Integer((0xFF & rBuf[idx]));
                                valueLengths.put(e.symbol, i2);
                                if (e.checkSum) {
                                    cksum ^= rBuf[idx];
                                }
                                idx++;
                            }
                            else if (token.equalsIgnoreCase("null")) {
                                if (e.checkSum) {
                                    cksum ^= rBuf[idx];
                                }
                                idx++;
                            }
                            else {
                                s = token.substring(1);

                                i2 = new Integer(Integer.parseInt(s));
                                Integer byteData = new Integer((0xFF & rBuf[idx]));
                                dataHash.put(i2, byteData);
                                if (e.checkSum) {
                                    cksum ^= rBuf[idx];
                                }
                                idx++;
                            }
                        }
                    }
                    else if (e.type.equals("Short")) {
                        // Two bytes big-endian, unsigned because each byte is masked: 0x01, 0x02
                        // gives 258, and 0xFF, 0xFE gives 65534.
                        s = value.substring(1);

                        i2 = new Integer(Integer.parseInt(s));
                        int tmpi = 0;
                        tmpi |= (rBuf[idx] << 8) & 0xFF00;
                        tmpi |= (rBuf[idx + 1]) & 0xFF;
                        Integer ti = new Integer(tmpi);
                        dataHash.put(i2, ti);
                        if (e.checkSum) {
                            for (int ii = 0; ii < 2; ii++) {
                                cksum ^= rBuf[idx + ii];
                            }
                        }
                        idx += 2;
                    }
                    else if (e.type.equals("Integer")) {
                        // Four bytes big-endian as a signed int: 0xFF, 0xFF, 0xFF, 0xFE gives -2.
                        s = value.substring(1);

                        i2 = new Integer(Integer.parseInt(s));
                        int tmpi = 0;
                        tmpi |= (rBuf[idx] << 24) & 0xFF000000;
                        tmpi |= (rBuf[idx + 1] << 16) & 0xFF0000;
                        tmpi |= (rBuf[idx + 2] << 8) & 0xFF00;
                        tmpi |= (rBuf[idx + 3]) & 0xFF;
                        Integer ti = new Integer(tmpi);
                        dataHash.put(i2, ti);
                        if (e.checkSum) {
                            for (int ii = 0; ii < 4; ii++) {
                                cksum ^= rBuf[idx + ii];
                            }
                        }
                        idx += 4;
                    }
                    else if (e.type.equals("Float")) {
                        // Four bytes big-endian, read as IEEE 754 float bits and widened to
                        // Double: 0x3F, 0x80, 0x00, 0x00 gives 1.0.
                        s = value.substring(1);
                        int tmpi = 0;

                        i2 = new Integer(Integer.parseInt(s));
                        tmpi |= (rBuf[idx] << 24) & 0xFF000000;
                        tmpi |= (rBuf[idx + 1] << 16) & 0xFF0000;
                        tmpi |= (rBuf[idx + 2] << 8) & 0xFF00;
                        tmpi |= (rBuf[idx + 3]) & 0xFF;
                        Double tmpd = new Double(Float.intBitsToFloat(tmpi));
                        dataHash.put(i2, tmpd);
                        if (e.checkSum) {
                            for (int ii = 0; ii < 4; ii++) {
                                cksum ^= rBuf[idx + ii];
                            }
                        }
                        idx += 4;
                    }
                    else if (e.type.equals("Double")) {
                        // Eight bytes big-endian. Each byte is widened to long before shifting, so
                        // shifts of 32 and more keep their bits.
                        s = value.substring(1);

                        i2 = new Integer(Integer.parseInt(s));
                        long tmpl = 0;
                        tmpl |= ((long) rBuf[idx] << 56) & 0xFF00000000000000L;
                        tmpl |= ((long) rBuf[idx + 1] << 48) & 0xFF000000000000L;
                        tmpl |= ((long) rBuf[idx + 2] << 40) & 0xFF0000000000L;
                        tmpl |= ((long) rBuf[idx + 3] << 32) & 0xFF00000000L;
                        tmpl |= ((long) rBuf[idx + 4] << 24) & 0xFF000000L;
                        tmpl |= ((long) rBuf[idx + 5] << 16) & 0xFF0000L;
                        tmpl |= ((long) rBuf[idx + 6] << 8) & 0xFF00L;
                        tmpl |= ((long) rBuf[idx + 7]) & 0xFFL;
                        Double tmpd = new Double(Double.longBitsToDouble(tmpl));
                        dataHash.put(i2, tmpd);
                        if (e.checkSum) {
                            for (int ii = 0; ii < 8; ii++) {
                                cksum ^= rBuf[idx + ii];
                            }
                        }
                        idx += 8;
                    }
                    else if (e.type.equals("Bit (Byte)")) {
                        // Splits one byte using a mapping of eight entries, index 0 being the most
                        // significant bit. Entries '0' and '1' are constant bits and are not
                        // stored. Any other entry names a register, and neighbouring equal entries
                        // form one multi-bit field.
                        BitMapping b = e.mapping;
                        Integer ti;
                        String token, nexToken;
                        int ii, i3;

                        if (b != null) {
                            String array[] = b.getValues();
                            for (ii = 0; ii < 8; ii++) {
                                token = array[ii];
                                if (ii == 7) {
                                    nexToken = "0";
                                }
                                else {
                                    nexToken = array[ii + 1];
                                }

                                if (!token.equals("0") && !token.equals("1")) {
                                    int t;
                                    // count the following bits that belong to the same symbol
                                    i3 = 0;
                                    // Example: entries r1, r1, r1, 0 starting at index 0 end with
                                    // i3 = 2, a 3-bit field. For byte 0b10100000 the shift is 7 -
                                    // 0 - 2 = 5 and the mask is 2^3 - 1 = 7, so 5 is stored. The
                                    // ii + i3 == 6 check stops the count at bit 7 before it reads
                                    // past index 7.
                                    while (token.equals(nexToken)) {
                                        if (ii + i3 == 6) {
                                            i3++;
                                            break;
                                        }
                                        nexToken = array[ii + i3 + 2];
                                        i3++;
                                    }
                                    if (i3 == 0) {
                                        s = token.substring(1);

                                        i2 = new Integer(Integer.parseInt(s));

                                        t = (rBuf[idx] >> (7 - ii)) & 1;
                                        ti = new Integer(t);
                                        dataHash.put(i2, ti);
                                    }
                                    else {
                                        s = token.substring(1);

                                        i2 = new Integer(Integer.parseInt(s));
                                        t = (rBuf[idx] >> (7 - ii - i3)) & ((byte) (int) Math.pow(2.0, i3 + 1) - 1);
                                        ti = new Integer(t);
                                        dataHash.put(i2, ti);
                                    }

                                    // Skipping i3 more entries moves past the field, so its later
                                    // bits are not decoded again.
                                    ii += i3;
                                }
                            }
                        }
                        if (e.checkSum) {
                            cksum ^= rBuf[idx];
                        }
                        idx += 1;
                    }
                }
                else if (e.category.equals("CS")) {
                    // The running XOR covers every earlier element marked for checksum. Example:
                    // marked bytes 0x02, 0x31, 0x32 give 0x02 ^ 0x31 = 0x33, then 0x33 ^ 0x32 =
                    // 0x01, which must be the next byte.
                    System.out.println("checksum required : " + cksum + "  checksum received : " + rBuf[idx]);
                    if (cksum != rBuf[idx]) {
                        System.out.println("Check sum mismatch");

                        return false;
                    }
                    idx += 1;
                }
                else if (e.category.equals("VA")) {

                    // An 'end' extent takes every remaining byte and finishes the parse at once,
                    // so it is accepted only on the last element and its bytes never enter a
                    // checksum.
                    if (key.equalsIgnoreCase("end")) {
                        if (i == len - 1) {
                            iter = bufSize - idx;
                            tBuf = new byte[iter];
                            System.arraycopy(rBuf, idx, tBuf, 0, iter);
                            if (e.value.equalsIgnoreCase("null")) {
                                return true;
                            }
                            else if (e.value.toUpperCase().startsWith("M")) {
                                i2 = new Integer(Integer.parseInt(e.value.substring(1)));
                                s = new String(tBuf);
                                Double tmpd = new Double(Double.parseDouble(s));
                                dataHash.put(i2, tmpd);
                                return true;
                            }
                            else {
                                i2 = new Integer(Integer.parseInt(e.value.substring(1)));
                                receivedBytes.put(i2, tBuf);
                                return true;
                            }
                        }
                        else {
                            return false;
                        }
                    }

                    // find the element that determines the length of this variable field
                    searchLength:
                    for (int ll = 0; ll < len; ll++) {
                        // Looks for the element whose symbol equals this element's length key. The
                        // start of that symbol picks how the extent is found: x uses a recorded
                        // length byte, while de and f scan for a delimiter byte or terminator
                        // text.
                        Element ee = ptc.getElementAt(ll);
                        String keyy = ee.symbol;
                        if (keyy.equals(key) && keyy.startsWith("x")) {
                            StringTokenizer st = new StringTokenizer(ee.value, ",");
                            boolean vaExist = false;
                            while (st.hasMoreTokens()) {
                                String temp = st.nextToken();
                                if (temp.trim().equalsIgnoreCase("va")) {
                                    vaExist = true;
                                    break;
                                }
                            }
                            // An x element without a 'va' token gives no length, so this field
                            // takes no bytes and parsing goes on.
                            if (!vaExist) {
                                break;
                            }
                            // The x element must come earlier in the protocol so its length is
                            // already in valueLengths; otherwise the lookup is null and the
                            // unboxing throws.
                            iter = ((Integer) valueLengths.get(keyy)).intValue();
                            // Example: a recorded length of 4 with only 3 bytes left fails here
                            // instead of reading past the buffer.
                            if (iter < 0 || iter > bufSize - idx) {
                                return false;
                            }
                            tBuf = new byte[iter];
                            System.arraycopy(rBuf, idx, tBuf, 0, iter);

                            if (e.value.equalsIgnoreCase("null")) {
                                if (e.checkSum) {
                                    for (int iii = 0; iii < iter; iii++) {
                                        cksum ^= tBuf[iii];
                                    }
                                }
                                idx += iter;
                                break;
                            }

                            else if (e.value.toUpperCase().startsWith("M")) {
                                try {
                                    i2 = new Integer(Integer.parseInt(e.value.substring(1)));

                                    s = new String(tBuf);

                                    Double tmpd = new Double(Double.parseDouble(s));
                                    dataHash.put(i2, tmpd);

                                    if (e.checkSum) {
                                        for (int iii = 0; iii < iter; iii++) {
                                            cksum ^= tBuf[iii];
                                        }
                                    }
                                    idx += iter;
                                    break;
                                } catch (Exception e2) {
                                    return false;
                                }
                            }
                            else {
                                i2 = new Integer(Integer.parseInt(e.value.substring(1)));
                                receivedBytes.put(i2, tBuf);
                                if (e.checkSum) {
                                    for (int iii = 0; iii < iter; iii++) {
                                        cksum ^= tBuf[iii];
                                    }
                                }
                                idx += iter;
                                break;
                            }
                        }
                        // Scans from idx for the first byte equal to the delimiter. The field is
                        // everything before it, and idx stops on the delimiter itself, so a later
                        // element must consume that byte. No delimiter in the rest of the buffer
                        // fails the frame.
                        if (keyy.equals(key) && keyy.startsWith("de")) {
                            mark2 = (byte) 0x0;
                            if (ee.value.startsWith("0x")) {
                                mark2 = (byte) Integer.parseInt(ee.value.substring(2), 16);
                            }
                            else {
                                try {
                                    mark2 = AsciiCodec.toByte(ee.value);
                                } catch (Exception e2) {}
                            }
                            int jj = idx;
                            do {
                                if (rBuf[jj] == mark2) {
                                    tBuf = new byte[jj - idx];
                                    System.arraycopy(rBuf, idx, tBuf, 0, (jj - idx));
                                    if (e.value.equalsIgnoreCase("null")) {
                                        if (e.checkSum) {
                                            for (int jjj = 0; jjj < jj - idx; jjj++) {
                                                cksum ^= tBuf[jjj];
                                            }
                                        }
                                        idx = jj;
                                    }
                                    else if (e.value.toUpperCase().startsWith("M")) {
                                        i2 = new Integer(Integer.parseInt(e.value.substring(1)));
                                        s = new String(tBuf);
                                        Double tmpd = new Double(Double.parseDouble(s));
                                        dataHash.put(i2, tmpd);

                                        if (e.checkSum) {
                                            for (int jjj = 0; jjj < jj - idx; jjj++) {
                                                cksum ^= tBuf[jjj];
                                            }
                                        }
                                        idx = jj;
                                    }
                                    else {
                                        i2 = new Integer(Integer.parseInt(e.value.substring(1)));

                                        receivedBytes.put(i2, tBuf);

                                        if (e.checkSum) {
                                            for (int jjj = 0; jjj < jj - idx; jjj++) {
                                                cksum ^= tBuf[jjj];
                                            }
                                        }
                                        idx = jj;
                                    }
                                    break searchLength;
                                }
                            } while (++jj < bufSize);
                            return false;
                        }
                        if (keyy.equals(key) && keyy.startsWith("f")) {
                            // An f symbol of type Byte works as a delimiter byte exactly like a de
                            // symbol.
                            if (ee.type.equals("Byte")) {
                                mark2 = (byte) 0x0;
                                if (ee.value.startsWith("0x")) {
                                    mark2 = (byte) Integer.parseInt(ee.value.substring(2), 16);
                                }
                                else {
                                    try {
                                        mark2 = AsciiCodec.toByte(ee.value);
                                    } catch (Exception e2) {}
                                }
                                int jj = idx;
                                do {
                                    if (rBuf[jj] == mark2) {
                                        tBuf = new byte[jj - idx];
                                        System.arraycopy(rBuf, idx, tBuf, 0, (jj - idx));
                                        if (e.value.equalsIgnoreCase("null")) {
                                            if (e.checkSum) {
                                                for (int jjj = 0; jjj < jj - idx; jjj++) {
                                                    cksum ^= tBuf[jjj];
                                                }
                                            }
                                            idx = jj;
                                        }
                                        else if (e.value.toUpperCase().startsWith("M")) {
                                            i2 = new Integer(Integer.parseInt(e.value.substring(1)));
                                            s = new String(tBuf);
                                            Double tmpd = new Double(Double.parseDouble(s));
                                            dataHash.put(i2, tmpd);

                                            if (e.checkSum) {
                                                for (int jjj = 0; jjj < jj - idx; jjj++) {
                                                    cksum ^= tBuf[jjj];
                                                }
                                            }
                                            idx = jj;
                                        }
                                        else {
                                            i2 = new Integer(Integer.parseInt(e.value.substring(1)));

                                            receivedBytes.put(i2, tBuf);

                                            if (e.checkSum) {
                                                for (int jjj = 0; jjj < jj - idx; jjj++) {
                                                    cksum ^= tBuf[jjj];
                                                }
                                            }
                                            idx = jj;
                                        }
                                        break searchLength;
                                    }
                                } while (++jj < bufSize);
                                return false;
                            }
                            // Text terminator: slides a window the size of the text forward from
                            // idx until it matches, and the field is the bytes before the match.
                            // Example: terminator 'OK' over '12OK' gives a 2-byte field and leaves
                            // idx on the O.
                            if (ee.type.equals("Text")) {
                                iter = ee.value.getBytes().length;
                                tBuf = new byte[iter];
                                String matchText = ee.value;

                                int ii = idx;
                                do {
                                    System.arraycopy(rBuf, ii, tBuf, 0, iter);
                                    if ((new String(tBuf)).equals(matchText)) {
                                        byte[] tBuf1 = new byte[ii - idx];
                                        System.arraycopy(rBuf, idx, tBuf1, 0, (ii - idx));

                                        if (e.value.equalsIgnoreCase("null")) {
                                            if (e.checkSum) {
                                                for (int iii = 0; iii < ii - idx; iii++) {
                                                    cksum ^= tBuf1[iii];
                                                }
                                            }
                                            idx = ii;
                                        }

                                        else if (e.value.toUpperCase().startsWith("M")) {

                                            i2 = new Integer(Integer.parseInt(e.value.substring(1)));

                                            s = new String(tBuf1);

                                            Double tmpd = new Double(Double.parseDouble(s));

                                            dataHash.put(i2, tmpd);

                                            if (e.checkSum) {
                                                for (int iii = 0; iii < ii - idx; iii++) {
                                                    cksum ^= tBuf1[iii];
                                                }
                                            }
                                            idx = ii;
                                        }

                                        else {

                                            i2 = new Integer(Integer.parseInt(e.value.substring(1)));

                                            receivedBytes.put(i2, tBuf1);

                                            if (e.checkSum) {
                                                for (int iii = 0; iii < ii - idx; iii++) {
                                                    cksum ^= tBuf1[iii];
                                                }
                                            }
                                            idx = ii;
                                        }
                                        break searchLength;
                                    }
                                    ii++;
                                } while (ii < bufSize - iter + 1);
                                return false;
                            }
                        }
                    }
                }
            }
            return true;
        }
    }

    public boolean isServer() {
        return serverOnOff;
    }

    public int getServerPort() {
        return serverPort;
    }

    public EditorState getSerialData() {
        return serialData;
    }

    public int getPort() {
        return port;
    }

    /**
     * Builds the negative-acknowledge bytes from the protocol's NAK setting. An s or S followed by
     * a number names another protocol, which is looked up in lower case and built from current
     * device values by buildSendData. Otherwise the setting is a comma list of bytes, each hex
     * with 0x or converted by AsciiCodec, so '0x02,0x15,0x03' gives three bytes. Any parse failure
     * returns null; the setting itself must not be null.
     */
    public byte[] getNakData(ProtocolEntry ptc) {
        int sz, xptr = 0;
        String in;
        byte[] outArray = null;
        ProtocolEntry toSend;
        boolean isValid = false;

        in = ptc.getNakData();

        if (in.startsWith("s") || in.startsWith("S")) {
            try {
                xptr = Integer.parseInt(in.substring(1));
                isValid = true;
            } catch (Exception e) {
                // A leading s with no number after it, such as 'sx', falls through to the
                // byte-list form.
                isValid = false;
            }
        }
        if (isValid == true) {
            toSend = ByteFormat.findElement(serialData, in.toLowerCase());

            if (toSend != null) {
                return buildSendData(toSend);
            }
            return null;
        }
        sz = 0;
        // Tokens are counted first so the result has exactly one byte per item.
        StringTokenizer st = new StringTokenizer(in, ",");
        while (st.hasMoreTokens()) {
            st.nextToken();
            sz++;
        }
        if (sz > 0) {
            try {
                outArray = new byte[sz];
                xptr = 0;
                st = new StringTokenizer(in, ",");
                while (st.hasMoreTokens()) {
                    String token = st.nextToken().trim();
                    if (token.startsWith("0x")) {
                        int tmp = Integer.parseInt(token.substring(2), 16);
                        outArray[xptr] = (byte) tmp;
                        xptr++;
                    }
                    else {
                        outArray[xptr] = AsciiCodec.toByte(token);
                        xptr++;
                    }
                }
                return outArray;
            } catch (Exception e) {
            }
        }
        return null;
    }

    public Hashtable getGateDevice() {
        return gateDevices;
    }

    /**
     * Uses the same two forms as getNakData, read from the acknowledge setting: a reference such
     * as s2 sends that whole protocol frame, and a list such as 0x06 sends one byte.
     */
    public byte[] getAckData(ProtocolEntry ptc) {
        int sz, xptr = 0;
        String in;
        byte[] outArray = null;
        ProtocolEntry toSend;
        boolean isValid = false;

        in = ptc.getAckData();

        if (in.startsWith("s") || in.startsWith("S")) {
            try {
                xptr = Integer.parseInt(in.substring(1));
                isValid = true;
            } catch (Exception e) {
                isValid = false;
            }
        }
        if (isValid == true) {
            toSend = ByteFormat.findElement(serialData, in.toLowerCase());

            if (toSend != null) {
                return buildSendData(toSend);
            }
            return null;
        }
        sz = 0;
        StringTokenizer st = new StringTokenizer(in, ",");
        while (st.hasMoreTokens()) {
            st.nextToken();
            sz++;
        }
        if (sz > 0) {
            try {
                outArray = new byte[sz];
                xptr = 0;
                st = new StringTokenizer(in, ",");
                while (st.hasMoreTokens()) {
                    String token = st.nextToken().trim();
                    if (token.startsWith("0x")) {
                        int tmp = Integer.parseInt(token.substring(2), 16);
                        outArray[xptr] = (byte) tmp;
                        xptr++;
                    }
                    else {
                        outArray[xptr] = AsciiCodec.toByte(token);
                        xptr++;
                    }
                }
                return outArray;
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * Builds a send frame for ptc in three passes: gather current values keyed by register
     * address, size the buffer, then encode each element in order while keeping a running XOR for
     * the checksum element. Numbers go into tempHash, as Integers from write expressions or
     * Doubles from numeric text; input-field text goes into tempHash2 as raw bytes for VA fields.
     * It returns null for a null or empty protocol, or when gathering fails.
     */
    public byte[] buildSendData(ProtocolEntry ptc)
    {
        HdVm vm = new HdVm();

        if (ptc == null) {
            return null;
        }

        Enumeration deviceEnum = outDevices.keys();
        Enumeration tdEnum = textDevices.keys();
        // register address -> numeric value
        Hashtable tempHash = new Hashtable();
        // register address -> raw bytes of text input fields
        Hashtable tempHash2 = new Hashtable();
        int unknownSize = 0;

        try {

            while (deviceEnum.hasMoreElements()) {
                HdDevice ts = (HdDevice) deviceEnum.nextElement();
                RemoteDeviceInfo info = (RemoteDeviceInfo) outDevices.get(ts);

                HdValueSource valueSource = (HdValueSource) ts;

                // HdComponent sources are left out of frames.
                if (valueSource instanceof HdComponent) {
                    continue;
                }
                int address[][] = info.getAddressArray();

                if (address == null) {
                    continue;
                }
                for (int ext = 0; ext < address.length; ext++) {
                    // Every address row gets the same expression result, so one device can feed
                    // several registers with one value.
                    vm.setCode(valueSource.getWriteObjList());

                    int addr = address[ext][0];

                    Integer ti2 = new Integer(addr);
                    // Mode 3 must return an Integer here. Any exception, including one from a null
                    // result, abandons the whole frame with null through the outer catch.
                    int valueToBeWritten = ((Integer) vm.evaluateAs(this, 3)).intValue();
                    tempHash.put(ti2, new Integer(valueToBeWritten));
                }

            }
            while (tdEnum.hasMoreElements()) {
                HdTextComponent td = (HdTextComponent) tdEnum.nextElement();
                RemoteDeviceInfo info = (RemoteDeviceInfo) textDevices.get(td);

                // Input fields keep their raw text bytes and add their length to unknownSize; if
                // reading them fails, one byte is reserved instead.
                if (td.getIsTextInputField()) {

                    int address[][] = info.getAddressArray();
                    if (address == null) {
                        continue;
                    }
                    for (int ext = 0; ext < address.length; ext++) {
                        try {
                            int addr = address[ext][0];
                            Integer ti2 = new Integer(addr);
                            byte[] valueToBeWritten = td.getTextBytes();
                            tempHash2.put(ti2, valueToBeWritten);
                            unknownSize += valueToBeWritten.length;
                        }
                        catch (Exception e) {
                            unknownSize++;
                        }
                    }
                }
                else {
                    int address[][] = info.getAddressArray();
                    if (address == null) {
                        continue;
                    }
                    for (int ext = 0; ext < address.length; ext++) {
                        try {
                            int addr = address[ext][0];
                            Integer ti2 = new Integer(addr);
                            byte[] valueToBeWritten = td.getTextBytes();
                            String uppertmp = new String(valueToBeWritten).toUpperCase();
                            Double finalTextValue;

                            // Other text components must hold a number: '0x1F' is read as hex (31)
                            // and anything else as decimal, stored as a Double. Text that does not
                            // parse leaves that register unset, so it encodes as zero.
                            if (uppertmp.startsWith("0X")) {
                                finalTextValue = new Double((new Integer(Integer.parseInt(uppertmp.substring(2), 16))).doubleValue());
                            }
                            else {
                                double te = Double.parseDouble(uppertmp);
                                finalTextValue = new Double(te);
                            }

                            tempHash.put(ti2, finalTextValue);
                        }
                        catch (Exception e) {
                        }
                    }
                }
            }
        }

        catch (Exception e) {
            return null;
        }

        int xsize = 0;
        int sz = ptc.getDataSize();
        if (sz == 0) {
            return null;
        }

        // Every non-VA element must carry a decimal length, which is the width it reserves here.
        for (int i1 = 0; i1 < sz; i1++) {
            Element e = ptc.getElementAt(i1);
            if (!e.category.equals("VA")) {
                xsize += Integer.parseInt(e.length);
            }
            else if (tempHash2.get(new Integer(Integer.parseInt(e.value.substring(1)))) == null) {
                // a VA field with no text bytes sends one zero byte
                xsize++;
            }
        }

        // outBuf is sized before anything is written: each non-VA element adds its numeric
        // lengthSpec, and VA fields share unknownSize. Example: FL Byte (1) + FX Short (2) + CS
        // (1) with one 5-byte text field gives 9. Only the bytes written go out.
        int totalSize = xsize + unknownSize;
        byte checksum = (byte) 0x00;
        byte[] outBuf = new byte[totalSize];
        int xptr = 0;

        for (int i = 0; i < sz; i++) {
            Element e = ptc.getElementAt(i);
            String value = e.value;

            // Byte elements: FL and DE write their constant, FX writes the low 8 bits of its
            // register value (300 becomes 0x2C), and CS writes the XOR of every byte checksummed
            // so far.
            if (e.type.equals("Byte"))
            {
                if (!e.category.equals("FL") && !e.category.equals("DE")) {
                    if (e.category.equals("FX")) {
                        Integer key = new Integer(Integer.parseInt(value.substring(1)));
                        Object stored = tempHash.get(key);
                        if (stored instanceof Integer) {
                            outBuf[xptr] = (byte) ((Integer) stored).intValue();
                        }
                        else if (stored instanceof Double) {
                            outBuf[xptr] = (byte) ((Double) stored).intValue();
                        }
                        else {
                            outBuf[xptr] = 0;
                        }
                        xptr += 1;
                    }
                    else if (e.category.equals("CS")) {
                        outBuf[xptr] = checksum;
                        xptr += 1;
                    }
                }
                else if (value.startsWith("0x")) {
                    // A constant starting with 0x is hex; others go through AsciiCodec, and if
                    // that throws, nothing is written for the element.
                    outBuf[xptr] = (byte) Integer.parseInt(value.substring(2), 16);
                    xptr += 1;
                }
                else {
                    try {
                        outBuf[xptr] = AsciiCodec.toByte(value);
                        xptr += 1;
                    } catch (Exception e2) {}
                }
                // The checksum takes the last byte written, so element order fixes which bytes a
                // later CS element covers.
                if (e.checkSum) {
                    checksum ^= outBuf[xptr - 1];
                }
            }
            else if (e.type.equals("Short"))
            {
                // The register value goes out big-endian in two bytes, so 258 gives 0x01, 0x02. A
                // Double is truncated first (3.7 becomes 3), and a missing value writes zeros.
                Integer key = new Integer(Integer.parseInt(value.substring(1)));
                Object stored = tempHash.get(key);
                if (stored instanceof Integer) {
                    int tVal = ((Integer) stored).intValue();
                    outBuf[xptr + 1] = (byte) tVal;
                    outBuf[xptr] = (byte) (tVal >> 8);
                    xptr += 2;
                }
                else if (!(stored instanceof Double)) {
                    for (int r = 0; r < 2; r++) {
                        outBuf[xptr + r] = 0;
                    }
                    xptr += 2;
                }
                else {
                    int tVal = ((Double) stored).intValue();
                    outBuf[xptr + 1] = (byte) tVal;
                    outBuf[xptr] = (byte) (tVal >> 8);
                    xptr += 2;
                }
                if (e.checkSum) {
                    for (int ii = 2; ii > 0; ii--) {
                        checksum ^= outBuf[xptr - ii];
                    }
                }
            }
            else if (e.type.equals("Integer"))
            {
                // Four bytes big-endian: -2 gives 0xFF, 0xFF, 0xFF, 0xFE. Double values are
                // truncated and missing ones write zeros.
                Integer key = new Integer(Integer.parseInt(value.substring(1)));
                Object stored = tempHash.get(key);
                if (stored instanceof Integer) {
                    int tVal = ((Integer) stored).intValue();
                    outBuf[xptr + 3] = (byte) tVal;
                    outBuf[xptr + 2] = (byte) (tVal >> 8);
                    outBuf[xptr + 1] = (byte) (tVal >> 16);
                    outBuf[xptr] = (byte) (tVal >> 24);
                    xptr += 4;
                }
                else if (!(stored instanceof Double)) {
                    for (int r = 0; r < 4; r++) {
                        outBuf[xptr + r] = 0;
                    }
                    xptr += 4;
                }
                else {
                    int tVal = ((Double) stored).intValue();
                    outBuf[xptr + 3] = (byte) tVal;
                    outBuf[xptr + 2] = (byte) (tVal >> 8);
                    outBuf[xptr + 1] = (byte) (tVal >> 16);
                    outBuf[xptr] = (byte) (tVal >> 24);
                    xptr += 4;
                }
                if (e.checkSum) {
                    for (int ii = 4; ii > 0; ii--) {
                        checksum ^= outBuf[xptr - ii];
                    }
                }
            }
            else if (e.type.equals("Float"))
            {
                // The value is converted to float and its IEEE 754 bits are written big-endian, so
                // 1 gives 0x3F, 0x80, 0x00, 0x00.
                Integer key = new Integer(Integer.parseInt(value.substring(1)));
                Object stored = tempHash.get(key);
                if (stored instanceof Integer) {
                    int tmpi = Float.floatToIntBits(((Integer) stored).floatValue());
                    outBuf[xptr + 3] = (byte) tmpi;
                    outBuf[xptr + 2] = (byte) (tmpi >> 8);
                    outBuf[xptr + 1] = (byte) (tmpi >> 16);
                    outBuf[xptr] = (byte) (tmpi >> 24);
                    xptr += 4;
                }
                else if (!(stored instanceof Double)) {
                    for (int r = 0; r < 4; r++) {
                        outBuf[xptr + r] = 0;
                    }
                    xptr += 4;
                }
                else {
                    int tmpi = Float.floatToIntBits(((Double) stored).floatValue());
                    outBuf[xptr + 3] = (byte) tmpi;
                    outBuf[xptr + 2] = (byte) (tmpi >> 8);
                    outBuf[xptr + 1] = (byte) (tmpi >> 16);
                    outBuf[xptr] = (byte) (tmpi >> 24);
                    xptr += 4;
                }
                if (e.checkSum) {
                    for (int ii = 4; ii > 0; ii--) {
                        checksum ^= outBuf[xptr - ii];
                    }
                }
            }
            else if (e.type.equals("Double"))
            {
                // The value is converted to double and its 64 bits are written big-endian, so 1.0
                // gives 0x3F, 0xF0, then six zero bytes.
                Integer key = new Integer(Integer.parseInt(value.substring(1)));
                Object stored = tempHash.get(key);
                if (stored instanceof Integer) {
                    long tmpl = Double.doubleToLongBits(((Integer) stored).doubleValue());
                    outBuf[xptr + 7] = (byte) tmpl;
                    outBuf[xptr + 6] = (byte) (tmpl >> 8);
                    outBuf[xptr + 5] = (byte) (tmpl >> 16);
                    outBuf[xptr + 4] = (byte) (tmpl >> 24);
                    outBuf[xptr + 3] = (byte) (tmpl >> 32);
                    outBuf[xptr + 2] = (byte) (tmpl >> 40);
                    outBuf[xptr + 1] = (byte) (tmpl >> 48);
                    outBuf[xptr] = (byte) (tmpl >> 56);
                    xptr += 8;
                }
                else if (!(stored instanceof Double)) {
                    for (int r = 0; r < 8; r++) {
                        outBuf[xptr + r] = 0;
                    }
                    xptr += 8;
                }
                else {
                    long tmpl = Double.doubleToLongBits((Double) stored);
                    outBuf[xptr + 7] = (byte) tmpl;
                    outBuf[xptr + 6] = (byte) (tmpl >> 8);
                    outBuf[xptr + 5] = (byte) (tmpl >> 16);
                    outBuf[xptr + 4] = (byte) (tmpl >> 24);
                    outBuf[xptr + 3] = (byte) (tmpl >> 32);
                    outBuf[xptr + 2] = (byte) (tmpl >> 40);
                    outBuf[xptr + 1] = (byte) (tmpl >> 48);
                    outBuf[xptr] = (byte) (tmpl >> 56);
                    xptr += 8;
                }
                if (e.checkSum) {
                    for (int ii = 8; ii > 0; ii--) {
                        checksum ^= outBuf[xptr - ii];
                    }
                }
            }
            else if (e.type.equals("Bit (Byte)"))
            {
                // Packs one byte from the same eight-entry mapping that parseReceiveData reads,
                // index 0 being the most significant bit. Example: entries r1, r1, r1, 1, 0, 0, 0,
                // 0 with register 1 at 5 give 5 shifted left by 5 (0xA0) plus the constant bit at
                // index 3 (0x10), so 0xB0. A missing mapping writes 0.
                BitMapping b = e.mapping;
                String token, nexToken;
                int ii, i3;
                byte dummy = (byte) 0x0;
                if (b != null) {
                    String array[] = b.getValues();
                    for (ii = 0; ii < 8; ii++) {
                        token = array[ii];
                        if (ii == 7) {
                            nexToken = "0";
                        }
                        else {
                            nexToken = array[ii + 1];
                        }

                        if (token.equals("0")) {
                            // bit stays zero
                        }
                        else if (token.equals("1")) {
                            dummy |= 1 << (7 - ii);
                        }
                        else {
                            byte tmpb;
                            Integer key = new Integer(Integer.parseInt(token.substring(1)));
                            Object stored = tempHash.get(key);
                            if (stored instanceof Integer) {
                                tmpb = ((Integer) stored).byteValue();
                            }
                            else if (stored instanceof Double) {
                                tmpb = ((Double) stored).byteValue();
                            }
                            else {
                                tmpb = (byte) 0;
                            }
                            // count the following bits that belong to the same symbol
                            i3 = 0;
                            while (token.equals(nexToken)) {
                                if (ii + i3 == 6) {
                                    i3++;
                                    break;
                                }
                                nexToken = array[ii + i3 + 2];
                                i3++;
                            }
                            // A one-bit field is set by any nonzero value; a wider field keeps
                            // only its low i3 + 1 bits before shifting into place.
                            if (i3 == 0) {
                                if (tmpb != 0) {
                                    dummy |= 1 << (7 - ii);
                                }
                            }
                            else {
                                dummy |= (byte) (tmpb & ((byte) (int) Math.pow(2.0, i3 + 1) - 1)) << (7 - ii - i3);
                            }
                            ii += i3;
                        }
                    }
                    outBuf[xptr] = dummy;
                    xptr += 1;
                }
                else {
                    outBuf[xptr] = (byte) 0;
                    xptr += 1;
                }
                if (e.checkSum) {
                    checksum ^= outBuf[xptr - 1];
                }
            }
            else if (e.type.equals("Text"))
            {
                // Text elements send their constant value bytes, encoded with the platform default
                // charset.
                byte[] tmp2 = value.getBytes();
                System.arraycopy(tmp2, 0, outBuf, xptr, tmp2.length);
                xptr += tmp2.length;
                if (e.checkSum) {
                    for (int ii = 0; ii < tmp2.length; ii++) {
                        checksum ^= tmp2[ii];
                    }
                }
            }
            else if (e.type.equals("Byte Array")) {
                // Each comma-separated token names a register written as one byte, so 'r1,r2' with
                // values 0x10 and 300 gives 0x10, 0x2C.
                if (e.category.equals("FX")) {
                    String tmpVal = e.value.trim();
                    StringTokenizer st2 = new StringTokenizer(tmpVal, ",");
                    while (st2.hasMoreTokens()) {
                        String token = st2.nextToken().trim().substring(1);
                        Integer key = new Integer(Integer.parseInt(token));
                        Object stored = tempHash.get(key);

                        if (stored instanceof Integer) {
                            outBuf[xptr] = (byte) ((Integer) stored).intValue();
                        }
                        else if (stored instanceof Double) {
                            outBuf[xptr] = (byte) ((Double) stored).intValue();
                        }
                        else {
                            outBuf[xptr] = 0;
                        }
                        xptr += 1;
                        if (e.checkSum) {
                            checksum ^= outBuf[xptr - 1];
                        }
                    }
                    continue;
                }
                // VA fields send the raw text bytes gathered for their register, or one zero byte
                // when no input field supplied any.
                if (e.category.equals("VA")) {
                    String tmp2 = value.substring(1);
                    byte[] tByteArray = (byte[]) tempHash2.get(new Integer(Integer.parseInt(tmp2)));
                    if (tByteArray == null) {
                        tByteArray = new byte[1];
                        tByteArray[0] = (byte) 0x0;
                    }
                    System.arraycopy(tByteArray, 0, outBuf, xptr, tByteArray.length);
                    xptr += tByteArray.length;
                    if (e.checkSum) {
                        for (int ii = 0; ii < tByteArray.length; ii++) {
                            checksum ^= tByteArray[ii];
                        }
                    }
                }
            }
        }

        byte[] frame = new byte[xptr];
        System.arraycopy(outBuf, 0, frame, 0, xptr);
        return frame;
    }

    /**
     * Flushes and closes the buffered streams and the socket. socket becomes null only if every
     * close succeeds; on a failure, status 1 is reported and the socket stays set. It relies on
     * outStream and inStream, so it pairs with openSocket.
     */
    public void closeSocket() {
        if (socket != null) {
            try {
                outStream.flush();
                outStream.close();
                inStream.close();
                socket.close();
                socket = null;

                notifyNetStatus(0);
            }
            catch (Exception e) {
                System.out.println("An Error has occured during sending data : " + e);
                notifyNetStatus(1);
            }
        }
    }

    /**
     * Checks whether rBuf has the structure of ptc without storing anything. It walks the elements
     * like parseReceiveData: it matches fixed bytes, fixed text and delimiters, steps over data
     * and checksum bytes, and finds variable extents, but never compares the checksum. It keeps
     * its own length table, leaving the shared valueLengths untouched. Any exception, such as an
     * index past the end of a partial frame, returns false, which is what lets receiveData call it
     * on incomplete data and keep reading.
     */
    public boolean validateReceiveData(byte[] rBuf, ProtocolEntry ptc) {

        synchronized (this) {
            try {
                if (rBuf == null) {
                    return false;
                }
                if (rBuf.length == 0) {
                    return false;
                }
                String key, value;
                Element e;
                byte mark2 = 0x00;
                int iter = 0;

                int bufSize = rBuf.length;
                int idx = 0;
                int len = ptc.getDataSize();

                byte[] tBuf;
                Hashtable valueLengths = new Hashtable();

                for (int i = 0; i < len; i++) {
                    e = ptc.getElementAt(i);
                    key = e.length;
                    value = e.value;
                    if (e.category.equals("FL")) {

                        if (e.type.equals("Byte")) {
                            if (value.startsWith("0x")) {
                                if (rBuf[idx] != (byte) Integer.parseInt(value.substring(2), 16)) {
                                    return false;
                                }

                                idx++;
                            }
                            else {
                                if (rBuf[idx] != AsciiCodec.toByte(value)) {
                                    return false;
                                }

                                idx += 1;
                            }
                        }
                        else if (e.type.equals("Text")) {
                            iter = Integer.parseInt(e.length);
                            tBuf = new byte[iter];
                            System.arraycopy(rBuf, idx, tBuf, 0, iter);
                            if (!(new String(tBuf)).equals(e.value)) {
                                return false;
                            }

                            idx += iter;
                        }
                    }
                    else if (e.category.equals("DE")) {
                        if (value.startsWith("0x")) {
                            if (rBuf[idx] != (byte) Integer.parseInt(value.substring(2), 16)) {
                                return false;
                            }
                            mark2 = rBuf[idx];

                            idx++;
                        }
                        else {
                            if (rBuf[idx] != AsciiCodec.toByte(value)) {
                                return false;
                            }
                            mark2 = rBuf[idx];

                            idx += 1;
                        }
                    }

                    else if (e.category.equals("FX")) {
                        if (e.type.equals("Text")) {
                            idx += Integer.parseInt(e.length);
                        }
                        else if (e.type.equals("Byte") || e.type.equals("Byte Array")) {
                            StringTokenizer st = new StringTokenizer(value, ",");
                            while (st.hasMoreTokens()) {
                                String token = st.nextToken().trim();
                                if (token.equalsIgnoreCase("va")) {
                                    Integer i2 = new Integer((0xFF & rBuf[idx]));
                                    valueLengths.put(e.symbol, i2);
                                    idx++;
                                }
                                else if (token.equalsIgnoreCase("null")) {
                                    idx++;
                                }
                                else {
                                    idx++;
                                }
                            }
                        }
                        else {
                            idx += Integer.parseInt(e.length);
                        }
                    }
                    else if (e.category.equals("CS")) {
                        idx += 1;
                    }
                    else if (e.category.equals("VA")) {
                        // An 'end' field is valid only as the last element, where it takes all
                        // remaining bytes.
                        if (key.equalsIgnoreCase("end")) {
                            if (i != len - 1) {
                                return false;
                            }
                            idx += bufSize - idx;
                        }

                        searchLength:
                        for (int ll = 0; ll < len; ll++) {
                            Element ee = ptc.getElementAt(ll);
                            String keyy = ee.symbol;
                            // Same extent rules as parseReceiveData: a recorded length for x
                            // symbols, or a scan for a delimiter byte or terminator text for de
                            // and f symbols, leaving idx on the delimiter.
                            if (keyy.equals(key) && keyy.startsWith("x")) {
                                StringTokenizer st = new StringTokenizer(ee.value, ",");
                                boolean vaExist = false;
                                while (st.hasMoreTokens()) {
                                    String temp = st.nextToken();
                                    if (temp.trim().equalsIgnoreCase("va")) {
                                        vaExist = true;
                                        break;
                                    }
                                }
                                if (!vaExist) {
                                    break;
                                }
                                iter = ((Integer) valueLengths.get(keyy)).intValue();
                                if (iter < 0 || iter > bufSize - idx) {
                                    return false;
                                }
                                idx += iter;
                                break;
                            }
                            if (keyy.equals(key) && keyy.startsWith("de")) {
                                if (ee.value.startsWith("0x")) {
                                    mark2 = (byte) Integer.parseInt(ee.value.substring(2), 16);
                                }
                                else {
                                    mark2 = AsciiCodec.toByte(ee.value);
                                }
                                int jj = idx;
                                do {
                                    if (rBuf[jj] == mark2) {
                                        idx = jj;
                                        break searchLength;
                                    }
                                } while (++jj < bufSize);
                                return false;
                            }
                            if (keyy.equals(key) && keyy.startsWith("f")) {
                                if (ee.type.equals("Byte")) {
                                    if (ee.value.startsWith("0x")) {
                                        mark2 = (byte) Integer.parseInt(ee.value.substring(2), 16);
                                    }
                                    else {
                                        mark2 = AsciiCodec.toByte(ee.value);
                                    }
                                    int jj = idx;
                                    do {
                                        if (rBuf[jj] == mark2) {
                                            idx = jj;
                                            break searchLength;
                                        }
                                    } while (++jj < bufSize);
                                    return false;
                                }
                                if (ee.type.equals("Text")) {
                                    iter = ee.value.getBytes().length;
                                    tBuf = new byte[iter];
                                    String matchText = ee.value;

                                    int ii = idx;
                                    do {
                                        System.arraycopy(rBuf, ii, tBuf, 0, iter);
                                        if ((new String(tBuf)).equals(matchText)) {
                                            idx = ii;
                                            break searchLength;
                                        }
                                        ii++;
                                    } while (ii < bufSize - iter + 1);
                                    return false;
                                }
                            }
                        }
                    }
                }
                return true;
            }
            catch (Exception e) {
                return false;
            }
        }
    }

    /**
     * Opens the buffered connection used by sendData, receiveData and closeSocket; server mode
     * does this once per exchange. It does nothing while a socket is already set, even one opened
     * without buffered streams.
     */
    public void openSocket() {
        if (socket == null) {
            try {
                socket = new Socket(InetAddress.getByName(hostAddress), port);
                socket.setTcpNoDelay(true);
                outStream = new BufferedOutputStream(socket.getOutputStream());
                inStream = new BufferedInputStream(socket.getInputStream());
                notifyNetStatus(0);
            }
            catch (Exception e) {
                System.out.println("An Error has occured during sending data : " + e);
                notifyNetStatus(1);
            }
        }
    }

    /**
     * Registers a text component for buildSendData; a component with no RemoteDeviceInfo is
     * ignored. Java picks among the addDevice overloads by the argument's declared type, so a
     * component passed as HdDevice lands in the input and output tables instead.
     */
    public void addDevice(HdTextComponent d) {
        RemoteDeviceInfo xPtr = d.getHdRemoteDeviceInfo();
        if (xPtr == null) {
            return;
        }
        if (d instanceof HdTextComponent) {
            textDevices.put(d, xPtr);
        }
    }

    /**
     * Registers a display component that receives raw bytes in refreshDeviceValues; components
     * without info are ignored.
     */
    public void addDevice(ValueDisplayComponent d) {
        RemoteDeviceInfo xPtr = d.getHdRemoteDeviceInfo();
        if (xPtr == null) {
            return;
        }
        if (d instanceof ValueDisplayComponent) {
            fdDevices.put(d, xPtr);
        }
    }

    /**
     * Registers a gate device for server mode. Without info it is ignored, and its later events
     * report an unknown source.
     */
    public void addDevice(HdRemoteDevice d) {
        RemoteDeviceInfo xPtr = d.getHdRemoteDeviceInfo();
        if (xPtr == null) {
            return;
        }
        if (d instanceof HdRemoteDevice) {
            gateDevices.put(d, xPtr);
        }
    }

    /**
     * Reacts to a change made by the user. Events from a SerialPortBean first update the others in
     * its group: a spin control sets its value on same-group spins and on monitors reading its
     * address, and any other SerialPortBean that becomes checked clears the rest of its group.
     * Then the mode decides the write. In direct mode the source's write expression sets output
     * bits, and in poll mode it writes a value or bit for each address row. In server mode a gate
     * device starts or stops a repeating exchange, or performs one exchange now.
     */
    public synchronized void hdChanged(HdChangeEvent anEvent) {

        if (anEvent.getSource() instanceof SerialPortBean) {

            // handle spin device event
            if (anEvent.getSource() instanceof SpinSwitchable) {

                HdVm vm = new HdVm();
                HdValueSource valueSource = (HdValueSource) anEvent.getSource();
                // The source must be registered in outDevices with an address array, because the
                // info and its first row are used without checks.
                RemoteDeviceInfo info = (RemoteDeviceInfo) outDevices.get(valueSource);

                int address[][] = info.getAddressArray();
                vm.setCode(valueSource.getWriteObjList());

                // get the spin control address
                int spinAddress = address[0][0];

                int value = ((SpinSwitchable) valueSource).getSpinValue();
                String oldSymbol = ((SerialPortBean) anEvent.getSource()).getGroupSymbol().trim();
                Enumeration sample = outDevices.keys();

                while (sample.hasMoreElements()) {

                    HdValueSource other = (HdValueSource) (HdDevice) sample.nextElement();
                    if (!(other instanceof SpinSwitchable)) {
                        continue;
                    }
                    SpinSwitchable sw = (SpinSwitchable) other;
                    // do not change the control that fired the event
                    if (sw.equals((SpinSwitchable) anEvent.getSource())) {
                        continue;
                    }
                    if (oldSymbol.equals(((SerialPortBean) sw).getGroupSymbol().trim())) {
                        if (!oldSymbol.equals("")) {
                            // controls of the same group follow the value of the fired control
                            sw.setSpinValue(((SpinSwitchable) anEvent.getSource()).getSpinValue());
                        }
                    }
                }

                Enumeration sample1 = inDevices.keys();
                try {

                    while (sample1.hasMoreElements()) {
                        HdDevice td = (HdDevice) sample1.nextElement();
                        if (td instanceof SerialPortBean) {
                            continue;
                        }
                        RemoteDeviceInfo info1 = (RemoteDeviceInfo) inDevices.get(td);
                        Object[] monitorExpressionCode = info1.getValueExpressionObject();

                        // check if this monitor value of element is an array of length 1 element containing Integer
                        if (((monitorExpressionCode.length == 1) && (monitorExpressionCode[0] instanceof Integer))) {
                            continue;
                        }

                        // only expressions starting with a register reference are linked to a spin control
                        if (!(monitorExpressionCode[0] instanceof CacheReader)) {
                            continue;
                        }
                        CacheReader reference = (CacheReader) monitorExpressionCode[0];

                        // get the register number from the valueExpressionObject Array
                        int referenceAddress = reference.getOffset();
                        // Only monitors whose expression starts with a CacheReader to that same
                        // address follow the spin value.
                        if (spinAddress != referenceAddress) {
                            continue;
                        }
                        // Unlike setInitialSpinData, hidden monitors are not set here but marked
                        // unread, so they read again when shown.
                        if (!(td.asComponent()).isShowing()) {
                            info1.retrieved = false;
                            continue;
                        }
                        ((HdDeviceBean) td).setIntValue(value);
                    }
                }
                catch (Exception e) {
                    System.out.println("Error in spin control event processing" + e);
                }

            }
            else {
                // get the group symbol of the fired device's group property
                String oldSymbol = ((SerialPortBean) anEvent.getSource()).getGroupSymbol().trim();
                Enumeration sample = outDevices.keys();
                while (sample.hasMoreElements()) {

                    HdValueSource valueSource = (HdValueSource) (HdDevice) sample.nextElement();
                    if (!(valueSource instanceof SerialPortBean)) {
                        continue;
                    }
                    SerialPortBean sw = (SerialPortBean) valueSource;

                    // do not refresh the check box that fired the event
                    if (sw.equals((SerialPortBean) anEvent.getSource())) {
                        continue;
                    }
                    // Only checking a box clears its group; unchecking leaves the others as they
                    // are, and an empty group symbol links nothing.
                    if (oldSymbol.equals(sw.getGroupSymbol().trim())) {
                        if (!oldSymbol.equals("")) {

                            // check boxes of the same group are cleared when the fired one is checked
                            if (((SerialPortBean) anEvent.getSource()).getInitialValue()) {
                                sw.setInitialValue(false);
                            }
                        }
                    }
                }
            }

            // In server mode a SerialPortBean event ends after the group update; the exchange is
            // driven by gate devices instead.
            if (hdType == MODE_SOCKET_SERVER) {
                return;
            }
        }

        if ((hdType == MODE_DIRECT) || (hdType == MODE_SOCKET_POLL)) {

            HdDevice device = (HdDevice) anEvent.getSource();
            RemoteDeviceInfo info = (RemoteDeviceInfo) outDevices.get(device);
            HdVm vm = new HdVm();

            // Events from sources that are not in outDevices, such as pure input beans, are
            // ignored.
            if (info == null) {
                if (debugEnabled) {
                    System.out.println("unknown change event source: " + device.toString());
                }
                return;
            }

            HdValueSource valueSource = (HdValueSource) device;
            int[][] addressArray = info.getAddressArray();
            if (addressArray == null) {
                System.out.println("Write destination is not assigned.");
                return;
            }
            vm.setCode(valueSource.getWriteObjList());

            switch (hdType) {
            case MODE_DIRECT:
                {
                    // Direct mode rewrites all 16 outputs as one word. The latest status gives the
                    // current state, and each address from 16 to 31 maps to output bit address -
                    // 16. Example: address 18 with a nonzero value sets bit 2 in both mask and
                    // outBits, so outputState becomes (old & ~0x4) | 0x4.
                    statusWord = readStatus();
                    outputState = (int) (statusWord & 0x0000FFFF);
                    int mask = 0;
                    int outBits = 0;
                    for (int i = 0; i < addressArray.length; i++) {
                        int address = addressArray[i][0];
                        int length = addressArray[i][1];
                        int bit = addressArray[i][2];
                        // The expression does not depend on the row, so every row gets the same
                        // value.
                        int value = ((Integer) vm.evaluateAs(this, 3)).intValue();

                        // One address outside 16-31 ends the whole write before anything is sent,
                        // leaving every output unchanged.
                        if ((address <= 15) || (address >= 32)) {
                            System.err.println("invalid write address");
                            return;
                        }
                        outBits |= ((value != 0) ? (1 << (address - 16)) : 0);
                        mask |= 1 << (address - 16);
                    }
                    outputState = ((outputState & ~mask) | outBits) & 0xFFFF;
                    writeOutputs(outputState);

                }
                break;
            case MODE_SOCKET_POLL:
                try {
                    for (int i = 0; i < addressArray.length; i++) {
                        int address = addressArray[i][0];
                        int length = addressArray[i][1];
                        int bit = addressArray[i][2];
                        // Column 3 of the row picks the protocol byte: -1 gives 0 and any other
                        // value gives -86, which sendFrame places in the frame header.
                        int protocol = (addressArray[i][3] == -1) ? 0 : -86;
                        int value = ((Integer) vm.evaluateAs(this, 3)).intValue();
                        // A bit column of -1 writes the whole value over length bytes; otherwise
                        // only that bit of the cached byte changes.
                        if (bit == -1) {
                            writeValue(address, length, value, (byte) protocol);
                        }
                        else {
                            writeBit(address, bit, value, (byte) protocol);
                        }
                    }
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
            }

        }
        else if (hdType == MODE_SOCKET_SERVER) {

            // In server mode the source must be an HdRemoteDevice. An inactive one is ignored,
            // which is how a repeating gate keeps the others from sending.
            HdRemoteDevice device = (HdRemoteDevice) anEvent.getSource();

            if (!device.isActive()) {
                return;
            }
            RemoteDeviceInfo tInfo = (RemoteDeviceInfo) gateDevices.get(device);
            ProtocolEntry sendPtc, receivePtc;

            if (tInfo == null) {
                System.out.println("unknown change event source: " + device.toString());
                return;
            }
            sendPtc = ByteFormat.findElement(serialData, tInfo.getSendPtcSymbol());
            receivePtc = ByteFormat.findElement(serialData, tInfo.getReceivePtcSymbol());
            // The protocols are stored before the null checks, so even a gate without a send
            // protocol replaces the ones the repeating thread uses.
            sendProtocol = sendPtc;

            receiveProtocol = receivePtc;
            activeSource = device;

            if (sendPtc == null) {
                System.out.println("Send protocol is not specified.");
                return;
            }
            if (receivePtc == null) {
                hasReceiveProtocol = false;
            }
            else {
                hasReceiveProtocol = true;
            }
            boolean hasEventRepeat = device.getEventRepeat();
            boolean isOn = device.isValueOn();

            if (hasEventRepeat) // send repeatedly
            {
                Enumeration sample = gateDevices.keys();
                // Turning repeat on deactivates every gate and then reactivates only the source,
                // so only its events get through, and its period paces the thread. Turning repeat
                // off reactivates every gate and stops the thread.
                if (isOn) {
                    while (sample.hasMoreElements()) {
                        HdRemoteDevice o = (HdRemoteDevice) sample.nextElement();
                        o.setActive(false);
                    }
                    device.setActive(true);
                    startThread();
                } else {
                    while (sample.hasMoreElements()) {
                        HdRemoteDevice o = (HdRemoteDevice) sample.nextElement();
                        o.setActive(true);
                    }
                    stopThread();  // stops the thread if all event repeat flag is turned off
                    activeSource = null;
                }
            }

            else {
                // One exchange: build the frame from current values, connect, send, then read,
                // parse and apply the reply. ACK is sent on success, and NAK on an empty,
                // unparsable or failing reply. The socket is closed afterwards either way.
                if (hasReceiveProtocol) {
                    byte[] bFrame = buildSendData(sendProtocol);
                    if (bFrame == null) {
                        return;
                    }
                    try {
                        openSocket();
                        sendData(bFrame);

                        if (hasReceiveProtocol) {
                            byte[] rBuf = receiveData();
                            if (rBuf != null) {

                                if (parseReceiveData(rBuf, receivePtc)) {
                                    logReceive(socket, rBuf);
                                    refreshDeviceValues();
                                    System.out.println("data delivery was successful.");

                                    if (receiveProtocol.getAckData() != null) {
                                        sendData(getAckData(receiveProtocol));
                                        System.out.println("Acknowledge sent");
                                    }
                                }
                                else {
                                    System.out.println("malformed data : data parsing failed.");
                                    // Throwing here routes a parse failure into the NAK branch
                                    // below.
                                    throw new Exception();
                                }
                            }
                            else {
                                System.out.println("Null data submitted.");
                                if (receiveProtocol.getNakData() != null) {
                                    sendData(getNakData(receiveProtocol));
                                    System.out.println("Negative Acknowledge sent");
                                }
                            }
                        }
                    }

                    catch (Exception e) {
                        System.out.println("Serial data type mismatch!!" + e);
                        if (receiveProtocol.getNakData() != null) {
                            sendData(getNakData(receiveProtocol));
                            System.out.println("Negative Acknowledge sent");
                        }
                    }
                    closeSocket();
                }
                else {
                    // Without a receive protocol, the frame is sent and the connection closed
                    // without waiting for a reply.
                    byte[] bFrame = buildSendData(sendProtocol);
                    if (bFrame == null) {
                        return;
                    }
                    openSocket();
                    sendData(bFrame);
                    closeSocket();
                }
            }
        }
    }

    /**
     * Removes the device from every table whose type it has, so a device registered in several
     * tables leaves all of them; removing an absent device changes nothing.
     */
    public void removeDevice(HdDevice d) {
        if (d instanceof HdValueSource) {
            outDevices.remove(d);
        }
        if (d instanceof HdDeviceBean) {
            inDevices.remove(d);
        }
        if (d instanceof HdRemoteDevice) {
            gateDevices.remove(d);
        }
        if (d instanceof ValueDisplayComponent) {
            fdDevices.remove(d);
        }
        if (d instanceof HdTextComponent) {
            textDevices.remove(d);
        }
    }

    /**
     * A value source goes to outDevices and an input bean to inDevices, and a device of both types
     * goes to both; a device without info is ignored.
     */
    public void addDevice(HdDevice d) {
        RemoteDeviceInfo xPtr = d.getHdRemoteDeviceInfo();
        if (xPtr == null) {
            return;
        }
        if (d instanceof HdValueSource) {
            outDevices.put(d, xPtr);
        }
        if (d instanceof HdDeviceBean) {
            inDevices.put(d, xPtr);
        }
    }

    /**
     * Registers each of the graph's mappings as an input device with its own info, without the
     * null check that addDevice makes; Hashtable.put throws NullPointerException for a null info.
     */
    public void addMappings(HdPGraph2d value) {
        int num = value.getQuantity();
        for (int i = 0; i < num; i++) {
            inDevices.put(value.getMapping(i), (value.getMapping(i)).getHdRemoteDeviceInfo());
        }
    }

    /**
     * Returns the live table, so changes made by the caller affect polling and frames.
     */
    public Hashtable getOutDevice() {
        return outDevices;
    }

    public Hashtable getInDevice() {
        return inDevices;
    }

    /**
     * Body of the background thread, with one loop per family of modes. Direct and poll modes
     * refresh the status word or the cache, read due input beans using the same countdown as
     * pollDevices, then sleep 1000 ms. Server mode repeats the full one-shot gate exchange on a
     * fresh connection each cycle, paced by the active gate's device period. Both loops end once
     * the thread field stops referring to this thread, and any other hdType returns at once.
     */
    public void run() {

        if ((hdType == MODE_DIRECT) || (hdType == MODE_SOCKET_POLL)) {
            System.currentTimeMillis();
            int m = 1000;

            // If ensureConnected has to connect and succeeds, connect starts another thread and
            // replaces the field, so this loop ends before its first pass.
            if (!ensureConnected()) {
                System.err.println("no connection");
            }
            Thread me = Thread.currentThread();
            while (thread == me) {

                switch (hdType) {
                case MODE_DIRECT:
                    statusWord = readStatus();
                    break;
                case MODE_SOCKET_POLL:
                    {
                        byte tmp[];
                        // Two reads are needed because readBytes caps a request at 1450 bytes:
                        // 1450 plus 582 fills all 2032 cache bytes.
                        tmp = readBytes(0, 1450);
                        if (debugEnabled) {
                            System.out.println("tmp:" + tmp[0] + " " + tmp[1]);
                        }
                        System.arraycopy(tmp, 0, cacheValues, 0, 1450);
                        System.arraycopy(readBytes(1450, 582), 0, cacheValues, 1450, 582);
                        if (debugEnabled) {
                            System.out.println(cacheValues[0] + " " + cacheValues[1] + " " + cacheValues[2]);
                        }
                        break;
                    }
                default:
                    break;
                }

                Enumeration dim = inDevices.keys();
                while (dim.hasMoreElements()) {

                    HdDevice device = (HdDevice) dim.nextElement();
                    RemoteDeviceInfo info = (RemoteDeviceInfo) inDevices.get(device);
                    if (!(device.asComponent()).isShowing()) {
                        info.retrieved = false;
                        continue;
                    }
                    boolean b;
                    // Do polling
                    if (info.pollingPeriod == -2) {
                        b = !info.retrieved;
                        info.retrieved = true;
                    }
                    else if (info.pollingPeriod == -1) {
                        info.remainingTime -= defaultPollingPeriod;
                        b = (info.remainingTime <= 0);
                    }
                    else {
                        info.remainingTime -= m;
                        b = (info.remainingTime <= 0);
                    }
                    HdDeviceBean bean = (HdDeviceBean) device;

                    // Discard all spin devices ...spin devices are not polled
                    if (bean instanceof SpinSwitchable || !b) {
                        // Spin controls and beans not yet due are skipped only after their
                        // countdown has been updated, so the countdown keeps running for them.
                        continue;
                    }

                    Object[] monitorExpressionCode = bean.getObjList();

                    if (monitorExpressionCode.length == 1 && monitorExpressionCode[0] instanceof Integer) {
                        continue;
                    }
                    valueEvaluator.setCode(monitorExpressionCode);
                    Object tmpValue;

                    if (info.isBitDevice()) {
                        tmpValue = valueEvaluator.evaluateAs(this, 0);
                        // check if the returned value of the expression is null
                        if (tmpValue == null) {
                            continue;
                        }
                        bean.setBooleanValue(((Boolean) tmpValue).booleanValue());
                    }
                    else {
                        tmpValue = valueEvaluator.evaluateAs(this, 3);

                        // check if the returned value of the expression is null
                        if (tmpValue == null) {
                            continue;
                        }
                        bean.setIntValue((Integer) tmpValue);
                    }
                    // The period is added back only after a read. With period -1 this lowers the
                    // countdown further, so such beans are read on every pass.
                    info.remainingTime += info.pollingPeriod;
                }

                // wait_period
                try {
                    Thread.sleep(m);
                } catch (InterruptedException e) {
                    System.out.println("Exception while running commManager thread");
                }

            }
            return; // exit thread
        }

        if (hdType == MODE_SOCKET_SERVER) {
            Thread me = Thread.currentThread();
            while (thread == me) {

                long startTime = System.currentTimeMillis();
                try {
                    // Each cycle opens its own connection and closes it again at the end.
                    socket = new Socket(InetAddress.getByName(hostAddress), port);
                    socket.setTcpNoDelay(true);
                    outStream = new BufferedOutputStream(socket.getOutputStream());
                    inStream = new BufferedInputStream(socket.getInputStream());

                    notifyNetStatus(0);
                }
                catch (Exception e) {
                    System.out.println("Error : Connection to " + hostAddress + " failed! ");
                    notifyNetStatus(1);
                    try {
                        // After a failed connection the loop waits one device period and then
                        // still builds the frame. sendData does nothing while socket is null, and
                        // the read that follows reports no socket.
                        Thread.sleep(activeSource.getDevicePeriod());
                    }
                    catch (Exception e2) {
                    }
                }
                byte[] bFrame = buildSendData(sendProtocol);
                if (bFrame != null) {
                    try {
                        sendData(bFrame);
                        if (hasReceiveProtocol) {
                            byte[] rBuf = receiveData();
                            if (rBuf != null) {
                                if (parseReceiveData(rBuf, receiveProtocol)) {
                                    logReceive(socket, rBuf);
                                    refreshDeviceValues();
                                    System.out.println("data delivery was successful.");

                                    if (receiveProtocol.getAckData() != null) {
                                        sendData(getAckData(receiveProtocol));
                                        System.out.println("Acknowledge sent");
                                    }
                                }
                                else {
                                    System.out.println("malformed data : data parsing failed.");
                                    throw new Exception();
                                }
                            }
                            else {
                                System.out.println("Null data submitted.");
                                if (receiveProtocol.getNakData() != null) {
                                    sendData(getNakData(receiveProtocol));
                                    System.out.println("Negative Acknowledge sent");
                                }
                            }
                        }
                    }
                    catch (Exception exp) {
                        System.out.println("Serial data type mismatch!!");
                        if (receiveProtocol.getNakData() != null) {
                            sendData(getNakData(receiveProtocol));
                            System.out.println("Negative Acknowledge sent");
                        }
                    }
                }
                // Errors while closing are dropped, so the loop always reaches its wait.
                try {
                    outStream.flush();
                    outStream.close();

                    inStream.close();

                    socket.close();
                    socket = null;
                }
                catch (Exception e) {
                }
                try {
                    // The wait covers the rest of the period: with a period of 2000 ms and a 350
                    // ms cycle it sleeps 1650 ms, and a cycle longer than the period starts the
                    // next one at once.
                    int t = (int) (System.currentTimeMillis() - startTime);
                    if (t < activeSource.getDevicePeriod())
                        Thread.sleep(activeSource.getDevicePeriod() - t);
                }
                catch (Exception e) {
                }
            }
            return;
        }
    }

    /**
     * Empties the listener list and all five device tables; the decoded data tables, the cache and
     * the connection stay as they are.
     */
    public void clearDevices() {
        statusListeners.removeAllElements();
        inDevices.clear();
        outDevices.clear();
        gateDevices.clear();
        fdDevices.clear();
        textDevices.clear();
    }

    /**
     * Prints the used bytes of the packet, up to its length, as space-separated hex pairs.
     */
    void printPacket(DatagramPacket packet) {
        byte[] data = packet.getData();
        System.out.print("packet: ");
        for (int i = 0; i < packet.getLength(); i++) {
            System.out.print(toHexString(data[i]) + " ");
        }
        System.out.println();
    }

    /**
     * Example: (byte) 0xFF is -1, and shifting right by 4 then masking gives 15 and 15, so 'FF';
     * the mask keeps sign extension out of the high digit.
     */
    String toHexString(byte b) {
        return "" + HEX_DIGITS.charAt((b >> 4) & 0xF) +
                HEX_DIGITS.charAt(b & 0xF);
    }

    /**
     * Stores the 16-bit one's complement of the unsigned byte sum over [begin, end) at index and
     * index + 1, big-endian. Example: bytes 0x01 and 0x02 sum to 3, and ~3 ends in 0xFFFC, so 0xFF
     * then 0xFC.
     */
    private static void setChecksum(byte[] buf, int index, int begin, int end) {
        int sum = 0;
        for (int i = begin; i < end; i++)
            sum += buf[i] & 0xFF;
        sum = ~sum;
        buf[index] = (byte) ((sum >> 8) & 0xFF);
        buf[index + 1] = (byte) (sum & 0xFF);
    }

    /**
     * Recomputes the same complement sum and requires both stored bytes to match it.
     */
    private static boolean verifyChecksum(byte[] buf, int index, int begin, int end) {
        int sum = 0;
        for (int i = begin; i < end; i++)
            sum += buf[i] & 0xFF;
        sum = ~sum;
        if (buf[index] != (byte) ((sum >> 8) & 0xFF))
            return false;
        if (buf[index + 1] != (byte) (sum & 0xFF))
            return false;
        return true;
    }

    /**
     * Writes the low 16 bits big-endian, so 0x1234 gives 0x12 then 0x34.
     */
    private static void writeShort(byte[] buf, int index, int val) {
        buf[index] = (byte) ((val >> 8) & 0xFF);
        buf[index + 1] = (byte) (val & 0xFF);
    }

    /**
     * XORs each byte in [begin, end) with the key byte at xorIndex, advancing the index and
     * wrapping it from 255 to 0. Running it twice from the same start index restores the bytes.
     */
    private static void xorWithKey(byte[] buf, int xorIndex, int begin, int end) {
        for (int i = begin; i < end; i++) {
            buf[i] = (byte) ((buf[i] ^ xorKey[xorIndex]) & 0xFF);
            xorIndex = (xorIndex + 1) & 0xFF;
        }
    }

    /**
     * Sets or clears one bit of a cached byte and sends that byte as a one-byte write frame;
     * address must lie within the 2032-byte cache and bit within 0-7. Example: cached 0x05 with
     * bit 1 and a nonzero value becomes 0x07, and bit 0 with value 0 gives 0x04. The cache is
     * updated before sending, so reads before the next poll already see the new byte.
     */
    final synchronized void writeBit(int address, int bit, int value, byte protocol) throws IOException {
        if (!ensureConnected()) return;
        // The bit is set or cleared in the byte as last read from the device, so the other bits of
        // that byte keep their state.
        bitMask[0] = (byte) (1 << bit);
        singleByte[0] = (byte) ((value != 0) ? (cacheValues[address] | bitMask[0]) : (cacheValues[address] & ~bitMask[0]));
        cacheValues[address] = singleByte[0];
        sendFrame(address, 1, singleByte, protocol);
    }

    /**
     * Sends one byte, using only the low 8 bits of value, and only in poll mode; other modes write
     * nothing.
     */
    final synchronized void writeByte(int address, int value, byte protocol) throws IOException {
        if (!ensureConnected()) return;
        singleByte[0] = (byte) (value & 0xff);
        switch (hdType) {
        case MODE_SOCKET_POLL:
            sendFrame(address, 1, singleByte, protocol);
            break;
        default:
            break;
        }
    }

    /**
     * Splits value into length bytes, most significant first, and sends them in poll mode, so
     * length 2 with 0x1234 gives 0x12, 0x34. Bytes above length are dropped, and length can be at
     * most 4 because singleByte holds four bytes.
     */
    final synchronized void writeValue(int address, int length, int value, byte protocol) throws IOException {
        if (!ensureConnected()) return;
        for (int i = 0; i < length; i++) {
            singleByte[length - 1 - i] = (byte) (value & 0xff);
            value >>= 8;
        }
        switch (hdType) {
        case MODE_SOCKET_POLL:
            sendFrame(address, length, singleByte, protocol);
            break;
        default:
            break;
        }
    }

    /**
     * Poll mode reads the byte fresh from the unit. Other modes do not refresh singleByte, so the
     * bit comes from whatever byte the last helper left there.
     */
    public final synchronized boolean readBit(int address, int bit) throws IOException {
        if (!ensureConnected()) return false;
        switch (hdType) {
        case MODE_SOCKET_POLL:
            singleByte[0] = readBytes(address, 1)[0];
            break;
        default:
            break;
        }
        if ((singleByte[0] & (1 << bit)) != 0)
            return true;
        else
            return false;
    }

    /**
     * Returns the byte sign-extended to int, so 0xFF reads as -1.
     */
    public final synchronized int readByte(int address) throws IOException {
        if (!ensureConnected()) return 0;
        switch (hdType) {
        case MODE_SOCKET_POLL:
            singleByte[0] = readBytes(address, 1)[0];
            break;
        default:
            break;
        }
        byte ret = singleByte[0];
        if (debugEnabled) {
            System.out.println("readByte's value= " + singleByte[0] + " value= " + ret);
        }
        return ret;
    }

    /**
     * Answers from the last statusWord without reading the unit. Values 0-15 test bit value + 16
     * and report true when it is clear; values 16-31 test bit value - 16 and report true when it
     * is set. Example: value 3 checks bit 19, and value 18 checks bit 2. Any other value gives
     * false. With no socket, the whole program exits.
     */
    public boolean getLedStatus(int value) {
        long w = 0;

        if (socket == null) {
            if (debugEnabled) {
                System.out.println("err: mSocket_socketTcp is null in getLedStatus().");
            }
            System.exit(1);
        }
        w = statusWord;

        if ((value >= 0) && (value < 16)) {
            if ((w & (1 << (value + 16))) != 0)
                return false;
            else
                return true;
        }
        else if ((value > 15) && (value < 32)) {
            if ((w & (1 << (value - 16))) != 0)
                return true;
            else
                return false;
        }
        else
            return false;
    }

    /**
     * Reads the status, keeps its low 16 output bits, sets the requested bit and writes the word
     * back; a bit above 15 falls outside what writeOutputs sends.
     */
    public void setLedOn(int bit) {
        writeOutputs((int) (readStatus() & 0x0000FFFF) | (1 << bit));
    }

    /**
     * Reads a signed big-endian value whose length is in bits, rounded up to whole bytes: 16 bits
     * gives 2 bytes, 9 gives 2, and 8 gives 1. Only poll mode reads the unit; other modes return
     * 0.
     */
    public final synchronized int readValue(int address, int length) throws IOException {
        if (!ensureConnected()) return 0;
        int rLen = (length - 1) / 8 + 1;
        int val = 0;
        byte[] ret = new byte[rLen];
        switch (hdType) {
        case MODE_SOCKET_POLL:
            ret = readBytes(address, rLen);
            break;
        default:
            break;
        }
        for (int i = 0; i < rLen; i++) {
            val = (val << 8) + (ret[i] & 0x000000ff);
        }
        // sign-extend a negative value
        if ((val >> (8 * rLen - 1) & 0x01) == 1) {
            switch (rLen) {
            // Case 1 falls through into case 2. For 0x80 that gives 0xFF80, then 0xFFFF80, then
            // minus 0x1000000, which is -128. Two bytes such as 0xFFFE reach -2 the same way;
            // three bytes only subtract, and four bytes are already negative as an int.
            case 1:
                val += 0xFF00;
            case 2:
                val += 0xFF0000;
                val -= 0x1000000;
                break;
            case 3:
                val -= 0x1000000;
                break;
            case 4:
                break;
            default:
                // More than four bytes cannot fit an int, so this throws an Error.
                throw new Error("less than 4 byte are allowed.");
            }
        }
        if (debugEnabled) {
            System.out.println("value= " + val);
        }
        return val;
    }

    /**
     * Sends a write frame on the raw socket stream: 'x', then address and size as two big-endian
     * bytes each, the protocol byte, and size data bytes. Example: address 0x0102, size 1,
     * protocol 0 and data 0x07 give 'x', 0x01, 0x02, 0x00, 0x01, 0x00, 0x07. No reply is read, and
     * a missing socket is opened first without creating dataIn.
     */
    public synchronized void sendFrame(int address, int size, byte[] buf, byte protocol) {
        byte[] frame = new byte[size + 6];
        frame[0] = 'x';
        frame[1] = (byte) ((address >> 8) & 0xFF);
        frame[2] = (byte) (address & 0xFF);
        frame[3] = (byte) ((size >> 8) & 0xFF);
        frame[4] = (byte) (size & 0xFF);
        frame[5] = protocol;
        System.arraycopy(buf, 0, frame, 6, size);
        try {
            if (socket == null) {
                socket = new Socket(InetAddress.getByName(hostAddress), port);
                socket.setTcpNoDelay(true);
            }
            socket.getOutputStream().write(frame, 0, frame.length);

            notifyNetStatus(0);
        } catch (Exception e) {
            e.printStackTrace();
            notifyNetStatus(1);
        }
    }

    /**
     * Requests size bytes from startAddress with a five-byte 'w' frame and returns the data that
     * follows a four-byte reply header. Example: readBytes(1450, 582) sends 'w', 0x05, 0xAA, 0x02,
     * 0x46. On any failure the zero-filled result is returned and status 1 is reported.
     */
    public synchronized byte[] readBytes(int startAddress, int size) {
        byte[] buf = new byte[size + 4];
        byte[] result = new byte[size];
        byte[] frame = new byte[5];
        // The cap applies to the request and the read, but buf and result were sized before it, so
        // asking for 2000 returns 2000 bytes of which only the first 1450 are filled.
        if (size > 1450) {
            size = 1450;
        }

        frame[0] = 'w';
        frame[1] = (byte) ((startAddress >> 8) & 0xFF);
        frame[2] = (byte) (startAddress & 0xFF);
        frame[3] = (byte) ((size >> 8) & 0xFF);
        frame[4] = (byte) (size & 0xFF);

        try {
            if (socket == null) {
                socket = new Socket(InetAddress.getByName(hostAddress), port);
                socket.setTcpNoDelay(true);
                dataIn = new DataInputStream(socket.getInputStream());
            }
            if (dataIn == null)
                dataIn = new DataInputStream(socket.getInputStream());
            socket.getOutputStream().write(frame, 0, frame.length);
            // the reply carries a 4 byte header before the data, and may come in several pieces
            if (dataIn.read(buf, 0, 1) != -1) {
                // readFully blocks until the header's remaining 3 bytes and all the data have
                // arrived, or throws at end of stream.
                dataIn.readFully(buf, 1, size + 3);
                System.arraycopy(buf, 4, result, 0, size);
                notifyNetStatus(0);
                return result;
            }

            notifyNetStatus(1);
        } catch (Exception e) {
            e.printStackTrace();
            notifyNetStatus(1);
        }

        return result;
    }

    /**
     * Sends the 16 output bits as 'v', the high and low byte, then one trailing zero byte, so
     * 0x0005 gives 'v', 0x00, 0x05, 0x00. No reply is read.
     */
    public synchronized void writeOutputs(int data) {
        byte[] frame = new byte[2 + 2];

        frame[0] = 'v';
        frame[1] = (byte) ((data >> 8) & 0xFF);
        frame[2] = (byte) (data & 0xFF);

        try {
            if (socket == null) {
                socket = new Socket(InetAddress.getByName(hostAddress), port);
                socket.setTcpNoDelay(true);
            }
            socket.getOutputStream().write(frame, 0, frame.length);

            notifyNetStatus(0);
        } catch (Exception e) {
            e.printStackTrace();
            notifyNetStatus(1);
        }
    }

    /**
     * Sends 'u' and builds a 32-bit word from the first four reply bytes, big-endian: 0x00, 0x05,
     * 0x00, 0x03 gives 0x00050003. One read takes up to 16 bytes, so a reply split across reads
     * leaves the later bytes zero. At end of stream the result is 0, and status 0 is reported in
     * both cases.
     */
    public synchronized long readStatus() {
        long rVal = 0L;
        byte[] buf = new byte[16];
        byte[] frame = new byte[1];

        frame[0] = 'u';

        try {

            if (socket == null) {
                socket = new Socket(InetAddress.getByName(hostAddress), port);
                socket.setTcpNoDelay(true);
                dataIn = new DataInputStream(socket.getInputStream());
            }
            if (dataIn == null)
                dataIn = new DataInputStream(socket.getInputStream());
            socket.getOutputStream().write(frame, 0, frame.length);
            if (dataIn.read(buf, 0, buf.length) != -1) {
                statusCode0 = buf[0];
                statusCode1 = buf[1];
                statusCode2 = buf[2];
                statusCode3 = buf[3];
                rVal = ((statusCode0 << 24) & 0xff000000)
                        | ((statusCode1 << 16) & 0x00ff0000) | ((statusCode2 << 8) & 0x0000ff00)
                        | (statusCode3 & 0x000000ff);
            }

            notifyNetStatus(0);
        } catch (Exception e) {
            e.printStackTrace();
            notifyNetStatus(1);
        }

        return rVal;
    }

    /**
     * Clears the thread field so the polling loop ends, then closes the socket and sets it to
     * null. If closing fails, the socket stays set, status 1 is reported and a plain Exception is
     * thrown. With no socket it does nothing, and the thread field is left as it is.
     */
    public void disconnect() throws Exception {

        if (socket != null) {
            try {
                thread = null;
                socket.close();
            }
            catch (Exception e) {
                e.printStackTrace();
                notifyNetStatus(1);

                throw new Exception();
            }
            socket = null;

        }
    }

    /**
     * Direct and poll modes open the lasting socket with dataIn and start the polling thread; each
     * call starts a new thread, and the previous loop ends on its next check. Server mode only
     * checks that the host accepts a connection, then closes it, leaving the exchanges to
     * openSocket and run. Failures report status 1 and throw a plain Exception.
     */
    public void connect() throws Exception {
        if (hdType == MODE_DIRECT || hdType == MODE_SOCKET_POLL) {
            try {
                socket = new Socket(InetAddress.getByName(hostAddress), port);
                socket.setTcpNoDelay(true);
                dataIn = new DataInputStream(socket.getInputStream());
                thread = new Thread(this);
                thread.start();

                notifyNetStatus(0);
            }
            catch (Exception e) {
                System.out.println("Connection error at CommManager : " + e);
                notifyNetStatus(1);

                throw new Exception();
            }
        }
        else if (hdType == MODE_SOCKET_SERVER) {
            try {
                // only checks that the host is reachable
                socket = new Socket(InetAddress.getByName(hostAddress), port);
                socket.setTcpNoDelay(true);
                socket.close();
                socket = null;
                notifyNetStatus(0);
            }
            catch (Exception e) {
                System.out.println("Connection error at CommManager : " + e);
                notifyNetStatus(1);

                throw new Exception();
            }
        }
    }

    /**
     * Host and port are set before connecting, so they stay changed even when connect throws.
     */
    public void connectTo(String anAddress, int aPort) throws Exception {
        hostAddress = anAddress;
        port = aPort;
        connect();
    }

    /**
     * Calls ensureConnected and then connect only when that returned false. ensureConnected
     * returns true, so the inner connect attempt never runs here.
     */
    boolean reconnectIfNeeded() {
        if (!ensureConnected()) {
            try {
                connect();
            } catch (Exception e) { }
        }
        return true;
    }

    /**
     * Calls connect only while socket is null and ignores its failure; the result is true whether
     * or not a connection was made. In direct and poll modes a successful connect also starts a
     * new polling thread.
     */
    boolean ensureConnected() {
        if (socket == null) {
            try {
                connect();
            } catch (Exception e) { }
        }
        return true;
    }

    public int getDefaultPollingPeriod() {
        return defaultPollingPeriod;
    }

    /**
     * The period is in milliseconds and applies to beans with polling period -1, whose countdown
     * drops by this amount on each pass.
     */
    public void setDefaultPollingPeriod(int time) {
        defaultPollingPeriod = time;
    }

    /**
     * Direct mode maps addresses 0-31 to output state as 1 or 0 through getLedStatus, and poll
     * mode returns the cached byte for 0-2031; anything else, including server mode, gives 0.
     */
    public byte getCacheValue(int address) {
        if ((hdType == MODE_DIRECT) && (address < 32) && (address >= 0))
            return getLedStatus(address) == true ? (byte) 1 : (byte) 0;
        else if ((hdType == MODE_SOCKET_POLL) && (address < 2032) && (address >= 0))
            return cacheValues[address];
        return 0;
    }

    /**
     * Returns the live cache array, so changes made by the caller affect later reads and writeBit.
     */
    public byte[] getCacheValue() {
        return cacheValues;
    }

    public int getHDType() {
        return hdType;
    }

    /**
     * Throws NumberFormatException for non-numeric text, leaving the port unchanged.
     */
    public void setPort(String s) {
        this.port = Integer.parseInt(s);
    }

    public void setHDType(int type) {
        hdType = type;
    }

    /**
     * The host is stored before the port is parsed, so a bad port still changes the host.
     */
    public void setParams(String hostAddress, String port) {
        this.hostAddress = hostAddress;
        setPort(port);
    }

    /**
     * Walks up the parent chain for an enclosing Applet and Frame. Inside an applet, the host
     * becomes the applet's code-base host. Otherwise, inside a frame, a fixed built-in host and
     * DEFAULT_PORT are used. In both cases the default polling period becomes 1000 ms; with
     * neither container, the settings stay unchanged.
     */
    public void findContainers() {
        Component c;

        c = this.getParent();
        while ((c != null) && (!(c instanceof Applet)))
            c = c.getParent();
        applet = (Applet) c;
        c = this.getParent();
        while ((c != null) && (!(c instanceof Frame)))
            c = c.getParent();
        parentFrame = (Frame) c;
        if (applet != null) {
            hostAddress = applet.getCodeBase().getHost();
            defaultPollingPeriod = 1000;
        }
        else if (parentFrame != null) {
            hostAddress = "203.0.113.10";
            port = DEFAULT_PORT;
            defaultPollingPeriod = 1000;
        }
    }

    /**
     * Creates empty device and data tables and a 2032-byte cache that matches the two poll-mode
     * reads. Both ports start at DEFAULT_PORT, logging is off, and there is no thread, socket or
     * protocol yet. hdType stays 0 (MODE_DIRECT) and defaultPollingPeriod stays 0 until they are
     * set.
     */
    public CommManager() {

        initialized = false;
        singleByte = new byte[4];
        bitMask = new byte[4];
        message = null;
        serverPort = DEFAULT_PORT;
        thread = null;
        logFlags = (byte) 0x00;
        logFile = null;
        inDevices = new Hashtable();
        outDevices = new Hashtable();
        gateDevices = new Hashtable();
        fdDevices = new Hashtable();
        textDevices = new Hashtable();
        valueLengths = new Hashtable();
        receivedBytes = new Hashtable();
        statusListeners = new Vector();
        cacheValues = new byte[2032];

        valueEvaluator = new HdVm();

        port = DEFAULT_PORT;
        hasReceiveProtocol = false;
        sendProtocol = null;
        receiveProtocol = null;
        activeSource = null;
        dataHash = new Hashtable();
        serverOnOff = false;
        serverRcvPtcSymbol = null;
    }
}
