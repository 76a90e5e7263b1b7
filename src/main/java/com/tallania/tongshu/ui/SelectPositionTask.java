/*
 * Runnable that scrolls the Contact screen's list view to a fixed position when run, reaching the
 * list through the LetterSelectListener's contact.
 */
package com.tallania.tongshu.ui;

final class SelectPositionTask implements Runnable {
	final LetterSelectListener host;
	private final int position;
	SelectPositionTask(LetterSelectListener paramLetterSelectListener,
			int paramInt) {
		this.host = paramLetterSelectListener;
		this.position = paramInt;
	}

	public final void run() {
		this.host.contact.listView.setSelection(this.position);
	}
}
