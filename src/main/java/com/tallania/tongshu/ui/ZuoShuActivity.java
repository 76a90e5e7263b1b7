/*
 * Walks the user through a template book one spread at a time. onCreate builds the page lists from
 * the template image URLs, and loadTask, on a background thread, downloads missing page images and
 * shows the first spread. Tapping a left or right page picks a photo by camera or album;
 * onActivityResult stores it as that page's local file and starts refreshTask to upload it, and
 * onUploadStep then swaps the uploaded URL into imageList. When loadedCount reaches the number of
 * photo pages, startNextStep asks for a name and info and the work is submitted. The current
 * spread lives in the static AppConfig.pageIndex, shared by startTask, refreshPageState and
 * onClick.
 */
package com.tallania.tongshu.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tallania.tongshu.R;
import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.collect.FileCopier;
import com.tallania.tongshu.collect.SessionData;
import com.tallania.tongshu.config.CacheFileNames;
import com.tallania.tongshu.config.CreateCurlSizeHandler;
import com.tallania.tongshu.config.ZuoShuCurlPageProvider;
import com.tallania.tongshu.config.MusicPlayer;
import com.tallania.tongshu.model.CollectionData;
import com.tallania.tongshu.net.RequestExecutor;
import com.tallania.tongshu.net.HttpRequest;
import com.tallania.tongshu.net.NameValuePair;
import com.tallania.tongshu.util.AppConfig;
import com.tallania.tongshu.view.CreateCurlView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 做书: 按模板的页, 一页一页放上自己的照片(拍照或相册), 每放一张就上传;
 * 全部放好后填写书名和简介提交作品, 提交成功后从头播放做好的书.
 * 模板的第一张图是封面, 之后每两张是一个跨页(左, 右); 页号从 1 开始, 页号 p 是第 p-1 张图.
 */
public class ZuoShuActivity extends Activity implements View.OnClickListener {

	/**
	 * onActivityResult accepts this request code only with result code 1, while the album uses
	 * request code 2 with RESULT_OK.
	 */
	static final int REQUEST_CAMERA = 3;

	/** 提交作品的地址 */
	static final String SUBMIT_URL = "https://api.diybook.example/diybook/add_works";

	/** 做的这本书: 每页的图片(本地文件), 要放照片的页号 */
	static final class Work {
		/**
		 * Holds one local file per template image. An entry is replaced by the photo path once the
		 * user places a photo on that page.
		 */
		ArrayList<String> pageSource = new ArrayList<String>();
		/**
		 * Page numbers that need a photo, which is every page except the cover, so 5 template
		 * images give [2, 3, 4, 5].
		 */
		ArrayList<Integer> pageNumbers = new ArrayList<Integer>();
		/**
		 * Template URLs in page order, filled alongside pageSource in onCreate.
		 */
		private ArrayList<String> imagePaths = new ArrayList<String>();

		List<String> getImagePaths() {
			return imagePaths;
		}
	}

	/** 模板每页图片的地址和页号 */
	static final class PlayInfo {
		/**
		 * Template URLs in page order: index p-1 holds page p.
		 */
		ArrayList<String> playList = new ArrayList<String>();
		/**
		 * Same numbers as Work.pageNumbers; onClick looks a tapped page up here and ignores pages
		 * not found.
		 */
		ArrayList<Integer> playIds = new ArrayList<Integer>();
	}

	AppContext appContext;
	SharedPreferences preferences;
	Handler handler;
	/**
	 * Alias of handler, so both names reach the same ZuoShuHandler.
	 */
	Handler workHandler;

	CreateCurlView curlView;
	ZuoShuCurlPageProvider curlProvider;
	CreateCurlSizeHandler sizeHandler;

	View hintView, emptyView, errorView;
	ImageView pageLeftView, pageRightView, pageLeftNextView, pageRightNextView,
			pageCenterView;
	View pageExtraView;
	View leftView, rightView;
	private TextView titleView;
	private Button nextButton, finishButton;

	Dialog loadingDialog;
	ProgressDialog progressDialog;

	boolean uploadFailed;
	/**
	 * Compared with work.pageNumbers.size() by startNextStep and refreshPageState to decide
	 * whether the book can be submitted.
	 */
	int loadedCount;
	/**
	 * Starts true, and rebuildCurlView clears it after swapping in a fresh curl view.
	 */
	boolean needsRebuild = true;

	/**
	 * Side of the last tapped page, "left" or "right", set in onClick.
	 */
	String direction = "left";
	String firstPage, secondPage;
	/**
	 * currentPage is the 1-based number of the last tapped page, which onActivityResult uses to
	 * name and store the photo. currentId is that page's index in playInfo.playIds.
	 */
	int flipIndex, currentId, currentPage, pageIndex;
	Bitmap leftBitmap, rightBitmap;

	List<String> imageUrls = new ArrayList<String>();
	/**
	 * Starts as the template URLs; onUploadStep replaces the entry at page-1 with the uploaded
	 * URL.
	 */
	List imageList = new ArrayList();
	String productId, bookName, bookType, pageInfo, soundInfo, layoutInfo;

	Work work = new Work();
	PlayInfo playInfo = new PlayInfo();

	private String tplId;
	/** 正在上传的页号, 没有时为 0 */
	private int uploadingPage;
	/**
	 * How many entries of imageUrls onUploadStep has already consumed, so an upload that adds no
	 * URL leaves imageList unchanged.
	 */
	private int mappedCount;

	/**
	 * Returns the view's screen position as {x, y}.
	 */
	static int[] getLocation(View v) {
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		return location;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zuoshu_activity);
		appContext = (AppContext) getApplication();
		preferences = getSharedPreferences("tallania.yuedu", 0);
		handler = new ZuoShuHandler(this);
		workHandler = handler;

		Bundle bundle = getIntent().getExtras();
		tplId = bundle.getString("tpl_id");
		CollectionData bean = (CollectionData) bundle.getSerializable("javaBean");
		// Prefers the URLs carried by the passed CollectionData and falls back to SessionData when
		// it is missing or its list is empty.
		ArrayList urls = bean != null && bean.imageUrls != null && !bean.imageUrls.isEmpty()
				? bean.imageUrls : SessionData.getImageUrls();
		ArrayList<String> sounds = bundle.getStringArrayList("playImgList");
		for (int i = 0; i < urls.size(); i++) {
			String url = (String) urls.get(i);
			playInfo.playList.add(url);
			imageList.add(url);
			work.getImagePaths().add(url);
			work.pageSource.add(AppConfig.imageCachePath + CacheFileNames.urlToFileName(url));
			// 封面(第 1 页)之外的每一页都放照片
			if (i > 0) {
				playInfo.playIds.add(i + 1);
				work.pageNumbers.add(i + 1);
			}
		}
		bookType = tplId;
		// The page count defaults to the number of template images when there is no "count" extra.
		// Missing width or height extras read as 0, giving "0x0".
		pageInfo = String.valueOf(bundle.getInt("count", urls.size()));
		layoutInfo = bundle.getInt("width") + "x" + bundle.getInt("height");
		StringBuilder sound = new StringBuilder();
		if (sounds != null) {
			// Joins the sounds with commas, so [a, b] gives "a,b" and no list gives an empty
			// string.
			for (int i = 0; i < sounds.size(); i++) {
				sound.append(i == 0 ? "" : ",").append(sounds.get(i));
			}
		}
		soundInfo = sound.toString();

		curlView = (CreateCurlView) findViewById(R.id.zuoshu_curl);
		hintView = findViewById(R.id.zuoshu_hint);
		emptyView = findViewById(R.id.zuoshu_empty);
		errorView = findViewById(R.id.zuoshu_error);
		pageLeftView = (ImageView) findViewById(R.id.zuoshu_page_left);
		pageRightView = (ImageView) findViewById(R.id.zuoshu_page_right);
		pageLeftNextView = (ImageView) findViewById(R.id.zuoshu_page_left_next);
		pageRightNextView = (ImageView) findViewById(R.id.zuoshu_page_right_next);
		pageCenterView = (ImageView) findViewById(R.id.zuoshu_page_center);
		pageExtraView = findViewById(R.id.zuoshu_page_extra);
		leftView = pageLeftView;
		rightView = pageRightView;
		titleView = (TextView) findViewById(R.id.zuoshu_title);
		nextButton = (Button) findViewById(R.id.zuoshu_next);
		finishButton = (Button) findViewById(R.id.zuoshu_finish);
		pageLeftView.setOnClickListener(this);
		pageRightView.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		finishButton.setOnClickListener(this);
		findViewById(R.id.zuoshu_back).setOnClickListener(this);
		// Finish stays gone until refreshPageState finds every photo page uploaded.
		curlView.setVisibility(View.INVISIBLE);
		hintView.setVisibility(View.INVISIBLE);
		emptyView.setVisibility(View.INVISIBLE);
		errorView.setVisibility(View.GONE);
		finishButton.setVisibility(View.GONE);

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在处理...");
		// Not cancelable, so back does not close it while an upload runs.
		progressDialog.setCancelable(false);
		ProgressDialog loading = new ProgressDialog(this);
		loading.setMessage("正在加载...");
		loadingDialog = loading;
		loadingDialog.show();
		// Resets the shared spread index so a new session starts at the first spread.
		AppConfig.pageIndex = 0;
		new Thread(new ZuoShuLoadTaskRunnable(this)).start();
	}

	/**
	 * 后台线程: 下载缺少的页图, 然后显示第一个跨页
	 */
	final void loadTask() {
		// Downloads only pages with no cached file. The first failed download closes the loading
		// dialog and stops, and no spread is shown.
		for (int i = 0; i < playInfo.playList.size(); i++) {
			File file = new File(work.pageSource.get(i));
			if (!file.isFile() && !download(playInfo.playList.get(i), file)) {
				runOnUiThread(new ZuoShuDismissDialogRunnable(this));
				return;
			}
		}
		// At least three images are needed: the cover plus the left and right pages of the first
		// spread.
		if (playInfo.playList.size() < 3) {
			runOnUiThread(new ZuoShuDismissDialogRunnable(this));
			return;
		}
		// 做书画面的尺寸按第一张图算
		String first = playInfo.playList.get(0);
		// Copies the cover into cacheDir under its URL-derived name if it is not already there.
		File reference = new File(AppConfig.cacheDir + CacheFileNames.urlToFileName(first));
		if (!reference.isFile()) {
			new File(AppConfig.cacheDir).mkdirs();
			FileCopier.copyFile(work.pageSource.get(0), reference.getPath());
		}
		// The first spread is images 1 and 2, which are pages 2 and 3.
		firstPage = work.pageSource.get(1);
		secondPage = work.pageSource.get(2);
		loadingDialog.dismiss();
		// Runs on this background thread, not on a new one.
		new LoadBitmapsRunnable(this).run();
	}

	private static boolean download(String url, File file) {
		HttpURLConnection connection = null;
		InputStream in = null;
		OutputStream out = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			// Any status but 200 counts as failure and writes nothing.
			if (connection.getResponseCode() != 200)
				return false;
			file.getParentFile().mkdirs();
			in = connection.getInputStream();
			out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0)
				out.write(buffer, 0, n);
			out.close();
			in.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			// Removes the partial file so loadTask's isFile check does not take it as a cached
			// page.
			file.delete();
			return false;
		} finally {
			// Runs on every path; close errors are ignored, and the connection is disconnected
			// whenever one was opened.
			try {
				if (out != null)
					out.close();
			} catch (IOException e) {
			}
			try {
				if (in != null)
					in.close();
			} catch (IOException e) {
			}
			if (connection != null)
				connection.disconnect();
		}
	}

	/**
	 * 后台线程: 上传刚放上照片的页
	 */
	final void refreshTask() {
		// onActivityResult sets uploadingPage before starting this, so index uploadingPage - 1 is
		// the photo just stored.
		new ZuoShuImageUrlRunnable(this, new File(work.pageSource.get(uploadingPage - 1))).run();
	}

	/**
	 * 后台线程: 翻到下一个跨页; 已是最后一个时进入下一步
	 */
	final void startTask() {
		// Spread k shows images 2k+1 and 2k+2. With 5 images, spread 0 shows 1 and 2 and spread 1
		// shows 3 and 4; then next = 2 fails because 5 < 5 is false, so message 11 is sent.
		int next = AppConfig.pageIndex + 1;
		if (2 * next + 1 < work.pageSource.size()) {
			AppConfig.pageIndex = next;
			firstPage = work.pageSource.get(2 * next + 1);
			// With an odd number of pages after the cover, the last spread repeats its left image
			// on the right.
			secondPage = 2 * next + 2 < work.pageSource.size()
					? work.pageSource.get(2 * next + 2) : firstPage;
			handler.sendEmptyMessage(12);
		} else {
			handler.sendEmptyMessage(11);
		}
	}

	/**
	 * 每页都放好照片后, 填写书名和简介并提交
	 */
	final void startNextStep() {
		// With 4 photo pages and 3 uploaded, a toast says 1 page is left and no dialog opens.
		if (loadedCount < work.pageNumbers.size()) {
			Toast.makeText(this, "还有 " + (work.pageNumbers.size() - loadedCount)
					+ " 页没有放照片", Toast.LENGTH_SHORT).show();
			return;
		}
		final View form = getLayoutInflater().inflate(R.layout.zuoshu_info_edit, null);
		// The name and info fields are read only when submit is pressed; cancel just closes the
		// dialog.
		new AlertDialog.Builder(this).setTitle("给你的书起个名字").setView(form)
				.setPositiveButton("提交", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent data = new Intent();
						data.putExtra("name", ((EditText) form.findViewById(R.id.zuoshu_info_name))
								.getText().toString());
						data.putExtra("info", ((EditText) form.findViewById(R.id.zuoshu_info_text))
								.getText().toString());
						new Thread(new SubmitRunnable(ZuoShuActivity.this, data)).start();
					}
				}).setNegativeButton("取消", null).show();
	}

	/**
	 * 当前跨页的两张图重新显示, 按钮随进度变化
	 */
	final void refreshPageState() {
		// Uses the same mapping as startTask, so pageIndex 0 shows images 1 and 2; an index past
		// the end leaves that view unchanged.
		int spread = AppConfig.pageIndex + 1;
		if (2 * spread - 1 < work.pageSource.size())
			pageLeftView.setImageBitmap(AppConfig.loadBitmap(work.pageSource.get(2 * spread - 1)));
		if (2 * spread < work.pageSource.size())
			pageRightView.setImageBitmap(AppConfig.loadBitmap(work.pageSource.get(2 * spread)));
		// Once every photo page is uploaded, the finish button takes the next button's place.
		boolean done = loadedCount >= work.pageNumbers.size();
		finishButton.setVisibility(done ? View.VISIBLE : View.GONE);
		nextButton.setVisibility(done ? View.GONE : View.VISIBLE);
	}

	/**
	 * 等待页图时从后台线程调用
	 */
	final void updateProgress() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Shows the next page number, so with 3 pages downloaded it shows page 4.
				progressDialog.setMessage("正在加载第 " + (AppConfig.downloadedCount + 1) + " 页...");
			}
		});
	}

	/**
	 * 后台线程: 提交作品
	 */
	final void submitBook(int uid, String userName, String bookType, String bookName,
			String info, String imgStr, String pageInfo, String soundInfo, String layoutInfo) {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new NameValuePair("uid", String.valueOf(uid)));
		params.add(new NameValuePair("pwd", appContext.getPassword()));
		params.add(new NameValuePair("username", userName));
		params.add(new NameValuePair("type", bookType));
		params.add(new NameValuePair("name", bookName));
		params.add(new NameValuePair("info", info));
		params.add(new NameValuePair("imgs", imgStr));
		params.add(new NameValuePair("pageinfo", pageInfo));
		params.add(new NameValuePair("soundinfo", soundInfo));
		params.add(new NameValuePair("layoutinfo", layoutInfo));
		// Unset preferences read as 0, 0 and true. They go to the callback along with the cover's
		// local file.
		int allowCount = preferences.getInt("AllowCount", 0);
		int dayAllowCount = preferences.getInt("DayAllowCount", 0);
		boolean allowed = preferences.getBoolean("bAllow", true);
		HttpRequest request = new HttpRequest(SUBMIT_URL, params, new ZuoShuUploadCallback(
				this, allowCount, dayAllowCount, allowed, 1, work.pageSource.get(0)));
		// The executor is initialised before every execute.
		RequestExecutor.init();
		RequestExecutor.execute(request);
	}

	/** 作品提交成功: 把作品号交回读书界面 */
	final void onWorkSubmitted() {
		Intent data = new Intent();
		data.putExtra("product_id", productId);
		setResult(RESULT_OK, data);
		// Both buttons are hidden after success, so neither next nor finish can be pressed again.
		finishButton.setVisibility(View.GONE);
		nextButton.setVisibility(View.GONE);
	}

	/** 已上传页数 / 要放照片的页数 */
	final void updatePageCount() {
		// With 3 of 4 photo pages uploaded this shows "3/4".
		titleView.setText(loadedCount + "/" + work.pageNumbers.size());
	}

	/** 提交成功后从这一页开始播放 */
	final void onUploadSucceeded(int pageIndex) {
		AppConfig.pageIndex = pageIndex;
	}

	/** 换一个新的翻页视图 */
	final void rebuildCurlView() {
		ViewGroup parent = (ViewGroup) curlView.getParent();
		// The new view takes the old view's child index, layout params and id, so it sits in the
		// same place and findViewById still finds it.
		int index = parent.indexOfChild(curlView);
		ViewGroup.LayoutParams params = curlView.getLayoutParams();
		parent.removeView(curlView);
		CreateCurlView view = new CreateCurlView(this, null);
		view.setId(R.id.zuoshu_curl);
		parent.addView(view, index, params);
		curlView = view;
		needsRebuild = false;
	}

	/** 一次上传结束: 传好的照片地址换进作品的图片列表 */
	final void onUploadStep() {
		// A URL is taken only while a page upload is pending and imageUrls has grown since the
		// last step. The newest URL replaces that page's entry at index page-1.
		if (uploadingPage > 0 && imageUrls.size() > mappedCount) {
			imageList.set(uploadingPage - 1, imageUrls.get(imageUrls.size() - 1));
			mappedCount = imageUrls.size();
		}
		// Clears the pending page whether or not a URL arrived.
		uploadingPage = 0;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zuoshu_page_left:
		case R.id.zuoshu_page_right:
			direction = v.getId() == R.id.zuoshu_page_left ? "left" : "right";
			// Spread k has page 2(k+1) on the left and 2(k+1)+1 on the right, so spread 0 gives
			// pages 2 and 3, which are images 1 and 2.
			currentPage = 2 * (AppConfig.pageIndex + 1) + (v.getId() == R.id.zuoshu_page_left ? 0 : 1);
			currentId = playInfo.playIds.indexOf(currentPage);
			// A page that needs no photo, such as one past the last page, opens no dialog.
			if (currentId < 0)
				return;
			new AlertDialog.Builder(this).setTitle("放上照片")
					.setPositiveButton("拍照", new CameraLaunchListener(this))
					.setNegativeButton("相册", new ZuoShuPickImageClickListener(this)).show();
			break;
		case R.id.zuoshu_next:
			// Page turning runs on a background thread, and startTask reports back through the
			// handler.
			new Thread(new ZuoShuStartTaskRunnable(this)).start();
			break;
		case R.id.zuoshu_finish:
			startNextStep();
			break;
		case R.id.zuoshu_back:
			onBackPressed();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Ignores results when no valid page was tapped, for example when currentPage is still 0.
		if (currentPage < 1 || currentPage > work.pageSource.size())
			return;
		String name = CacheFileNames.urlToFileName(playInfo.playList.get(currentPage - 1));
		// The photo's name is the template image's file name up to its first dot, plus .jpg, under
		// SAVE_PREFIX.
		String path = AppConfig.SAVE_PREFIX + name.split("\\.")[0] + ".jpg";
		if (requestCode == REQUEST_CAMERA && resultCode == 1) {
			// MyCamera 已把照片存到 path
		} else if (requestCode == 2 && resultCode == RESULT_OK && data != null && data.getData() != null) {
			try {
				InputStream in = getContentResolver().openInputStream(data.getData());
				// The picked image is decoded, then re-encoded as JPEG at quality 90 to path. An
				// image that cannot be decoded stops here with nothing stored.
				Bitmap photo = BitmapFactory.decodeStream(in);
				in.close();
				if (photo == null)
					return;
				new File(path).getAbsoluteFile().getParentFile().mkdirs();
				OutputStream out = new FileOutputStream(path);
				photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		} else {
			return;
		}
		// From here the page's local file is the photo, and uploadingPage marks it for refreshTask
		// and onUploadStep.
		work.pageSource.set(currentPage - 1, path);
		uploadingPage = currentPage;
		progressDialog.show();
		new Thread(new ZuoShuRefreshTaskRunnable(this)).start();
	}

	@Override
	public void onBackPressed() {
		// Music stops when leaving but is only paused in onPause.
		MusicPlayer.stop();
		super.onBackPressed();
	}

	@Override
	protected void onPause() {
		MusicPlayer.pause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		MusicPlayer.stop();
		// Any dialog still showing is dismissed before the activity is destroyed.
		if (loadingDialog.isShowing())
			loadingDialog.dismiss();
		if (progressDialog.isShowing())
			progressDialog.dismiss();
		super.onDestroy();
	}
}
