package com.taobao.munion.common.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * The page stack of the e-wall host activity. A new page is shown over the current one (which is
 * hidden and kept); popping it shows the previous page again and, when it was started for a
 * result, hands its result to the page that started it.
 */
public final class FragmentManagerHolder {

	private static final FragmentManagerHolder instance = new FragmentManagerHolder();

	private FragmentActivity activity;

	private int containerId;

	private final ArrayList<Entry> stack = new ArrayList<Entry>();

	private static final class Entry {
		final Fragment fragment;
		final AuthFragment target;
		final int requestCode;

		Entry(Fragment fragment, AuthFragment target, int requestCode) {
			this.fragment = fragment;
			this.target = target;
			this.requestCode = requestCode;
		}
	}

	public static FragmentManagerHolder getInstance() {
		return instance;
	}

	/** Called by the host activity; starts an empty stack in its container view. */
	public final void init(FragmentActivity activity, int containerId) {
		this.activity = activity;
		this.containerId = containerId;
		stack.clear();
	}

	public final void startFragment(String cls, Bundle args) {
		push(create(cls, args), null, 0);
	}

	public final void showFragment(String cls, Bundle args) {
		startFragment(cls, args);
	}

	public final void startFragmentForResult(String cls, int requestCode, AuthFragment target) {
		showFragmentWithArgs(cls, requestCode, target, null);
	}

	public final void showFragment(String cls, int requestCode, AuthFragment target) {
		showFragmentWithArgs(cls, requestCode, target, null);
	}

	public final void showFragmentWithArgs(String cls, int requestCode, AuthFragment target, Bundle args) {
		push(create(cls, args), target, requestCode);
	}

	public final void addFragment(Fragment fragment) {
		push(fragment, null, 0);
	}

	/** The page on top, or null. */
	public final Fragment getTopFragment() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).fragment;
	}

	/** Pops the top page; false when only the first page is left. */
	public final boolean popFragment() {
		if (activity == null || stack.size() <= 1) {
			return false;
		}
		Entry top = stack.remove(stack.size() - 1);
		activity.getSupportFragmentManager().popBackStackImmediate();
		if (top.target != null) {
			int code = android.app.Activity.RESULT_CANCELED;
			android.content.Intent data = null;
			if (top.fragment instanceof AuthFragment) {
				code = ((AuthFragment) top.fragment).resultCode;
				data = ((AuthFragment) top.fragment).resultData;
			}
			top.target.onFragmentResult(top.requestCode, code, data);
		}
		return true;
	}

	public final boolean goBack() {
		return popFragment();
	}

	public final boolean back() {
		return popFragment();
	}

	public final boolean dismiss() {
		return popFragment();
	}

	private Fragment create(String cls, Bundle args) {
		Fragment f = Fragment.instantiate(activity, cls);
		if (args != null) {
			f.setArguments(args);
		}
		return f;
	}

	private void push(Fragment fragment, AuthFragment target, int requestCode) {
		FragmentManager fm = activity.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		Fragment current = getTopFragment();
		if (current != null) {
			ft.hide(current);
			ft.addToBackStack(null);
		}
		ft.add(containerId, fragment);
		ft.commit();
		stack.add(new Entry(fragment, target, requestCode));
	}
}
