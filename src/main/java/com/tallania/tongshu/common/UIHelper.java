/*
 * Static aliases that forward to ToastUtil methods under other names. For example, openTemplate
 * passes tid and authorId to openPost unchanged.
 */
package com.tallania.tongshu.common;

import android.app.Activity;
import android.content.Context;

import com.tallania.tongshu.util.ToastUtil;
import com.tallania.tongshu.widget.LoadingDialog;

/**
 * 同 ToastUtil
 */
public final class UIHelper extends ToastUtil {

	public static void showMessage(Context context, String msg) { show(context, msg); }

	public static void openTemplate(Context context, int tid, int authorId) { openPost(context, tid, authorId); }

	public static void showConfirm(Activity activity, String title, LoadingDialog loadingDialog, Thread thread) { showConfirmDialog(activity, title, loadingDialog, thread); }
}
