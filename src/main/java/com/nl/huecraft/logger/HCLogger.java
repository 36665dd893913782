package com.nl.huecraft.logger;

/**
 * Writes the mod's log lines to the console, one line each.
 */
public class HCLogger {

	public static void log(String message) {
		print("INFO", message);
	}

	public static void debug(String message) {
		print("DEBUG", message);
	}

	public static void warning(String message) {
		print("WARNING", message);
	}

	private static void print(String level, String message) {
		System.out.println("[HueCraft] [" + level + "] " + message);
	}
}
