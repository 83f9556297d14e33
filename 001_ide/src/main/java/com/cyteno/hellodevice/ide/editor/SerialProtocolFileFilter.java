/*
 * File chooser filter that shows directories, so the user can still navigate, plus files it counts
 * as serial protocol files.
 */
package com.cyteno.hellodevice.ide.editor;

import java.io.File;

import javax.swing.filechooser.FileFilter;

final class SerialProtocolFileFilter extends FileFilter
{
	public String getDescription()
	{
		return "Serial Protocol Files (*.sep)";
	}// ~ End of getDescription() ===============================================
	
	public boolean accept( File f )
	{
		// The suffix test is case-sensitive and does not need a dot, so "x.SEP" is rejected while
		// "foosep" is accepted.
		if( f.isDirectory()
			|| f.getName().endsWith( "sep" ) )
		{
			return true;
		}
		return false;
	}// ~ End of accept() =======================================================
}// ~ End of SerialProtocolFileFilter --------------------------------------------------------------------------
