/*
 * STAND-IN for the device servers HD 1100, HD 1200 and HD 13XX, which are not on these machines.
 * It is not the device: it only speaks the device's TCP protocol, as CommManager expects it, on
 * this machine, and prints each frame it gets in hex.
 *
 *   java stubs/DeviceStandIn.java PORT           HD 1100 and HD 1200 on PORT
 *   java stubs/DeviceStandIn.java PORT 13xx      HD 13XX on PORT: the serial line behind it is a
 *                                                loopback plug, so every byte comes back
 *   java stubs/DeviceStandIn.java push HOST PORT FILE
 *                                                HD 13XX as a TCP client: sends FILE's bytes to an
 *                                                application's server and prints its ACK or NAK
 *
 * HD 1100: 'u' answers the status word (inputs active low, then the outputs); 'v' sets the 16
 * outputs. HD 1200: 'w' answers a 4-byte header and the memory bytes asked for; 'x' writes them.
 * Lines on standard input set what the device reads:
 *   in N on|off          input N (0..15) of the HD 1100
 *   mem ADDR BYTE...     memory of the HD 1200 from ADDR on; numbers are decimal or 0x hex
 */
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.StringTokenizer;

public class DeviceStandIn {
	static final int MEMORY_SIZE = 2048;

	static int inputs; // bit n set: input n is on
	static int outputs;
	static final byte[] memory = new byte[MEMORY_SIZE];

	public static void main(String[] args) throws Exception {
		if (args.length == 4 && args[0].equals("push")) {
			push(args[1], Integer.parseInt(args[2]), Files.readAllBytes(Paths.get(args[3])));
			return;
		}
		if (args.length < 1) {
			System.out.println("usage: java stubs/DeviceStandIn.java PORT [13xx] | push HOST PORT FILE");
			return;
		}
		final boolean serial = args.length > 1 && args[1].equalsIgnoreCase("13xx");
		ServerSocket server = new ServerSocket(Integer.parseInt(args[0]));
		System.out.println((serial ? "HD 13XX" : "HD 1100/1200") + " stand-in listening on port " + server.getLocalPort());
		if (!serial) {
			Thread console = new Thread(new Runnable() {
				public void run() {
					readCommands();
				}
			});
			console.setDaemon(true);
			console.start();
		}
		while (true) {
			final Socket client = server.accept();
			Thread t = new Thread(new Runnable() {
				public void run() {
					try {
						if (serial) {
							loopBack(client);
						} else {
							serve(client);
						}
					} catch (Exception e) {
						System.out.println("connection ended: " + e);
					}
					try {
						client.close();
					} catch (Exception e) {
					}
				}
			});
			t.start();
		}
	}

	static String hex(byte[] b, int from, int to) {
		StringBuilder s = new StringBuilder();
		for (int i = from; i < to; i++) {
			s.append(String.format("%02X", b[i] & 0xFF));
			if (i < to - 1) {
				s.append(' ');
			}
		}
		return s.toString();
	}

	static int number(String s) {
		return s.toLowerCase().startsWith("0x") ? Integer.parseInt(s.substring(2), 16) : Integer.parseInt(s);
	}

	static void readCommands() {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
			String line;
			while ((line = in.readLine()) != null) {
				StringTokenizer st = new StringTokenizer(line);
				if (!st.hasMoreTokens()) {
					continue;
				}
				String command = st.nextToken();
				try {
					if (command.equals("in")) {
						int n = number(st.nextToken());
						boolean on = st.nextToken().equalsIgnoreCase("on");
						synchronized (memory) {
							inputs = on ? inputs | (1 << n) : inputs & ~(1 << n);
						}
						System.out.println("input " + n + (on ? " on" : " off"));
					} else if (command.equals("mem")) {
						int address = number(st.nextToken());
						int from = address;
						synchronized (memory) {
							while (st.hasMoreTokens()) {
								memory[address++] = (byte) number(st.nextToken());
							}
						}
						System.out.println("memory " + from + ": " + hex(memory, from, address));
					} else {
						System.out.println("unknown command: " + line);
					}
				} catch (Exception e) {
					System.out.println("bad command: " + line);
				}
			}
		} catch (Exception e) {
		}
	}

	/** HD 1100 and HD 1200: frames 'u' (1 byte), 'v' (4), 'w' (5) and 'x' (6 + N). */
	static void serve(Socket client) throws Exception {
		InputStream in = client.getInputStream();
		OutputStream out = client.getOutputStream();
		byte[] buf = new byte[8192];
		int length = 0;
		int n;
		while ((n = in.read(buf, length, buf.length - length)) != -1) {
			length += n;
			int used;
			while (length > 0 && (used = frame(buf, length, out)) > 0) {
				System.arraycopy(buf, used, buf, 0, length - used);
				length -= used;
			}
		}
	}

	/** Handles the frame at the start of buf; returns its length, or 0 while it is incomplete. */
	static int frame(byte[] buf, int length, OutputStream out) throws Exception {
		switch (buf[0]) {
		case 'u': {
			System.out.println("received: " + hex(buf, 0, 1) + " (read status)");
			byte[] reply;
			synchronized (memory) {
				int in = ~inputs & 0xFFFF;
				reply = new byte[] { (byte) (in >> 8), (byte) in, (byte) (outputs >> 8), (byte) outputs };
			}
			out.write(reply);
			return 1;
		}
		case 'v':
			if (length < 4) {
				return 0;
			}
			synchronized (memory) {
				outputs = ((buf[1] & 0xFF) << 8) | (buf[2] & 0xFF);
			}
			System.out.println("received: " + hex(buf, 0, 4) + " (outputs " + String.format("%04X", outputs) + ")");
			return 4;
		case 'w': {
			if (length < 5) {
				return 0;
			}
			int address = ((buf[1] & 0xFF) << 8) | (buf[2] & 0xFF);
			int size = ((buf[3] & 0xFF) << 8) | (buf[4] & 0xFF);
			System.out.println("received: " + hex(buf, 0, 5) + " (read " + size + " bytes at " + address + ")");
			byte[] reply = new byte[4 + size];
			System.arraycopy(buf, 1, reply, 0, 4);
			synchronized (memory) {
				System.arraycopy(memory, address, reply, 4, Math.min(size, MEMORY_SIZE - address));
			}
			out.write(reply);
			return 5;
		}
		case 'x': {
			if (length < 6) {
				return 0;
			}
			int address = ((buf[1] & 0xFF) << 8) | (buf[2] & 0xFF);
			int size = ((buf[3] & 0xFF) << 8) | (buf[4] & 0xFF);
			if (length < 6 + size) {
				return 0;
			}
			synchronized (memory) {
				System.arraycopy(buf, 6, memory, address, size);
			}
			System.out.println("received: " + hex(buf, 0, 6 + size) + " (write " + size + " bytes at " + address
					+ ((buf[5] & 0xFF) == 0xAA ? ", interrupt wait" : "") + ")");
			return 6 + size;
		}
		default:
			System.out.println("received: " + hex(buf, 0, 1) + " (unknown command, dropped)");
			return 1;
		}
	}

	/** HD 13XX: what the PC sends comes back, as a loopback plug on the serial line returns it. */
	static void loopBack(Socket client) throws Exception {
		InputStream in = client.getInputStream();
		OutputStream out = client.getOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1) {
			System.out.println("received: " + hex(buf, 0, n));
			out.write(buf, 0, n);
			out.flush();
		}
		System.out.println("connection closed");
	}

	/** HD 13XX as a TCP client: one frame to the application's server, then its reply. */
	static void push(String host, int port, byte[] frame) throws Exception {
		Socket socket = new Socket(host, port);
		System.out.println("sent: " + hex(frame, 0, frame.length));
		socket.getOutputStream().write(frame);
		socket.getOutputStream().flush();
		socket.shutdownOutput();
		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		InputStream in = socket.getInputStream();
		byte[] buf = new byte[256];
		int n;
		while ((n = in.read(buf)) != -1) {
			reply.write(buf, 0, n);
		}
		socket.close();
		byte[] r = reply.toByteArray();
		System.out.println(r.length == 0 ? "no reply" : "reply (ACK or NAK): " + hex(r, 0, r.length));
	}
}
