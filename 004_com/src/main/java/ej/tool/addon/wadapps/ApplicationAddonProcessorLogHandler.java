/*
 * Collects java.util.logging records into the caller's marker list as they are published. SEVERE
 * becomes Error and WARNING becomes Warning, while every other level maps to Info and is dropped.
 * flush and close do nothing.
 */
package ej.tool.addon.wadapps;

import ej.tool.addon.Marker;

import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public class ApplicationAddonProcessorLogHandler extends Handler {

	private final List<Marker> _markers;

	public ApplicationAddonProcessorLogHandler(List<Marker> markers) {
		_markers = markers;
	}

	@Override
	public void publish(LogRecord record) {
		if (transformIntoMarker(record)) {
			Marker.MarkerLevel level = logLevelToMarkerLevel(record.getLevel());
			// The marker carries only the record's message and level, with no file or line.
			_markers.add(new Marker(record.getMessage(), level));
		}
	}

	@Override
	public void flush() {
		// no op
	}

	@Override
	public void close() throws SecurityException {
		// no op
	}

	/**
	 * @return Returns whether a log record should be transformed to a marker.
	 */
	private boolean transformIntoMarker(LogRecord record) {
		if (logLevelToMarkerLevel(record.getLevel()) != Marker.MarkerLevel.Info) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Only exact SEVERE and WARNING match; for example, INFO, CONFIG or FINE all fall through to
	 * Info.
	 */
	private Marker.MarkerLevel logLevelToMarkerLevel(Level level) {
		if (level.equals(Level.SEVERE)) {
			return Marker.MarkerLevel.Error;
		} else if (level.equals(Level.WARNING)) {
			return Marker.MarkerLevel.Warning;
		} else {
			return Marker.MarkerLevel.Info;
		}
	}

}
