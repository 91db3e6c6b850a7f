/*
 * Logging entry points for plain and tagged varargs messages; every method body is empty, so calls
 * have no effect whatever DEBUG is.
 */
package com.evrarel.frame.util;

public class Logger {

	public static final boolean DEBUG = false;
	
	public static void e(Object... o) {
	}

	public static void dd(String tag, Object... o) {
	}

	public static void d(Object... o) {
	}
	
	public static void ii(String tag, Object... o) {
	}

	public static void i(Object... o) {
	}
	
	public static void vv(String tag, Object... o) {
	}

	public static void v(Object... o) {
	}
	
	public static void ee(String tag, Object... o) {
	}
}
