/*
 * Supplies threads to an executor by wrapping each given runnable in a new Thread built with the
 * single-argument constructor.
 */
package cn.com.chinatelecom.account.api.task;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程工厂
 */
final class DefaultThreadFactory implements ThreadFactory {

    private final AtomicInteger threadCounter = new AtomicInteger(1);
   
    @Override
    public final Thread newThread(Runnable r) {
        return new Thread(r);
    }
}
