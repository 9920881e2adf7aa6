/*
 * Base for tasks whose work runs at once when run() is called, optionally paired with a wrapper
 * posted to the main thread after a delay. run() posts that wrapper through a shared main-looper
 * Handler, then calls doWork() on the caller's thread, and cancelPending() removes the wrapper.
 * The cancelled flag is only stored and read here.
 */
package cn.com.chinatelecom.account.api.task;

import android.os.Handler;
import android.os.Looper;

/**
 * 延迟任务
 */
public abstract class DelayedTask implements Runnable {
	/**
	 * Static, so every instance posts to the same main-looper Handler.
	 */
	private static Handler mainHandler = new Handler(Looper.getMainLooper());
	private DelayedTaskWrapper pendingWrapper;
	private boolean cancelled = false;
	/**
	 * Stays zero with the no-argument constructor, so run() then posts nothing.
	 */
	private long delayMillis;

	/**
	 * 构造函数
	 */
	public DelayedTask() {
	}

	/**
	 * 构造函数
	 * 
	 * @param delayMillis
	 *            毫秒
	 */
	public DelayedTask(long delayMillis) {
		this.delayMillis = delayMillis;
	}

	/**
	 * 主要工作
	 */
	public abstract void doWork();

	/**
	 * 设置取消状态
	 */
	public final void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

	/**
	 * 空实现，子类可覆盖
	 */
	public void onFinish() {
	}

	/**
	 * 是否已变为取消状态
	 * 
	 * @return 已取消时为 true
	 */
	public final boolean isCancelled() {
		return this.cancelled;
	}

	/**
	 * 
	 * 移除主线程上等待中的延迟回调
	 */
	public final void cancelPending() {
		try {
			// Null until run() posts a wrapper, so calling this earlier does nothing.
			if (pendingWrapper != null)
				mainHandler.removeCallbacks(pendingWrapper);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置了延迟时先在主线程安排延迟回调，然后立即执行主要工作
	 */
	@Override
	public void run() {
		// With delayMillis 500 the wrapper runs about 500 ms later while doWork() still runs now;
		// zero or negative skips posting.
		if (delayMillis > 0) {
			// Each run() replaces the field, so cancelPending() removes only the latest posted
			// wrapper.
			pendingWrapper = new DelayedTaskWrapper(this);
			mainHandler.postDelayed(pendingWrapper, delayMillis);
		}
		doWork();
	}
}
