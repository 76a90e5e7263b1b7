/*
 * Defers sending a reply: when run, it passes the text captured at construction to
 * ReplayActivity.sendReply.
 */
package com.tallania.tongshu.ui;

final class ReplayTextRunnable implements Runnable {
    final ReplayActivity activity;
    private final String text;

    ReplayTextRunnable(ReplayActivity replayactivity, String s) {
        super();
        activity = replayactivity;
        text = s;
    }

    @Override
    public final void run() {
        activity.sendReply(text);
    }
}
