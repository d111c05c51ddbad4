package com.fenreren.microej.workbench.std.launch.ext.expr;

/**
 * Stand-in for the SDK's launch workbench: a condition on the state of the dialog.
 */
public interface Expression {

	/**
	 * @return whether the condition holds now.
	 */
	boolean evaluate();
}
