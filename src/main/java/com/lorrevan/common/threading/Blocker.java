package com.lorrevan.common.threading;

public class Blocker {

	private long endTime = 0;
	
	/**
	 * Define how long you would like to go forward.
	 * @param ms
	 */
	public Blocker(long ms) {
		// The deadline is fixed here, so block() waits only for whatever time remains.
		this.endTime = System.currentTimeMillis() + ms;
	}
	
	/**
	 * This will block if we haven't yet reached the desired time.
	 */
	public void block() {
		// Returns at once if the deadline has passed.
		long diff = this.endTime - System.currentTimeMillis();
		if (diff > 0) {
			ThreadUtils.sleep(diff);
		}
	}
}
