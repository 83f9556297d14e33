/*
 * Shows a value on a gauge component whose range, tick spacing and current value live in a
 * GaugeModel, while colors, flags and the polled device expression live in fields here. Values
 * arrive through setIntValue or setDoubleValue; setValue and setBooleanValue route into them. Each
 * value is clamped into the model's min..max range, flagged as out of range when boundaryCheck is
 * on, tested against the AlarmSet to notify alarm listeners, and then repainted. Tick, range and
 * color setters report old and new values through a PropertyChangeSupport. The constructor must
 * build gaugeModel, deviceInfo and alarmSet before any setter runs, since nearly every method
 * dereferences them.
 */
package com.cyteno.hellodevice.ide.beans;

import com.cyteno.hellodevice.ide.beans.event.HdAlarmEvent;
import com.cyteno.hellodevice.ide.beans.event.HdAlarmListener;
import com.cyteno.hellodevice.ide.beans.event.HdAlarmSource;
import com.cyteno.hellodevice.ide.vm.HdParser;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Vector;

public class GaugeBean
    extends Component
    implements HdAlarmSource, HdDeviceBean {
  /* -----------------------------------------------------------
     serialVesionUID
   ----------------------------------------------------------- */
  static final long serialVersionUID = 4442759954167413664L;

  /* ----------------------------------------------------------
     designtime property
   ---------------------------------------------------------- */
  boolean transparent, boundaryCheck, showValue;
  Color bgColor, indicatorColor, gaugeColor;
  int pointerSize, lastStep;
  String valueExpression;
  RemoteDeviceInfo deviceInfo;

  /* ----------------------------------------------------------
     internal parameters
   -----------------------------------------------------------*/
  GaugeModel gaugeModel;
  /**
   * Listeners added through addPropertyChangeListener hear only from the tick, range and color
   * setters; the boundaryCheck, showValue and transparent setters fire no event.
   */
  private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

  /* ----------------------------------------------------------
     AlarmEvent
   ---------------------------------------------------------- */
  AlarmSet alarmSet;
  /**
   * Holds HdAlarmListener entries; the constructor assigns an empty Vector, so fireHdAlarmEvent
   * can loop without a null check.
   */
  Vector alarmListeners;
  /**
   * doubleMode records which value setter ran last; belowMin and aboveMax record clamping and are
   * forced false whenever boundaryCheck is off.
   */
  boolean doubleMode, belowMin, aboveMax;

  /* ----------------------------------------------------------
     public method			
   ----------------------------------------------------------- */
  public void setAlarmSet(AlarmSet arg) {
    alarmSet = arg;
  }

  public AlarmSet getAlarmSet() {
    return alarmSet;
  }

  /**
   * Listeners are called one after another in the order they were added, on the caller's thread.
   */
  public void fireHdAlarmEvent(HdAlarmEvent arg) {
    for (int i = 0; i < alarmListeners.size(); i++) {
      ( (HdAlarmListener) (alarmListeners.elementAt(i))).alarmFired(arg);
    }
  }

  /**
   * Duplicates are not filtered, so a listener added twice is notified twice per alarm.
   */
  public synchronized void addHdAlarmEventListener(HdAlarmListener arg) {
    if (alarmListeners == null) {
      alarmListeners = new Vector();
    }
    alarmListeners.addElement(arg);
  }

  public RemoteDeviceInfo getHdRemoteDeviceInfo() {
    return deviceInfo;
  }

  public void removePropertyChangeListener(PropertyChangeListener l) {
    changeSupport.removePropertyChangeListener(l);
  }

  public void addPropertyChangeListener(PropertyChangeListener l) {
    changeSupport.addPropertyChangeListener(l);
  }

  /*---------------------------------------------------------------------------
   minorTickSpacing property metod
   -------------------------------------------------------------------------- */

  public int getMinorTickSpacing() {
    return gaugeModel.getMinorTickSpacing();
  }

  public void setMinorTickSpacing(int dist) {
    // The old value is read before the model changes so that the event carries both values;
    // PropertyChangeSupport sends nothing when they are equal.
    int oldVal = gaugeModel.getMinorTickSpacing();
    gaugeModel.setMinorTickSpacing(dist);
    changeSupport.firePropertyChange("minorTickSpacing", new Integer(oldVal),
                                     new Integer(dist));
  }

  /*---------------------------------------------------------------------------
   majorTickSpacing property metod
   -------------------------------------------------------------------------- */
  public int getMajorTickSpacing() {
    return gaugeModel.getMajorTickSpacing();

  }

  public void setMajorTickSpacing(int dist) {
    int oldVal = gaugeModel.getMajorTickSpacing();
    gaugeModel.setMajorTickSpacing(dist);
    changeSupport.firePropertyChange("majorTickSpacing", new Integer(oldVal),
                                     new Integer(dist));
  }

  /*---------------------------------------------------------------------------
   minValue property metod
   -------------------------------------------------------------------------- */
  public void setMinValue(int min) {
    int oldVal = gaugeModel.getMinValue();
    gaugeModel.setMinValue(min);
    changeSupport.firePropertyChange("minValue", new Integer(oldVal),
                                     new Integer(min));
  }

  public int getMinValue() {
    return gaugeModel.getMinValue();
  }

  /*---------------------------------------------------------------------------
   maxValue property metod
   -------------------------------------------------------------------------- */
  public void setMaxValue(int max) {
    int oldVal = gaugeModel.getMaxValue();
    gaugeModel.setMaxValue(max);
    changeSupport.firePropertyChange("maxValue", new Integer(oldVal),
                                     new Integer(max));
  }

  public int getMaxValue() {
    return gaugeModel.getMaxValue();
  }

  /*---------------------------------------------------------------------------
    boundaryCheck property method
   ---------------------------------------------------------------------------*/
  public boolean getBoundaryCheck() {
    return boundaryCheck;
  }

  public void setBoundaryCheck(boolean b) {
    boundaryCheck = b;
  }

  /*---------------------------------------------------------------------------
 value metod
 --------------------------------------------------------------------------- */
  public void setIntValue(int i) {
    // Example: with max 100, i = 150 stores 100 in the model and sets aboveMax; with min 0, i = -5
    // stores 0 and sets belowMin.
    doubleMode = false;
    int max = gaugeModel.getMaxValue();
    int min = gaugeModel.getMinValue();
    if (i > max) {
      gaugeModel.setValue(max);
      aboveMax = true;
      belowMin = false;
    }
    else if (i < min) {
      gaugeModel.setValue(min);
      aboveMax = false;
      belowMin = true;
    }
    else {
      gaugeModel.setValue(i);
      aboveMax = false;
      belowMin = false;
    }
    // With boundaryCheck off, out-of-range input only shows as clamping and leaves no flag set.
    if (!boundaryCheck) {
      aboveMax = false;
      belowMin = false;
    }

    // The alarm test uses the raw input i, not the clamped value, so 150 can raise an alarm even
    // though the gauge shows 100.
    if (alarmSet.isAlarmFireCase(i) == true) {
      fireHdAlarmEvent(new HdAlarmEvent(this, alarmSet));
    }
    repaint();
  }

  public void setStringValue(String s) {
    // this protocol is N/A for Gauge
  }

  public void setDoubleValue(double d) {
    doubleMode = true;
    int max = gaugeModel.getMaxValue();
    int min = gaugeModel.getMinValue();
    // The int bounds are widened to double for comparison, so with max 100, d = 100.5 is clamped
    // to 100.0.
    if (d > max) {
      gaugeModel.setDoubleValue(max);
      aboveMax = true;
      belowMin = false;
    }
    else if (d < min) {
      gaugeModel.setDoubleValue(min);
      aboveMax = false;
      belowMin = true;
    }
    else {
      gaugeModel.setDoubleValue(d);
      aboveMax = false;
      belowMin = false;
    }

    if (!boundaryCheck) {
      aboveMax = false;
      belowMin = false;
    }

    if (alarmSet.isAlarmFireCase(d) == true) {
      fireHdAlarmEvent(new HdAlarmEvent(this, alarmSet));
    }
    repaint();
  }
  
  /**
   * Byte, Short and Integer take the integer path, while Float and Double take the double path;
   * any other type, Long or null included, is ignored without error.
   */
  public void setValue(Object obj) {
	  if(obj instanceof Byte){
		  setIntValue(((Byte)obj).intValue());
	  }else if(obj instanceof Short){
		  setIntValue(((Short)obj).intValue());
	  }else if(obj instanceof Integer){
		  setIntValue(((Integer)obj).intValue());
		  
	  }else if(obj instanceof Float){
		  setDoubleValue(((Float)obj).doubleValue());
	  }else if(obj instanceof Double){
		  setDoubleValue(((Double)obj).doubleValue());
	  }
  }

  /**
   * true maps to the maximum and false to the minimum; both go through setIntValue, so the alarm
   * test still runs.
   */
  public void setBooleanValue(boolean doesSetToMax) {
    if (doesSetToMax) {
      setIntValue(gaugeModel.getMaxValue());
    }
    else {
      setIntValue(gaugeModel.getMinValue());
    }
  }

  public Object[] getObjList() {
    return deviceInfo.getValueExpressionObject();
  }

  public Component asComponent() {
    return this;
  }

  public void setShowValue(boolean arg) {
    showValue = arg;
  }

  public boolean getShowValue() {
    return showValue;
  }

  public void setTransparent(boolean arg) {
    transparent = arg;
  }

  public boolean getTransparent() {
    return transparent;
  }

  /*---------------------------------------------------------------------------
 		ValueExpression property method
 ----------------------------------------------------------------------------*/
  public String getValueExpression() {
    return valueExpression;
  }

  public void setValueExpression(String arg) {
    // The expression is parsed and handed to deviceInfo before the text is stored.
    deviceInfo.setValueExpressionObject(HdParser.parseMemoryExpression(arg));
    valueExpression = arg;
  }

  /**
   * The polling period is kept only in deviceInfo; no field here holds it.
   */
  public void setDevicePeriod(int i) {
    deviceInfo.setPollingPeriod(i);
  }

  public int getDevicePeriod() {
    return deviceInfo.getPollingPeriod();
  }

  /**
   * Unlike setIntValue, this rejects out-of-range input with an Error instead of clamping; with
   * max 100, 150 throws. In-range values still run the alarm test.
   */
  public void setInitialValue(int arg) {
    int max = gaugeModel.getMaxValue();
    int min = gaugeModel.getMinValue();
    if ( (arg <= max) && (arg >= min)) {
      setIntValue(arg);
    }
    else {
      throw new Error();
    }
  }

  /**
   * Returns the model's current value, not a separately stored initial value.
   */
  public int getInitialValue() {
    return gaugeModel.getValue();
  }

  public void setBgColor(Color arg) {
    Color oldVal = bgColor;
    bgColor = arg;
    changeSupport.firePropertyChange("bgColor", oldVal, arg);
  }

  public Color getBgColor() {
    return bgColor;
  }

  public void setIndicatorColor(Color arg) {
    Color oldVal = indicatorColor;
    indicatorColor = arg;
    changeSupport.firePropertyChange("indicatorColor", oldVal, arg);
  }

  public Color getIndicatorColor() {
    return indicatorColor;
  }

  public void setGaugeColor(Color arg) {
    Color oldVal = gaugeColor;
    gaugeColor = arg;
    changeSupport.firePropertyChange("gaugeColor", oldVal, arg);
  }

  public Color getGaugeColor() {
    return gaugeColor;
  }

  public GaugeBean() {
    // ----- set internal parameter
    alarmListeners = null;
    doubleMode = false;
    showValue = false;
    gaugeModel = new GaugeModel(0, 255, 0, 100, 20, 5);
    deviceInfo = new RemoteDeviceInfo(1, 1000);
    aboveMax = false;
    belowMin = false;
    gaugeColor = Color.black;
    indicatorColor = Color.red;
    bgColor = Color.white;
    transparent = false;

    // ----- init listner vector
    alarmListeners = new Vector();

    // parameter
    alarmSet = new AlarmSet();
    alarmSet.setBooleanDevice(false);
    // Needs deviceInfo to exist already. A subclass override of setValueExpression runs here,
    // before that subclass's own fields are initialized.
    setValueExpression("0");

    setFont(new Font("Helvetica", Font.PLAIN, 10));
    // Off by default, so belowMin and aboveMax stay false until it is enabled.
    boundaryCheck = false;
  }
}
