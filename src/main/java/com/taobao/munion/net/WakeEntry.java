/*
 * Holds one wake rule: a URL regex, an optional start and end time kept as text, and the lowest
 * app version code allowed.
 */
package com.taobao.munion.net;

public final class WakeEntry {

	/**
	 * 0 or -1 means any installed version is accepted.
	 */
	private int minVersion;
	private String url;
	private String startTime;
	private String endTime;

	public WakeEntry() {
	}

	public final int getMinVersion() {
		return this.minVersion;
	}

	public final void setMinVersion(int ver) {
		this.minVersion = ver;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final String getUrl() {
		return this.url;
	}

	public final void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public final String getStartTime() {
		return this.startTime;
	}

	public final void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	
	public final String getEndTime() {
		return this.endTime;
	}
	
}
