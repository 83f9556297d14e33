/*
 * Alarm settings for one value: an on flag, a name, a condition code, and a threshold kept as both
 * an int and a double along with its display text. isAlarmFireCase is overloaded by value type.
 * The int and double forms compare the incoming value with the matching copy of the threshold, and
 * the boolean form reads the condition as fire on true or fire on false. The setters only store
 * fields, so condition and threshold can be set in any order.
 */
package com.cyteno.hellodevice.ide.beans;

import java.io.Serializable;

public class AlarmSet implements Serializable {

	/**
	 * The serialVersionUID
	 */
	static final long serialVersionUID = -472181648684095489L;

	boolean alarm;
	String alarmName;
	int condition;
	int value;
	double numericValue;
	boolean booleanDevice;

	String valueText = null;

	// the following constants are used as arguments to setCondition

	public static final int CONDITION_GREATER = 1;
	public static final int CONDITION_EQUAL = 0;
	public static final int CONDITION_LESS_EQUAL = 4;
	public static final int CONDITION_LESS = 3;
	public static final int CONDITION_GREATER_EQUAL = 2;
	/**
	 * These share the codes 0 and 1 with CONDITION_EQUAL and CONDITION_GREATER. Only the boolean
	 * overload reads them this way.
	 */
	public static final int FIRE_ON_FALSE = 1;
	public static final int FIRE_ON_TRUE = 0;

	/**
	 * A new set is off, with the equal condition and threshold 0, so every isAlarmFireCase call
	 * returns false until setAlarm(true) is called.
	 */
	public AlarmSet() {
		alarm = false;
		alarmName = "ding";
		condition = CONDITION_EQUAL;
		value = 0;
		numericValue = 0.0;
		booleanDevice = false;
	}

	/**
	 * Keeps the int and double copies equal, so both overloads compare against the same threshold;
	 * setValue(5) stores the text "5".
	 */
	public void setValue(int v) {
		value = v;
		numericValue = v;
		valueText = Integer.toString(v);
	}

	/**
	 * The int copy truncates toward zero, so 3.7 stores 3 and -3.7 stores -3. The int overload
	 * then compares against 3.
	 */
	public void setDoubleValue(double v) {
		numericValue = v;
		value = (int) v;
		// Double.toString(3.0) gives "3.0", so this text differs from the "3" that setValue(3)
		// stores.
		valueText = Double.toString(v);

	}

	public void setCondition(int c) {
		condition = c;
	}

	public void setBooleanDevice(boolean b) {
		booleanDevice = b;
	}

	public void setAlarmName(String s) {
		alarmName = s;
	}

	public void setAlarm(boolean a) {
		alarm = a;
	}

	/**
	 * Fires on true for code 0 and on false for code 1. Any other condition, or alarm off, never
	 * fires.
	 */
	public boolean isAlarmFireCase(boolean checkThis) {

		if (alarm) {
			switch (condition) {
			case CONDITION_EQUAL:
				if (checkThis == true)
					return true;
				else
					return false;
			case FIRE_ON_FALSE:
				if (checkThis == true)
					return false;
				else
					return true;
			}
		}
		return false;

	}

	public boolean isAlarmFireCase(int checkThis) {

		if (alarm == false)
			return false;

		// Unknown condition codes never fire.
		switch (condition) {
		case CONDITION_EQUAL:
			if (checkThis == value)
				return true;
			else
				return false;
		// With condition CONDITION_GREATER and value 10, a reading of 11 fires and a reading of 10
		// does not.
		case CONDITION_GREATER:
			if (checkThis > value)
				return true;
			else
				return false;
		case CONDITION_GREATER_EQUAL:
			if (checkThis >= value)
				return true;
			else
				return false;
		case CONDITION_LESS:
			if (checkThis < value)
				return true;
			else
				return false;
		case CONDITION_LESS_EQUAL:
			if (checkThis <= value)
				return true;
			else
				return false;

		}
		return false;

	}

	public boolean isAlarmFireCase(double checkThis) {

		if (alarm == false)
			return false;

		switch (condition) {
		case CONDITION_EQUAL:
			// The comparison is exact on doubles: a threshold of 0.3 fires for 0.3 itself but not
			// for the computed sum 0.1 + 0.2.
			if (checkThis == numericValue)
				return true;
			else
				return false;
		case CONDITION_GREATER:
			if (checkThis > numericValue)
				return true;
			else
				return false;
		case CONDITION_GREATER_EQUAL:
			if (checkThis >= numericValue)
				return true;
			else
				return false;
		case CONDITION_LESS:
			if (checkThis < numericValue)
				return true;
			else
				return false;
		case CONDITION_LESS_EQUAL:
			if (checkThis <= numericValue)
				return true;
			else
				return false;

		}
		return false;

	}

	/**
	 * Before any value setter runs, this returns "0".
	 */
	public String getValueText() {
		if (valueText == null)
			valueText = "0";
		return valueText;
	}

	public int getValue() {
		return value;
	}

	public double getDoubleValue() {
		return numericValue;
	}

	public int getCondition() {
		return condition;
	}

	public boolean getBooleanDevice() {
		return booleanDevice;
	}

	public String getAlarmName() {
		return alarmName;
	}

	public boolean getAlarm() {
		return alarm;
	}

}
