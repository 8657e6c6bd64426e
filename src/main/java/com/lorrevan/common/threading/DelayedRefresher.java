/*
 * Debounces refresh requests: refresh only sets a flag under the lock, and a loop thread polling
 * every ms milliseconds reads and clears that flag. It runs the runnable when a poll that saw the
 * flag set is followed by one that did not.
 */
package com.lorrevan.common.threading;

public class DelayedRefresher {

	private Boolean needsRefresh = false;
	private final Object lock = new Object();
	private Runnable runner;
	
	public DelayedRefresher(Runnable runnable, long ms) {
		this.runner = new Runnable() {
			boolean refresh = false;
			boolean oldRefresh = false;

			@Override
			public void run() {
				synchronized (DelayedRefresher.this.lock) {
					this.refresh = DelayedRefresher.this.needsRefresh;
					DelayedRefresher.this.needsRefresh = false;
				}
				// Example: polls seeing true, true, false run the runnable once, at the third
				// poll.
				if (this.oldRefresh && !this.refresh) { 
					// end of true period
					runnable.run();
				}
				this.oldRefresh = this.refresh;
			}
		};
		ThreadScheduler.startLoopThread(this.runner, ms);
	}
	
	public void refresh() {
		synchronized (this.lock) {
			this.needsRefresh = true;
		}
	}
	
	public void stop() throws InterruptedException {
		ThreadScheduler.shutdown(this.runner);
		this.runner = null;
	}
	
	
}
