/*
 * Constructing it prints the greeting.text system property through ConsoleGreeter.
 */
package com.example.hello;

public class HelloActivity {
	public HelloActivity() {
		// An unset property gives null, which println prints as "null".
		new ConsoleGreeter().greet(System.getProperty("greeting.text"));
	}
}
