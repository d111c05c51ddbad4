package com.fenreren.microej.workbench.std.launch.ext;

/**
 * Stand-in for the SDK's launch workbench: told when the user changes an option.
 */
public interface OptionChangedListener {

	/**
	 * Called after the option's value changed.
	 */
	void changed();
}
