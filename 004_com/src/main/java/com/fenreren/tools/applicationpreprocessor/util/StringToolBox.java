package com.fenreren.tools.applicationpreprocessor.util;

import com.fenreren.tools.applicationpreprocessor.Constants;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class StringToolBox {

	/**
	 * Holds only static helpers, so no instance is created.
	 */
	private StringToolBox() {
		// Not accessible
	}

	/**
	 * Splits a manifest list value on {@link Constants#LIST_SEPARATOR}. Elements are not trimmed,
	 * so " b" stays " b" in "a, b".
	 */
	public static List<String> getListElements(String list) {
		// split reads the separator as a regular expression and drops trailing empty elements. An
		// empty input gives one empty element.
		return Arrays.asList(list.split(Constants.LIST_SEPARATOR));
	}

	/**
	 * Joins the elements with {@link Constants#LIST_SEPARATOR}, in the collection's order.
	 */
	public static String collectionToStringList(Collection<String> collection) {
		return String.join(Constants.LIST_SEPARATOR, collection);
	}
}
