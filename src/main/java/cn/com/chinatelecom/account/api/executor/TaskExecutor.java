/*
 * Runs submitted tasks one at a time, in submission order, on one background thread shared by all
 * callers through the static executor.
 */
package cn.com.chinatelecom.account.api.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 任务执行器
 */
public class TaskExecutor {
	private static Executor executor = Executors.newSingleThreadExecutor();
	private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 在单线程执行器中执行任务
     */
    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
