package com.taobao.munion.pingback;

import android.content.Context;
import android.util.Log;

import com.taobao.munion.cache.Pair;
import com.taobao.munion.cache.PingbackPayload;
import com.taobao.munion.cache.ReferralUrl;
import com.taobao.munion.common.SdkConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Queues report URLs and sends them a little later on a timer thread, one GET each.
 */
public final class PingbackService {

	static final String TAG = "munion.pingback";

	private static final long DELAY = 1000L;

	private static final PingbackService instance = new PingbackService();

	Context context;

	private final List<String> pending = new ArrayList<String>();

	private Timer timer;

	private boolean scheduled;

	public static PingbackService getInstance() {
		return instance;
	}

	/** Queues the report of event (first, second) about the URL in pair.value. */
	public final void report(Context context, Pair pair) {
		this.context = context.getApplicationContext();
		try {
			String url = SdkConfig.getInstance().getPingbackUrl() + "type=" + pair.first + "&action=" + pair.second
					+ "&d=" + PingbackPayload.create(this.context).toEncodedString()
					+ "&r=" + ReferralUrl.create(this.context, String.valueOf(pair.value)).buildQuery();
			synchronized (this) {
				pending.add(url);
				if (!scheduled) {
					schedule();
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "pingback not queued", e);
		}
	}

	static void sendPending(PingbackService service) {
		List<String> urls;
		synchronized (service) {
			urls = new ArrayList<String>(service.pending);
			service.pending.clear();
		}
		for (String url : urls) {
			new PingbackSender(service, url).run();
		}
	}

	/** Schedules the next send while reports wait; otherwise the next report starts it. */
	final synchronized void reschedule() {
		if (pending.isEmpty()) {
			scheduled = false;
		} else {
			schedule();
		}
	}

	private void schedule() {
		if (timer == null) {
			timer = new Timer("munion-pingback", true);
		}
		scheduled = true;
		timer.schedule(new PingbackTask(this), DELAY);
	}
}
