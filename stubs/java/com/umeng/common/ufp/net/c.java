package com.umeng.common.ufp.net;

/**
 * Stand-in for the Umeng SDK's download callback: a() on start, a(progress) while loading,
 * a(ret, progress, path) when done (ret 1 = saved, 0 = failed).
 */
public interface c {

	void a();

	void a(int progress);

	void a(int ret, int progress, String path);
}
