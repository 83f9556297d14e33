/*
 * Runs a TCP server that serves one client connection at a time: it reads one message, checks it
 * against the server protocols from the CommManager, and may answer with acknowledge or
 * negative-acknowledge bytes. startServer binds the port and starts run on a new thread;
 * stopServer clears serverThread and closes the socket, which ends run's accept loop. run reads
 * through receiveAvailable in multi-protocol mode, or through receiveFrame and then extractPayload
 * otherwise, and passes the bytes to controller.parseReceiveData. The receive methods and send
 * share the client socket, its streams and dataReady; pendingData carries an unfinished frame
 * between extractPayload calls.
 */
package com.cyteno.hellodevice.ide.beans;

import com.cyteno.hellodevice.ide.editor.AsciiCodec;
import com.cyteno.hellodevice.ide.editor.Element;
import com.cyteno.hellodevice.ide.editor.ProtocolEntry;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.DateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class ServerSession implements Runnable {
	CommManager controller = null;
	/**
	 * Created by startServer and kept until stopServer closes it and sets it to null.
	 */
	ServerSocket serverSocket = null;
	/**
	 * Holds the current connection only while run handles it; receiveFrame, receiveAvailable and
	 * send do nothing, or return null, while it is null.
	 */
	Socket clientSocket = null;
	/**
	 * Only the thread stored here keeps looping in run; when stopServer or a second startServer
	 * replaces it, the running loop exits after its current pass.
	 */
	Thread serverThread = null;
	BufferedInputStream inStream;
	BufferedOutputStream outStream;
	/**
	 * Cleared before each accept and set true by every return path of receiveFrame and
	 * receiveAvailable, so run's inner while loop is entered once per connection.
	 */
	boolean dataReady = false;

	/**
	 * Overwritten from the controller by the CommManager constructor; the no-argument constructor
	 * keeps the default.
	 */
	int serverPort = ProtocolConstants.DEFAULT_PORT;
	/**
	 * The tail of the previous extractPayload input that began with a start byte but held no
	 * complete frame; only extractPayload resets it, so it carries over from one connection to the
	 * next.
	 */
	byte[] pendingData = null;
	int unusedIndex = 0;
	boolean multiProtocol = false;

	File logFile = null;
	/**
	 * Bit 4 turns on logging of sent data; bits 6, 5 and 7 add a timestamp, the peer address and
	 * the data as text. For example 0x30 sets bits 4 and 5, so each send appends "[Send] "
	 * followed by the client's IP address.
	 */
	byte logFlags = 0x00;

	/**
	 * Leaves controller null, yet startServer, run and the receive and send methods all call it.
	 */
	public ServerSession() {

	}

	/**
	 * The port and protocol count are read only once, so a later change to the controller's
	 * protocol count does not switch this session's mode.
	 */
	public ServerSession(CommManager ct) {
		this();
		controller = ct;
		serverPort = controller.getServerPort();
		/*
		 * with more than one server protocol, received data is matched against each
		 * of them; otherwise only the first protocol is used.
		 */
		if (controller.getServerSerialPtcNum() > 1) {
			multiProtocol = true;
		} else {
			multiProtocol = false;
		}
	}

	/**
	 * An existing serverSocket is reused rather than rebound. A bind failure reports status 1 and
	 * returns without starting a thread. Each successful call starts a new thread and replaces
	 * serverThread, so an earlier thread's loop ends once its pending accept returns.
	 */
	public void startServer() {
		if (serverSocket == null)
			try {
				serverSocket = new ServerSocket(serverPort);
				// Status 0 is reported after a successful bind, after each handled connection and
				// after each successful read or send; 1 is reported after any of these fails.
				controller.notifyNetStatus(0);
			} catch (Exception e) {
				System.out.println("Can't create server socket on port " + serverPort);
				controller.notifyNetStatus(1);
				return;
			}
		serverThread = null;
		serverThread = new Thread(this);
		serverThread.start();
	}

	/**
	 * Closing the socket ends the serving thread's wait in accept; the port is free for the next
	 * start once that thread has left it.
	 */
	public void stopServer() {
		// The thread is copied before serverThread is cleared, so run, seeing that it is no longer
		// serverThread when accept fails, stays silent about a deliberate stop.
		Thread serving = serverThread;
		serverThread = null;
		try {
			// If serverSocket is already null, the resulting NullPointerException falls into the
			// empty catch.
			serverSocket.close();
		} catch (Exception e) {
		}
		serverSocket = null;
		try {
			// Waits at most one second for run to return; stopServer returns after that even if it
			// hasn't.
			if (serving != null)
				serving.join(1000);
		} catch (InterruptedException e) {
		}
	}

	/**
	 * Each pass accepts one connection, reads one message, replies, and closes the connection
	 * before accepting the next, so clients are served strictly one after another. The mode fixed
	 * in the constructor decides which branch every pass takes.
	 */
	public void run() {
		Thread thisThread = Thread.currentThread();
		byte[] data = null;
		while (serverThread == thisThread) {
			if (multiProtocol) {
				try {
					dataReady = false;
					// Blocks until a client connects, or until stopServer closes the socket, which
					// makes accept throw and ends the loop.
					clientSocket = serverSocket.accept();
					// A connection accepted just as stopServer ran is closed without being read.
					if (serverThread != null) {
						inStream = new BufferedInputStream(clientSocket.getInputStream());
						outStream = new BufferedOutputStream(clientSocket.getOutputStream());

						try {
							// Reads everything until the peer closes or the controller's timeout
							// expires.
							data = receiveAvailable();
							// Entered at most once, since every branch inside ends with break.
							while (dataReady) {
								if (data != null && dataReady) {
									int totalProtocols = controller.getServerSerialPtcNum();
									// Protocols are tried in index order and the first that parses
									// wins; in this mode a failed match sends nothing back, not
									// even a negative acknowledge.
									for (int itr = 0; itr < totalProtocols; itr++) {
										ProtocolEntry dataRecord = controller.getServerSerialPtc(itr);
										boolean isMatched = controller.parseReceiveData(data, dataRecord);
										if (isMatched) {
											controller.logReceive(clientSocket, data);
											controller.refreshDeviceValues();
											System.out.println("data delivery was successful.");
											System.out.println("Protocol symbol is : " + dataRecord.symbol);
											if (dataRecord.getAckData() != null) {
												byte[] ackData = controller.getAckData(dataRecord);
												send(ackData);
												System.out.println("Acknowledge sent");
											}
											dataReady = false;
											break;
										} else if (itr == totalProtocols - 1) {
											System.out.println("malformed data : data parsing failed.");
										}
									}
									break;
								} else if (dataReady) {
									System.out.println("Null data submitted.");
									dataReady = false;
									break;
								}
							}
						} catch (Exception e) {
							System.out.println("Serial data type mismatch!!" + e);
						}
						// Runs after both success and a caught parse exception; the connection
						// always ends after one message, so a client must reconnect to send again.
						outStream.flush();
						outStream.close();
						inStream.close();
						clientSocket.close();
						clientSocket = null;
						controller.notifyNetStatus(0);
					} else {
						clientSocket.close();
						clientSocket = null;
					}
				} catch (Exception e) {
					// An exception after a deliberate stop comes from accept on the closed socket
					// and is not reported.
					if (serverThread == thisThread) {
						System.out.println("Server Socket error!");
						controller.notifyNetStatus(1);
					}
				}
			} else {
				/* the traditional way */
				try {
					dataReady = false;
					clientSocket = serverSocket.accept();

					if (serverThread != null) {
						// Single-protocol mode always uses the first server protocol, both for
						// framing and for replies.
						ProtocolEntry dataRecord = controller.getServerSerialPtc(0);
						/* new handler takes null input as error */

						inStream = new BufferedInputStream(clientSocket.getInputStream());
						outStream = new BufferedOutputStream(clientSocket.getOutputStream());

						try {
							data = receiveFrame(dataRecord);
							while (dataReady) {
								if (data != null && dataReady) {
									/* two important filters are running in the following */
									byte[] payload = extractPayload(data, dataRecord);
									// When extractPayload returns null because no frame is
									// complete yet, null is passed on and, per the handler's
									// contract, counts as a mismatch, so a NAK goes out while the
									// tail waits in pendingData.
									boolean isMatched = controller.parseReceiveData(payload, dataRecord);
									if (isMatched == true) {
										controller.logReceive(clientSocket, payload);
										controller.refreshDeviceValues();
										System.out.println("data delivery was successful.");
										if (dataRecord.getAckData() != null) {
											byte[] ackData = controller.getAckData(dataRecord);
											send(ackData);
											System.out.println("Acknowledge sent");
										}
									} else {
										System.out.println("malformed data : data parsing failed.");
										// A negative acknowledge is sent only when the protocol
										// defines NAK data; the same holds in the null and
										// exception paths below.
										if (dataRecord.getNakData() != null) {
											byte[] nakData = controller.getNakData(dataRecord);
											send(nakData);
											System.out.println("Negative Acknowledge sent");
										}
									}
									dataReady = false;
									break;
								} else if (dataReady) {
									System.out.println("Null data submitted.");
									if (dataRecord.getNakData() != null) {
										byte[] nakData = controller.getNakData(dataRecord);
										send(nakData);
										System.out.println("Negative Acknowledge sent");
									}
									dataReady = false;
									break;
								}
							}
						} catch (Exception e) {
							System.out.println("Serial data type mismatch!!" + e);
							if (dataRecord.getNakData() != null) {
								byte[] nakData = controller.getNakData(dataRecord);
								send(nakData);
								System.out.println("Negative Acknowledge sent");
							}
						}
						outStream.flush();
						outStream.close();
						inStream.close();
						clientSocket.close();
						clientSocket = null;
						controller.notifyNetStatus(0);
					} else {
						clientSocket.close();
						clientSocket = null;
					}
				} catch (Exception e) {
					if (serverThread == thisThread) {
						System.out.println("Server Socket error!");
						controller.notifyNetStatus(1);
					}
				}
			}
		}
		// stopServer closes the socket; a later start may already be using it.
	}

	/**
	 * Picks one of four end rules from the protocol, tried in this order: a known end byte with
	 * variable length, a final variable-length element, a match against the whole protocol, or a
	 * fixed byte length. Chunks are collected in tmpData and joined into one array at the end.
	 * Every path sets dataReady true; it returns null when there is no socket, no usable frame
	 * size, an I/O error or no bytes.
	 */
	public synchronized byte[] receiveFrame(ProtocolEntry devProtocol) {
		byte[] data = null;
		Vector tmpData = new Vector();
		int dataLength = 0;
		int index = 0;

		// -1 marks a variable-length frame; 0 or any other negative value falls through to the
		// last branch and yields null.
		int frameSize = devProtocol.getByteLength();
		boolean isEndKnown = false;
		byte endByte = 0;
		/* determine whether the protocol ends with a variable-length element */
		int dsize = devProtocol.getDataSize();
		// Only the last element decides this.
		boolean isEndVA = (devProtocol.getElementAt(dsize - 1)).category.equals("VA");

		if (devProtocol.isEndKnown()) {
			isEndKnown = true;
			endByte = devProtocol.getEndByte();
		}

		/* determine timeout value set by the protocol. */
		int timeout = devProtocol.timeout;

		if (clientSocket != null) {
			try {
				clientSocket.setTcpNoDelay(true);
				// A timeout of 0 makes reads wait without limit; otherwise a silent peer raises
				// SocketTimeoutException, an InterruptedIOException, which each branch treats as
				// the end of the message while keeping what it has read.
				clientSocket.setSoTimeout(timeout);
				// The end byte takes priority, so a protocol with both an end byte and a final
				// variable element is read this way.
				if (frameSize == -1 && isEndKnown) {
					/* data can't begin with the terminator */
					try {
						int available = 0;
						while ((available = inStream.available()) != -1) {
							// Only the last byte of each chunk is compared with endByte, so an end
							// byte earlier in a bulk read does not stop reading.
							if (available > 0) {
								byte[] tmpByte = new byte[available];
								int len = inStream.read(tmpByte);
								if (len > 0) {
									tmpData.addElement(tmpByte);
									/* the way for deciding the end of coming data */
									if (tmpByte[len - 1] == endByte)
										break;
								}
							} else {
								// With nothing buffered, a one-byte read blocks until data
								// arrives, the stream ends or the timeout fires.
								byte[] tmpByte = new byte[1];
								int len = inStream.read(tmpByte);
								if (len > 0) {
									tmpData.addElement(tmpByte);
									if (tmpByte[len - 1] == endByte)
										break;
								}
								if (len < 0)
									break;
							}
						}
					} catch (InterruptedIOException e) {
						System.out.println("Time out");
					}
				} else if (frameSize == -1 && isEndVA) {
					// With a variable-length tail and no end byte, everything is read until the
					// peer closes or the timeout fires; the timeout is the normal way this branch
					// ends.
					try {
						int available = 0;
						int receivedLength = 0;
						while ((available = inStream.available()) != -1) {
							if (available > 0) {
								byte[] tmpByte = new byte[available];
								int len = inStream.read(tmpByte);
								if (len > 0) {
									tmpData.addElement(tmpByte);
									receivedLength += len;
								}
							} else {
								byte[] tmpByte = new byte[1];
								int len = inStream.read(tmpByte);
								if (len > 0) {
									tmpData.addElement(tmpByte);
									receivedLength += len;
								} else if (len < 0) {
									break;
								}
							}
						}
					} catch (InterruptedIOException e) {
						System.out.println("data received by time out");
					}
				} else if (frameSize == -1 && !isEndKnown) {
					/*
					 * use received symbols to compare with symbol from protocol for each byte read.
					 */
					try {
						// Each new chunk goes into backupData, and before the next read the whole
						// buffer is rebuilt and tested with matchesProtocol. For example, with
						// three FL Byte elements, a first read of two bytes fails because the
						// third comparison reads past the end, and reading continues until the
						// third byte arrives and matches.
						int available = 0;
						int len = 0;
						byte[] tmpBuffer = null;
						int checkedLength = 0, bufferedLength = 0;
						Vector backupData = new Vector(); // kept apart from tmpData
															// until the data matches
															// or the stream ends
						while (true) {
							if (bufferedLength > checkedLength) { // read new data
								tmpBuffer = new byte[bufferedLength];
								index = 0;
								for (int k = 0; k < backupData.size(); k++) {
									byte[] tmpByte = (byte[]) backupData.elementAt(k);
									int length = tmpByte.length;
									System.arraycopy(tmpByte, 0, tmpBuffer, index, length);
									index += length;
								}
								checkedLength = bufferedLength;
								// On a match only the bytes read so far are kept; if the timeout
								// fires before any match, tmpData is still empty and the method
								// returns null.
								if (matchesProtocol(tmpBuffer, devProtocol)) {
									tmpData = backupData;
									break;
								}
							}

							available = inStream.available();
							if (available == -1) {
								break;
							}
							if (available > 0) {
								byte[] tmpByte = new byte[available];
								len = inStream.read(tmpByte);
								if (len > 0) {
									backupData.addElement(tmpByte);
									bufferedLength += len;
								}
							} else {
								byte[] tmpByte = new byte[1];
								len = inStream.read(tmpByte);
								if (len > 0) {
									backupData.addElement(tmpByte);
									bufferedLength += len;
								}
								if (len < 0) {
									/*
									 * for receiving all data available and break the while loop
									 */
									tmpData = backupData;
									break;
								}
							}
						}
					} catch (InterruptedIOException e) {
						System.out.println("Time out");
					}
				} else if (frameSize > 0) {
					/*
					 * data can begin with the terminator. So, using the specified data length to
					 * know when to end receiving data.
					 */
					try {
						int receivedLength = 0;
						// The loop stops once at least frameSize bytes are in; a bulk read can
						// take more, and the extra bytes stay in the result.
						while (receivedLength < frameSize) {
							int available = inStream.available();
							if (available == -1) {
								break;
							}
							if (available > 0) {
								byte[] tmpByte = new byte[available];
								int len = inStream.read(tmpByte);
								if (len > 0) {
									tmpData.addElement(tmpByte);
									receivedLength += len;
								}
							} else {
								byte[] tmpByte = new byte[1];
								int len = inStream.read(tmpByte);
								if (len > 0) {
									tmpData.addElement(tmpByte);
									receivedLength += len;
								}
								if (len < 0)
									break;
							}
						}
					} catch (InterruptedIOException e) {
						System.out.println("Time out");
					}
				} else {
					/*
					 * no usable frame length
					 */
					this.dataReady = true;
					return null;
				}
				controller.notifyNetStatus(0);
			} catch (Exception e) {
				System.out.println("An Error has occured during receiving data : " + e);
				controller.notifyNetStatus(1);
				this.dataReady = true;
				return null;
			}

			// The total length is found first, then each chunk is copied in arrival order.
			for (int itr = 0; itr < tmpData.size(); itr++) {
				byte[] tmpByte = (byte[]) tmpData.elementAt(itr);
				dataLength += tmpByte.length;
			}

			if (dataLength <= 0) {
				this.dataReady = true;
				return null;
			}

			data = new byte[dataLength];
			index = 0;
			for (int itr = 0; itr < tmpData.size(); itr++) {
				byte[] tmpByte = (byte[]) tmpData.elementAt(itr);
				int length = tmpByte.length;
				System.arraycopy(tmpByte, 0, data, index, length);
				index += length;
			}

			if (dataLength != 0)
				System.out.println("Received data : " + dataLength + " bytes");
			this.dataReady = true;
			return data;
		} else {
			this.dataReady = true;
			return null;
		}
	}

	/* This method is called only if the multiple protocol flag is checked */
	public synchronized byte[] receiveAvailable() {
		byte[] data = null;
		Vector tmpData = new Vector();
		int dataLength = 0;
		int index = 0;

		/* determine timeout value set by the protocol. */
		int timeout = controller.getServerSerialPtcTimeout();

		if (clientSocket != null) {
			try {
				/* read all data available */
				clientSocket.setTcpNoDelay(true);
				clientSocket.setSoTimeout(timeout);
				try {
					tmpData = new Vector();
					// Each read fills at most 1024 bytes, and only the bytes actually read are
					// copied out, so chunk sizes vary.
					byte[] readBuffer = new byte[2 * 512];
					// The loop ends when read returns -1 or 0, or when the timeout throws.
					while (inStream.available() >= 0) {
						int len = inStream.read(readBuffer);
						if (len <= 0) {
							break;
						}
						byte[] tmpByte = new byte[len];
						System.arraycopy(readBuffer, 0, tmpByte, 0, len);
						tmpData.addElement(tmpByte);
					}
				} catch (InterruptedIOException e) {
					/* reached timeout. Suceeded!! */
					System.out.println("Time out");
				}
				controller.notifyNetStatus(0);
			} catch (Exception e) {
				System.out.println("An Error has occured during receiving data : " + e);
				controller.notifyNetStatus(1);
				dataReady = true;
				return null;
			}

			for (int itr = 0; itr < tmpData.size(); itr++) {
				byte[] tmpByte = (byte[]) tmpData.elementAt(itr);
				dataLength += tmpByte.length;
			}

			if (dataLength <= 0) {
				dataReady = true;
				return null;
			}

			data = new byte[dataLength];
			index = 0;
			for (int itr = 0; itr < tmpData.size(); itr++) {
				byte[] tmpByte = (byte[]) tmpData.elementAt(itr);
				int length = tmpByte.length;
				System.arraycopy(tmpByte, 0, data, index, length);
				index += length;
			}

			if (dataLength != 0)
				System.out.println("Received data : " + dataLength + " bytes");
			dataReady = true;
			return data;
		} else {
			dataReady = true;
			return null;
		}
	}

	/**
	 * Extracts the first complete frame from the arrived fragment joined to the
	 * data left over from the previous call. The frame is determined by the
	 * protocol, e.g. its starting and ending symbols or its frame length. An
	 * uncompleted trailing frame is kept in pendingData and joined with the next
	 * fragment. Returns null if no complete frame was found; if no starting symbol
	 * was found, the fragment is returned unchanged.
	 */
	public byte[] extractPayload(byte[] newFrag, ProtocolEntry devProtocol) {
		int totalSize = 0;
		byte[] toBeParsed = null;
		if (newFrag == null)
			return null;

		// The saved tail goes first, so a frame split across calls is joined in order.
		if (pendingData != null) {
			totalSize += pendingData.length;
		}
		totalSize += newFrag.length;
		toBeParsed = new byte[totalSize];

		/* join fragments as required. */
		if (pendingData != null) {
			System.arraycopy(pendingData, 0, toBeParsed, 0, pendingData.length);
			System.arraycopy(newFrag, 0, toBeParsed, pendingData.length, newFrag.length);
		} else {
			System.arraycopy(newFrag, 0, toBeParsed, 0, newFrag.length);
		}
		/* reset pendingData so that it would free up space for other fragment */
		pendingData = null;
		int frameLength;
		byte endByte = 0;
		byte startByte = 0;

		/* get boundaries */
		frameLength = devProtocol.getByteLength();
		if (devProtocol.isEndKnown()) {
			endByte = devProtocol.getEndByte();
		}
		if (devProtocol.isStartKnown()) {
			startByte = devProtocol.getStartByte();
		}

		// When both start and end bytes are known, a frame runs from a start byte to the next end
		// byte after it. For example, with pendingData empty and input [S a E S b], starts are at
		// 0 and 3 and the only end is at 2; no end follows 3, so [S b] is kept in pendingData and
		// [S a E] is returned.
		if (devProtocol.isEndKnown() && devProtocol.isStartKnown()) {
			/*
			 * using the ending symbol instead of the frame length as the criteria for
			 * incoming data.
			 */
			Vector startBoundaries = new Vector();
			Vector endBoundaries = new Vector();

			for (int i = 0; i < totalSize; i++) {
				byte tmpByte = toBeParsed[i];
				/* add data to corresponding boundaries vector */
				if (tmpByte == startByte)
					startBoundaries.addElement(new Integer(i));
				if (tmpByte == endByte)
					endBoundaries.addElement(new Integer(i));

			}

			/*
			 * determine whether there is an uncompleted frame to be remained in
			 * lastBoundary.
			 */
			int startBoundariesSize = startBoundaries.size();
			// pendingData was cleared above, so the early return for a missing start byte drops
			// any earlier tail and returns only newFrag.
			int endBoundariesSize = endBoundaries.size();

			/*
			 * if there is no starting symbol, deliver newFrag unchanged to the parsing
			 * process.
			 */
			if (startBoundariesSize == 0)
				return newFrag;
			int lastBoundary = ((Integer) startBoundaries.elementAt(startBoundariesSize - 1)).intValue();
			boolean handleLastFrame = true;
			for (int i = 0; i < endBoundariesSize; i++) {
				int tmpInt = ((Integer) endBoundaries.elementAt(i)).intValue();
				/* the last frame is completed if an ending symbol follows it */
				if (lastBoundary < tmpInt)
					handleLastFrame = false;
			}

			// When the data holds only an unfinished frame, such as [S a] with no end byte, it is
			// saved here and not found below, so null is returned and the next call completes it.
			if (handleLastFrame) {
				/*
				 * put the last uncompleted frame to pendingData, if there is.
				 */
				pendingData = new byte[totalSize - lastBoundary];
				System.arraycopy(toBeParsed, lastBoundary, pendingData, 0, pendingData.length);
			} else {
				pendingData = null;
			}

			/*
			 * send the first complete data from the beginning of toBeParsed and ignore other
			 * data in toBeParsed. This is the data to be parsed eventually.
			 */
			boolean findIt = false;
			// Only the first frame is returned; complete frames between it and the saved tail are
			// dropped.
			int firstBoundary = ((Integer) startBoundaries.elementAt(0)).intValue();
			int firstEndBoundary = 0;
			for (int i = 0; i < endBoundariesSize; i++) {
				int endBoundaryTarget = ((Integer) endBoundaries.elementAt(i)).intValue();
				if (firstBoundary < endBoundaryTarget) {
					findIt = true;
					firstEndBoundary = endBoundaryTarget;
					break;
				}
			}

			byte[] tmpNewFrag = null;
			if (findIt) {
				// The frame includes both its start and end bytes.
				tmpNewFrag = new byte[firstEndBoundary - firstBoundary + 1];
				System.arraycopy(toBeParsed, firstBoundary, tmpNewFrag, 0, tmpNewFrag.length);
			}
			return tmpNewFrag;
		} else if (frameLength > 0 && devProtocol.isStartKnown()) {
			Vector startBoundaries = new Vector();

			for (int i = 0; i < totalSize; i++) {
				byte tmpByte = toBeParsed[i];
				/* add data to corresponding boundaries vector */
				if (tmpByte == startByte)
					startBoundaries.addElement(new Integer(i));
			}

			/*
			 * determine whether there is an uncompleted frame to be remained in
			 * lastBoundary.
			 */
			int startBoundariesSize = startBoundaries.size();

			/*
			 * if there is no starting symbol, deliver newFrag unchanged to the parsing
			 * process.
			 */
			if (startBoundariesSize == 0)
				return newFrag;
			int lastBoundary = ((Integer) startBoundaries.elementAt(startBoundariesSize - 1)).intValue();
			boolean handleLastFrame = false;
			if (frameLength > (totalSize - lastBoundary)) {
				handleLastFrame = true;
			}

			if (handleLastFrame) {
				/*
				 * put the last uncompleted frame to pendingData, if there is.
				 */
				pendingData = new byte[totalSize - lastBoundary];
				System.arraycopy(toBeParsed, lastBoundary, pendingData, 0, pendingData.length);
			} else {
				pendingData = null;
			}

			/*
			 * send the first complete data from the beginning of toBeParsed and ignore other
			 * data in toBeParsed. This is the data to be parsed eventually.
			 */
			int firstBoundary = ((Integer) startBoundaries.elementAt(0)).intValue();
			byte[] tmpNewFrag = null;
			// Returns null if fewer than frameLength bytes follow the first start byte; only the
			// tail from the last start byte is kept for the next call.
			if (frameLength <= (totalSize - firstBoundary)) {
				tmpNewFrag = new byte[frameLength];
				System.arraycopy(toBeParsed, firstBoundary, tmpNewFrag, 0, frameLength);
			}
			return tmpNewFrag;
		} else {
			/*
			 * no frame boundaries to use; the fragment is passed on unchanged.
			 */
			return newFrag;
		}
	}

	/**
	 * Matches received data against the protocol. It's used in receiveFrame().
	 */
	public boolean matchesProtocol(byte[] data, ProtocolEntry devProtocol) {
		// Walks the protocol's elements in order with a read index into data, comparing fixed
		// bytes and skipping or measuring variable parts; any exception, such as reading past the
		// end of data or a missing table entry, yields false. Bytes left after the last element do
		// not cause a mismatch, so a longer buffer can still match.
		synchronized (this) {
			try {
				if (data == null)
					return false;
				if (data.length == 0)
					return false;
				int dataIndex = 0;
				int dataLength = data.length;
				int VASize = devProtocol.getDataSize();
				// Maps an FX element's symbol to the unsigned byte read for its "va" token, which
				// later serves as the length of a VA element naming that symbol.
				Hashtable VATable = new Hashtable();
				for (int i = 0; i < VASize; i++) {
					Element dataElement = devProtocol.getElementAt(i);
					String itemValue = dataElement.value;
					// An FL Byte element compares one data byte with its value, given in hex after
					// "0x" or converted by AsciiCodec.toByte; for example, "0x02" requires
					// data[dataIndex] == 2. An FL Text element compares length bytes as a string.
					if (dataElement.category.equals("FL")) {
						if (dataElement.type.equals("Byte")) {
							if (itemValue.startsWith("0x")) {
								if (data[dataIndex] != (byte) Integer.parseInt(itemValue.substring(2), 16))
									return false;
								else
									dataIndex++;
							} else {
								if (data[dataIndex] != AsciiCodec.toByte(itemValue))
									return false;
								else
									dataIndex++;
							}
						} else if (dataElement.type.equals("Text")) {
							int size = Integer.parseInt(dataElement.length);
							byte[] tmpData = new byte[size];
							System.arraycopy(data, dataIndex, tmpData, 0, size);
							String tmpString = new String(tmpData);
							if (!tmpString.equals(dataElement.value)) {
								return false;
							} else {
								dataIndex += size;
							}
						}
					} else if (dataElement.category.equals("DE")) {
						/* first byte */
						if (itemValue.startsWith("0x")) {
							// A DE element compares one byte, using the same two notations as an
							// FL Byte element.
							if (data[dataIndex] != (byte) Integer.parseInt(itemValue.substring(2), 16))
								return false;
							else
								dataIndex++;
						} else {
							if (data[dataIndex] != AsciiCodec.toByte(itemValue))
								return false;
							else
								dataIndex++;
						}
					} else if (dataElement.category.equals("FX")) {
						// For FX, Text skips length bytes; Byte and Byte Array advance one byte
						// per comma-separated token in the value and record the byte for a "va"
						// token; other types skip length bytes. For example, "null, va, 0x00"
						// skips three bytes and stores the middle one under the element's symbol.
						if (dataElement.type.equals("Text")) {
							dataIndex += Integer.parseInt(dataElement.length);
						} else if (dataElement.type.equals("Byte") || dataElement.type.equals("Byte Array")) {
							StringTokenizer tokenizer = new StringTokenizer(itemValue, ",");
							while (tokenizer.hasMoreTokens()) {
								String token = tokenizer.nextToken();
								token = token.trim();
								if (token.equalsIgnoreCase("va")) {
									Integer tmpvalue = new Integer(data[dataIndex] & 0xff);
									VATable.put(dataElement.symbol, tmpvalue);
									dataIndex++;
								} else if (token.equalsIgnoreCase("null")) {
									dataIndex++;
								} else {
									dataIndex++;
								}
							}
						} else {
							dataIndex += Integer.parseInt(dataElement.length);
						}
					} else if (dataElement.category.equals("CS")) {
						// CS takes one byte without checking its value.
						dataIndex++;
					} else if (dataElement.category.equals("VA")) {
						/* determine the variable type */
						String itemType = dataElement.length;
						// A VA length of "end" is allowed only on the last element and consumes
						// the rest of data.
						if (itemType.equalsIgnoreCase("end"))

						{
							if (i != VASize - 1)
								return false;
							else
								dataIndex += dataLength - dataIndex;
						}

						// Otherwise the length names another element's symbol, and that symbol's
						// prefix decides how the length is found. For "x", the value stored in
						// VATable is added. For "de", or "f" of type Byte, dataIndex moves to the
						// next occurrence of that byte, not past it. For "f" of type Text, it
						// moves to the next occurrence of the string. If no occurrence is found,
						// the method returns false.
						search: for (int j = 0; j < VASize; j++) {
							Element tmpItem = devProtocol.getElementAt(j);
							String tmpItemToBeSaved = tmpItem.symbol;

							if (tmpItemToBeSaved.equals(itemType) && tmpItemToBeSaved.startsWith("x")) {
								StringTokenizer tokenizer = new StringTokenizer(tmpItem.value, ",");
								while (tokenizer.hasMoreTokens()) {
									String token = tokenizer.nextToken();
									token = token.trim();
									if (token.equalsIgnoreCase("va")) {
										// If that FX element was never read, get returns null, and
										// the resulting exception is caught as a mismatch.
										dataIndex += ((Integer) VATable.get(tmpItemToBeSaved)).intValue();
										break search;
									}
								}
								break search;
							} else if (tmpItemToBeSaved.equals(itemType) && tmpItemToBeSaved.startsWith("de")) {
								byte eof = 0;
								if (tmpItem.value.startsWith("0x"))
									eof = (byte) Integer.parseInt(tmpItem.value.substring(2), 16);
								else
									eof = AsciiCodec.toByte(tmpItem.value);
								for (int idx = dataIndex; idx < dataLength; idx++) {
									if (data[idx] == eof) {
										dataIndex = idx;
										break search;
									}
								}
								return false;
							} else if (tmpItemToBeSaved.equals(itemType) && tmpItemToBeSaved.startsWith("f")) {
								if (tmpItem.type.equals("Byte")) {
									byte eof = 0;
									if (tmpItem.value.startsWith("0x"))
										eof = (byte) Integer.parseInt(tmpItem.value.substring(2), 16);
									else
										eof = AsciiCodec.toByte(tmpItem.value);
									for (int idx = dataIndex; idx < dataLength; idx++) {
										if (data[idx] == eof) {
											dataIndex = idx;
											break search;
										}
									}
									return false;
								} else if (tmpItem.type.equals("Text")) {
									int eofLength = tmpItem.value.getBytes().length;
									byte[] tmpData = new byte[eofLength];
									String eof = tmpItem.value;
									// The last start index is dataLength - eofLength, so each
									// window compared fits inside data.
									for (int idx = dataIndex; idx < dataLength - eofLength + 1; idx++) {
										System.arraycopy(data, idx, tmpData, 0, eofLength);
										if (new String(tmpData).equals(eof)) {
											dataIndex = idx;
											break search;
										}
									}
									return false;
								}
							}

						}

					}
				}
			} catch (Exception e) {
				return false;
			}
			return true;
		}
	}

	/**
	 * Writes and flushes the bytes to the current client, then appends a log line if logging of
	 * sends is on; with no connection nothing happens. Being synchronized, it does not interleave
	 * with receiveFrame or receiveAvailable on the same session.
	 */
	public synchronized void send(byte[] data) {
		if (clientSocket != null) {
			try {
				outStream.write(data);
				outStream.flush();
				/*
				 * append the sent data to the log file
				 */
				if (logFile != null) {
					if (((logFlags >> 4) & 1) == 1) {
						// Locking the File object serializes appends made by any code that locks
						// the same instance.
						synchronized (logFile) {
							try {
								String mypath = logFile.getPath();
								// The file is reopened in append mode for each send and closed
								// again; write failures are ignored.
								BufferedWriter writer = new BufferedWriter(new FileWriter(mypath, true));

								writer.write("\n[Send] ");
								if (((logFlags >> 6) & 1) == 1) {
									Date now = new Date();
									writer.write(DateFormat.getDateTimeInstance().format(now));
									writer.write("   ");
								}
								if (((logFlags >> 5) & 1) == 1) {
									writer.write(clientSocket.getInetAddress().getHostAddress());
									writer.write("   ");
								}
								if (((logFlags >> 7) & 1) == 1) {
									// new String decodes with the platform default charset.
									writer.write(new String(data));
								}
								writer.close();
							} catch (IOException e) {
							}
						}
					}
				}
				controller.notifyNetStatus(0);
			} catch (Exception e) {
				System.out.println("An Error has occured during sending data : " + e);
				controller.notifyNetStatus(1);
			}
		}
	}

	/**
	 * A null file turns logging off; the new flags take effect on the next send.
	 */
	public void setLogFile(File file, byte flags) {
		logFlags = flags;
		logFile = file;
	}
}
