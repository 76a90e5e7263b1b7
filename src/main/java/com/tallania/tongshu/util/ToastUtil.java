/*
 * Groups short-toast helpers, screen launches and confirmation dialogs used across the app. Many
 * of the named variants just call show, startActivity or another helper, so each behaves the same
 * as its target. Dialogs hand their button actions to small listener classes such as
 * DeleteConfirmListener and ClearInputListener. The span helpers change the builder they are given
 * and return that same builder.
 */
package com.tallania.tongshu.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tallania.tongshu.R;
import com.tallania.tongshu.ui.FinishDialog;
import com.tallania.tongshu.ui.ImageViewPager;
import com.tallania.tongshu.ui.MessageDetail;
import com.tallania.tongshu.ui.PersonalCenter;
import com.tallania.tongshu.widget.LoadingDialog;

import org.apache.http.NameValuePair;

import java.util.ArrayList;

/**
 * 提示、界面跳转和对话框
 */
public class ToastUtil {

	protected ToastUtil() {
	}

	public static void show(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void show(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, String msg) { show(context, msg); }

	public static void showToast(Context context, int resId) { show(context, resId); }

	public static void showToastRes(Context context, int resId) { show(context, resId); }

	public static void showResource(Context context, int resId) { show(context, resId); }

	public static void showText(Context context, String msg) { show(context, msg); }

	public static void showError(Context context, String msg) { show(context, msg); }

	/**
	 * 刷新得到新数据时提示条数
	 */
	public static void show(Context context, int count, int total) {
		// Only count goes into the message; total is not used.
		show(context, context.getString(R.string.core_new_data_count, count));
	}

	/**
	 * 网络不可用时的默认提示
	 */
	public static void showDefault(Context context) {
		show(context, R.string.core_network_unavailable);
	}

	/**
	 * 打开界面，参数都作为字符串extra传入
	 */
	public static void startActivity(Context context, Class<?> cls, NameValuePair... params) {
		Intent intent = new Intent(context, cls);
		if (params != null) {
			for (NameValuePair param : params) {
				// Each pair becomes a String extra named by its name.
				intent.putExtra(param.getName(), param.getValue());
			}
		}
		context.startActivity(intent);
	}

	public static void openActivity(Context context, Class<?> cls, NameValuePair... params) { startActivity(context, cls, params); }

	/**
	 * 打开用户个人中心
	 */
	public static void showUserProfile(Context context, int uid) {
		// The user id goes in as an int extra named "his_id".
		Intent intent = new Intent(context, PersonalCenter.class);
		intent.putExtra("his_id", uid);
		context.startActivity(intent);
	}

	public static void openBook(Context context, int uid) { showUserProfile(context, uid); }

	/**
	 * 打开帖子详情
	 */
	public static void openPost(Context context, int tid, int authorId) {
		Intent intent = new Intent(context, MessageDetail.class);
		intent.putExtra("tid", tid);
		intent.putExtra("authorid", authorId);
		context.startActivity(intent);
	}

	public static void openTopic(Context context, int tid, int authorId) { openPost(context, tid, authorId); }

	/**
	 * 浏览大图：urls为已缓存的小图，keys为要显示的大图
	 */
	public static void showImages(Context context, ArrayList<String> urls, ArrayList<String> keys, int index) {
		// The lists travel through static fields of ImageViewPager, not the Intent; only the start
		// position is an extra.
		ImageViewPager.imageUrls = urls;
		ImageViewPager.imageKeys = keys;
		Intent intent = new Intent(context, ImageViewPager.class);
		intent.putExtra("position", index);
		context.startActivity(intent);
	}

	public static View.OnClickListener finish(Activity activity) {
		return new FinishClickListener(activity);
	}

	/**
	 * 长按删除确认：选中"删除"后显示等待框并启动删除线程
	 */
	public static void showConfirmDialog(Activity activity, String title, LoadingDialog loadingDialog, Thread thread) {
		// The list has a single delete item, and DeleteConfirmListener receives the loading dialog
		// and the thread to use when that item is picked.
		new AlertDialog.Builder(activity).setTitle(title)
				.setItems(new String[] { activity.getString(R.string.core_delete) }, new DeleteConfirmListener(loadingDialog, thread))
				.show();
	}

	/**
	 * 有未发送的内容时确认是否放弃并离开
	 */
	public static void showClearDialog(Activity activity) {
		new AlertDialog.Builder(activity).setTitle(R.string.core_prompt)
				.setMessage(R.string.core_discard_and_leave)
				.setPositiveButton(R.string.core_ok, new ClearCacheClickListener(activity))
				.setNegativeButton(R.string.core_cancel, new DismissClickListener())
				.show();
	}

	/**
	 * 有未发送的内容时打开 FinishDialog（请求码 4），由调用方的 onActivityResult 保存草稿并关闭
	 */
	public static void showExitDialog(Activity activity) {
		activity.startActivityForResult(new Intent(activity, FinishDialog.class), 4);
	}

	/**
	 * 超出字数时确认是否清空输入
	 */
	public static void showLengthWarning(Context context, EditText input, TextView counter) {
		new AlertDialog.Builder(context).setTitle(R.string.core_prompt)
				.setMessage(R.string.core_clear_input)
				.setPositiveButton(R.string.core_ok, new ClearInputListener(input, counter))
				.setNegativeButton(R.string.core_cancel, new DismissClickListener())
				.show();
	}

	public static void hideKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static CharSequence formatText(String html) {
		return Html.fromHtml(html);
	}

	public static CharSequence toDisplayText(String html) { return formatText(html); }

	/**
	 * 在内容后面加上灰色的时间
	 */
	public static CharSequence withDateline(SpannableStringBuilder content, String dateline) {
		int start = content.length();
		content.append("  ").append(dateline);
		// Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE. The gray span covers the two spaces and the time,
		// so content of length 5 is gray from 5 to its new end.
		content.setSpan(new ForegroundColorSpan(Color.GRAY), start, content.length(), 33);
		return content;
	}

	/**
	 * "名字：" 加粗在前，后接内容
	 */
	public static CharSequence formatReply(String author, SpannableStringBuilder content) {
		// The colon is inserted after the name, but both spans end at the name's length, so for
		// author "ab" only characters 0 to 2 are bold (StyleSpan 1) and blue.
		content.insert(0, author + "：");
		content.setSpan(new StyleSpan(1), 0, author.length(), 33);
		content.setSpan(new ForegroundColorSpan(Color.parseColor("#2f548f")), 0, author.length(), 33);
		return content;
	}
}
