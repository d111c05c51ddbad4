/*
 * Captures System.out in a byte buffer around each test, so the Logger's printed lines can be
 * compared as one string. The original stream is kept in a field and put back afterwards.
 */
package com.fenreren.soar.tools;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LoggerTest {

	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private PrintStream standardOutput;

	@Before
	public void captureOutput() {
		standardOutput = System.out;
		System.setOut(new PrintStream(output, true));
	}

	@After
	public void restoreOutput() {
		System.setOut(standardOutput);
	}

	@Test
	public void printsOnlyWhatTheMaskEnablesWithThePrefixForExactlyTheMaskLevel() {
		Logger logger = new Logger();
		logger.log(Logger.LEVEL_INFO, "info before");
		logger.log(Logger.LEVEL_ERROR, "error before");
		logger.setLevel(Logger.LEVEL_INFO | Logger.LEVEL_MASK);

		logger.log(Logger.LEVEL_ERROR, "error");
		logger.log(Logger.LEVEL_INFO, "info");
		logger.log(Logger.LEVEL_MASK, "mask");
		logger.log(Logger.LEVEL_MASK | Logger.LEVEL_DEBUG, "mask and debug");

		// Traced: at the default level the error line passes and the info line does not. After
		// setLevel the error is dropped, while info and both mask-bearing levels print. Only the
		// level equal to LEVEL_MASK gets the "WARNING: " prefix.
		assertEquals(String.format("error before%ninfo%nWARNING: mask%nmask and debug%n"), output.toString());
	}
}
