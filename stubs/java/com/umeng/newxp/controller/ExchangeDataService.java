package com.umeng.newxp.controller;

import com.umeng.newxp.net.o;

import java.io.Serializable;

/**
 * Stand-in for the Umeng ad SDK's data service of one ad slot. ewall2Data holds what the ad
 * service answered for the slot (filled by ExchangeViewManager.addView). VerInfo holds the ids
 * the e-wall reports with its links: a = action, b = source code "e", c = refpid (page id).
 */
public class ExchangeDataService implements Serializable {

	private static final VerInfo verInfo = new VerInfo();

	public String slot_id;

	public int layoutType;

	public o ewall2Data = new o();

	private int landingType;

	public ExchangeDataService(String slotId) {
		this.slot_id = slotId;
	}

	public int getLandingType() {
		return landingType;
	}

	public static VerInfo getVerInfo() {
		return verInfo;
	}

	public static final class VerInfo {
		private String action;
		private String source;
		private String refpid;

		public String a() {
			return action;
		}

		public String b() {
			return source;
		}

		public String c() {
			return refpid;
		}

		/** A new landing page has loaded: the last action no longer applies. */
		public void d() {
			action = null;
		}

		public void a(String action) {
			this.action = action;
		}

		public void b(String source) {
			this.source = source;
		}

		public void c(String refpid) {
			this.refpid = refpid;
		}

		public String getRefpid() {
			return refpid;
		}
	}
}
