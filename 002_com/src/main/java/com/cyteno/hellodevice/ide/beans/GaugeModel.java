/*
 * Maps a gauge between a value range and a device range through a linear scale and offset, and
 * keeps the tick spacings and the current value consistent with the bounds. Each bound setter
 * checks its input, stores it, then recomputes scale and offset through updateScale; scaleValue
 * and unscaleValue convert in each direction. The initializing flag relaxes ordering checks while
 * the constructor runs configure and applies the tick spacings. After that, every setter enforces
 * its rule by throwing Error.
 */
package com.cyteno.hellodevice.ide.beans;

import java.io.Serializable;

/**
    * 比如有一个real  类型的变量 myfloat 值为 7.99 ，则他对应的 GaugeModel 将包含
   scale  = not Double.NaN;
   doubleValue = 7.99;
   value  = floor(7.99);
   设置完scale 后所有的value 赋值都会设定doubleValue
*
*/



public class GaugeModel implements Serializable {
    static final long serialVersionUID = 1526671871768124845L;
    int    minValue;               // minimum possible value
    int    maxValue;               // maximum possible value
    int    minorTickSpacing;       // minor tick spacing in value space
    int    majorTickSpacing;       // major tick spacing in value space
    int    value;                  /* value  in value space  */
    double doubleValue;
    int    minDeviceValue;        // minimum device value
    int    maxDeviceValue;         // maximum device value
    int    deviceValue;           // current device value, between maxDeviceValue and minDeviceValue
    /**
     * Stays true until the constructor has set the caller's minor spacing. Until then most
     * ordering checks are skipped, so bounds can be set in any order.
     */
    transient private boolean initializing = true;  // mark whether the class is initializing
    /**
     * scale is value units per device unit, and offset equals minValue; only updateScale writes
     * them.
     */
    double scale;
    int    offset;


    public void setDoubleValue(double doubleValue) {
        this.doubleValue = doubleValue;
        // The cast truncates toward zero, so 7.99 gives 7 and -2.5 gives -2. Unlike setValue,
        // there is no bounds check.
        this.value = (int)this.doubleValue;
    }

    public double getDoubleValue() {
        return doubleValue;
    }

    public int getNumberOfMajorTick() {
        // Integer division. With min 0, max 100 and major 20 the result is 5. A major spacing of 0
        // throws ArithmeticException.
        return (maxValue - minValue) / majorTickSpacing;
    }



    public  int  getMinorTickSpacing() {
        return minorTickSpacing;
    }

    public  void  setMinorTickSpacing(int minorTickSpacing) {
        // Zero or a negative spacing always throws, even during initialization, because
        // getMinorTickNumber and setMajorTickSpacing divide by this value.
        if (minorTickSpacing <= 0)
            throw new Error("minorTickSpacing is non-positive.");
        // Minor spacing is compared with major spacing only after initialization.
        if (!initializing && minorTickSpacing > this.majorTickSpacing)
            throw new Error("minorTickSpacing" + minorTickSpacing +" is larger than majorTickSpacing"+majorTickSpacing+" .");
        this.minorTickSpacing = minorTickSpacing;
    }



    public  int  getMajorTickSpacing() {
        return majorTickSpacing;
    }

    public  void setMajorTickSpacing(int majorTickSpacing) {
        // Checked even while initializing. With minor 4, a major of 20 is accepted and 18 throws.
        // A minor of 0 makes % throw ArithmeticException.
        if (majorTickSpacing >= this.minorTickSpacing && majorTickSpacing % this.minorTickSpacing == 0)
            this.majorTickSpacing = majorTickSpacing;
        else
            throw new Error("majorTickSpacing error..");
    }



    public  int  getMinValue() {
        return this.minValue;
    }

    public  void setMinValue(int minValue) {
        // After construction the minimum must stay strictly below maxValue; equal bounds would
        // make scale zero.
        if (!initializing && minValue >= maxValue)
            throw new Error("min value is higher than maxValue");
        // Only value is clamped. With value 5 and a new minimum of 10, value becomes 10 while
        // doubleValue stays 5.
        this.minValue = minValue;
        // Pulls value up into the new lower bound.
        if (value < this.minValue)
            value = this.minValue;
        updateScale(minDeviceValue, maxDeviceValue, minValue, maxValue);
    }



    public  int  getMaxValue() {
        return this.maxValue;
    }

    public  void setMaxValue(int maxValue) {
        // && binds tighter than ||, so the span-versus-major check applies even while
        // initializing. With min 0 and major 20, max 10 throws.
        if (!initializing && maxValue <= this.minValue || maxValue-minValue < majorTickSpacing)
            throw new Error("max value is lower than mInt_minValue");
        this.maxValue = maxValue;
        // Clamps value down the same way and again leaves doubleValue unchanged.
        if (value > this.maxValue)
            value = this.maxValue;
        updateScale(minDeviceValue, maxDeviceValue, minValue, maxValue);
    }



    int  getMaxDeviceValue() {
        return  this.maxDeviceValue;
    }

    /**
     * Package-private. Equal device bounds pass this check, but updateScale then divides by zero
     * in double arithmetic, giving an infinite scale, or NaN when the value range is also empty.
     */
    void setMaxDeviceValue(int maxDeviceValue) {
        if (!initializing && this.minDeviceValue > maxDeviceValue)
            throw new Error("maxDeviceValue is lower than minDeviceValue.");
        this.maxDeviceValue = maxDeviceValue;
        updateScale(minDeviceValue, maxDeviceValue, minValue, maxValue);
    }


    int  getMinDeviceValue() {
        return this.minDeviceValue;
    }

    void setMinDeviceValue(int minDeviceValue) {
        if (!initializing && minDeviceValue > this.maxDeviceValue)
            throw new Error("minDeviceValue is higher than maxDeviceValue.");
        this.minDeviceValue = minDeviceValue;
        updateScale(minDeviceValue, maxDeviceValue, minValue, maxValue);
    }



    int getDeviceValue() {
        return  this.deviceValue;
    }

    /**
     * The device value must lie within the device bounds. It is then converted, and setValue
     * checks the result against the value bounds.
     */
    void setDeviceValue(int deviceValue) {
        // With device bounds 0 to 1000 and values 0 to 100, device 500 becomes value 50 and
        // doubleValue 50.0. Device 1001 throws before any field changes.
        if (deviceValue >= this.minDeviceValue && deviceValue <= this.maxDeviceValue) {
            this.deviceValue = deviceValue;
            setValue(unscaleValue(this.deviceValue));
        }
        else
            throw new Error("inadequate device value");
    }



    public  int  getValue() {
        return this.value;
    }

    public  void setValue(int value) {
        // Keeps value and doubleValue equal. A value of 150 against bounds 0 to 100 throws Error
        // and leaves both fields unchanged.
        if (value >= this.minValue && value <= this.maxValue) {
                this.value        = value;
                this.doubleValue  = value;
        }
        else
                throw new Error("inadequate value: beyond boundary..");
    }



    /**
     * Integer division by the minor spacing: a range of 100 with minor 10 gives 10 ticks, and with
     * minor 30 gives 3.
     */
    public  int  getMinorTickNumber() {
        return (maxValue - minValue) / minorTickSpacing;
    }


    /**
    *    Scale the value into the device value.
    */
    public int scaleValue(int n) {
        // Value to device value, rounded by adding .5 then truncating. With value 0..100 over
        // device 0..1000, scale is 0.1, so 50 gives 500; over device 200..1200 it gives 700.
        return minDeviceValue + (int)((double)(n - offset) / scale + .5);
    }

    public int getScaledValue() {
            return minDeviceValue + (int)((double)(value - offset) / scale + .5);
    }



      /**
     *  Scale the device value into the value.
     */
    public int unscaleValue(int n) {
        // With the same ranges, device 500 gives 0 + (int)(50.0 + .5) = 50, and over device
        // 200..1200, device 700 gives 50.
        return offset + (int)(scale * (double)(n - minDeviceValue) + .5);
    }




    /**
     * With values 0 to 300 over device 0 to 255, scale is 300/255, about 1.176, and offset is 0.
     */
    void  updateScale(int minDeviceValue, int maxDeviceValue, int minValue, int maxValue) {
        //更新设置值与实际上传值的比例因子
       scale = (double)(maxValue - minValue) / (double)(maxDeviceValue - minDeviceValue);
       // offset is the value that corresponds to minDeviceValue, so scaleValue subtracts it before
       // scaling and unscaleValue adds it afterwards.
       offset = minValue;

    }



    /**
     * Device bounds are set first, then min, then max. updateScale runs after each setter and once
     * more with all four values.
     */
    public void configure( int minDeviceValue, int maxDeviceValue,
                        int minValue,     int maxValue) {
        // After construction, each setter checks against the bounds still in place. Moving the
        // device bounds from 0..255 to 300..500 throws at this first call, because 300 exceeds the
        // old maximum of 255.
        setMinDeviceValue(minDeviceValue);
        setMaxDeviceValue(maxDeviceValue);
        setMinValue(minValue);
        setMaxValue(maxValue);
        updateScale(minDeviceValue, maxDeviceValue, minValue, maxValue);
		int range = maxValue - minValue;
        // Default ticks are applied only while initializing, so a later call to configure keeps
        // the current spacings.
        if (initializing) {
            // Default ticks: a range of 1000 gives minor 40 and major 200. A range under 25 gives
            // minor 1.
            setMinorTickSpacing(Math.max(1, range / 25));
            // A major spacing of five minors always passes the multiple check in
            // setMajorTickSpacing.
            setMajorTickSpacing(minorTickSpacing * 5);
        }
    }





    /**
     * Applies the default ticks first, then the caller's: minor, then major. The new minor is
     * set while initializing, so it is checked against the caller's major and not the default
     * one; with range 1000, major 500 and minor 250 are accepted. The value starts at minValue.
     */
    public GaugeModel(int minDeviceValue, int maxDeviceValue,
                        int minValue,     int maxValue, int majorTickSpacing, int minorTickSpacing) {
        // configure runs while majorTickSpacing is still 0, so the span check in setMaxValue
        // passes for any non-negative span.
        configure(minDeviceValue, maxDeviceValue, minValue, maxValue);
        this.setMinorTickSpacing(minorTickSpacing);
        // From here on, every bound setter enforces ordering.
        initializing = false;
        this.setMajorTickSpacing(majorTickSpacing);
        // value and doubleValue are assigned directly, without going through setValue.
        value = minValue;
        doubleValue =minValue;

    }



}
