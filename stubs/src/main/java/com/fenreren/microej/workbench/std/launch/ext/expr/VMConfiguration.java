package com.fenreren.microej.workbench.std.launch.ext.expr;

/**
 * Stand-in for the SDK's launch workbench: holds while the launch runs on the given VM
 * configuration. The stand-in runs no VM, so it cannot tell which configuration is chosen.
 */
public class VMConfiguration implements Expression {

	/** The S3 VM configuration. */
	public static final String S3 = "S3";

	private final String configuration;

	/**
	 * @param configuration
	 *            the VM configuration.
	 */
	public VMConfiguration(String configuration) {
		this.configuration = configuration;
	}

	@Override
	public boolean evaluate() {
		throw new UnsupportedOperationException(
				"The stand-in workbench runs no VM configuration, so it cannot tell whether it is " + this.configuration + ".");
	}
}
