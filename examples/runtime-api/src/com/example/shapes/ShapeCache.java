package com.example.shapes;

/**
 * Removed: the kernel API does not name this type.
 */
public class ShapeCache {

	/**
	 * This is removed with its type, whatever its members.
	 */
	public void clear() {
	}
}
