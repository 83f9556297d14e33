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
	
	SampleBuffer(HdPGraph2d pg2d, String dataName, int Capacity){
		buffer = new int[Capacity];
		owner = pg2d;
		capacity = Capacity;
		name = dataName;
		
		initialCapacity = capacity;
		
		count = 0;
	}
	
	final int getCount(){
		return(count);
	}
	
	/** Append a value; once full, the oldest value is dropped. */
	public final void add(int didata){
		// When full, the values shift left one place, dropping the oldest, and count stays at
		// capacity: 1,2,3 plus 4 gives 2,3,4.
		if(count >= capacity){
			int buffer2[] = new int[capacity];
			System.arraycopy(buffer, 1, buffer2, 0, capacity - 1);
			buffer = buffer2;
			buffer[count - 1] = didata;
		} else {
			buffer[count] = didata;
			count++;
		}
	}
	
	public final int getData(int num){
		return(buffer[num]);
	}

	/**
	 * Old values stay in the array until overwritten.
	 */
	public void clear() {
	      count = 0;
	}
}
