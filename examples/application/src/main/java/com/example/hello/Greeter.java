/*
 * Single-method contract for handing a text to be shown.
 */
package com.example.hello;

public interface Greeter {
	void greet(String text);
}
