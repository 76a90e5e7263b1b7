/*
 * Sends content to social platforms through ShareSDK. Each share method looks up a platform for
 * the stored context, attaches a result listener and fills that platform's parameters; when no
 * image URL is given, it falls back to the local sharePic.jpg in the share folder. Weibo sharing
 * has two stages: shareToSinaWeibo stores a handler and a dialog in fields, a worker thread saves
 * the image file, and that handler then posts the share. WechatShareListener and SinaShareListener
 * report results as message codes to resultHandler.
 */
package com.tallania.tongshu.config;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import com.tallania.tongshu.util.AppConfig;

public final class ShareManager {
	Context context;
	/**
	 * sinaPlatform, sinaHandler and progressDialog are assigned only in shareToSinaWeibo, and
	 * sinaParams only in SinaShareHandler; progressDialog keeps its value for later shares.
	 */
	Platform sinaPlatform;
	SinaWeibo.ShareParams sinaParams;
	Handler sinaHandler;
	ProgressDialog progressDialog;

	public ShareManager(Context context) {
		this.context = context;
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that runs the constructor, so a
	 * ShareManager must be created on a thread that has one.
	 */
	Handler resultHandler = new ShareResultHandler(this);

	private static int shareSuccessCode = 1;
	private static int shareFailCode = 2;

	// 分享图片到微信好友
	public void shareImageToWechat() {
		Platform wechatFriend = ShareSDK.getPlatform(context, Wechat.NAME);
		wechatFriend
				.setPlatformActionListener(new WechatShareListener(this));
		Wechat.ShareParams params = new Wechat.ShareParams();
		params.shareType = 2;
		// Shares the file last written to the share folder, so that file must be prepared first,
		// for example by ShareImageBuilder.composeSharePicture.
		params.imagePath = AppConfig.shareFolder
				+ "sharePic.jpg";
		wechatFriend.share(params);
	}

	// 微信好友分享连接
	public void shareWebLinkToWechat(final String title, final String imgUrl,
			final String url) {
		// Parameter order here is title, image URL, link; shareWebLinkToWechatMoments takes title,
		// link, image URL.
		Platform wechatFriend = ShareSDK.getPlatform(context, Wechat.NAME);
		wechatFriend
				.setPlatformActionListener(new ShareResultRelayC(this));
		Wechat.ShareParams params = new Wechat.ShareParams();
		if (imgUrl != null) {
			params.setImageUrl(imgUrl);
		} else {
			params.setImagePath(AppConfig.shareFolder
					+ "sharePic.jpg");
		}
		params.setShareType(4);
		params.setTitle(title);
		params.setUrl(url);
		wechatFriend.share(params);
	}

	public void shareWebLinkToWechatMoments(final String title,
			final String url, final String imgUrl) {
		Platform wechatMonents = ShareSDK.getPlatform(context,
				WechatMoments.NAME);
		wechatMonents
				.setPlatformActionListener(new ShareResultRelayE(this));
		WechatMoments.ShareParams params = new WechatMoments.ShareParams();
		params.title = title;
		params.shareType = 4;
		if (imgUrl != null) {
			params.setImageUrl(imgUrl);
		} else {
			params.setImagePath(AppConfig.shareFolder
					+ "sharePic.jpg");
		}
		params.setUrl(url);
		wechatMonents.share(params);
	}

	public void shareLinkToWechat(final String title, String storyId, final String imgUrl) {
		Platform wechatFriend = ShareSDK.getPlatform(context, Wechat.NAME);
		wechatFriend
				.setPlatformActionListener(new ShareResultRelayB(this));
		Wechat.ShareParams params = new Wechat.ShareParams();
		if (imgUrl != null) {
			params.setImageUrl(imgUrl);
		} else {
			params.setImagePath(AppConfig.shareFolder
					+ "sharePic.jpg");
		}
		params.setShareType(4);
		// 标题超过140字时截断，并用“...”代替被截断的部分
		if (title.length() > 140) {
			// Caps the title at 140 characters: a 200-character title becomes its first 137
			// characters plus "...", and a 140-character title passes unchanged.
			params.setTitle(title.substring(0, 137) + "...");
		} else {
			params.setTitle(title);
		}
		// The story id is appended to a fixed site path to form the shared link.
		params.setUrl("http://m.picturebook-mobile.example/quan/" + storyId);
		wechatFriend.share(params);
	}

	// 分享到微信朋友圈
	public void shareImageToWechatMoments() {
		Platform wechatMonents = ShareSDK.getPlatform(context,
				WechatMoments.NAME);
		wechatMonents
				.setPlatformActionListener(new ShareResultRelayA(this));

		WechatMoments.ShareParams params = new WechatMoments.ShareParams();
		params.shareType = 2;
		params.imagePath = AppConfig.shareFolder
				+ "sharePic.jpg";
		wechatMonents.share(params);
	}

	public void shareLinkToWechatMoments(final String title, final String url,
			final String imgUrl) {
		Platform wechatMonents = ShareSDK.getPlatform(context,
				WechatMoments.NAME);
		wechatMonents
				.setPlatformActionListener(new ShareResultRelayD(this));

		WechatMoments.ShareParams params = new WechatMoments.ShareParams();
		if (imgUrl != null) {
			params.imageUrl = imgUrl;
		} else {
			params.imagePath = AppConfig.shareFolder
					+ "sharePic.jpg";
		}
		params.shareType = 4;
		// 标题超过140字时截断，并以"..."代替被截断的部分
		if (title.length() > 140) {
			params.title = title.substring(0, 137) + "...";
		} else {
			params.title = title;
		}
		// The url argument is treated like storyId in shareLinkToWechat: it is appended to the
		// same fixed path, not shared as given.
		params.setUrl("http://m.picturebook-mobile.example/quan/" + url);
		wechatMonents.share(params);
	}

	// 分享新浪微博(SinaWeibo)

	public void shareToSinaWeibo(final String content,
			ProgressDialog progressDialog, final String imgUrl) {
		this.progressDialog = progressDialog;
		sinaHandler = new SinaShareHandler(this, content, progressDialog);
		sinaPlatform = ShareSDK.getPlatform(context, SinaWeibo.NAME);
		sinaPlatform.setPlatformActionListener(new SinaShareListener(this));

		// A null or empty image URL skips the download and sends message 1 at once, so Weibo gets
		// whatever sharePic.jpg already exists.
		if (imgUrl != null && !imgUrl.equals("")) {
			Log.i("imgUrl", imgUrl);
			// ShareImageTask reports back through sinaHandler, which handles its messages on this
			// calling thread's Looper.
			new Thread(new ShareImageTask(this, imgUrl)).start();
		} else {
			sinaHandler.sendMessage(sinaHandler.obtainMessage(1));
		}
	}

	// 分享到QQ空间
	public final void shareToQZone(final String content, final String url) {
		Platform qzone = ShareSDK.getPlatform(context, QZone.NAME);
		qzone.setPlatformActionListener(new ShareResultRelayF(this));
		QZone.ShareParams qZoneParams = new QZone.ShareParams();
		qZoneParams.site = "picturebook";
		qZoneParams.siteUrl = "http://www.picturebook.example/";
		String shareText = content;

		qZoneParams.text = shareText;
		qZoneParams.title = shareText;
		qZoneParams.titleUrl = url;
		qzone.share(qZoneParams);

	}

	public void shareQuoteToQZone(String contentHtml, final String title,
			final String url) {
		Platform qzone = ShareSDK.getPlatform(context, QZone.NAME);
		qzone.setPlatformActionListener(new ShareResultRelayG(this));
		QZone.ShareParams qZoneParams = new QZone.ShareParams();
		qZoneParams.site = "picturebook";
		qZoneParams.siteUrl = "http://www.picturebook.example/";
		// HtmlTextUtil strips the HTML before sharing; the title is passed as given.
		String shareText = HtmlTextUtil.delHTMLTag(contentHtml);
		qZoneParams.text = shareText;
		qZoneParams.title = title;
		qZoneParams.titleUrl = url;
		qzone.share(qZoneParams);
	}

	/**
	 * Writes the bitmap as a quality-80 JPEG to sharePic.jpg, creating the app folder and then the
	 * share folder with mkdir. Returns false for a null bitmap or an I/O error; on success it
	 * recycles the bitmap, so callers must not reuse it.
	 */
	static boolean saveBitmapForShare(Bitmap orginPic) {
		boolean saved = false;
		if (orginPic != null) {
			File plasticIXFolder = new File(AppConfig.appFolder);
			if (!plasticIXFolder.exists()) {
				plasticIXFolder.mkdir();
			}
			File shareFolder = new File(AppConfig.shareFolder);
			if (!shareFolder.exists()) {
				shareFolder.mkdir();
			}
			File f = new File(AppConfig.shareFolder, "sharePic.jpg");
			try {
				f.createNewFile();
				OutputStream fos = new FileOutputStream(f);
				try {
					orginPic.compress(Bitmap.CompressFormat.JPEG, 80, fos);
					fos.flush();
				} finally {
					fos.close();
				}
				if (orginPic != null && !orginPic.isRecycled()) {
					orginPic.recycle();
				}
				System.gc();
				saved = true;
			} catch (FileNotFoundException e) {
				Log.w("ImageFileCache","FileNotFoundException");
			} catch (IOException e) {
				Log.w("ImageFileCache","IOException");
			}
		}
		return saved;
	}

}
