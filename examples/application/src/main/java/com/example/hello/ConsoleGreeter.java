/*
 * Implements Greeter by printing the text on a line to standard output.
 */
package com.example.hello;

public class ConsoleGreeter implements Greeter {
	@Override
	public void greet(String text) {
		System.out.println(text);
	}
}
