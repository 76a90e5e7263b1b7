/*
 * Shows the comment list for one item and lets the user post a reply typed as text, picked from an
 * emoji grid or dictated by speech. onCreate reads the item id and name from the intent extras,
 * binds `replies` to a pull-to-refresh list through CommentListAdapter, and starts the first load.
 * loadReplies hands the fetch to a ReplayLoadThread whose results come back through
 * refreshHandler; applyReplyData merges them into `replies`. The emoji picker is a ViewPager of
 * grid pages with a blank page at each end, and a row of dots is kept in step with it by
 * selectDot. Sending converts the editor text to emoji codes and starts a ReplayTextRunnable
 * thread; sendReply posts a reply and reports the outcome to messageHandler.
 */
package com.tallania.tongshu.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.cloud.speech.SpeechListener;
import com.iflytek.cloud.speech.SpeechUser;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.tallania.tongshu.R;
import com.tallania.tongshu.adapter.CommentListAdapter;
import com.tallania.tongshu.adapter.ImageResourceAdapter;
import com.tallania.tongshu.adapter.ViewListPagerAdapter;
import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.config.ApiConfig;
import com.tallania.tongshu.model.CommentList;
import com.tallania.tongshu.model.EmojiData;
import com.tallania.tongshu.network.ApiClient;
import com.tallania.tongshu.util.EmojiParser;
import com.tallania.tongshu.util.StringUtils;
import com.tallania.tongshu.util.ToastUtil;
import com.tallania.tongshu.widget.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回复信息列表
 * 
 */
public class ReplayActivity extends Activity implements View.OnClickListener {
	/**
	 * Tag that sendReply uses when it logs the raw server response.
	 */
	private String logTag = "ReplayActivity"; 
	/**
	 * One reusable Toast; its text is replaced before each show, as when voice input starts.
	 */
	private Toast toast;

	PullToRefreshListView replyListView; // Replay的ListView
	private CommentListAdapter replyAdapter;
	String templateId;
	TextView errorText;
	LinearLayout voicePanel;
	LinearLayout recordPanel;
	private TextView titleView;
	EditText inputEdit;

	// =================================================================
	private Button reloadButton; // 刷新按钮
	private ImageButton faceButton; // 显示表情
	private ImageButton backButton; // 返回
	private ImageButton atButton;// 选择关注列表中的人
	private ImageButton sendButton; // 发送按钮
	private ImageButton voiceButton;

	ProgressDialog sendProgress;

	ViewPager emojiPager;

	private LinearLayout dotsContainer;
	/**
	 * Pager pages in order: a blank view, one GridView per emoji page, then another blank view.
	 */
	private ArrayList emojiPages;
	/**
	 * One dot per entry of emojiPages, at the same index, so a pager position can be used directly
	 * as a dot index.
	 */
	ArrayList dotViews;
	List emojiAdapters;

	// =================================================================
	private SharedPreferences appPrefs;
	private RecognizerDialog recognizerDialog;

	// =================================================================
	Handler refreshHandler;
	AppContext appContext;

	View footerView;
	TextView footerText;
	ProgressBar footerProgress;
	/**
	 * The list the adapter displays; loadReplies and applyReplyData change it in place, so this
	 * reference must never be replaced.
	 */
	ArrayList replies = new ArrayList();
	int currentPage = 0;
	/**
	 * A full reload in applyReplyData resets hasMore to true and nextPage to 1; each appended page
	 * then increments nextPage.
	 */
	Boolean hasMore = true;
	int nextPage = 1;
	private String postName;
	private View emojiPanel;
	private InputMethodManager inputMethodManager;
	/**
	 * Starts in modeText; the btn_face branch of onClick flips it between modeText and modeEmoji.
	 */
	private int inputMode = 1;
	private int modeText = 1;
	private int modeEmoji = 2;
	private SharedPreferences volumePrefs;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.replay_form);

		// The launching intent must carry extras, and tpl_id must hold an integer string because
		// sendReply parses it with Integer.parseInt.
		this.templateId = this.getIntent().getExtras().getString("tpl_id");
		this.postName = this.getIntent().getExtras().getString("name");
		this.appContext = (AppContext) getApplication();
		this.inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		atButton = (ImageButton) findViewById(R.id.btn_at);
		voiceButton = (ImageButton) findViewById(R.id.btn_voice);
		volumePrefs = getSharedPreferences("tallania.yuedu", Context.MODE_PRIVATE);
		// The voice button is shown only when "volum" is stored as "1"; a missing key or any other
		// value hides it.
		if (volumePrefs.contains("volum")) {
			String voiceCheck = volumePrefs.getString("volum", "");
			if (voiceCheck.equals("1"))
				voiceButton.setVisibility(android.view.View.VISIBLE);
			else
				voiceButton.setVisibility(android.view.View.GONE);
		} else {
			voiceButton.setVisibility(android.view.View.GONE);
		}

		// Logs in to the speech service, with speechListener receiving the login outcome.
		SpeechUser.getUser().login(ReplayActivity.this, null, null, "appid=YOUR_IFLYTEK_APPID", speechListener);

		// 语音转文字弹出框面板
		recognizerDialog = new RecognizerDialog(this);
		// Initialize
		appPrefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);

		// 提示信息
		toast = Toast.makeText(this, "", Toast.LENGTH_LONG);
		// =================================== 初始赋值 ============================
		faceButton = (ImageButton) findViewById(R.id.btn_face);
		sendButton = (ImageButton) findViewById(R.id.btn_send);
		backButton = (ImageButton) findViewById(R.id.btn_back);
		titleView = (TextView) findViewById(R.id.txt_title);
		replyListView = (PullToRefreshListView) findViewById(R.id.replaylist_listview);

		inputEdit = (EditText) findViewById(R.id.content_edit);
		footerView = this.getLayoutInflater().inflate(R.layout.footer, null);
		footerText = (TextView) footerView.findViewById(R.id.loading_text);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.loading_progress);
		// The footer is added before setAdapter below because ListView on older Android versions
		// rejects footers added after an adapter is set.
		this.replyListView.addFooterView(this.footerView);
		voicePanel = (LinearLayout) findViewById(R.id.panel_voicetext);
		recordPanel = (LinearLayout) findViewById(R.id.panel_recording);
		errorText = (TextView) findViewById(R.id.txt_recording_error);
		reloadButton = (Button) findViewById(R.id.btn_reload);

		emojiPager = (ViewPager) findViewById(R.id.emoji_pager);
		dotsContainer = (LinearLayout) findViewById(R.id.circles);
		emojiPanel = findViewById(R.id.emoji_panel);

		voicePanel.setVisibility(View.GONE);
		recordPanel.setVisibility(View.GONE);
		titleView.setText("《 " + postName + " 》   评论 ");

		// 绑定评论数据源
		this.replyAdapter = new CommentListAdapter(this, this.replies);
		this.replyListView.setAdapter(this.replyAdapter);

		// The handler receives the list, adapter and footer views so it can update them when a
		// load finishes; action 2 keeps the old rows visible until new data arrives.
		this.refreshHandler = new ReplayLoadHandler(this, replyListView, replyAdapter, footerText, footerProgress);
		this.loadReplies(1, refreshHandler, 2);

		// ==================================================================
		reloadButton.setOnClickListener(this);
		faceButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		atButton.setOnClickListener(this);
		voiceButton.setOnClickListener(this);

		replyListView.setOnScrollListener(new ReplayScrollListener(this));
		replyListView.setOnRefreshListener(new ReplayRefreshListener(this));

		// buildEmojiPages must run before buildDots, which makes one dot per page;
		// setCurrentItem(1) skips the leading blank page so the first real grid shows, matching
		// the dot that buildDots preselects.
		buildEmojiPages();
		buildDots();
		emojiPager.setAdapter(new ViewListPagerAdapter(emojiPages));
		emojiPager.setCurrentItem(1);
		currentPage = 0;
		emojiPager.setOnPageChangeListener(new ReplayPageChangeListener(this));

	}

	/**
	 * Fills emojiPages and emojiAdapters from EmojiData and EmojiParser. For example, 45 emoji
	 * give ceil(45 / 20.0) = 3 grids, so 5 pages in all counting both blanks. An empty emoji list
	 * yields only the two blank pages.
	 */
	private void buildEmojiPages() {
		int pageCount = 0;
		View emojiPage;
		GridView gridView;
		ImageResourceAdapter emojiAdapter;
		emojiPages = new ArrayList();
		// add additional empty page at first and last.
		emojiPage = new View(this);
		emojiPages.add(emojiPage);
		this.emojiAdapters = new ArrayList();
		// add pages of emoji
		int numPages = (int) Math.ceil(EmojiData.emojiList.size() / 20.0);

		for (pageCount = 0; pageCount < numPages; pageCount++) {
			gridView = new GridView(this);
			emojiAdapter = new ImageResourceAdapter(this, EmojiParser.getInstance().getPage(pageCount));
			gridView.setAdapter(emojiAdapter);
			emojiAdapters.add(emojiAdapter);
			gridView.setOnItemClickListener(emojiClickListener);
			gridView.setNumColumns(7);
			gridView.setBackgroundColor(Color.TRANSPARENT);
			gridView.setHorizontalSpacing(1);
			gridView.setVerticalSpacing(1);
			gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			// A zero cache color hint, together with the transparent background and selector, lets
			// the panel behind the grid show through during scrolling and selection.
			gridView.setCacheColorHint(0);
			gridView.setPadding(5, 0, 5, 0);
			gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
			gridView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			gridView.setGravity(Gravity.CENTER);
			emojiPages.add(gridView);
		}
		// add additional empty page at first and last.
		emojiPage = new View(this);
		emojiPage.setBackgroundColor(Color.TRANSPARENT);
		emojiPages.add(emojiPage);
	}

	AdapterView.OnItemClickListener emojiClickListener = new ReplayEmojiItemClickListener(this);
	private SpeechListener speechListener = new VoiceListener(this);

	// 将加载到的评论数据合并到列表中；action 为 3 时追加下一页，其余情况替换全部数据
	static int applyReplyData(ReplayActivity activity, Object data, int action, int dataType) {
		switch (action) {
		case 1:
		case 2:
		case 4:
			switch (dataType) {
			case 9: {
				CommentList commentList = (CommentList) data;
				activity.replies.clear();
				activity.replies.addAll(commentList.getComments());
				activity.hasMore = true;
				activity.nextPage = 1;
				return 0;
			}
			default:
				return 0;
			}
		case 3:
			switch (dataType) {
			case 9: {
				CommentList commentList = (CommentList) data;
				activity.replies.addAll(commentList.getComments());
				activity.nextPage++;
				return 0;
			}
			default:
				return 0;
			}
		default:
			break;
		}
		return 0;
	}

	/**
	 * Actions 1 and 4 empty the list and show the footer spinner at once, before the thread
	 * starts. Other actions, such as 2 used by onCreate and reload, leave the current rows on
	 * screen until the handler delivers data.
	 */
	final void loadReplies(int pageNumber, Handler handler, int action) {
		if (4 == action || action == 1) {
			this.replies.clear(); // 首先清除所有的数据，重新加载
			this.replyAdapter.notifyDataSetChanged(); // 先进行刷新
			this.footerProgress.setVisibility(View.VISIBLE);
			this.footerText.setText(R.string.load_ing);
		}
		new ReplayLoadThread(this, action, pageNumber, handler).start();
	}

	/**
	 * Builds one 8×8 dot with 10-pixel side margins for every pager page. Dots for the two blank
	 * end pages are hidden, and dot 1 starts selected to match setCurrentItem(1).
	 */
	private void buildDots() {
		ImageView dot;
		LinearLayout.LayoutParams params;
		this.dotViews = new ArrayList();
		for (int i = 0; i < emojiPages.size(); i++) {
			// init dots
			dot = new ImageView(this);
			dot.setBackgroundResource(R.drawable.dot_loading);
			params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));
			params.leftMargin = 10;
			params.rightMargin = 10;
			params.width = 8;
			params.height = 8;
			dotsContainer.addView(dot, params);
			if (i == 0 || i == emojiPages.size() - 1) {
				dot.setVisibility(View.GONE);
			}
			if (i == 1) {
				dot.setBackgroundResource(R.drawable.dot_selected);
			}
			dotViews.add(dot);
		}
	}

	/**
	 * Loop starts at 1, so the hidden dot 0 is never changed. Position 2 selects dot 2 and resets
	 * every other dot from 1 up; position 0 or a position past the end leaves all visible dots
	 * unselected.
	 */
	public final void selectDot(int position) {
		for (int i = 1; i < dotViews.size(); i++) {
			if (position == i) {
				((ImageView) dotViews.get(position))
						.setBackgroundResource(R.drawable.dot_selected);
			} else {
				((ImageView) dotViews.get(i))
						.setBackgroundResource(R.drawable.dot_loading);
			}
		}
	}

	/**
	 * Receives the reply outcome as a message whose what is the server's msg code, or 0 on any
	 * failure.
	 */
	private Handler messageHandler = new ReplayHandler(this);

	/**
	 * Builds the post body from the logged-in user's uid and password, the numeric item id, the
	 * text, and fixed sys 2 and cid 0, then posts it to ApiConfig.replyUrl.
	 */
	final void sendReply(String txt) {
		Map params = new HashMap();
		params.put("uid", this.appContext.getUid());
		params.put("pwd", this.appContext.getPassword());
		params.put("id", Integer.parseInt(this.templateId));
		params.put("txt", txt);
		params.put("sys", 2);
		params.put("cid", 0);
		try {
			String json = ApiClient.httpPost(this.appContext,
					ApiConfig.replyUrl, params, null);
			// A null or empty response counts as failure and is reported as 0.
			if (json != null && !json.equals("")) {
				Log.i(this.logTag, json);
				try {
					JSONObject obj = new JSONObject(json);
					String success = obj.getString("msg");
					if (success.equals("1")) {
						String cidString = obj.getString("cid");
					}
					// The msg string is parsed as the message code, so "1" becomes what 1; a JSON
					// parse error sends 0 instead.
					messageHandler.sendMessage(messageHandler
							.obtainMessage(Integer.parseInt(success)));
				} catch (JSONException e) {
					e.printStackTrace();
					messageHandler.sendMessage(messageHandler.obtainMessage(0));
				}
			} else {
				messageHandler.sendMessage(messageHandler.obtainMessage(0));
			}
		} catch (AppException e) {
			e.printStackTrace();
			messageHandler.sendMessage(messageHandler.obtainMessage(0));
		}
	}

	/**
	 * Request code used when opening FansListActivity to pick a name for an @-mention.
	 */
	private final static int REQUEST_CODE_FANS = 3;// 显示粉丝列表的请求码

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The switch is on resultCode, so the name is inserted only when both the result code and
		// the request code equal 3. The editor text becomes "@name " and the caret moves to its
		// end.
		switch (resultCode) {
		case REQUEST_CODE_FANS:
			if (requestCode == REQUEST_CODE_FANS) {
				String name = data.getStringExtra("name");
				this.inputEdit.setText("@" + name + " ");
				Editable etext = this.inputEdit.getText();
				if (etext instanceof Spannable) {
					Selection.setSelection((Spannable) etext, etext.length());
				}
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View source) {
		switch (source.getId()) {
		// Reload shows the voice-text panel, hides the recording panel and reloads page 1 with
		// action 2.
		case R.id.btn_reload:
			this.voicePanel.setVisibility(View.VISIBLE);
			this.recordPanel.setVisibility(View.GONE);
			this.loadReplies(1, refreshHandler, 2);
			break;
		case R.id.btn_voice:
			// 语音转换
			if (null == recognizerDialog) {
				recognizerDialog = new RecognizerDialog(this);
			}
			// Engine and sample rate come from appPrefs, with string resources as defaults; any
			// rate other than "rate8k" gives 16000.
			String engineTypeValue = appPrefs.getString(getString(R.string.pref_key_iat_engine), getString(R.string.pref_default_iat_engine));
			// 设置云端
			recognizerDialog.setParameter("cloud_grammar", null);
			recognizerDialog.setParameter("domain", engineTypeValue);
			// 设置采样率
			String sampleRate = appPrefs.getString(getString(R.string.pref_key_iat_rate), getString(R.string.pref_default_iat_rate));
			if (sampleRate.equals("rate8k")) {
				recognizerDialog.setParameter("sample_rate", "8000");
			} else {
				recognizerDialog.setParameter("sample_rate", "16000");
			}
			recognizerDialog.setListener(recognizerListener);
			recognizerDialog.show();
			String startString = getString(R.string.text_begin);
			if (!TextUtils.isEmpty(startString)) {
				toast.setText(startString);
				toast.show();
			}
			break;
		case R.id.btn_at:
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(source.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			// Users who are not logged in get the login screen instead, and no result is expected
			// back.
			if (!this.appContext.isLoggedIn()) {
				this.startActivity(new Intent(this, Login.class));
			} else {
				this.startActivityForResult(new Intent(this, FansListActivity.class), ReplayActivity.REQUEST_CODE_FANS);
			}
			break;

		case R.id.btn_back:
			finish();
			overridePendingTransition(R.anim.mainfadein, R.anim.exit);
			break;
		case R.id.btn_face:
			// Entering emoji mode hides the keyboard, sets TYPE_NULL so tapping the editor no
			// longer raises it, and shows a keyboard icon; leaving restores multi-line text input
			// and the emotion icon.
			if (inputMode == modeText) {
				inputMode = modeEmoji;
				
				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(
								source.getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
				
				faceButton.setBackgroundResource(R.drawable.btn_keyboard_def);
				this.inputEdit.setInputType(InputType.TYPE_NULL);
				this.emojiPanel.setVisibility(View.VISIBLE);

			} else if (inputMode == modeEmoji) {
				inputMode = modeText;
				this.emojiPanel.setVisibility(View.GONE);
				this.faceButton
						.setBackgroundResource(R.drawable.btn_emotion_def);
				this.inputEdit.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_FLAG_MULTI_LINE);
			}
			break;
		case R.id.btn_send:
			imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(source.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			this.emojiPanel.setVisibility(View.GONE);
			if (!this.appContext.isLoggedIn()) {
				this.startActivity(new Intent(this, Login.class));
			} else {
				// 解析内容，转换成网络传输数据
				String valParse = EmojiParser.toEmojiCode(this.inputEdit
						.getEditableText());
				// 判断数据合法性
				if (!StringUtils.isEmpty(valParse)) {

					// A non-cancelable progress dialog is stored in sendProgress so it can be
					// dismissed when the send finishes.
					this.sendProgress = ProgressDialog.show(this, null,
							"发送中···", true, false);

					// 异步执行回复信息发送
					Thread thread = new Thread(
							new ReplayTextRunnable(this, valParse));
					thread.start();

				} else {
					ToastUtil.showToast(this, "请输入留言内容");
				}

			}
			break;
		default:
			break;
		}
	};

	/**
	 * Set on the recognizer dialog each time btn_voice is pressed, so it receives that dictation's
	 * results.
	 */
	RecognizerDialogListener recognizerListener = new RecognizerResultListener(
			this);
}
