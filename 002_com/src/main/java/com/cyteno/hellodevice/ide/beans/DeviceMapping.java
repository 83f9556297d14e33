/*
 * Binds one curve of an HdPGraph2d to a device. The graph creates one mapping per curve, and
 * values are pushed in through the HdDeviceBean setters. Int and double values go straight to
 * recordTimedSample, booleans are plotted at the cached minValue or maxValue, and string values
 * are ignored. The graph reads back the name, expression and color for drawing and in setMapping.
 */
package com.cyteno.hellodevice.ide.beans;

import java.awt.Color;
import java.awt.Component;

/**
 * Forwards every value it receives to the shared HdPGraph2d as a timed sample for deviceIndex, then
 * repaints.
 */
public  class DeviceMapping extends Component implements HdDeviceBean {

  static final long serialVersionUID = -3244039601606663919L;
  HdPGraph2d graph2d;
  /**
   * Marked transient, so these two flags are not written during serialization.
   */
  transient boolean repaintPending;
  transient boolean initialized;
  /**
   * Starts as "NONE"; the graph's setMapping parses whatever getExpr returns with HdParser.
   */
  String expression;
  String deviceName;
  int deviceIndex;
  GaugeModel range;
  RemoteDeviceInfo remoteDeviceInfo;
  int maxValue,minValue;
  static final int STATE_ON = 1;
  static final int STATE_OFF = 0;
  static final int SCALE_FACTOR = 1000;
  Color[] colors = {Color.red, Color.blue, Color.gray,Color.orange,Color.green,Color.yellow,
  Color.magenta, Color.pink, Color.cyan};
  Color color ;


  public DeviceMapping(int deviceIndex, RemoteDeviceInfo remoteDeviceInfo,GaugeModel tickRange, HdPGraph2d graph2d) {
    // deviceIndex must not be negative: -1 % 9 is -1, and the color lookup then throws
    // ArrayIndexOutOfBoundsException.
    this.deviceIndex     = deviceIndex;
    this.graph2d         = graph2d;
    this.deviceName      = "Device " + deviceIndex;
    this.expression      = "NONE";
    // Colors cycle by index. With nine colors, index 10 gets colors[1], which is blue.
    this.color           = colors[deviceIndex % colors.length];
    this.remoteDeviceInfo= remoteDeviceInfo;
    this.range           = tickRange;
    this.graph2d         = graph2d;
    // The constructor reads the bounds immediately, so tickRange must not be null.
    this.maxValue           = range.getMaxValue();
    this.minValue           = range.getMinValue();
  }

  /**
   * Leaves graph2d, range and remoteDeviceInfo null. They must be set through the setters before
   * any value arrives.
   */
  public DeviceMapping() {
  }

  /**
   * Always reports true, whatever the component's actual place in a window.
   */
  public boolean isShowing() { return true; }

  public GaugeModel getRange(){
      return range;

  }
  /**
   * graph2d must be set, and deviceIndex must be below the graph's quantity, because
   * recordTimedSample indexes its series array with it.
   */
  public void setIntValue(int value) {
      graph2d.recordTimedSample(deviceIndex, value);
      repaint();
  }

  public  void setStringValue(String expr){

       ;
  }

  public RemoteDeviceInfo getHdRemoteDeviceInfo(){
      return remoteDeviceInfo;
  }

  public void setHdRemoteDeviceInfo(RemoteDeviceInfo remoteDeviceInfo){
      this.remoteDeviceInfo = remoteDeviceInfo;

  }

  /**
   * Also refreshes the cached bounds that setBooleanValue plots. Changing the old GaugeModel in place
   * does not update them.
   */
  public void setHdRange(GaugeModel range ){
      // A null range throws NullPointerException on the next line, after the field has already
      // been replaced.
      this.range=range;
       this.maxValue = range.getMaxValue();
       this.minValue = range.getMinValue();
  }

  public void setHdPGraph2d(HdPGraph2d graph2d){
      this.graph2d=graph2d;
  }

   /**
    * The copy shares the same info, range and graph objects. Name, expression and color come from
    * the constructor defaults, not from this instance.
    */
   public DeviceMapping getClone(){
        return new DeviceMapping(deviceIndex,remoteDeviceInfo,range,graph2d);
   }


  /**
   * The graph cuts the double to an int, so 2.7 is plotted as 2.
   */
  public void setDoubleValue(double value) {
    graph2d.recordTimedSample(deviceIndex, value);
    repaint();
  }
 /**
     0是on，1是off曲线代表off为1，on为0
  */
  public void setBooleanValue(boolean state) {
      // Uses minValue and maxValue as cached at construction or by setHdRange, not the range's
      // current bounds.
      if (state) {
        // true plots at the lower bound and false at the upper; with the graph's default range of
        // 0 to 300, true draws at 0 and false at 300.
        graph2d.recordTimedSample(deviceIndex, minValue);
      }
      else {
        graph2d.recordTimedSample(deviceIndex, maxValue);
      }
      repaint();

  }

  /**
   * Returns the value expression objects of the remote device info.
   *
   * @return the value expression objects
   */
    public Object[] getObjList(){
       // Throws NullPointerException while remoteDeviceInfo is unset.
       return remoteDeviceInfo.valueExpressionObject;
  }

  /**
   * Returns this same object typed as Component.
   */
  public Component asComponent() { return this; }


  /**
   * return the graph's color.
   *
   * @return the graph's color
   */
  public Color getColor() {
    // drawCurves uses this color to draw the curve.
    return color;
  }


  /**
   * set the graph's color.
   *
   * @param   color   the new graph's color
   */
  public void setColor(Color color) {
    this.color = color;
  }

  /**
   * return the expression used by the graph.
   *
   * @return  the expression used by the graph
   */
  public String getExpr() {
    return expression;
  }

  /**
   * set the expression used by the graph.
   *
   * @param  expr   the new expression used by the graph
   */
  public void setExpr(String expr) {
    this.expression = expr;
  }

  /**
   * return the name.
   *
   * @return the name
   */
  public String getName() {
    // This overrides Component.getName, so the AWT name is this deviceName field, which starts as
    // "Device n".
    return deviceName;
  }

  /**
   * set the graph's name.
   *
   * @param   n   the new graph's name
   */
  public void setName(String n) {
    this.deviceName = n;
  }

}
