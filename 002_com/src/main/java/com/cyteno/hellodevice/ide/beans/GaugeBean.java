package com.cyteno.hellodevice.ide.beans;

import com.cyteno.hellodevice.ide.beans.event.AlarmEventSource;
import com.cyteno.hellodevice.ide.beans.event.AlarmListener;
import com.cyteno.hellodevice.ide.beans.event.HdAlarmEvent;
import com.cyteno.hellodevice.ide.vm.HdParser;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Vector;

/**
 * The value lives in a TickRange model, clamped to its min and max, and alarm events go to
 * registered listeners.
 */
public class GaugeBean extends Component implements AlarmEventSource,
        DeviceValueSink {

    // Members

    AlarmSettings alarmSet;

    boolean showValue;

    // True when the last value was set as a double
    boolean doubleValued;

    Vector alarmListeners;

    static final long serialVersionUID = 4442759954167413664L;

    String valueExpression;

    /**
     * Property change support
     */

    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(
            this); 

    int spareIntA;

    int spareIntB;

    RemoteDeviceInfo deviceInfo;

    TickRange model;

    Color bgColor;

    Color indicatorColor;

    Color gaugeColor;

    boolean transparent;

    boolean boundaryCheck;

    // The two boolean fields below flag when the value to be set was
    // outside the max/min values of the model; the model itself
    // receives the clamped value.
    boolean overMax;

    boolean underMin;

    public void setShowValue(boolean newValue) {
        showValue = newValue;
    }

    /**
     * Accepts only values within the model bounds, inclusive. It then behaves like setIntValue,
     * alarm test included. Anything else throws Error with no message.
     */
    public void setInitialValue(int newValue) {
        int maxValue = model.getMaxValue();
        int minValue = model.getMinValue();
        if (newValue <= maxValue && newValue >= minValue) {
            setIntValue(newValue);
            return;
        }
        throw new Error();
    }

    public void setAlarmSet(AlarmSettings newSet) {
        alarmSet = newSet;
    }

    /**
     * Byte, Short and Integer take the int path, and Float and Double the double path. Any other
     * type, or null, is ignored.
     */
    public void setValueObject(Object newObj) {
        if (newObj instanceof Byte) {
            setIntValue(((Byte) newObj).byteValue());
        } else if (newObj instanceof Short) {
            setIntValue(((Short) newObj).shortValue());
        } else if (newObj instanceof Integer) {
            setIntValue((Integer) newObj);
        } else if (newObj instanceof Float) {
            setDoubleValue(((Float) newObj).floatValue());
        } else if (newObj instanceof Double) {
            setDoubleValue(((Double) newObj).doubleValue());
        }
    }

    public boolean getShowValue() {
        return showValue;
    }

    public int getInitialValue() {
        return model.getValue();
    }

    public AlarmSettings getAlarmSet() {
        return alarmSet;
    }

    /**
     * Listeners are called in registration order on the caller's thread. The constructor leaves
     * the list non-null.
     */
    public void fireAlarmEvent(HdAlarmEvent hae) {
        for (int i = 0; i < alarmListeners.size(); i++) {
            ((AlarmListener) alarmListeners.elementAt(i)).alarmFired(hae);
        }
    }

    /**
     * A listener added twice is notified twice.
     */
    public synchronized void addHdAlarmEventListener(AlarmListener listener) {
        if (alarmListeners == null) {
            alarmListeners = new Vector();
        }
        alarmListeners.addElement(listener);
    }

    public RemoteDeviceInfo getHdRemoteDeviceInfo() {
        return deviceInfo;
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public int getMinorTickSpacing() {
        return model.getMinorTickSpacing();
    }

    public void setMinorTickSpacing(int newValue) {
        int minorTickSpacing = model.getMinorTickSpacing();
        model.setMinorTickSpacing(newValue);
        // PropertyChangeSupport does not fire when the old and new values are equal.
        changeSupport.firePropertyChange("minorTickSpacing",
                new Integer(minorTickSpacing), new Integer(newValue));
    }

    public int getMajorTickSpacing() {
        return model.getMajorTickSpacing();
    }

    public void setMajorTickSpacing(int newValue) {
        int majorTickSpacing = model.getMajorTickSpacing();
        model.setMajorTickSpacing(newValue);
        changeSupport.firePropertyChange("majorTickSpacing",
                new Integer(majorTickSpacing), new Integer(newValue));
    }

    public void setMinValue(int newValue) {
        int minValue = model.getMinValue();
        model.setMinValue(newValue);
        changeSupport.firePropertyChange("minValue",
                new Integer(minValue), new Integer(newValue));
    }

    public int getMinValue() {
        return model.getMinValue();
    }

    public void setMaxValue(int newValue) {
        int maxValue = model.getMaxValue();
        model.setMaxValue(newValue);
        changeSupport.firePropertyChange("maxValue",
                new Integer(maxValue), new Integer(newValue));
    }

    public int getMaxValue() {
        return model.getMaxValue();
    }

    public boolean getBoundaryCheck() {
        return boundaryCheck;
    }

    public void setBoundaryCheck(boolean check) {
        boundaryCheck = check;
    }

    public void setIntValue(int newValue) {
        doubleValued = false;
        int maxValue = model.getMaxValue();
        int minValue = model.getMinValue();
        // The model gets the clamped value, but the alarm is tested with the raw one: with max
        // 100, value 150 stores 100 and is compared as 150. The flags survive only when
        // boundaryCheck is on.
        if (newValue > maxValue) {
            model.setValue(maxValue);
            overMax = true;
            underMin = false;
        } else if (newValue < minValue) {
            model.setValue(minValue);
            overMax = false;
            underMin = true;
        } else {
            model.setValue(newValue);
            overMax = false;
            underMin = false;
        }
        if (!boundaryCheck) {
            overMax = false;
            underMin = false;
        }
        if (alarmSet.isAlarmFireCase(newValue)) {
            fireAlarmEvent(new HdAlarmEvent(this, alarmSet));
        }
        repaint();
    }

    public void applyExpression(String expression) {}

    public void setDoubleValue(double newValue) {
        doubleValued = true;
        int maxValue = model.getMaxValue();
        int minValue = model.getMinValue();
        // Same rules as setIntValue, comparing the double with the int bounds. doubleValued
        // records which setter ran last.
        if (newValue > maxValue) {
            model.setDoubleValue(maxValue);
            overMax = true;
            underMin = false;
        } else if (newValue < minValue) {
            model.setDoubleValue(minValue);
            overMax = false;
            underMin = true;
        } else {
            model.setDoubleValue(newValue);
            overMax = false;
            underMin = false;
        }
        if (!boundaryCheck) {
            overMax = false;
            underMin = false;
        }
        if (alarmSet.isAlarmFireCase(newValue)) {
            fireAlarmEvent(new HdAlarmEvent(this, alarmSet));
        }
        repaint();
    }

    public void setBoolValue(boolean newValue) {
        // true maps to the model max and false to its min. Both go through the int alarm test, not
        // the boolean overload.
        if (newValue) {
            setIntValue(model.getMaxValue());
        } else {
            setIntValue(model.getMinValue());
        }
    }

    public Object[] getObjList() {
        return deviceInfo.getValueExpressionObject();
    }

    public Component asComponent() {
        return this;
    }

    public void setTransparent(boolean set) {
        transparent = set;
    }

    public boolean getTransparent() {
        return transparent;
    }

    public String getValueExpression() {
        return valueExpression;
    }

    public void setValueExpression(String newString) {
        // Parsed first, so if parsing throws, the stored text stays unchanged.
        deviceInfo.setValueExpressionObject(HdParser.parseMemoryExpression(newString));
        valueExpression = newString;
    }

    public void setDevicePeriod(int p) {
        deviceInfo.setPollingPeriod(p);
    }

    public int getDevicePeriod() {
        return deviceInfo.getPollingPeriod();
    }

    public void setBgColor(Color newColor) {
        Color oldColor = bgColor;
        bgColor = newColor;
        changeSupport.firePropertyChange("bgColor", oldColor, newColor);
    }

    public Color getBgColor() {
        return bgColor;
    }

    public void setIndicatorColor(Color newColor) {
        Color oldColor = indicatorColor;
        indicatorColor = newColor;
        changeSupport.firePropertyChange("indicatorColor", oldColor, newColor);
    }

    public Color getIndicatorColor() {
        return indicatorColor;
    }

    public void setGaugeColor(Color newColor) {
        Color oldColor = gaugeColor;
        gaugeColor = newColor;
        changeSupport.firePropertyChange("gaugeColor", oldColor, newColor);
    }

    public Color getGaugeColor() {
        return gaugeColor;
    }

    public GaugeBean() {
        alarmListeners = null;
        doubleValued = false;
        showValue = false;
        model = new TickRange(0, 255, 0, 100, 20, 5);
        // deviceInfo must exist before setValueExpression, which writes into it.
        deviceInfo = new RemoteDeviceInfo(1, 1000);
        overMax = false;
        underMin = false;
        gaugeColor = Color.black;
        indicatorColor = Color.red;
        bgColor = Color.white;
        transparent = false;
        alarmListeners = new Vector();
        alarmSet = new AlarmSettings();
        alarmSet.setBooleanDevice(false);
        setValueExpression("0");
        setFont(new Font("Helvetica", Font.PLAIN, 10));
        boundaryCheck = false;
    }

}
