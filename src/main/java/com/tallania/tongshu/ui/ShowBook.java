/*
 * Shows a book as a page-curl reader. onCreate reads the template id, name, cover URL, local flag,
 * result string and shelf flag from the intent extras, links the curl view to its page provider
 * and size handler, starts music through MusicPlayer's static player and starts a DownloadJob
 * built from SessionData. Every touch passes through dispatchTouchEvent, which shows the bottom
 * toolbar on a centre tap and finishes the activity on a quick double tap elsewhere. Toolbar
 * entries and the buttons of the share popup and dialogs all route to onClick, which branches on
 * the view id. The shared player is released on back press and on the double-tap exit, paused in
 * onPause and resumed in onResume.
 */
package com.tallania.tongshu.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tallania.tongshu.R;
import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.collect.BookCollector;
import com.tallania.tongshu.collect.BookCover;
import com.tallania.tongshu.collect.DownloadJob;
import com.tallania.tongshu.collect.FileUtil;
import com.tallania.tongshu.collect.SessionData;
import com.tallania.tongshu.config.ApiConfig;
import com.tallania.tongshu.config.CacheFileNames;
import com.tallania.tongshu.config.CenteredDialog;
import com.tallania.tongshu.config.CurlPageProvider;
import com.tallania.tongshu.config.CurlViewSizeHandler;
import com.tallania.tongshu.config.MusicPlayer;
import com.tallania.tongshu.config.ShareImageBuilder;
import com.tallania.tongshu.config.ShareManager;
import com.tallania.tongshu.model.CollectionData;
import com.tallania.tongshu.util.AppConfig;
import com.tallania.tongshu.view.CurlView;
import com.tallania.tongshu.view.LoadingDialogHolder;

import java.io.File;

import org.json.JSONException;

public class ShowBook extends Activity implements View.OnClickListener
{
	private CurlView curlView;
	private CurlPageProvider pageProvider;
	private CurlViewSizeHandler bitmapProvider;
	LinearLayout toolbar;
	private LinearLayout bookInfoLayout, replayLayout, collectLayout,
			downloadLayout, shareLayout, exitLayout;
	private ImageButton bookInfoIcon, replayIcon, collectIcon, downloadIcon,
			shareIcon, exitIcon;
	private TextView bookInfoText, replayText, collectText, downloadText,
			shareText, exitText;
	private ImageButton prevPageButton;
	ImageButton toggleButton;
	/**
	 * Template id from the tpl_id extra; it is parsed as an int for loading local play info and
	 * for choosing the share link base (100000 and above versus below), so a non-numeric id makes
	 * those steps throw NumberFormatException.
	 */
	String tplId;
	CenteredDialog downloadDialog;
	SeekBar downloadProgress;
	/**
	 * Double-tap state for dispatchTouchEvent: the time of the first tap in milliseconds (0 until
	 * a tap happens), the time of the second tap, and the number of taps counted in the current
	 * 300 ms window.
	 */
	long firstTouchTime, secondTouchTime;
	int tapCount;
	/**
	 * fromShelf decides whether the delete button is shown; finished stops the double-tap exit
	 * from running twice.
	 */
	boolean fromShelf, finished;
	private AppContext appContext;

	private SharedPreferences preferences;
	CenteredDialog popupDialog;
	private ImageButton deleteButton;
	ImageButton dialogCancelButton, dialogShelfButton;

	PopupWindow sharePopup;
	ImageButton popupPrevButton, popupNextButton, popupLinkButton,
			popupWeiboButton;
	Button popupCloseButton;
	ShareManager sharePanel;

	CenteredDialog moreDialog;

	/**
	 * Stops and releases the shared static player and then clears the reference. A second call
	 * therefore does nothing, and onPause and onResume skip the player once it is null.
	 */
	static void releaseMusicPlayer()
	{
		if (MusicPlayer.player != null)
		{
			MusicPlayer.player.stop();
			MusicPlayer.player.release();
			MusicPlayer.player = null;
		}
	}

	/**
	 * Rewinds to page one, then reloads the book. When AppConfig.lastPage is above 0, synthetic
	 * touches are fed to the curl view: a press at x=1, 320 moves, and a release at screenWidth,
	 * all at y=screenHeight.
	 */
	private void restoreReadingPosition()
	{
		// A new collection record, loading dialog holder and BookCover are built on each call, so
		// no loader state carries over from an earlier load.
		CollectionData collect_data = new CollectionData();
		LoadingDialogHolder holder = new LoadingDialogHolder();
		BookCover cover = new BookCover(this, collect_data, holder,
				pageProvider, curlView, toolbar);
		Log.i("Utils.currentPage", AppConfig.lastPage + "");
		if (AppConfig.lastPage > 0)
		{
			// Simulate a full-width drag so the curl view turns back to the first page
			curlView.setCurrentPage(1);
			curlView.onTouch(curlView, MotionEvent.obtain(
					SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
					MotionEvent.ACTION_DOWN, 1.0F, AppConfig.screenHeight, 0));

			// Each move's x grows in equal steps of screenWidth/321, so every move stays at or
			// below screenWidth; the ACTION_UP below then ends the drag exactly at the right edge.
			for (int i = 1; i < 321; i++) {
				curlView.onTouch(curlView, MotionEvent.obtain(
						SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
						MotionEvent.ACTION_MOVE, (AppConfig.screenWidth / 321) * i,
						AppConfig.screenHeight, 0));
			}
			curlView.onTouch(curlView, MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
					MotionEvent.ACTION_UP, AppConfig.screenWidth, AppConfig.screenHeight, 0));
		}
		// The loading dialog is shown on the UI thread before the background thread starts, so it
		// is already up while the book loads off the main thread.
		holder.showDialog(this);
		new Thread(new ShowBookLoadRunnable(this, cover)).start();
	}

	private String coverUrl;
	private String bookName;
	private String bookResult;
	private boolean isLocal;
	/**
	 * Parallel arrays indexed by toolbar position 0..5 (info, replay, collect, download, share,
	 * exit). onCreate replaces these placeholders, and slot 1 of bookButtons is null there, which
	 * is why onClick skips index 1.
	 */
	private ImageButton[] bookButtons = new ImageButton[6];
	private TextView[] bookTexts = new TextView[6];
	private int[] bookButtonIds = new int[6];

	/**
	 * Reloads the book into an empty temp directory. When the template database holds tplId, the
	 * stored play info is loaded locally; otherwise the book is built from the network using
	 * bookResult. A JSONException from the network path is only printed, so the book stays
	 * unloaded.
	 */
	final void loadBook(BookCover paramBookCover)
	{
		boolean bool = AppConfig.templateDatabase.hasTemplate(this.tplId);
		// The directory is deleted and then recreated so that both load paths start from an
		// existing, empty temp directory.
		FileUtil.deleteFiles(AppConfig.tempDir);
		new File(AppConfig.tempDir).mkdirs();
		if (bool) {
			String str = AppConfig.templateDatabase.loadPlayInfo(Integer.parseInt(this.tplId));
			paramBookCover.loadLocal(this.tplId, str);
		} else {
			try
			{
				Log.i("MainActivity", "net");
				String url = ApiConfig.serverUrl;
				paramBookCover.loadFromNet(this.tplId, this.bookResult);
			} catch (JSONException je) {
				je.printStackTrace();
			}
		}
	}

	/**
	 * True while the bottom toolbar is up. It is set by the centre tap and onToolbarShown, and
	 * cleared by a tap above the toolbar and by the exit entry.
	 */
	boolean toolbarShown;

	void onToolbarShown() {
		toolbarShown = true;
	}

	/**
	 * Position of the last ACTION_DOWN; ACTION_UP classifies the gesture by where it started, not
	 * by where it ended.
	 */
	float downX = 0, downY = 0;

	@Override
	public boolean dispatchTouchEvent(MotionEvent motionEvent) {
		// The toolbar height only counts while the toolbar is visible, which sets the lower edge
		// of the tap area that hides it.
		float toolbarHeight = 0f;
		if (toolbar.getVisibility() == View.VISIBLE) {
			toolbarHeight = toolbar.getHeight();
		}
		// A tap in the centre shows the toolbar; a double tap elsewhere closes the book
		float xx = AppConfig.screenWidth / 2 - 100;
		float yy = AppConfig.screenWidth / 2 + 100;
		float mm = AppConfig.screenHeight / 2 - 100;
		float nn = AppConfig.screenHeight / 2 + 100;
		// The centre box is 200 by 200 px with exclusive bounds. On a 1080x1920 screen it covers x
		// 440..640 and y 860..1060.
		switch (motionEvent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = motionEvent.getX();
			downY = motionEvent.getY();
			break;
		case MotionEvent.ACTION_UP:
			// While the toolbar is up, a release whose press started above the toolbar hides it
			// and restores the toggle button. Presses that start on the toolbar leave it shown, so
			// its entries still receive their clicks.
			if (toolbarShown) {
				if (downY < (AppConfig.screenHeight - toolbarHeight)) {
					toolbar.setVisibility(View.INVISIBLE);
					toolbarShown = false;
					if (toggleButton.getVisibility() != View.VISIBLE) {
						toggleButton.setVisibility(View.VISIBLE);
					}
				}
			} else if (downX > xx && downX < yy && downY > mm && downY < nn) {
				if (!toolbarShown) {
					toolbar.setVisibility(View.VISIBLE);
					toolbarShown = true;
					toggleButton.setVisibility(View.GONE);
				}
			} else {
				// A gap of more than 300 ms since the first tap restarts the count. For taps at 0
				// and 250 ms, the count reaches 2 with a 250 ms gap and the book closes. For taps
				// at 0 and 400 ms, the second tap resets the count to 1 and becomes the new first
				// tap. A gap of exactly 300 ms neither resets nor closes.
				if (firstTouchTime != 0
						&& System.currentTimeMillis() - firstTouchTime > 300) {
					tapCount = 0;
				}
				tapCount++;
				if (tapCount == 1) {
					firstTouchTime = System.currentTimeMillis();
				} else if (tapCount == 2) {
					secondTouchTime = System.currentTimeMillis();
					if ((secondTouchTime - firstTouchTime < 300) && !finished) {
						releaseMusicPlayer();
						AppConfig.isBookOpen = false;
						ShowBook.this.finish();
						finished = true;
					}
				}
			}
			break;
		default:
			break;
		}
		// Every event still goes to the superclass, so the curl view and buttons receive it
		// whatever the toolbar logic did.
		return super.dispatchTouchEvent(motionEvent);
	}

	@Override
	public void onBackPressed()
	{
		releaseMusicPlayer();
		super.onBackPressed();
	}

	@Override
	public void onClick(View paramView)
	{
		// Clicks that AppConfig.isFastClick rejects are dropped before any highlight change or
		// action.
		if (AppConfig.isFastClick()) {
			return;
		}
		// Highlights the tapped toolbar entry: its label turns green (0xff92ae47) and its icon is
		// disabled, while the other entries return to white and enabled. Index 1 is skipped
		// because its icon slot is null. Clicks from popup or dialog buttons match no id here, so
		// they reset every entry except index 1 to white and enabled.
		for (int i = 0; i < this.bookButtonIds.length; i++) {
			if (this.bookButtonIds[i] == paramView.getId()) {
				if (i == 1) {
					continue;
				}
				this.bookTexts[i].setTextColor(0xff92ae47);
				this.bookButtons[i].setEnabled(false);
			} else {
				if (i == 1) {
					continue;
				}
				this.bookTexts[i].setTextColor(0xffffffff);
				this.bookButtons[i].setEnabled(true);
			}
		}

		switch (paramView.getId())
		{
		// The cancel and shelf buttons belong to the dialog that the download entry shows when the
		// book is already stored.
		case R.id.btn_dialog_cancel:
			this.popupDialog.dismiss();
			break;
		case R.id.btn_dialog_shelf:
			this.popupDialog.dismiss();
			Intent localIntent = new Intent(ShowBook.this,
					LocalBookShelfActivity.class);
			localIntent.putExtras(new Bundle());
			startActivity(localIntent);
			break;
		case R.id.btn_more_close:
			this.moreDialog.dismiss();
			break;
		// The popup's next and prev buttons call the two image-share methods of sharePanel, which
		// is created only when the share popup opens.
		case R.id.btn_popup_next:
			this.sharePanel.shareImageToWechatMoments();
			break;
		case R.id.btn_popup_prev:
			this.sharePanel.shareImageToWechat();
			break;
		// Uses the session share URL when it is non-null, non-empty and not the text "null".
		// Otherwise it builds a link from a base chosen by tplId plus tplId; for example, tplId
		// 100123 picks the display base and appends "100123".
		case R.id.btn_popup_link:
			System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXXX11"
					+ SessionData.getShareUrl());
			String url = null;
			if (Integer.parseInt(this.tplId) >= 100000)
				url = "http://share.example/display/index/";
			else
				url = "http://share.example/product/index/";

			String share_url = SessionData.getShareUrl();
			if ((share_url != null) && (!share_url.equals("")) && (!share_url.equals("null")))
			{
				this.sharePanel.shareQuoteToQZone("带上你的宝宝一起来做书吧！", "宝宝爱做书",
						share_url);
			}
			else {
				this.sharePanel.shareQuoteToQZone("带上你的宝宝一起来做书吧！", "宝宝爱做书",
						url + this.tplId);
			}
			break;
		// Starts ShareSinaWeibo with three extras. "url" follows the same rule as the link button.
		// "text" is the book name wrapped in 《》, or empty when there is no name. "imgUrl" is null.
		case R.id.btn_popup_weibo:
			Intent localIntent2 = new Intent(ShowBook.this,
					ShareSinaWeibo.class);
			Bundle localBundle = new Bundle();
			String weibo_url = null;
			if (Integer.parseInt(this.tplId) >= 100000)
				weibo_url = "http://share.example/display/index/";
			else
				weibo_url = "http://share.example/product/index/";
			String share_url2 = SessionData.getShareUrl();
			if ((share_url2 != null) && (!share_url2.equals(""))
					&& (!share_url2.equals("null")))
				localBundle.putString("url", share_url2);
			else {
				localBundle.putString("url",weibo_url + this.tplId);
			}
			if ((bookName != null) && (!bookName.equals("")))
				localBundle.putString("text", "《" + this.bookName + "》");
			else {
				localBundle.putString("text", "");
			}
			localBundle.putString("imgUrl", null);
			localIntent2.putExtras(localBundle);
			startActivity(localIntent2);

			break;
		// Re-enables the share entry, which was disabled when the popup opened, so the popup
		// cannot be opened twice at once.
		case R.id.btn_popup_close:
			this.shareLayout.setEnabled(true);
			this.sharePopup.dismiss();
			break;
		case R.id.ll_book_info:
			Intent localIntent5 = new Intent(ShowBook.this,
					BookInfoActivity.class);
			Bundle localBundle5 = new Bundle();
			localBundle5.putString("tpl_id", this.tplId);
			localIntent5.putExtras(localBundle5);
			startActivity(localIntent5);
			break;
		// Opens the replay screen for this template and name, using the rise animation while the
		// current screen holds.
		case R.id.ll_replay:
			Intent intent6 = new Intent(ShowBook.this,
					ReplayActivity.class);
			Bundle bundle6 = new Bundle();
			bundle6.putString("tpl_id", this.tplId);
			bundle6.putString("name", this.bookName);
			intent6.putExtras(bundle6);
			startActivity(intent6);
			overridePendingTransition(R.anim.activity_rise, R.anim.hold);
			break;
		// A logged-in user whose uid already has a collect record for tplId gets a toast.
		// Otherwise BookCollector collects the book with the uid as a string and the password.
		// Users who are not logged in are sent to Login.
		case R.id.ll_collect:
			if (this.appContext.isLoggedIn())
			{
				boolean ishas = AppConfig.templateDatabase.hasCollect(new StringBuilder().append(
						this.appContext.getUid()).toString(), this.tplId);
				if (ishas)
					Toast.makeText(this, "该书本已经收藏", Toast.LENGTH_LONG).show();
				else {
					BookCollector localBookCollector = new BookCollector(
							this, new StringBuilder().append(
									this.appContext.getUid()).toString(),
							this.appContext.getPassword());
					localBookCollector.collectBook(this.bookName, this.tplId,
							this.coverUrl);
				}
			} else {
				Intent local_register_intent = new Intent(ShowBook.this,
						Login.class);
				startActivity(local_register_intent);
			}
			break;
		// If the template is already stored, a dialog offers cancel or the local shelf and the
		// method returns without downloading.
		case R.id.ll_download:
			boolean isDownloaded = AppConfig.templateDatabase.hasTemplate(this.tplId);
			if (isDownloaded) {
				Log.i("xxxxxxxx", "xxxxx");
				this.popupDialog = new CenteredDialog(ShowBook.this, -2,
						-2, R.layout.dialog_download);
				this.dialogCancelButton = (ImageButton) this.popupDialog
						.findViewById(R.id.btn_dialog_cancel);
				this.dialogShelfButton = (ImageButton) this.popupDialog
						.findViewById(R.id.btn_dialog_shelf);
				this.dialogCancelButton.setOnClickListener(this);
				this.dialogShelfButton.setOnClickListener(this);
				this.popupDialog.show();
				return;
			}

			// Removes any leftover files and the database record for this tplId, so the new
			// download starts from scratch.
			FileUtil.deleteFiles(AppConfig.bookDir + this.tplId);

			AppConfig.templateDatabase.deleteTemplate(this.tplId);
			Log.i("xxxxxxxx", "xxxxx00");
			this.downloadDialog = new CenteredDialog(ShowBook.this,
					-2, -2, R.layout.layout_download_dialog);
			this.downloadProgress = (SeekBar) this.downloadDialog
					.findViewById(R.id.seekbar_download);
			// Taps outside the dialog do not close it; the seek bar and the dialog are handed to
			// DownloadJob to report progress.
			this.downloadDialog.setCanceledOnTouchOutside(false);
			this.downloadDialog.show();
			DownloadJob localDownloadJob = new DownloadJob(
					ShowBook.this, SessionData.getBookInfo(),
					SessionData.getImageUrls(), SessionData.getAudioUrls(),
					SessionData.getPageTexts(), this.downloadProgress,
					this.downloadDialog, SessionData.getShareUrl());
			localDownloadJob.startDownload(this.bookName, this.coverUrl,
					this.bookResult);
			break;
		case R.id.ll_share:
			this.shareLayout.setEnabled(false);

			// The share picture is composed from the cached file of the first image URL under
			// bookDir + tplId + imageSubFolder, so SessionData must hold at least one image URL or
			// get(0) throws.
			ShareImageBuilder
					.composeSharePicture(
							ShowBook.this,
							BitmapFactory.decodeFile(AppConfig.bookDir
									+ this.tplId
									+ AppConfig.imageSubFolder
									+ CacheFileNames
											.urlToJpgCacheName((String) SessionData
													.getImageUrls().get(0))));

			View view = LayoutInflater.from(getApplicationContext())
					.inflate(R.layout.layout_show_popup, null);
			sharePopup = new PopupWindow(view, LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT);
			// The popup is anchored to the bottom of the reader layout; update() applies the
			// animation style set after showing it.
			sharePopup.showAtLocation(
					(View) findViewById(R.id.showbook_layout),
					Gravity.BOTTOM, 0, 0);
			sharePopup.setAnimationStyle(R.style.pop_animation);
			sharePopup.update();

			popupPrevButton = (ImageButton) view
					.findViewById(R.id.btn_popup_prev);
			popupNextButton = (ImageButton) view
					.findViewById(R.id.btn_popup_next);
			popupLinkButton = (ImageButton) view
					.findViewById(R.id.btn_popup_link);
			popupWeiboButton = (ImageButton) view
					.findViewById(R.id.btn_popup_weibo);

			popupCloseButton = (Button) view
					.findViewById(R.id.btn_popup_close);
			popupPrevButton.setOnClickListener(this);
			popupNextButton.setOnClickListener(this);
			popupLinkButton.setOnClickListener(this);
			popupWeiboButton.setOnClickListener(this);
			popupCloseButton.setOnClickListener(this);

			sharePanel = new ShareManager(this);
			break;
		// Exit hides the toolbar the same way as a tap above it, then returns the reader to its
		// saved position.
		case R.id.ll_exit:
			toolbar.setVisibility(View.INVISIBLE);
			toolbarShown = false;
			if (toggleButton.getVisibility() != View.VISIBLE) {
				toggleButton.setVisibility(View.VISIBLE);
			}			
			restoreReadingPosition();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_layout_showbook);
		this.finished = false;
		
        System.out.println("222AAAAAAAAAAAAAAAAAAAAAAAA33333"+isLocal);
        
		// The intent must carry extras; getExtras returning null would make the first getString
		// throw.
		Bundle bundle = getIntent().getExtras();
		this.tplId = bundle.getString("tpl_id");
		this.bookName = bundle.getString("name");
		this.coverUrl = bundle.getString("cover_url");
		this.isLocal = bundle.getBoolean("bLocal");
		this.bookResult = bundle.getString("bookResult");
		this.fromShelf = bundle.getBoolean("bMyshelf");

		this.curlView = ((CurlView) findViewById(R.id.curl));
		this.pageProvider = new CurlPageProvider(this, this.curlView,
				this.tplId);
		this.bitmapProvider = new CurlViewSizeHandler(this.curlView);
		this.prevPageButton = (ImageButton) findViewById(R.id.prev_page);
		this.toggleButton = (ImageButton) findViewById(R.id.toggle);
		this.deleteButton = (ImageButton) findViewById(R.id.delete);

		// The delete button is shown only for books opened from the user's own shelf.
		if (fromShelf) {
			deleteButton.setVisibility(View.VISIBLE);
			Log.i("bMyshelf", "这是自己的书本");
		} else {
			deleteButton.setVisibility(View.GONE);
			Log.i("bMyshelf", "这是别人的书本");
		}

		this.toolbar = ((LinearLayout) findViewById(R.id.rl_bottom_toolbar));
		this.bookInfoLayout = ((LinearLayout) findViewById(R.id.ll_book_info));
		this.replayLayout = ((LinearLayout) findViewById(R.id.ll_replay));
		this.collectLayout = ((LinearLayout) findViewById(R.id.ll_collect));
		this.downloadLayout = ((LinearLayout) findViewById(R.id.ll_download));
		this.shareLayout = ((LinearLayout) findViewById(R.id.ll_share));
		this.exitLayout = ((LinearLayout) findViewById(R.id.ll_exit));
		this.bookInfoIcon = ((ImageButton) findViewById(R.id.btn_book_info));
		this.replayIcon = ((ImageButton) findViewById(R.id.btn_replay));
		this.collectIcon = ((ImageButton) findViewById(R.id.btn_collect));
		this.downloadIcon = ((ImageButton) findViewById(R.id.btn_download));
		this.shareIcon = ((ImageButton) findViewById(R.id.btn_share));
		this.exitIcon = ((ImageButton) findViewById(R.id.btn_exit));
		
		this.bookInfoText = ((TextView) findViewById(R.id.tv_book_info));
		this.replayText = ((TextView) findViewById(R.id.tv_replay));
		this.collectText = ((TextView) findViewById(R.id.tv_collect));
		this.downloadText = ((TextView) findViewById(R.id.tv_download));
		this.shareText = ((TextView) findViewById(R.id.tv_share));
		this.exitText = ((TextView) findViewById(R.id.tv_exit));
		
		// Order matches the toolbar positions used by onClick's highlight loop, and index 1 has no
		// icon.
		bookButtonIds = new int[] { R.id.ll_book_info, R.id.ll_replay,
				R.id.ll_collect, R.id.ll_download, R.id.ll_share, R.id.ll_exit };
		bookButtons = new ImageButton[] { bookInfoIcon, null, collectIcon,
				downloadIcon, shareIcon, exitIcon };
		bookTexts = new TextView[] { bookInfoText, replayText, collectText,
				downloadText, shareText, exitText };
		for (int i = 0; i < bookTexts.length; i++) {
			bookTexts[i].setTextColor(0xffffffff);
		}

		this.appContext = ((AppContext) getApplication());
		// The share entry is visible only when the stored "share" preference equals "1"; a missing
		// key or any other value hides it.
		this.preferences = getSharedPreferences("tallania.yuedu", MODE_PRIVATE);
		if (this.preferences.contains("share")) {
			String shareType = this.preferences.getString("share", "");
			if (shareType.equals("1")) {
				this.shareLayout.setVisibility(View.VISIBLE);
			} else {
				this.shareLayout.setVisibility(View.GONE);
			}
		} else {
			this.shareLayout.setVisibility(View.GONE);
		}

		// The provider and size listener are attached before setCurrentPage(0), so the first page
		// is drawn with both in place.
		this.curlView.setPageProvider(this.pageProvider);
		this.curlView.setSizeListener(this.bitmapProvider);
		this.curlView.setCurrentPage(0);

		MusicPlayer.play(this, 0);
		this.curlView.setOnClickListener(new ShowBookBackListener(this));
		
        System.out.println("333AAAAAAAAAAAAAAAAAAAAAAAA33333"+isLocal);
        
		if (!isLocal) {
	        System.out.println("AAAAAAAAAAAAAAAAAAAAAAAA33333:");
		}
		// Runs on every open, whatever isLocal holds. This constructor takes no activity, progress
		// bar or dialog, unlike the one used by the download entry.
		new DownloadJob(SessionData.getBookInfo(), SessionData
				.getImageUrls(), SessionData.getAudioUrls(), SessionData
				.getPageTexts(), SessionData.getShareUrl()).startDownload(this.bookName, this.coverUrl, this.bookResult);

		this.bookInfoLayout.setOnClickListener(this);
		this.replayLayout.setOnClickListener(this);
		this.collectLayout.setOnClickListener(this);
		this.downloadLayout.setOnClickListener(this);
		this.shareLayout.setOnClickListener(this);
		this.exitLayout.setOnClickListener(this);

		this.deleteButton.setOnClickListener(new ShowBookRegisterListener(this));
		this.prevPageButton.setOnClickListener(new ShowBookExitListener(this));
		this.toggleButton.setOnClickListener(new ShowBookMoreListener(this));
	}

	@Override
	protected void onPause() {
		// Pauses only a player that exists and is playing; onResume resumes only a player that
		// exists and is stopped, so nothing restarts after a release.
		if (MusicPlayer.player != null && MusicPlayer.player.isPlaying())
			MusicPlayer.pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (MusicPlayer.player != null && (!MusicPlayer.player.isPlaying()))
			MusicPlayer.resume();
		super.onResume();
	}

}
