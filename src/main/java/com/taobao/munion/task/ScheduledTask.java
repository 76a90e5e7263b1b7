package com.taobao.munion.task;

/**
 * A piece of work handed to the TaskScheduler.
 */
public final class ScheduledTask {

	final Runnable work;

	public ScheduledTask(Runnable work) {
		this.work = work;
	}
}
