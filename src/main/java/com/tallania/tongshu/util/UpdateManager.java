/*
 * Coordinates the app's self-update. check reads the installed version, shows an optional progress
 * dialog and starts a CheckThread whose result goes to a CheckResultHandler, which calls back into
 * the dialog methods here. The update buttons call startDownload, which runs DownloadRunnable on a
 * new thread while DownloadHandler updates the progress dialog and finally calls installApk. The
 * package-private fields are shared state that these helper classes write and read across the
 * worker and UI threads.
 */
package com.tallania.tongshu.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.model.UpdateInfo;

import java.io.File;
import java.util.Arrays;

/**
 * 版本更新
 *
 */
public final class UpdateManager {

	/* 下载中 */
	static final int DOWNLOADING = 1;
	/* 下载结束 */
	static final int DOWNLOADED  = 2;
	/* 下载失败 */
	static final int DOWNLOADERROR = 0;
	/**
	 * Single shared instance, created lazily by getInstance.
	 */
	private static UpdateManager instance;

	String downloadUrl = "";
	Dialog downloadDialog;
	/* 进度条与通知ui刷新的handler */
	Handler handler = new DownloadHandler(this);

	ProgressBar progressBar;
	String downloadedSize;
	String totalSize;
	int progress;
	boolean cancelled;
	/**
	 * One Runnable is reused, and startDownload wraps it in a new Thread each time because a
	 * Thread cannot be restarted.
	 */
	Runnable downloadTask = new DownloadRunnable(this);
	Thread downloadThread;
	String dirPath = "";
	String apkPath = "";
	String tmpPath = "";
	private String versionName = "";
	SharedPreferences prefs;
	Dialog resultDialog;
	/* 下载进度文字 */
	TextView progressText;
	/* 更新VersionInfo */
	UpdateInfo updateInfo;
	/* 当前应用的版本号 */
	int versionCode;
	Context context;
	Dialog updateDialog;
	ProgressDialog checkDialog;

	public static UpdateManager getInstance() {
		if (instance == null) {
			instance = new UpdateManager();
		}
		// The flag is cleared on every lookup so that a download cancelled earlier does not stop
		// the next one at its first chunk.
		instance.cancelled = false;
		return instance;
	}

	public final void checkUpdate(Context context, boolean notice) { check(context, notice); }

	/**
	 * 检查软件是否有更新版本
	 *
	 * @param notice
	 */
	public final void check(Context context, boolean notice) {
		this.context = context;
		try {
			// If the package lookup fails, versionName and versionCode keep their previous values,
			// which start as empty and 0.
			PackageInfo pi = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
			this.versionName = pi.versionName;
			this.versionCode = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace(System.err);
		}
		if (notice) {
			// The progress dialog is not cancelable. While it or a result dialog is showing,
			// another check with notice returns early instead of starting a second thread.
			if (this.checkDialog == null) {
				this.checkDialog = ProgressDialog.show(this.context, null,
						"正在检测，请稍后...", true, false);
			} else {
				if (this.checkDialog.isShowing()) {
					return;
				}
				if (!(this.resultDialog == null || !this.resultDialog.isShowing())) {
					return;
				}
			}
		}
		new CheckThread(this, new CheckResultHandler(this, notice)).start();
	}

	/**
	 * 0 shows "already the latest version" and 1 shows "cannot get update info"; any other value
	 * gives a dialog with a title and OK button but no message. The previous result dialog is
	 * closed first so only one is kept, and check reads it to block repeat checks.
	 */
	void showMessageDialog(int is_new) {
		if (this.resultDialog != null) {
			this.resultDialog.dismiss();
			this.resultDialog = null;
		}
		AlertDialog.Builder alert = new AlertDialog.Builder(this.context);
		alert.setTitle("系统提示");
		if (is_new == 0) {
			alert.setMessage("您当前已经是最新版本");
		} else if (is_new == 1) {
			alert.setMessage("无法获取版本更新信息");
		}
		alert.setPositiveButton("确定", null);
		this.resultDialog = alert.create();
		this.resultDialog.show();
	}

	void showUpdateDialogWithLater() {
		// When the app reports network type 2, a toast warns about heavy data use before the
		// dialog appears.
		if (((AppContext) this.context.getApplicationContext()).getNetworkType() == 2) {
			ToastUtil.show(this.context, "您现在的网络状况比较差，将占用您大量流量数据，请改用3G/wifi后再使用本功能");
		}
		AlertDialog.Builder alert = new AlertDialog.Builder(this.context);
		if (this.updateInfo!= null) {
			alert.setTitle("发现新版本" + this.updateInfo.getVersionCode());
		} else {
			alert.setTitle("软件版本更新");
		}
		alert.setMessage(this.updateInfo.getMark());
		alert.setPositiveButton("立即更新", new UpdateNowOptionalListener(this));
		alert.setNegativeButton("以后再说", new LaterClickListener(this));
		this.updateDialog = alert.create();
		this.updateDialog.show();
	}

	/**
	 * Same dialog as showUpdateDialogWithLater but with only the update button, used when the
	 * app's version is below the allowed minimum.
	 */
	void showUpdateDialog() {
		if (((AppContext) this.context.getApplicationContext()).getNetworkType() == 2) {
			ToastUtil.show(this.context, "您现在的网络状况比较差，将占用您大量流量数据，请改用3G/wifi后再使用本功能");
		}
		AlertDialog.Builder alert = new AlertDialog.Builder(this.context);

		if (this.updateInfo != null) {
			alert.setTitle("发现新版本" + this.updateInfo.getVersionCode());
		} else {
			alert.setTitle("软件版本更新");
		}

		alert.setMessage(this.updateInfo.getMark());
		alert.setPositiveButton("立即更新", new UpdateNowListener(this));
		this.updateDialog = alert.create();
		this.updateDialog.show();
	}

	void startDownload() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this.context);
		alert.setTitle("正在下载新版本");
		View view = LayoutInflater.from(this.context).inflate(R.layout.download_progress, null);
		this.progressBar = (ProgressBar) view.findViewById(R.id.progress);
		this.progressText = (TextView) view.findViewById(R.id.progressText);
		alert.setView(view);
		alert.setNegativeButton("取消", new ConfirmClickListener(this));
		alert.setOnCancelListener(new DownloadCancelListener(this));
		this.downloadDialog = alert.create();
		// Outside taps do not cancel the dialog. The back key still cancels it, which runs
		// DownloadCancelListener and sets the cancelled flag.
		this.downloadDialog.setCanceledOnTouchOutside(false);
		this.downloadDialog.show();
		this.downloadThread = new Thread(this.downloadTask);
		this.downloadThread.start();
	}

	void cancelDownload() {
		this.cancelled = true;
	}

	void installApk() {
		File file = new File(this.apkPath);
		// Nothing happens if the file is missing. A file whose package or signatures differ from
		// the installed app is deleted instead of installed.
		if (file.exists()) {
			if (!isSignedAsThisApp(file)) {
				file.delete();
				return;
			}
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.setDataAndType(Uri.parse(new StringBuilder("file://")
					.append(file.toString()).toString()),
					"application/vnd.android.package-archive");
			this.context.startActivity(intent);
		}
	}

	void clearCheckDialog() {
		this.checkDialog = null;
	}

	/**
	 * Returns true only when the archive parses, has this app's package name and has at least one
	 * signature. Its signature array must also equal the installed app's, in the same order.
	 */
	private boolean isSignedAsThisApp(File file) {
		PackageManager pm = this.context.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archive == null || !this.context.getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(this.context.getPackageName(), PackageManager.GET_SIGNATURES);
			return archive.signatures != null && archive.signatures.length > 0
					&& installed.signatures != null
					&& Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace(System.err);
			return false;
		}
	}
}
