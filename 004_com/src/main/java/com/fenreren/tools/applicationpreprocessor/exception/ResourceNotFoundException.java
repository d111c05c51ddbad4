package com.fenreren.tools.applicationpreprocessor.exception;

/**
 * Thrown when a resource the pre-processor ships with cannot be read.
 */
public class ResourceNotFoundException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * @param cause
	 *            the failure to read the resource.
	 */
	public ResourceNotFoundException(Throwable cause) {
		// The cause keeps the original read failure and its stack trace.
		super(cause);
	}
}
