/*
 * Hosts a web page in a WebView with a header, a back button, a slide-to-finish gesture and a
 * share popup. onCreate reads navType, webTitle and webUrl from the intent, picks which nav button
 * triggers sharing, and loads the URL with JavaScript on. loadPage downloads a page's HTML into
 * pageContent and findImages picks the picture for shares into imageSrc. showSharePopup opens a
 * bottom popup whose buttons all land in onClick, which hands the current title, URL and imageSrc
 * to ShareManager or opens ShareSinaWeibo. A share carries a picture only after findImages has set
 * imageSrc.
 */
package com.tallania.tongshu.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.config.ShareImageBuilder;
import com.tallania.tongshu.config.ShareManager;
import com.tallania.tongshu.widget.LoadingDialog;
import com.tallania.tongshu.widget.SildingFinishLayout;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.htmlparser.Parser;
import org.htmlparser.filters.TagNameFilter;
import org.htmlparser.tags.ImageTag;
import org.htmlparser.util.NodeList;
import org.htmlparser.util.ParserException;
import org.htmlparser.visitors.HtmlPage;

public class BookWebView extends BaseActivity implements OnClickListener {
	private ImageView backButton;// 定义控件
	private WebView webView = null;
	String url = null;

	LoadingDialog loadingDialog;

	PopupWindow sharePopup;
	ImageButton wechatButton;
	ImageButton momentsButton;
	ImageButton qzoneButton;
	ImageButton weiboButton;
	Button closeButton;
	ShareManager shareManager;
	/**
	 * navType 1 keeps the header with its title and share button; any other value hides the header
	 * and shows the floating nav button.
	 */
	int navType;
	String webTitle;
	/**
	 * Null until findImages first sets it; sent with the two WeChat shares.
	 */
	String imageSrc;
	ImageButton navButton;
	String label;

	/* 解析页面中的 IMG 标签，记下第一张不是发布按钮的图片地址 */
	public final NodeList findImages(String htmlString) throws ParserException {
		final Parser doc = new Parser(htmlString);
		doc.setEncoding("utf-8");
		HtmlPage visitor = new HtmlPage(doc);
		// Visiting every node fills the HtmlPage, which is what lets getBody return the page body
		// below.
		doc.visitAllNodesWith(visitor);

		TagNameFilter attribute = new TagNameFilter("IMG");
		// The second argument makes the search recurse, so IMG tags nested inside other elements
		// are also found.
		NodeList images = visitor.getBody().extractAllNodesThatMatch(attribute, true);
		
		// offset only moves forward when the current image is the skipped address, so imageSrc
		// ends up as the first image that is not it. If every image matches, imageSrc holds the
		// last one. With no images, imageSrc keeps its previous value.
		// The choice is made in src and stored once, so the skipped address is never seen.
		int offset = 0;
		String src = imageSrc;
		// Example: images [skipped, a.png, b.png]. At i=0 src is the skipped address and offset
		// becomes 1; at i=1 src becomes a.png, which does not match, so offset stays 1; at i=2 the
		// index no longer equals offset, so b.png is ignored. Result: a.png.
		for (int i = 0; i < images.size(); i++) {
			ImageTag tag = (ImageTag) images.elementAt(i);
			if (i == offset) {
				src = tag.getImageURL();
				System.out
						.println("XXXXXXAAAAA" + tag.getImageURL() + "BBB:" + src);
				if (src.equals("http://m.bookworm.example/images/fabu.png")) {
					offset++;
				} else {
					System.out.println("XXXXXXAAAAA" + tag.getImageURL() + "BBB:"
							+ src);
				}
			}

		}
		imageSrc = src;
		// Returns every IMG tag found, not only the chosen one.
		return images;
	}

	/* 最近一次读到的页面 HTML */
	String pageContent;

	/* 读取 url 的页面, 找出要分享的图片 */
	final void loadPage(String url) throws ParserException {
		// Does network I/O on the calling thread, so it has to be called off the main thread.
		HttpURLConnection connection = null;
		InputStream in = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			// Reads in 4096-byte chunks until read returns -1 at the end of the stream.
			while ((n = in.read(buffer)) > 0)
				out.write(buffer, 0, n);
			// The whole body is decoded as UTF-8, whatever charset the response declares.
			pageContent = out.toString("utf-8");
		} catch (IOException e) {
			// I/O failures are wrapped in ParserException, so callers handle a single exception
			// type, and findImages is then skipped.
			throw new ParserException(e.toString(), e);
		} finally {
			// The finally block closes the stream and disconnects even when reading fails; a
			// failed close is ignored so it cannot replace the result or the earlier error.
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
			if (connection != null) {
				connection.disconnect();
			}
		}
		// Parsing runs after the finally block, so the connection is already released; findImages
		// updates imageSrc as a side effect.
		findImages(pageContent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.book_web_view);

		loadingDialog = new LoadingDialog(this);
		backButton = (ImageView) findViewById(R.id.book_detail_back);

		RelativeLayout header = (RelativeLayout) findViewById(R.id.web_header);
		webView = (WebView) findViewById(R.id.book_wv_web);
		header.setPadding(0, -webView.getHeight(), 0, 0);
		SildingFinishLayout mSildingFinishLayout = (SildingFinishLayout) findViewById(R.id.webView_sliding_layout);

		mSildingFinishLayout
				.setOnSildingFinishListener(new ViewFinishListener(this));

		// The WebView is the touch view, so slides over the page content can finish the activity.
		mSildingFinishLayout.setTouchView(webView);

		Intent intent = getIntent();
		navType = intent.getIntExtra("navType", 0);
		webTitle = intent.getStringExtra("webTitle");
		if (navType != 1) {
			header.setVisibility(View.GONE);
			navButton = (ImageButton) findViewById(R.id.web_nav_action_button);
			navButton.setVisibility(View.VISIBLE);
		} else {
			ImageButton b = (ImageButton) findViewById(R.id.web_nav_action_button);
			b.setVisibility(View.GONE);
			navButton = (ImageButton) findViewById(R.id.title_share_nav_action_button);
			if (webTitle != null) {
				TextView titleView = (TextView) findViewById(R.id.web_title_text);
				titleView.setText(webTitle);
				// Titles longer than 10 characters are cut: a 12-character title shows its first
				// 10 characters followed by "...".
				if (webTitle.length() > 10) {
					titleView.setText(webTitle.substring(0, 10) + "...");
				}

			}
		}

		backButton.setOnClickListener(new BookBackClickListener(this));
		ShareImageBuilder.composeSharePicture(this, BitmapFactory.decodeResource(getResources(),
				R.drawable.app_logo_88));
		// Both branches above set navButton, so it is not null here.
		navButton.setOnClickListener(new BookWebViewClickListener(this));

		String uurl = getIntent().getStringExtra("webUrl");

		// This finds the same view already looked up for the slide layout.
		webView = (WebView) findViewById(R.id.book_wv_web);
		webView.getSettings().setJavaScriptEnabled(true);
		/* 设置使支持JavaScript脚本 */
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setOnLongClickListener(new BookWebViewLongClickListener(this));
		webView.setWebViewClient(new BookWebViewClient2(this));
		/* 将所要显示的网址传过来 */
		webView.loadUrl(uurl);

	}

	/**
	 * Each call inflates a new popup and creates a new ShareManager, replacing the previous
	 * sharePopup and shareManager references.
	 */
	final void showSharePopup() {
		System.out.println("XXXXXXXXXXXX" + webView.getTitle() + "AAA:"
				+ webView.getUrl() + "BB:" + label);
		LayoutInflater inflater = LayoutInflater
				.from(getApplicationContext());
		View popupView = inflater.inflate(R.layout.share_popup, null);
		
		sharePopup = new PopupWindow(popupView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		sharePopup.showAtLocation(
				(View) findViewById(R.id.webView_sliding_layout),
				Gravity.BOTTOM, 0, 0);
		// The animation style is set after the popup is shown; the update() call applies it to the
		// window that is already on screen.
		sharePopup.setAnimationStyle(R.style.MenuAnimationFade);
		sharePopup.update();
		wechatButton = (ImageButton) popupView
				.findViewById(R.id.action_wechat_friends);
		momentsButton = (ImageButton) popupView
				.findViewById(R.id.action_wechat_moments);
		qzoneButton = (ImageButton) popupView
				.findViewById(R.id.action_qzone);
		weiboButton = (ImageButton) popupView
				.findViewById(R.id.action_sina_weibo);
		closeButton = (Button) popupView
				.findViewById(R.id.share_popup_close_button);
		
		wechatButton.setOnClickListener(this);
		momentsButton.setOnClickListener(this);
		qzoneButton.setOnClickListener(this);
		weiboButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		shareManager = new ShareManager(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (webView != null) {
			webView.destroy();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.action_sina_weibo:
			Intent i = new Intent(this, ShareSinaWeibo.class);
			Bundle bundle = new Bundle();
			// The Weibo screen gets empty strings when the page has no URL or title yet, and no
			// image URL.
			bundle.putString("url", webView.getUrl() != null ? webView.getUrl() : "");
			bundle.putString("text", webView.getTitle() != null ? webView.getTitle() : "");
			bundle.putString("imgUrl", null);
			i.putExtras(bundle);
			startActivity(i);
			break;
		case R.id.action_wechat_friends:
			// Argument order differs between the two WeChat calls: friends take title, image, URL,
			// while moments take title, URL, image.
			shareManager.shareWebLinkToWechat(
					webView.getTitle(), imageSrc, webView.getUrl());
			break;
		case R.id.action_wechat_moments:
			shareManager.shareWebLinkToWechatMoments(
					webView.getTitle(), webView.getUrl(), imageSrc);
			break;
		case R.id.action_qzone:
			System.out.println("wb.getTitle():" + webView.getTitle()
					+ "wb.getUrl(:" + webView.getUrl());
			// The QZone share sends only the title and URL, with no picture.
			shareManager.shareToQZone(webView.getTitle(),
					webView.getUrl());
			break;
		case R.id.share_popup_close_button:

			// sharePopup is set here, because the close button exists only inside a popup built by
			// showSharePopup.
			sharePopup.dismiss();

		}
	}

	@Override
	public void onPause() {

		super.onPause();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Enter animation 0 means the screen beneath appears without animation while this one
		// slides out to the right.
		overridePendingTransition(0, R.anim.slide_right_out);
	}

}
