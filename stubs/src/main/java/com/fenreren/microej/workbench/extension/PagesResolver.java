package com.fenreren.microej.workbench.extension;

/**
 * Stand-in for the SDK's launch workbench: what a page is handed in
 * {@link Page#finalize(PagesResolver)}. No page here asks it anything.
 */
public interface PagesResolver {
}
