package com.taobao.munion.cache;

/**
 * Session values the pingback reports carry, filled by PingbackManager.loadState.
 */
public final class Stats {
	public String psid;
	public String tabSid;
	public String utdid;
	public String nick;
	public int viewOpacity;
	public int viewWidth;
	public int viewHeight;
	public float viewPosZ;
	public double longitude;
	public double latitude;
}
