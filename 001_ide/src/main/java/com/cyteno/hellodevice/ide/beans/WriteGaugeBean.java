/*
 * Gauge that is also a value source for device writes. Its deviceInfo is replaced with a
 * RemoteDeviceInfo(257) that carries a parsed write expression and a write destination as well as
 * the value expression. The overridden setValueExpression turns polling off (period -2) for the
 * constant "0" and sets a 1000 period otherwise. Change listeners live in an HdListenerList and
 * are called through fireHdChangeEvent. The value getters read the gauge model, and the mouse
 * handlers are registered but do nothing.
 */
package com.cyteno.hellodevice.ide.beans;

import com.cyteno.hellodevice.ide.beans.event.HdChangeEvent;
import com.cyteno.hellodevice.ide.beans.event.HdChangeListener;
import com.cyteno.hellodevice.ide.beans.event.HdListenerList;
import com.cyteno.hellodevice.ide.vm.HdParser;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class WriteGaugeBean
    extends GaugeBean
    implements MouseMotionListener, MouseListener,
    HdValueSource {
  static final long serialVersionUID = 347698542654545479L;
  /**
   * The text forms are kept beside the parsed objects stored in deviceInfo, so the getters return
   * what was set.
   */
  String writeExpression, writeDestination;

  /* ---------------------------------------------------------------------------
    コンストラクタ
   --------------------------------------------------------------------------- */
  public WriteGaugeBean() {
    addMouseMotionListener(this);
    addMouseListener(this);
    // Replaces the deviceInfo built by the GaugeBean constructor, which has already run, so the
    // value expression must be parsed again into the new object on the following lines.
    super.deviceInfo = new RemoteDeviceInfo(257);
    super.deviceInfo.setPollingPeriod(-2);
    setValueExpression("0");
    // Assigned directly without parsing, so no address array is set until setWriteDestination is
    // called.
    writeDestination = "NONE";
    // The parser receives this bean along with the text.
    setWriteExpression("s");
  }

  /* ---------------------------------------------------------------------------
    マウスイベントメソッド
   --------------------------------------------------------------------------- */
  public void mouseReleased(MouseEvent e) {}

  public void mouseClicked(MouseEvent e) {}

  public void mouseEntered(MouseEvent e) {}

  public void mouseExited(MouseEvent e) {}

  public void mousePressed(MouseEvent e) {}

  protected HdListenerList listeners = new HdListenerList();
  /**
   * Created once and reused for every later notification, always with this bean as source.
   */
  protected transient HdChangeEvent changeEvent = null;

  public void addHdChangeListener(HdChangeListener l) {
    listeners.add(HdChangeListener.class, l);
  }

  public void removeHdChangeListener(HdChangeListener l) {
    listeners.remove(HdChangeListener.class, l);
  }

  public int getIntValue() {
    return super.gaugeModel.getValue();
  }

  /**
   * true only when the model value equals the maximum: with max 100, a value of 100 gives true and
   * 99 gives false.
   */
  public boolean getBooleanValue() {
    // no-meaning
    if (super.gaugeModel.getValue() == super.gaugeModel.getMaxValue()) {
      return true;
    }
    else {
      return false;
    }
  }

  public double getDoubleValue() {
    // no-meaning
    return 0.0;
  }

  public String getStringValue() {
    // no-meaning
    return null;
  }

  boolean enabled;

  /* ---------------------------------------------------------------------------
    setWriteExpression() メソッド
   --------------------------------------------------------------------------- */
  public void setWriteExpression(String arg) {
    super.deviceInfo.setWriteExpressionObject(HdParser.parseWriteExpression(arg, this));
    writeExpression = arg;
  }

  /* ---------------------------------------------------------------------------
    getWriteExpression() メソッド
   --------------------------------------------------------------------------- */
  public String getWriteExpression() {
    return writeExpression;
  }

  /* ---------------------------------------------------------------------------
    setValueExpression() メソッド
   --------------------------------------------------------------------------- */
  public void setValueExpression(String arg) {
    // This override also runs from the GaugeBean constructor, before this class's fields are
    // initialized, so it must touch only inherited state.
    super.deviceInfo.setValueExpressionObject(HdParser.parseMemoryExpression(arg));
    super.valueExpression = arg;

    // a constant expression is not polled periodically
    if (super.valueExpression.equals("0")) {
      super.deviceInfo.setPollingPeriod(-2);
    }
    else {
      super.deviceInfo.setPollingPeriod(1000);
    }
  }

  /* ---------------------------------------------------------------------------
    writeDestination property method
   --------------------------------------------------------------------------- */
  public String getWriteDestination() {
    return writeDestination;
  }

  public void setWriteDestination(String val) {
    // The parsed address array goes into deviceInfo before the text is stored.
    super.deviceInfo.setAddressArray(HdParser.parseMemoryDestination(val));
    writeDestination = val;
  }

  public Object[] getWriteObjList() {
    return super.deviceInfo.getWriteExpressionObject();
  }

  /* ---------------------------------------------------------------------------
    マウスが動作した時の処理
   --------------------------------------------------------------------------- */
  public void mouseDragged(MouseEvent e) {}

  public void mouseMoved(MouseEvent e) {}

  transient boolean firing;
  static final int STATE_ON = 1;
  static final int STATE_OFF = 0;

  /* ---------------------------------------------------------------------------
    fireHdChangeEvent() メソッド
   --------------------------------------------------------------------------- */
  protected synchronized void fireHdChangeEvent() {

    // The list holds pairs of class and listener, so the walk steps by 2 from the end; for length
    // 4 it visits indices 2 and then 0.
    Object[] listeners = this.listeners.getListenerList();
    // Process the listeners last to first, notifying
    // those that are interested in this event
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      if (listeners[i] == HdChangeListener.class) {

        // Lazily create the event:
        if (changeEvent == null) {
          changeEvent = new HdChangeEvent( (Object)this);
        }
        ( (HdChangeListener) listeners[i + 1]).hdChanged(changeEvent);
      }
    }
  }
}
