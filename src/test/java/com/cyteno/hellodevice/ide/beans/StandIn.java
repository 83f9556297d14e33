/*
 * Launches stubs/DeviceStandIn.java as a child Java process with the given arguments, lets a test
 * write lines to its standard input, and searches everything it has written to standard output and
 * error. A daemon thread copies each output line into lines as it arrives, and printed searches
 * that whole list, so a line printed before the call also counts.
 */
package com.cyteno.hellodevice.ide.beans;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the device stand-in by its README command and keeps the lines it prints.
 */
public class StandIn {
	final Process process;
	final List<String> lines = new ArrayList<String>();

	public StandIn(String... args) throws Exception {
		List<String> command = new ArrayList<String>();
		command.add(System.getProperty("java.home") + "/bin/java");
		command.add(new java.io.File(System.getProperty("basedir", "."), "stubs/DeviceStandIn.java").getPath());
		for (String a : args) {
			command.add(a);
		}
		process = new ProcessBuilder(command).redirectErrorStream(true).start();
		Thread reader = new Thread() {
			public void run() {
				try {
					BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
					String line;
					while ((line = in.readLine()) != null) {
						// The lock keeps printed from iterating the list while this thread adds to
						// it.
						synchronized (lines) {
							lines.add(line);
						}
					}
				} catch (Exception e) {
				}
			}
		};
		reader.setDaemon(true);
		reader.start();
	}

	public static int freePort() throws Exception {
		ServerSocket s = new ServerSocket(0);
		int port = s.getLocalPort();
		s.close();
		return port;
	}

	/** Waits up to 20 s for a printed line containing text. */
	public boolean printed(String text) throws Exception {
		for (int i = 0; i < 200; i++) {
			synchronized (lines) {
				for (String line : lines) {
					if (line.contains(text)) {
						return true;
					}
				}
			}
			Thread.sleep(100);
		}
		return false;
	}

	public void type(String line) throws Exception {
		OutputStream in = process.getOutputStream();
		in.write((line + "\n").getBytes());
		in.flush();
	}

	public void stop() {
		process.destroy();
	}
}
