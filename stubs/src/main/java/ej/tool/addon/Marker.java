package ej.tool.addon;

import java.io.File;

/**
 * Stand-in for the SDK's add-on engine: a message a processor puts on a project, optionally on a
 * file and line.
 */
public class Marker {

	/**
	 * Severity of a marker.
	 */
	public enum MarkerLevel {
		Error, Warning, Info
	}

	private final String message;
	private final File file;
	private final int line;
	private final Throwable cause;
	private final MarkerLevel level;

	/**
	 * @param message
	 *            the message.
	 * @param file
	 *            the file the marker is put on.
	 * @param line
	 *            the line in the file.
	 * @param level
	 *            the severity.
	 */
	public Marker(String message, File file, int line, MarkerLevel level) {
		this(message, file, line, null, level);
	}

	/**
	 * @param message
	 *            the message.
	 * @param level
	 *            the severity.
	 */
	public Marker(String message, MarkerLevel level) {
		this(message, null, 0, null, level);
	}

	/**
	 * @param message
	 *            the message.
	 * @param cause
	 *            the failure behind the marker.
	 * @param level
	 *            the severity.
	 */
	public Marker(String message, Throwable cause, MarkerLevel level) {
		this(message, null, 0, cause, level);
	}

	private Marker(String message, File file, int line, Throwable cause, MarkerLevel level) {
		this.message = message;
		this.file = file;
		this.line = line;
		this.cause = cause;
		this.level = level;
	}

	public String getMessage() {
		return this.message;
	}

	public MarkerLevel getLevel() {
		return this.level;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder().append(this.level).append(": ").append(this.message);
		if (this.file != null) {
			builder.append(" (").append(this.file.getPath()).append(':').append(this.line).append(')');
		}
		if (this.cause != null) {
			builder.append(" caused by ").append(this.cause);
		}
		return builder.toString();
	}
}
