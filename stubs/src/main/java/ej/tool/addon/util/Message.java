package ej.tool.addon.util;

/**
 * Stand-in for the SDK's add-on engine: its debug console, here the standard error stream.
 */
public class Message {

	private Message() {
	}

	/**
	 * @param message
	 *            the debug message.
	 */
	public static void debug(String message) {
		System.err.println(message);
	}
}
