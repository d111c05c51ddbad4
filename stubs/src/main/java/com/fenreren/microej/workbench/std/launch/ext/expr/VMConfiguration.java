package com.fenreren.microej.workbench.std.launch.ext.expr;

/**
 * Stand-in for the SDK's launch workbench: holds while the launch runs on the given VM
 * configuration. The host chooses the launch's configuration with the system property
 * {@value #LAUNCH_CONFIGURATION_PROPERTY}; without it, the launch has none.
 */
public class VMConfiguration implements Expression {

	/** The S3 VM configuration. */
	public static final String S3 = "S3";

	/** The system property that names the launch's VM configuration. */
	public static final String LAUNCH_CONFIGURATION_PROPERTY = "vm.configuration";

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
		return this.configuration.equals(System.getProperty(LAUNCH_CONFIGURATION_PROPERTY));
	}
}
