package com.taobao.munion.task;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the scheduled tasks, in the order they came, on a worker thread once started.
 */
public final class TaskScheduler {

	private static final TaskScheduler instance = new TaskScheduler();

	private final List<ScheduledTask> pending = new ArrayList<ScheduledTask>();

	public static TaskScheduler getInstance() {
		return instance;
	}

	public final synchronized void schedule(ScheduledTask task) {
		pending.add(task);
	}

	/** Hands the tasks scheduled so far to a new worker thread. */
	public final synchronized void start() {
		final List<ScheduledTask> tasks = new ArrayList<ScheduledTask>(pending);
		pending.clear();
		new Thread(new Runnable() {
			@Override
			public void run() {
				for (ScheduledTask task : tasks) {
					task.work.run();
				}
			}
		}, "munion-task").start();
	}
}
