package com.example.shapes;

/**
 * A shape of the example library.
 */
public class Shape<T extends Number> {

	/** Kept: the kernel API names it. */
	public static final int MAX_SIZE = 100;

	/** Removed: the kernel API does not name it. */
	public int cache;

	public Shape() {
	}

	public Shape(T size) {
	}

	public double area() {
		return 0;
	}

	public void scale(T factor) {
	}

	public void scale(int factor) {
	}

	/**
	 * A varargs parameter is compared as an array, int[].
	 */
	public void move(int... steps) {
	}

	private void reset() {
	}
}
