/*
 * Checks under Robolectric that TaskExecutor runs submitted work in order on one worker thread,
 * and that a DelayedTask works when run, then calls onFinish on the main looper thread after its
 * delay unless cancelled.
 */
package cn.com.chinatelecom.account.api.task;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import cn.com.chinatelecom.account.api.executor.TaskExecutor;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.FutureTask;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskTest {
	/**
	 * Both fields record the thread that ran doWork and each thread that ran onFinish.
	 */
	Thread worked;
	List<Thread> finished = new ArrayList<>();

	DelayedTask task(long ms) {
		return new DelayedTask(ms) {
			public void doWork() { worked = Thread.currentThread(); }
			public void onFinish() { finished.add(Thread.currentThread()); }
		};
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * Queues a FutureTask behind all earlier work and blocks on it, so it returns the worker
	 * thread only after that work has finished.
	 */
	static Thread drain() throws Exception {
		FutureTask<Thread> last = new FutureTask<>(Thread::currentThread);
		TaskExecutor.execute(last);
		return last.get();
	}

	@Test
	public void executorRunsTasksInOrderOnOneWorker() throws Exception {
		List<Object> ran = new ArrayList<>();
		TaskExecutor.execute(() -> ran.add("first"));
		TaskExecutor.execute(() -> ran.add(Thread.currentThread()));
		Thread worker = drain();
		assertNotSame(Thread.currentThread(), worker);
		assertEquals(Arrays.asList("first", worker), ran);
	}

	@Test
	public void worksAtOnceAndTimesOutOnMainThreadAfterTheDelay() throws Exception {
		DelayedTask task = task(100);
		TaskExecutor.execute(task);
		assertSame(drain(), worked);
		// At 99 of the 100 ms the timeout has not fired, and one more millisecond reaches it.
		idle(99);
		assertFalse(task.isCancelled());
		idle(1);
		assertEquals(Arrays.asList(Looper.getMainLooper().getThread()), finished);
		assertTrue(task.isCancelled());
	}

	@Test
	public void cancellingStopsTheTimeoutUntilUncancelled() {
		DelayedTask pending = task(100), cancelled = task(100), uncancelled = task(100);
		pending.run();
		cancelled.run();
		uncancelled.run();
		// cancelPending stops the timeout without marking the task cancelled, while clearing the
		// flag after setting it lets the timeout fire, so only uncancelled finishes.
		pending.cancelPending();
		cancelled.setCancelled(true);
		uncancelled.setCancelled(true);
		uncancelled.setCancelled(false);
		idle(100);
		assertFalse(pending.isCancelled());
		assertEquals(1, finished.size());
		assertTrue(uncancelled.isCancelled());
	}

	@Test
	public void noDelayOnlyWorks() {
		// A zero delay schedules no timeout, so a second of idling still leaves onFinish uncalled.
		DelayedTask task = task(0);
		task.run();
		idle(1000);
		task.cancelPending();
		assertNotNull(worked);
		assertEquals(0, finished.size());
	}
}
