package com.lorrevan.common.threading;

public class ThreadUtils {

	/**
	 * Sleeps for ms milliseconds. An interrupt ends the sleep early and stays set on the thread.
	 */
	public static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
