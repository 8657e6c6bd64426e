/*
 * Level-filtered console logger whose state is static and shared by the whole process. Each level
 * method compares the static level with its threshold and, if that level is enabled, passes a
 * short label to log. log builds one line under a single lock and prints it to standard output.
 * With verbose on, the line also carries the current time in milliseconds, is padded to 40
 * characters, and ends with the first stack frame outside Thread and Log. The level starts at
 * LEVEL_OFF, so only direct log calls print until setLevel raises it.
 */
package com.lorrevan.common.log;

public class Log {
	
	public static final int LEVEL_OFF = 0;
	public static final int LEVEL_FATAL = 1;
	public static final int LEVEL_ERROR = 2;
	public static final int LEVEL_WARNING = 3;
	public static final int LEVEL_INFO = 4;
	public static final int LEVEL_DEBUG = 5;
	
	/**
	 * A method prints when level is at least its constant; for example, level 3 prints warning,
	 * error and fatal, but not info or debug.
	 */
	private static int level = LEVEL_OFF;
	private static boolean verboseFlag = false;
	
	private static final Object LOCK = new Object();

	public static void setLevel(int level) {
		Log.level = level;
	}

	public static int getLevel() {
		return Log.level;
	}
	
	public static void setVerbose(boolean verbose) {
		verboseFlag = verbose;
	}

	public static void debug(String message) {
		if (level < LEVEL_DEBUG)
			return;
		Log.log("D", message, false);
	}

	public static void formatDebug(String format, Object... args) {
		if (level < LEVEL_DEBUG)
			return;
		// The format string is expanded only after the level check, so no formatting work is done
		// while debug is off.
		Log.log("D", String.format(format, args), false);
	}

	public static void info(String message) {
		if (level < LEVEL_INFO)
			return;
		Log.log("I", message, false);
	}

	public static void warning(String message) {
		if (level < LEVEL_WARNING)
			return;
		Log.log("W", message, false);
	}

	public static void error(String message) {
		if (level < LEVEL_ERROR)
			return;
		Log.log("E", message, false);
	}
	
	public static void fatal(String message) {
		if (level < LEVEL_FATAL)
			return;
		Log.log("E!!!", message, false);
	}

	public static void log(String debugLabel, String message, boolean verbose) {
		// One global lock serializes every call, so each line is fully built and printed before
		// another call starts.
		synchronized (LOCK) { // lock
			StringBuffer buffer = new StringBuffer();
			buffer.append(debugLabel);
			buffer.append(" | ");
			if (verbose || verboseFlag) {
				buffer.append(System.currentTimeMillis());
				buffer.append(" ");
			}
			buffer.append(message);
			if (verbose || verboseFlag) {
		        // Example: a short line "I | 17 hi" gets spaces up to 40 characters so the caller
		        // column lines up; longer lines are not cut.
		        while(buffer.length() < 40) {
		        	buffer.append(" ");
		        }
				buffer.append(" | ");	
			}
			try {
				StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
				if (stackTraceElements.length > 0) {
					// The first element outside Thread and Log is the caller's frame.
					StackTraceElement caller = stackTraceElements[stackTraceElements.length - 1];
					// If every frame belongs to Thread or Log, caller keeps the outermost frame
					// chosen above.
					for (StackTraceElement element : stackTraceElements) {
						if (!element.getClassName().equals(Thread.class.getName()) && !element.getClassName().equals(Log.class.getName())) {
							caller = element;
							break;
						}
					}
					if (verbose || verboseFlag) {
						buffer.append(caller.toString()); // can cause errors, therefore in try block!
					}			
				} else {
					// "???" is appended even when verbose is off, so such lines end in it.
					buffer.append("???");							
				}
			} catch (Exception e) {
				buffer.append("???");							
			}
			System.out.println(buffer.toString());

		} // lock
	}

}
