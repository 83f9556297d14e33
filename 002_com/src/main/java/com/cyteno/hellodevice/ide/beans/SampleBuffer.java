/*
 * Keeps a fixed-capacity window of int samples for a graph; once full, each add slides every value
 * one slot toward index zero, so the newest sample is always last.
 */
package com.cyteno.hellodevice.ide.beans;

import java.io.Serializable;

public class SampleBuffer implements Serializable {

	/** The serialVersionUID */
	static final long serialVersionUID = -3960848030637379799L;
	int buffer[];
	int count;
	int initialCapacity;
	int capacity;
	String name;
	HdPGraph2d owner;
	
	SampleBuffer(HdPGraph2d graph, String dataName, int size){
		buffer = new int[size];
		owner = graph;
		capacity = size;
		name = dataName;
		
		initialCapacity = capacity;
		
		count = 0;
	}
	
	final int getCount(){
		return(count);
	}
	
	/** Append a value; once full, the oldest value is dropped. */
	public final void add(int value){
		// With capacity 3 holding [a,b,c], adding d gives [b,c,d]; count stays at capacity.
		if(count >= capacity){
			int shifted[] = new int[capacity];
			System.arraycopy(buffer, 1, shifted, 0, capacity - 1);
			buffer = shifted;
			buffer[count - 1] = value;
		} else {
			buffer[count] = value;
			count++;
		}
	}
	
	public final int getData(int num){
		return(buffer[num]);
	}

	public void clear() {
	      // Old values remain in the array until later adds overwrite them.
	      count = 0;
	}
}
