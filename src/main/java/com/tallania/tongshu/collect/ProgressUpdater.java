package com.tallania.tongshu.collect;

//更新下载进度
final class ProgressUpdater implements Runnable{
	
	final DownloadJob task;

	ProgressUpdater(DownloadJob downloadJob) {
		task = downloadJob;
	}

	@Override
	public final void run() {
		// Progress is pendingCount minus the remaining latch count, so 10 pending with 3 left
		// shows 7.
		long count = task.latch.getCount();
		task.progressBar.setMax((int)task.pendingCount);
		task.progressBar.invalidate();
		task.progressBar.setProgress((int) (task.pendingCount - count));
		// The last update runs after the final count down, so it sees 0 and closes the dialog.
		if (count == 0) {
			task.listener.dismiss();
		}
	}
}
