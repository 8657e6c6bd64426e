/*
 * Timing-based tests for ThreadScheduler loop threads, DelayedRefresher debouncing and Blocker
 * deadlines, with ThreadUtils.sleep for the waits. The gaps between sleeps set how loose each
 * assertion is, so a slow machine can make them fail.
 */
package com.lorrevan.common.threading;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class ThreadingTest {

    @Test
    void loopRunsUntilShutDown() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        Runnable loop = runs::incrementAndGet;
        // Within 200 ms the loop is expected to run more than twice.
        ThreadScheduler.startLoopThread(loop, 10);
        ThreadUtils.sleep(200);
        ThreadScheduler.shutdown(loop);
        // The grace period lets a run already under way finish before the count is frozen.
        ThreadUtils.sleep(50);
        int stopped = runs.get();
        assertTrue(stopped > 2, "runs: " + stopped);
        ThreadUtils.sleep(100);
        assertEquals(stopped, runs.get());
    }

    @Test
    void delayedRefresherFiresOnceAfterRefreshesStop() throws Exception {
        AtomicInteger fired = new AtomicInteger();
        DelayedRefresher refresher = new DelayedRefresher(fired::incrementAndGet, 50);
        // Ten refreshes 5 ms apart each come well within the 50 ms delay of the one before, so
        // only one firing follows the last.
        for (int i = 0; i < 10; i++) {
            refresher.refresh();
            ThreadUtils.sleep(5);
        }
        ThreadUtils.sleep(300);
        refresher.stop();
        assertEquals(1, fired.get());
    }

    @Test
    void blockerWaitsUntilItsDeadline() {
        long start = System.currentTimeMillis();
        // The deadline is 150 ms after construction, so the first block waits for about the
        // remaining 100 ms.
        Blocker blocker = new Blocker(150);
        ThreadUtils.sleep(50);
        blocker.block();
        assertTrue(System.currentTimeMillis() - start >= 150);
        long again = System.currentTimeMillis();
        // The deadline has passed, so a second block returns at once.
        blocker.block();
        assertTrue(System.currentTimeMillis() - again < 50);
    }
}
