/*
 * Shows one post with its header, image carousel and paged reply list, and sends replies to it.
 * onCreate wires the header, footers, reply bar and emoji pager, shows a LoadingDialog, then
 * starts the first load in mode 1. LoadPostsThread results reach MessageDetailLoadHandler, which
 * calls the static helpers here (dismissLoading, applyPostPage, getLoadErrorMessage,
 * clearQuickReplyArgs) and edits the shared replies list, currentPage and list tag. Sending a
 * reply runs ReplySendThread, which reports to ReplyResultHandler. Every listener class gets this
 * activity, so most fields stay package-visible.
 */
package com.tallania.tongshu.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.tallania.tongshu.R;
import com.tallania.tongshu.adapter.ArticleAdapter;
import com.tallania.tongshu.adapter.ImageResourceAdapter;
import com.tallania.tongshu.adapter.ViewListPagerAdapter;
import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.config.ShareManager;
import com.tallania.tongshu.model.BaseResult;
import com.tallania.tongshu.model.EmojiData;
import com.tallania.tongshu.model.Post2;
import com.tallania.tongshu.model.PostPage;
import com.tallania.tongshu.util.EmojiParser;
import com.tallania.tongshu.util.StringUtils;
import com.tallania.tongshu.util.ToastUtil;
import com.tallania.tongshu.widget.LoadingDialog;
import com.tallania.tongshu.widget.SildingFinishLayout;

import org.apache.http.message.BasicNameValuePair;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 帖子详情：正文、图片、回复列表（分页），回复帖子、回复某一楼、收藏、分享、参加活动，管理员删除回复
 */
public class MessageDetail extends BaseActivity {

	AppContext appContext;
	/**
	 * Points at the same AppContext object as appContext once onCreate has run.
	 */
	AppContext userManager;

	/**
	 * Read from the "tid" intent extra, defaulting to 0, and used for every load and for sharing.
	 */
	int tid;
	int authorUid;
	int userId;
	String userPassword;

	// 0 进行中，1 已结束，2 未开始
	int activityState;
	/**
	 * Starts true and is cleared only by onFavoriteAdded, which also relabels the favorite button.
	 */
	boolean canFavorite = true;
	/**
	 * Filled from the top post's getViews value, while favorites takes its getReplies value.
	 */
	int likes;
	int favorites;

	/**
	 * True when the launching intent has a "pid" extra; the load handler clears it after opening
	 * the quick-reply dialog once.
	 */
	boolean openQuickReply;
	int quickPid;
	String quickName;
	String quickContent;

	/**
	 * Starts at 1; the load handler resets it on a full load and raises it on an append while it
	 * does not exceed the reported page figure.
	 */
	int currentPage = 1;
	int pageSize = 10;
	/**
	 * Set true by applyPostPage and false by prepareNextPage.
	 */
	boolean skipPage = true;

	/**
	 * Holds Post2 items (the load handler casts them) and is the same list ArticleAdapter shows,
	 * so it must change on the UI thread and then be followed by notifyDataSetChanged.
	 */
	ArrayList replies = new ArrayList();
	BaseAdapter replyAdapter;
	ListView replyListView;
	View listFooter;
	View extraFooter;
	TextView footerText;
	ProgressBar footerProgress;

	View contentLayout;
	TextView contentText;
	private ImageView avatarView;
	private TextView authorText;
	private TextView dateText;
	private TextView countText;
	private TextView favoriteButton;
	private TextView joinButton;
	private View imagesLayout;
	private LinearLayout dotContainer;

	ViewPager imagePager;
	/**
	 * One dot per carousel page, including the hidden dots for the blank first and last pages, so
	 * dot indexes match pager positions.
	 */
	ArrayList dotViews = new ArrayList();
	int currentImage;

	EditText contentEdit;
	EditText replyEditor;
	ViewSwitcher replySwitcher;
	View replyPanel;
	InputMethodManager inputManager;
	View sendButton;
	ProgressDialog sendingDialog;

	/**
	 * One ImageResourceAdapter per emoji grid page, in pager order.
	 */
	List emojiAdapters;
	int currentEmojiPage;

	LoadingDialog progressDialog;
	Dialog shareDialog;
	private ShareManager shareManager;
	private String shareImage;

	int type;
	/**
	 * Set to tid in onCreate.
	 */
	int targetId;

	/**
	 * The null check covers results that could arrive before onCreate creates the dialog.
	 */
	static void dismissLoading(MessageDetail host) {
		if (host.progressDialog != null) {
			host.progressDialog.dismiss();
		}
	}

	/**
	 * 用主帖填充头部：作者、正文、图片、活动状态
	 */
	static void applyPostPage(MessageDetail host, PostPage page) {
		// a full load has fetched page 1, so the first append moves on to page 2
		host.skipPage = true;
		// The top post is stored under the "tcomment" key; if it is missing, the header keeps its
		// old contents, but skipPage has already been reset.
		Post2 top = (Post2) page.getTopPostMap().get("tcomment");
		if (top == null) {
			return;
		}
		host.authorUid = top.getAuthorId();
		host.likes = top.getViews();
		host.favorites = top.getReplies();
		host.authorText.setText(top.getAuthor());
		host.dateText.setText(top.getDateline());
		host.countText.setText(host.getString(R.string.social_detail_counts, top.getViews(), top.getReplies()));
		host.contentText.setText(EmojiParser.buildSpannable(top.getMessage(), host));
		host.avatarView.setTag(top);
		host.imageLoader.displayImage(top.getAvatarUrl(), host.avatarView);
		host.showImages(top.getSmallPicUrls(), top.getBigPicUrls());
		// The first small picture becomes the share thumbnail; a post without pictures shares with
		// null.
		host.shareImage = top.getSmallPicUrls().size() > 0 ? (String) top.getSmallPicUrls().get(0) : null;
		// Only posts that report isJoined get an activity state and a visible join button.
		if (top.isJoined()) {
			host.activityState = activityState(top.getStartTime(), top.getEndTime());
			host.joinButton.setVisibility(View.VISIBLE);
		} else {
			host.joinButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Checks the end first, so a time range that is wholly past gives 1 (ended) even if it also
	 * has a start. A start still ahead gives 2. Empty strings skip their check, and a
	 * ParseException on either string falls through to 0 (running).
	 */
	private static int activityState(String start, String end) {
		Date now = new Date();
		try {
			if (!StringUtils.isEmpty(end) && now.after(BaseResult.dateMinuteFormat.parse(end))) {
				return 1;
			}
			if (!StringUtils.isEmpty(start) && now.before(BaseResult.dateMinuteFormat.parse(start))) {
				return 2;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return 0;
	}

	static void clearQuickReplyArgs(MessageDetail host) {
		host.openQuickReply = false;
	}

	static void prepareNextPage(MessageDetail host) {
		host.skipPage = false;
	}

	/**
	 * 收起回复框：表情面板、软键盘，切回"回复"栏
	 */
	static void hideReplyInput(MessageDetail host) {
		// Hides the emoji panel and the soft keyboard, then switches back to child 0 if the
		// switcher shows another child.
		host.replyPanel.setVisibility(View.GONE);
		host.inputManager.hideSoftInputFromWindow(host.replyEditor.getWindowToken(), 0);
		if (host.replySwitcher.getDisplayedChild() != 0) {
			host.replySwitcher.setDisplayedChild(0);
		}
	}

	static void resetReplyInput(MessageDetail host) {
		hideReplyInput(host);
		host.replyEditor.clearFocus();
	}

	static void onFavoriteAdded(MessageDetail host) {
		host.canFavorite = false;
		host.favoriteButton.setText(R.string.social_favorited);
	}

	/**
	 * Maps the server codes -2 to -11 and -14 to strings; -1, -12, -13 and any other value give an
	 * empty string.
	 */
	static String getErrorMessage(MessageDetail host, int code) {
		String message = "";
		switch (code) {
		case -14:
			message = host.getString(R.string.network_not_connected);
			break;
		case -11:
			message = host.getString(R.string.social_err_reply_target_missing);
			break;
		case -10:
			message = host.getString(R.string.social_err_system_busy);
			break;
		case -9:
			message = host.getString(R.string.social_err_reply_failed);
			break;
		case -8:
			message = host.getString(R.string.social_err_already_favourite);
			break;
		case -7:
			message = host.getString(R.string.social_err_not_allowed);
			break;
		case -6:
			message = host.getString(R.string.social_err_target_missing);
			break;
		case -5:
			message = host.getString(R.string.social_err_user_pwd_wrong);
			break;
		case -4:
			message = host.getString(R.string.social_err_user_missing);
			break;
		case -3:
			message = host.getString(R.string.social_err_user_id_empty);
			break;
		case -2:
			message = host.getString(R.string.social_err_user_pwd_empty);
			break;
		default:
			break;
		}
		return message;
	}

	static String getLoadErrorMessage(MessageDetail host, int code) {
		// The no-network code gets its own text; every other load failure is reported as a missing
		// post.
		if (code == -14) {
			return host.getString(R.string.network_not_connected);
		}
		return host.getString(R.string.social_post_missing);
	}

	final void loadReplies(int tid, int page, int pageSize, int action) {
		// The action becomes the handler's mode (arg1): 1 first load, 2 reload, 3 append. The
		// handler is created here on the UI thread, so results are handled there.
		new LoadPostsThread(this, action, tid, page, new MessageDetailLoadHandler(this)).start();
	}

	final void reload() {
		// Mode 2 makes the handler replace the list, refill the header and scroll back to the top.
		loadReplies(tid, 1, pageSize, 2);
	}

	/**
	 * 发表对帖子的回复（type 0 为回复主帖，targetId 为帖子id）；成功后从第1页重新加载
	 */
	final void sendRequest(int type, int page, int targetId, int action) {
		// Emoji spans in the editor are turned back into codes first; text that is empty after
		// this conversion shows a toast and sends nothing.
		String text = EmojiParser.toEmojiCode(replyEditor.getEditableText());
		if (StringUtils.isEmpty(text)) {
			ToastUtil.showToast(this, getString(R.string.social_reply_empty));
			return;
		}
		if (!appContext.isLoggedIn()) {
			// Opens Login and returns without sending, so the typed text stays in the editor.
			ToastUtil.startActivity(this, Login.class, new BasicNameValuePair[0]);
			return;
		}
		userId = appContext.getUid();
		userPassword = appContext.getPassword();
		// Disables the send button and shows a progress dialog that cannot be cancelled before the
		// send thread starts.
		sendButton.setEnabled(false);
		sendingDialog = ProgressDialog.show(this, null, getString(R.string.social_sending), true, false);
		new ReplySendThread(this, text, new ReplyResultHandler(this)).start();
	}

	public final void selectImage(int position) {
		// Position is a pager index where 0 and the last page are blanks; the loop starts at 1, so
		// dot 0 is never restyled. With 3 images there are 5 pages, and position 2 highlights dot
		// 2, the second image.
		for (int i = 1; i < dotViews.size(); i++) {
			((ImageView) dotViews.get(i)).setBackgroundResource(position == i ? R.drawable.dian_hover : R.drawable.dian);
		}
	}

	/**
	 * 分享帖子：微信好友、朋友圈、QQ空间、新浪微博
	 */
	final void showShareDialog() {
		// The dialog and ShareManager are built once on first use, and share relies on that
		// ShareManager existing.
		if (shareDialog == null) {
			shareManager = new ShareManager(this);
			shareDialog = new AlertDialog.Builder(this).setTitle(R.string.social_share)
					.setItems(R.array.social_share_targets, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							share(which);
						}
					}).create();
		}
		shareDialog.show();
	}

	private void share(int which) {
		String text = contentText.getText().toString();
		String url = "http://m.picturebook-mobile.example/quan/" + tid;
		// The item index follows the social_share_targets array: 0 and 1 go to WeChat chat and
		// moments, 2 to QZone, and any other index to Sina Weibo.
		switch (which) {
		case 0:
			shareManager.shareLinkToWechat(text, String.valueOf(tid), shareImage);
			break;
		case 1:
			shareManager.shareLinkToWechatMoments(text, String.valueOf(tid), shareImage);
			break;
		case 2:
			shareManager.shareQuoteToQZone(text, authorText.getText().toString(), url);
			break;
		default:
			shareManager.shareToSinaWeibo(text + " " + url, new ProgressDialog(this), shareImage);
			break;
		}
	}

	/**
	 * 图片轮播：前后各加一个空白页，圆点与页一一对应
	 */
	private void showImages(ArrayList smallUrls, ArrayList bigUrls) {
		// Old dots are removed on each call because a reload runs applyPostPage again.
		dotContainer.removeAllViews();
		dotViews.clear();
		if (smallUrls.size() == 0) {
			imagesLayout.setVisibility(View.GONE);
			return;
		}
		imagesLayout.setVisibility(View.VISIBLE);
		ArrayList pages = new ArrayList();
		// A blank page comes before the images and another after them. With 2 images the pager has
		// 4 pages and 4 dots, the outer two hidden, and opens at item 1, the first image.
		pages.add(new View(this));
		for (int i = 0; i < smallUrls.size(); i++) {
			ImageView image = new ImageView(this);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageLoader.displayImage((String) smallUrls.get(i), image);
			// Each listener gets both URL lists and its own image index.
			image.setOnClickListener(new ImageClickListener(this, smallUrls, bigUrls, i));
			pages.add(image);
		}
		pages.add(new View(this));
		for (int i = 0; i < pages.size(); i++) {
			ImageView dot = new ImageView(this);
			dot.setBackgroundResource(i == 1 ? R.drawable.dian_hover : R.drawable.dian);
			// LayoutParams sizes are in pixels, so dots are 8 by 8 pixels with 10 pixels on each
			// side.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(8, 8);
			params.leftMargin = 10;
			params.rightMargin = 10;
			if (i == 0 || i == pages.size() - 1) {
				dot.setVisibility(View.GONE);
			}
			dotContainer.addView(dot, params);
			dotViews.add(dot);
		}
		imagePager.setAdapter(new ViewListPagerAdapter(pages));
		imagePager.setCurrentItem(1);
		currentImage = 0;
	}

	private void initEmojiPages() {
		ArrayList pages = new ArrayList();
		emojiAdapters = new ArrayList();
		// Each grid page holds 20 emoji, rounded up: 45 emoji give 3 pages, the last holding 5.
		int pageCount = (int) Math.ceil(EmojiData.emojiList.size() / 20.0);
		for (int i = 0; i < pageCount; i++) {
			GridView gridView = new GridView(this);
			ImageResourceAdapter adapter = new ImageResourceAdapter(this, EmojiParser.getInstance().getPage(i));
			gridView.setAdapter(adapter);
			emojiAdapters.add(adapter);
			gridView.setOnItemClickListener(new EmojiItemClickListener(this));
			gridView.setNumColumns(7);
			gridView.setBackgroundColor(Color.TRANSPARENT);
			gridView.setHorizontalSpacing(1);
			gridView.setVerticalSpacing(1);
			gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			gridView.setCacheColorHint(0);
			gridView.setPadding(5, 0, 5, 0);
			gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
			gridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			gridView.setGravity(Gravity.CENTER);
			pages.add(gridView);
		}
		ViewPager emojiPager = (ViewPager) findViewById(R.id.message_detail_emoji_pager);
		emojiPager.setAdapter(new ViewListPagerAdapter(pages));
		emojiPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			public void onPageSelected(int position) {
				// Keeps currentEmojiPage in step with the page shown.
				currentEmojiPage = position;
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_detail);
		appContext = (AppContext) getApplication();
		userManager = appContext;
		userId = appContext.getUid();
		userPassword = appContext.getPassword();
		inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		Intent intent = getIntent();
		tid = intent.getIntExtra("tid", 0);
		authorUid = intent.getIntExtra("authorid", 0);
		// Only the presence of "pid" is checked here; the handler reads the value after the first
		// full load.
		openQuickReply = intent.hasExtra("pid");
		targetId = tid;

		SildingFinishLayout finishLayout = (SildingFinishLayout) findViewById(R.id.message_detail_layout);
		finishLayout.setOnSildingFinishListener(new FinishListener(this));
		findViewById(R.id.message_detail_back).setOnClickListener(ToastUtil.finish(this));
		findViewById(R.id.message_detail_title_bar).setOnClickListener(new RefreshClickListener(this));
		findViewById(R.id.message_detail_refresh).setOnClickListener(new ActionClickListener(this));

		// Inflated without a parent because the ListView owns it as a header view.
		View header = getLayoutInflater().inflate(R.layout.message_detail_header, null);
		contentLayout = header.findViewById(R.id.message_detail_content);
		contentLayout.setOnClickListener(new ReplyBoxClickListener(this));
		contentLayout.setOnLongClickListener(new DebugClickListener(this));
		avatarView = (ImageView) header.findViewById(R.id.message_detail_avatar);
		avatarView.setOnClickListener(new UserProfileClickListener(this));
		authorText = (TextView) header.findViewById(R.id.message_detail_author);
		dateText = (TextView) header.findViewById(R.id.message_detail_date);
		countText = (TextView) header.findViewById(R.id.message_detail_counts);
		contentText = (TextView) header.findViewById(R.id.message_detail_body);
		contentText.setOnLongClickListener(new CopyLongClickListener(this));
		imagesLayout = header.findViewById(R.id.message_detail_images);
		imagePager = (ViewPager) header.findViewById(R.id.message_detail_image_pager);
		imagePager.setOnPageChangeListener(new BannerPageChangeListener(this));
		dotContainer = (LinearLayout) header.findViewById(R.id.message_detail_image_dots);
		favoriteButton = (TextView) header.findViewById(R.id.message_detail_favorite);
		favoriteButton.setOnClickListener(new FavoriteClickListener(this));
		header.findViewById(R.id.message_detail_share).setOnClickListener(new MessageDetailShareClickListener(this));
		joinButton = (TextView) header.findViewById(R.id.message_detail_join);
		joinButton.setOnClickListener(new ActivityJoinClickListener(this));

		listFooter = getLayoutInflater().inflate(R.layout.footer, null);
		footerText = (TextView) listFooter.findViewById(R.id.loading_text);
		footerProgress = (ProgressBar) listFooter.findViewById(R.id.loading_progress);
		extraFooter = getLayoutInflater().inflate(R.layout.message_detail_footer, null);

		// The adapter wraps the replies list itself, so the handler's changes appear after
		// notifyDataSetChanged.
		replyAdapter = new ArticleAdapter(this, replies);
		replyListView = (ListView) findViewById(R.id.message_detail_listview);
		// Header and footers are added before setAdapter, which older Android versions require.
		replyListView.addHeaderView(header);
		replyListView.addFooterView(extraFooter);
		// the loading footer comes last: MessageDetailScrollListener pages when it is the last row shown
		replyListView.addFooterView(listFooter);
		replyListView.setAdapter(replyAdapter);
		replyListView.setOnItemClickListener(new ReplyItemClickListener(this));
		replyListView.setOnItemLongClickListener(new ReplyDeleteLongClickListener(this));
		replyListView.setOnScrollListener(new MessageDetailScrollListener(this));

		findViewById(R.id.message_detail_input_bar).setOnClickListener(new NoOpClickListener(this));
		replySwitcher = (ViewSwitcher) findViewById(R.id.message_detail_switcher);
		findViewById(R.id.message_detail_reply_hint).setOnClickListener(new ReplyInputClickListener(this));
		findViewById(R.id.message_detail_at).setOnClickListener(new ReplyClickListener(this));
		replyEditor = (EditText) findViewById(R.id.message_detail_editor);
		// contentEdit and replyEditor refer to the same view.
		contentEdit = replyEditor;
		replyEditor.setOnKeyListener(new BackKeyListener(this));
		sendButton = findViewById(R.id.message_detail_send);
		sendButton.setOnClickListener(new SendClickListener(this));
		replyPanel = findViewById(R.id.message_detail_emoji_panel);
		initEmojiPages();

		// Shown before the first load; the load handler dismisses it for every result, errors
		// included.
		progressDialog = new LoadingDialog(this);
		progressDialog.show();
		loadReplies(tid, 1, pageSize, 1);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// the user may have signed in from this screen
		userId = appContext.getUid();
		userPassword = appContext.getPassword();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed child screens change nothing.
		if (resultCode != RESULT_OK) {
			return;
		}
		// Request 2 is the quick-reply dialog that the load handler opens; a success here reloads
		// from page 1.
		if (requestCode == 2 || requestCode == 9) {
			reload();
		} else if (requestCode == 6 && data != null) {
			// Request 6 returns a name, inserted as "@name " at the cursor.
			replyEditor.getText().insert(replyEditor.getSelectionStart(), "@" + data.getStringExtra("name") + " ");
		}
	}
}
