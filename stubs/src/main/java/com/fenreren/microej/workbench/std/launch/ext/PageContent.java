package com.fenreren.microej.workbench.std.launch.ext;

/**
 * Stand-in for the SDK's launch workbench: anything a page shows, a group or an option.
 */
public abstract class PageContent {
}
