/*
 * Text field that takes a two-token command, On, Off or an integer followed by an address made of
 * M plus an integer, such as "On m1" or "25 M3". It keeps both tokens and sets the address as the
 * write destination.
 */
package com.cyteno.hellodevice.ide.beans;

import java.util.StringTokenizer;

public class ValueField2 extends HdTextField {
	final static long	serialVersionUID = 6243126617307942009L;
	public void setHdRemoteDeviceInfo( RemoteDeviceInfo aRemoteDeviceInfo )
	{
		this.remoteDeviceInfo = aRemoteDeviceInfo;
	}

	public boolean isNumber( String aNumber )
	{
		boolean r = true;
		try
		{
			// Integer.valueOf accepts only an optional sign and decimal digits, so "1.5" gives
			// false.
			int v = Integer.valueOf( aNumber ).intValue();
		}
		catch( Exception ee )
		{
			r = false;
		}
		return r;
	}

	public boolean isAddress( String aAddress )
	{
		String temp = aAddress.toUpperCase();
		if( temp.startsWith( "M" ) == false )
			return false;
		else
		{
			// "m12" passes after upper-casing; a bare "M" fails because the rest is not a number.
			if( isNumber( temp.substring( 1 ) ) == false )
				return false;
		}
		return true;
	}
	
	/**
	 * On m1 ; Off m1 ; value m1
	 */
	public boolean accept( String aTextInput )
	{
		StringTokenizer st = new StringTokenizer( aTextInput, " " );
		if( st.hasMoreTokens() == false )
			return false;
		// 현재 두개의 토큰만을 받아들인다.
		textPrefix = st.nextToken();
		// textPrefix is already stored even if this check or a later one fails; tokens after the
		// second are ignored.
		if( textPrefix.equalsIgnoreCase( "On" ) == false && textPrefix.equalsIgnoreCase( "Off" ) == false )
		{
			if( isNumber( textPrefix ) == false )
				return false;
		}
		if( st.hasMoreTokens() == false )
			return false;
		textSuffix = st.nextToken();

		if( isAddress( textSuffix ) == false )
			return false;
		// Reached only after both tokens pass.
		setWriteDestination( textSuffix );
		return true;
	}
	
	public Object[] getWriteObjList()
	{
		return remoteDeviceInfo.getWriteExpressionObject();
	}
	
	public String getStringValue()
	{
		return getText();
	}
	
	public double getDoubleValue()
	{
		return Double.valueOf( getText() ).doubleValue();
	}
	
	public boolean getBooleanValue()
	{
		// Compares the whole field text, not textPrefix, so text such as "On m1" matches neither
		// branch and throws Error.
		if( getText().equalsIgnoreCase( "On" ) == true )
			return true;
		else if ( getText().equalsIgnoreCase( "Off" ) == true )
			return false;
		else
			throw new Error( "On or Off is valid string" );
	}
	
	public int getIntValue()
	{
		// Reads the prefix stored by the latest accept call: "On" gives 1, "Off" gives 0 and "25"
		// gives 25.
		if( textPrefix.equalsIgnoreCase( "On" ) == true )
			return 1;
		else if ( textPrefix.equalsIgnoreCase( "Off" ) == true )
			return 0;
		else if( isNumber( textPrefix ) == true )
			return Integer.valueOf( textPrefix ).intValue();
		else
			throw new Error( "invalid command" ); 
	}

	public ValueField2(){
			setName("ValueField");
			setSize( 200, 20 );
	}
}
