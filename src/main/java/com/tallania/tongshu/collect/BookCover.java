package com.tallania.tongshu.collect;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.LinearLayout;

import com.tallania.tongshu.R;
import com.tallania.tongshu.config.CacheFileNames;
import com.tallania.tongshu.config.CenteredDialog;
import com.tallania.tongshu.config.CurlPageProvider;
import com.tallania.tongshu.model.CollectionData;
import com.tallania.tongshu.util.AppConfig;
import com.tallania.tongshu.view.CurlView;
import com.tallania.tongshu.view.LoadingDialogHolder;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the book the reader shows for making a book of it: reads the template play info (stored or
 * fetched), puts it into SessionData and the bean, fetches the first page picture into
 * AppConfig.imageDir and then lets LoadMessageHandler open the make-book screen (code 2). Code 1
 * hides the loading dialogs, code 3 does so when the book could not be loaded.
 */
public final class BookCover {
	Context context;
	CollectionData bean;
	String tplId;
	String firstBitmapUrl;
	boolean firstPng;
	ArrayList imageUrls = new ArrayList();
	ArrayList pageUrls = new ArrayList();
	ArrayList shareUrls = new ArrayList();
	ArrayList<String> playImgList = new ArrayList<String>();
	AnimationDrawable loadingHelper;
	View loadingView;
	Dialog dialog;
	SessionData sessionData = new SessionData();
	SessionData sessionPosition = sessionData;
	private LoadingDialogHolder holder;
	private CurlPageProvider provider;
	private CurlView curlView;
	private LinearLayout toolbar;
	private LoadMessageHandler handler;

	/**
	 * Must be made on the main thread, where its messages are handled.
	 */
	public BookCover(Activity activity, CollectionData bean, LoadingDialogHolder holder,
			CurlPageProvider provider, CurlView curlView, LinearLayout toolbar) {
		this.context = activity;
		this.bean = bean;
		this.holder = holder;
		this.provider = provider;
		this.curlView = curlView;
		this.toolbar = toolbar;
		this.handler = new LoadMessageHandler(this);
		this.dialog = new CenteredDialog(activity, -2, -2, R.layout.book_cover_loading);
		this.loadingView = dialog.findViewById(R.id.book_cover_loading_image);
		this.loadingHelper = (AnimationDrawable) loadingView.getBackground();
		dialog.findViewById(R.id.book_cover_loading_close).setOnClickListener(new DismissClickListener(this));
	}

	/**
	 * A downloaded book: the play info comes from the book store.
	 */
	public final void loadLocal(String tplId, String playInfoJson) {
		try {
			load(tplId, playInfoJson);
		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(3);
		}
	}

	/**
	 * A book read online: the play info is the server's answer the reader was opened with.
	 */
	public final void loadFromNet(String tplId, String playInfoJson) throws JSONException {
		try {
			load(tplId, playInfoJson);
		} catch (JSONException e) {
			handler.sendEmptyMessage(3);
			throw e;
		}
	}

	private void load(String tplId, String playInfoJson) throws JSONException {
		this.tplId = tplId;
		JSONObject json = new JSONObject(playInfoJson);
		int audio = json.getInt("audio_available");
		JSONArray images = json.getJSONArray("imagelist");
		JSONArray audios = json.getJSONArray("audiolist");
		String shareLink = json.getString("share_link");
		imageUrls.clear();
		pageUrls.clear();
		shareUrls.clear();
		playImgList.clear();
		for (int i = 0; i < images.length(); i++) {
			String url = images.getString(i);
			imageUrls.add(url);
			// Pages drawn over the user's photo are pngs.
			if (isPng(url))
				pageUrls.add(url);
		}
		if (audio == 1) {
			for (int i = 0; i < audios.length(); i++)
				playImgList.add(audios.getString(i));
		}
		shareUrls.add(shareLink);

		SessionData.setTplName(tplId);
		SessionData.setCount(json.getInt("image_count"));
		SessionData.setWidth(json.getInt("image_width"));
		SessionData.setHeight(json.getInt("image_height"));
		SessionData.setImageUrls(new ArrayList(imageUrls));
		SessionData.setPlayImgList(new ArrayList<String>(playImgList));
		SessionData.setShareLink(shareLink);
		SessionData.setPosition(audio);
		AppConfig.audioAvailable = audio == 1;

		if (imageUrls.isEmpty()) {
			handler.sendEmptyMessage(3);
			return;
		}
		firstBitmapUrl = (String) imageUrls.get(0);
		firstPng = isPng(firstBitmapUrl);
		File first = new File(AppConfig.imageDir + CacheFileNames.urlToFileName(firstBitmapUrl));
		if (!first.isFile()) {
			handler.post(new Runnable() {
				public void run() {
					dialog.show();
					loadingHelper.start();
				}
			});
			fetchFirstPicture(first);
		}
		if (first.isFile()) {
			handler.sendEmptyMessage(2);
			handler.sendEmptyMessage(1);
		} else {
			handler.sendEmptyMessage(3);
		}
	}

	private static boolean isPng(String url) {
		return CacheFileNames.urlToFileNameNoQuery(url).toLowerCase().endsWith(".png");
	}

	/**
	 * Downloads the first picture; without a connection a downloaded book's cached page is used.
	 */
	private void fetchFirstPicture(File target) {
		target.getParentFile().mkdirs();
		File tmp = new File(target.getPath() + ".tmp");
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(firstBitmapUrl).openConnection();
			InputStream in = null;
			OutputStream out = null;
			try {
				in = conn.getInputStream();
				out = new FileOutputStream(tmp);
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1)
					out.write(buffer, 0, n);
				out.close();
				in.close();
			} finally {
				closeQuietly(out);
				closeQuietly(in);
				conn.disconnect();
			}
			tmp.renameTo(target);
		} catch (IOException e) {
			e.printStackTrace();
			tmp.delete();
			FileCopier.copyFile(AppConfig.pageFolder + tplId + AppConfig.imageSubFolder
					+ CacheFileNames.urlToJpgCacheName(firstBitmapUrl), target.getPath());
		}
	}

	private static void closeQuietly(Closeable c) {
		if (c == null)
			return;
		try {
			c.close();
		} catch (IOException ignored) {
		}
	}

	/**
	 * Hides the reader's loading dialog and this loader's own one.
	 */
	final void dismissLoading() {
		holder.dismissDialog();
		if (dialog.isShowing()) {
			loadingHelper.stop();
			dialog.dismiss();
		}
	}
}
