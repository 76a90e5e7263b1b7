/*
 * Handles the widget-update broadcast that carries review and message counts. It mirrors the
 * counts into the badges and notice view that MainActivity exposes as static fields, then posts,
 * updates or clears a single notification. lastNoticeCount is static, so it survives across
 * receiver instances in the same process and lets the receiver skip notifying when the count
 * repeats.
 */
package com.tallania.tongshu.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.app.AppContext;

public class BroadCast extends BroadcastReceiver {

	/**
	 * The review count last shown in a notification; 0 means none is shown.
	 */
	private static int lastNoticeCount = 0;

	@Override
	public void onReceive(Context context, Intent intent) {
		// Broadcasts with any other action are ignored.
		if ("com.tallania.tongshu.action.APPWIDGET_UPDATE".equals(intent.getAction())) {
			int reviewCount = intent.getIntExtra("reviewCount", 0);
			int msgCount = intent.getIntExtra("msgCount", 0);

			// The static views may be null when MainActivity has not built them, so each one is
			// checked before use.
			if (MainActivity.recommendBadge != null) {
				if (reviewCount > 0) {
					MainActivity.recommendBadge.setText(reviewCount + "");
					MainActivity.recommendBadge.show();
				} else {
					MainActivity.recommendBadge.setText("");
					MainActivity.recommendBadge.hide();
				}
			}
			if (MainActivity.messageBadge != null) {
				if (msgCount > 0) {
					MainActivity.messageBadge.setText(msgCount + "");
					MainActivity.messageBadge.show();
				} else {
					MainActivity.messageBadge.setText("");
					MainActivity.messageBadge.hide();
				}
			}
			NotificationManager nm = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// The body text uses the total count, while the ticker title below uses only the
			// increase.
			String info = " 你有" + reviewCount + " 条最新信息";

			if (MainActivity.noticeView != null) {
				if (reviewCount != 0) {
					MainActivity.noticeView.setText("" + reviewCount);
					MainActivity.noticeView.setVisibility(View.VISIBLE);
				} else {
					MainActivity.noticeView.setVisibility(View.GONE);
				}
			}

			if (reviewCount == 0) {
				nm.cancelAll();
				lastNoticeCount = 0;
			} else if (reviewCount != lastNoticeCount) {
				int oldLastCount = lastNoticeCount;
				lastNoticeCount = reviewCount;
				Notification n;
				if (reviewCount > oldLastCount) {
					String title = "您有" + (reviewCount - oldLastCount) + " 条最新信息 ";
					n = new Notification(R.drawable.notification_icon, title,
							System.currentTimeMillis());
				} else {
					n = new Notification(R.drawable.notification_icon, null,
							System.currentTimeMillis());
				}

				Intent i = new Intent(context, MainActivity.class);
				i.putExtra("NOTICE", true);
				// NEW_TASK is needed to start an activity from a receiver context; CLEAR_TOP
				// returns to an existing MainActivity instead of stacking another one.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				n.setLatestEventInfo(context, "小书虫童书", info, PendingIntent
						.getActivity(context, 0, i,
								PendingIntent.FLAG_UPDATE_CURRENT));
				// Assignment rather than OR sets auto-cancel alone, so tapping the notification
				// removes it.
				n.flags = Notification.FLAG_AUTO_CANCEL;
				if (reviewCount > oldLastCount) {
					n.defaults = Notification.DEFAULT_LIGHTS;
					// Sound plays only when the count rose and the app's voice setting is on.
					if (((AppContext) context.getApplicationContext())
							.isVoice()) {
						n.sound = Uri.parse("android.resource://"
								+ context.getPackageName() + "/"
								+ R.raw.notification);
					}
				}
				// The id is a fixed resource id, so each notify replaces the previous notification
				// rather than adding another one.
				nm.notify(R.layout.first_tab, n);
			}
		}
	}
}
