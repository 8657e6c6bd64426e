/*
 * Task contract like Runnable, except that run may throw any checked Exception to its caller.
 */
package com.lorrevan.common.threading;

public interface ExceptionThrowingRunnable {

	void run() throws Exception;
	
}
