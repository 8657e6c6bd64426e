/*
 * Runs each looping task on its own single-thread scheduled executor, created per startLoopThread
 * call. Executors are tracked in a list, used to shut everything down, and in a map keyed by task,
 * used to stop one. The no-argument shutdown stops all of them and waits up to 20 seconds per
 * executor. shutdown(Runnable) stops only that task's executor, without waiting.
 */
package com.lorrevan.common.threading;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ThreadScheduler {

	private static List<ScheduledExecutorService> schedulers = new ArrayList<>();
	private static Map<Runnable, ScheduledExecutorService> schedulerMap = new HashMap<>();

	/**
	 * Executes a Runnable repeatedly in a separate Thread.
	 * 
	 * @param runnable
	 * @param repeatDelay time in milliseconds between the end of one run and the start of the next
	 */
	public static void startLoopThread(Runnable runnable, long repeatDelay) {
		// This overload uses an initial delay of 0, so the first run starts right away.
		ThreadScheduler.startLoopThread(runnable, 0, repeatDelay, TimeUnit.MILLISECONDS);
	}

	public static void startLoopThread(Runnable runnable, long repeatDelay, TimeUnit timeUnit) {
		ThreadScheduler.startLoopThread(runnable, 0, repeatDelay, timeUnit);
	}

	public static void startLoopThread(Runnable runnable, long initialDelay, long repeatDelay, TimeUnit timeUnit) {
		 ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
		 ThreadScheduler.schedulers.add(scheduler);
		 // Registering the same Runnable twice replaces its map entry, so shutdown(Runnable) then
		 // reaches only the newer executor, while the list keeps both.
		 ThreadScheduler.schedulerMap.put(runnable, scheduler);
		 scheduler.scheduleWithFixedDelay(runnable, initialDelay, repeatDelay, timeUnit);
	}

	/**
	 * Shutdown is requested on every executor before any is awaited, so their wind-downs overlap;
	 * the timeout applies to each wait.
	 */
	public static void shutdown(int timeoutInSeconds) throws InterruptedException {
		for (ScheduledExecutorService scheduler : ThreadScheduler.schedulers) {
			scheduler.shutdown();
		}
		for (ScheduledExecutorService scheduler : ThreadScheduler.schedulers) {
			scheduler.awaitTermination(timeoutInSeconds, TimeUnit.SECONDS);
		}
	    ThreadScheduler.schedulerMap.clear();
	}

    public static void shutdown(Runnable runnable) throws InterruptedException {
        ScheduledExecutorService scheduler = ThreadScheduler.schedulerMap.get(runnable);
        if (scheduler != null) {
            // A run already in progress finishes, but no further repeats start, since a scheduled
            // executor cancels periodic tasks on shutdown by default.
            scheduler.shutdown();
            ThreadScheduler.schedulerMap.remove(runnable);
        }
    }
    
    public static void shutdown() throws InterruptedException {
        ThreadScheduler.shutdown(20);
    }

	
}
