/*
 * Process-wide singleton holding one WakeConfig, which is null until setConfig stores one;
 * isConfigLoaded only tests for null, and setConfig(null) clears it again.
 */
package com.taobao.munion.net;

/**
 * Holds the current wake config.
 */
public final class WakeListManager {

	private static final WakeListManager instance = new WakeListManager();

	private WakeConfig config;

	public static WakeListManager getInstance() {
		return instance;
	}

	public final WakeConfig getConfig() {
		return config;
	}

	public final void setConfig(WakeConfig config) {
		this.config = config;
	}

	public final boolean isConfigLoaded() {
		return config != null;
	}
}
