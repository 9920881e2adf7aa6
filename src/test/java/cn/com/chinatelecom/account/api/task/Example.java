/*
 * Prints how two one-second DelayedTasks behave through TaskExecutor, where the first cancels its
 * pending timeout inside doWork and the second does not.
 */
package cn.com.chinatelecom.account.api.task;

import cn.com.chinatelecom.account.api.executor.TaskExecutor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Example, not a test: two DelayedTasks through TaskExecutor, Robolectric as Android. */
@RunWith(RobolectricTestRunner.class)
public class Example {
	static DelayedTask task(String name, boolean cancel) {
		return new DelayedTask(1000) {
			public void doWork() {
				System.out.println(name + ": doWork on " + Thread.currentThread().getName());
				if (cancel) cancelPending();
			}
			public void onFinish() {
				System.out.println(name + ": onFinish on " + Thread.currentThread().getName() + ", isCancelled " + isCancelled());
			}
		};
	}

	@Test
	public void run() throws Exception {
		TaskExecutor.execute(task("first", true));
		TaskExecutor.execute(task("second", false));
		// drain returns once both doWork calls have run on the worker, then idling the main looper
		// for the full second lets only the second task's onFinish print.
		TaskTest.drain();
		TaskTest.idle(1000);
	}
}
