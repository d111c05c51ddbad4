package com.fenreren.tools.examples;

import com.fenreren.soar.tools.Logger;

/**
 * Library example of the logger: sets the level mask given on the command line (such as 0x23)
 * and logs one message at each level, so that what prints shows the mask.
 */
public class LoggerExample {

	public static void main(String[] args) {
		Logger logger = new Logger();
		// Integer.decode reads 0x23, 043 and 35 as the same mask.
		logger.setLevel(Integer.decode(args[0]));
		// names and levels are parallel arrays, so their order must stay matched.
		String[] names = { "ERROR", "INFO", "DEBUG", "TRACE", "VERBOSE", "WARNING", "MASK" };
		int[] levels = { Logger.LEVEL_ERROR, Logger.LEVEL_INFO, Logger.LEVEL_DEBUG, Logger.LEVEL_TRACE,
				Logger.LEVEL_VERBOSE, Logger.LEVEL_WARNING, Logger.LEVEL_MASK };
		for (int i = 0; i < levels.length; i++) {
			logger.log(levels[i], String.format("message at LEVEL_%s (0x%x)", names[i], levels[i]));
		}
	}
}
