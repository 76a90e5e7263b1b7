/*
 * Keeps live activities in a static stack once registered as lifecycle callbacks: creation pushes
 * an activity and destruction removes it, and the static helpers read or finish what is stacked.
 * The stack is static, so every caller shares the same one.
 */
package com.tallania.tongshu.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 界面栈管理：记录打开的界面，退出时逐个关闭
 */
public final class CacheHelper implements Application.ActivityLifecycleCallbacks {

	private static CacheHelper instance;
	private static Stack<Activity> activityStack = new Stack<Activity>();

	private CacheHelper() {
	}

	/**
	 * The instance still has to be registered with Application.registerActivityLifecycleCallbacks
	 * before the stack starts to fill.
	 */
	public static CacheHelper init() {
		if (instance == null) {
			instance = new CacheHelper();
		}
		return instance;
	}

	/**
	 * 当前界面，没有时返回null
	 */
	public static Context getContext() {
		// The top is the most recently created activity that has not yet been destroyed.
		return activityStack.isEmpty() ? null : activityStack.lastElement();
	}

	/**
	 * 关闭所有界面
	 */
	public static void clear() {
		// The loop runs over a copy, so removals from the stack while activities finish cannot
		// disturb it.
		for (Activity activity : new ArrayList<Activity>(activityStack)) {
			activity.finish();
		}
		activityStack.clear();
	}

	/**
	 * 关闭指定界面
	 */
	public static void clear(Context context) {
		if (context instanceof Activity) {
			// Anything that is not an Activity is ignored. The activity is removed before finish,
			// so getContext stops returning it at once.
			activityStack.remove(context);
			((Activity) context).finish();
		}
	}

	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		activityStack.add(activity);
	}

	public void onActivityDestroyed(Activity activity) {
		activityStack.remove(activity);
	}

	public void onActivityStarted(Activity activity) {
	}

	public void onActivityResumed(Activity activity) {
	}

	public void onActivityPaused(Activity activity) {
	}

	public void onActivityStopped(Activity activity) {
	}

	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}
}
