/*
 * Fires a DelayedTask's timeout unless it is already cancelled, marking it cancelled first so a
 * repeat run does nothing.
 */
package cn.com.chinatelecom.account.api.task;

/**
 * 延迟任务的超时回调
 */
final class DelayedTaskWrapper implements Runnable {
	private final DelayedTask task;

	DelayedTaskWrapper(DelayedTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		if (!task.isCancelled()) {
			task.setCancelled(true);
			task.onFinish();
		}
	}
}
