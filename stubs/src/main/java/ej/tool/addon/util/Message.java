package ej.tool.addon.util;

/**
 * Stand-in for the SDK's add-on engine: its debug console. Messages are printed on the standard
 * error stream when the system property {@code ej.tool.addon.debug} is {@code true}.
 */
public class Message {

	private Message() {
	}

	/**
	 * @param message
	 *            the debug message.
	 */
	public static void debug(String message) {
		if (Boolean.getBoolean("ej.tool.addon.debug")) {
			System.err.println(message);
		}
	}
}
