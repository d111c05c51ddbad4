package com.fenreren.microej.workbench.std.launch.ext.validator;

/**
 * Stand-in for the SDK's launch workbench: checks an option's value before a launch. The
 * stand-in launches nothing, so it never runs a validator; the pages only declare them.
 */
public interface OptionValidator {
}
