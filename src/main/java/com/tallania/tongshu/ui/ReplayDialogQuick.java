/*
 * Quick-reply screen that shows the quoted post, with the author's name and the content rendered
 * with emoji, above an input box. The user can type, pick emoji or dictate a reply. onCreate reads
 * tid, postid, author and content from the intent and wires the buttons to small listener classes
 * that call back into this activity. It also builds the same emoji pager with blank end pages,
 * plus its dot row, as the full reply screen. modeIcon's tag records whether the record panel is
 * showing; toggleEmojiPanel sets it and resetVoiceButton clears it. getErrorMessage turns negative
 * result codes into messages.
 */
package com.tallania.tongshu.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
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
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.iflytek.cloud.speech.SpeechListener;
import com.iflytek.cloud.speech.SpeechUser;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.tallania.tongshu.R;
import com.tallania.tongshu.adapter.ImageResourceAdapter;
import com.tallania.tongshu.adapter.ViewListPagerAdapter;
import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.model.EmojiData;
import com.tallania.tongshu.util.EmojiParser;
import com.tallania.tongshu.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 快速评论对话窗口
 * 
 */
public class ReplayDialogQuick extends BaseActivity{
	/**
	 * Stored engine and sample-rate settings read by startVoiceInput, opened under the package
	 * name.
	 */
	private SharedPreferences appPrefs;
	private RecognizerDialog recognizerDialog;

	// =================================================================
	private Toast toast;
	private TextView contentView;
	private AppContext appContext;
	InputMethodManager inputMethodManager;
	int threadId;
	int postId;
	/**
	 * Its tag is null while the record panel is hidden and Integer 1 while it is shown.
	 */
	ImageView modeIcon;
	ImageView voiceIcon;
	EditText inputEdit;
	ImageButton faceButton;
	Button sendButton;
	View emojiPanel;
	ViewPager emojiPager;
	View recordPanel;
	AnimationDrawable recordAnimation;
	
	ViewSwitcher viewSwitcher;
	int pendingState;
	private LinearLayout dotsContainer;
	ArrayList dotViews;
	private ArrayList emojiPages;
	List emojiAdapters;
	String quoteText;
	Boolean hasMore = true;
	int currentPage = 0;
	String authorName;
	String draftText;

	// 根据错误码取得对应的提示文字，未知错误码返回空字符串
	static String getErrorMessage(ReplayDialogQuick dialog, int code) {
		String message = "";
		switch (code) {
		case -14:
			message = dialog.getString(R.string.network_not_connected);
			break;
		case -11:
			message = dialog.getString(R.string.social_err_reply_target_missing);
			break;
		case -10:
			message = dialog.getString(R.string.social_err_system_busy);
			break;
		case -9:
			message = dialog.getString(R.string.social_err_reply_failed);
			break;
		case -8:
			message = dialog.getString(R.string.social_err_already_favourite);
			break;
		case -7:
			message = dialog.getString(R.string.social_err_not_allowed);
			break;
		case -6:
			message = dialog.getString(R.string.social_err_target_missing);
			break;
		case -5:
			message = dialog.getString(R.string.social_err_user_pwd_wrong);
			break;
		case -4:
			message = dialog.getString(R.string.social_err_user_missing);
			break;
		case -3:
			message = dialog.getString(R.string.social_err_user_id_empty);
			break;
		case -2:
			message = dialog.getString(R.string.social_err_user_pwd_empty);
			break;
		default:
			break;
		}
		return message;
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.post_replay_dialog_quick);
		this.appContext = (AppContext) getApplication();

		SpeechUser.getUser().login(
				ReplayDialogQuick.this,
				null,
				null,
				"appid=YOUR_IFLYTEK_APPID",
				speechListener);
		// 语音转文字弹出框面板
		recognizerDialog = new RecognizerDialog(this);
		// Initialize
		appPrefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
		// 提示信息
		toast = Toast.makeText(this, "", Toast.LENGTH_LONG);
		this.inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// 获取需要回复的信息条目ID
		this.threadId = this.getIntent().getIntExtra("tid", 0);
		this.postId = this.getIntent().getIntExtra("postid", 0);

		Log.i("postId",String.valueOf(this.postId));
		// 获取发布者用户名
		this.authorName = this.getIntent().getStringExtra("author");
	
		this.viewSwitcher = (ViewSwitcher) this.findViewById(R.id.replay_checkflipper2);
		this.emojiPanel = (View) this.findViewById(R.id.emoji_layout);

		this.faceButton = (ImageButton) this.findViewById(R.id.replay_close);
	
		this.sendButton = (Button) findViewById(R.id.replay_send);
		this.sendButton.setEnabled(true);
		this.inputEdit = (EditText) findViewById(R.id.replay_input_edit);
		this.inputEdit.setOnClickListener(new ToggleInputClickListener(this));

		
		this.contentView = (TextView) findViewById(R.id.replay_text);
		
		// The quote line combines the quoted author's name with the passed "content", with its
		// emoji turned into spans.
		contentView.setText(ToastUtil.formatReply(this.authorName,
				EmojiParser.buildSpannable(getIntent().getStringExtra("content"), this)));

		faceButton.setOnClickListener(ToastUtil.finish(this));
		sendButton.setOnClickListener(sendClickListener);

		this.modeIcon = (ImageView) findViewById(R.id.replay_mode);
		this.modeIcon.setOnClickListener(new ReplyDialogQuickActionListener(this));
	
		this.voiceIcon = (ImageView) findViewById(R.id.replay_voice);
		this.voiceIcon.setOnClickListener(new ReplyDialogQuickDismissListener(this));
		

		emojiPager = (ViewPager) findViewById(R.id.replay_emoji_pager);
		dotsContainer = (LinearLayout) findViewById(R.id.replay_emoji_dots);
		recordPanel = findViewById(R.id.recording_layout);

		String appidString = "appid=" + getString(R.string.app_id);

		// Pages must exist before buildDots counts them; setCurrentItem(1) then skips the leading
		// blank page so the first grid and the preselected dot 1 agree.
		buildEmojiPages();
		buildDots();
		emojiPager.setAdapter(new ViewListPagerAdapter(emojiPages));
		emojiPager.setCurrentItem(1);
		currentPage = 0;
		
		emojiPager.setOnPageChangeListener(new EmojiPageChangeListener(this));
	}
	
	private View.OnClickListener sendClickListener = new ReplySendClickListener(this);

	/**
	 * Clearing the tag puts modeIcon back in the state that toggleEmojiPanel reads as "record
	 * panel hidden".
	 */
	final void resetVoiceButton() {
		this.modeIcon.setImageResource(R.drawable.btn_input_microphone);
		this.modeIcon.setTag(null);
		this.recordPanel.setVisibility(View.GONE);
	}

	/**
	 * For example, 45 emoji give ceil(45 / 20.0) = 3 grids plus the two blank end pages, so 5
	 * pages in all; no emoji leaves just the two blanks.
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
			this.emojiAdapters.add(emojiAdapter);
			gridView.setOnItemClickListener(emojiClickListener);
			gridView.setNumColumns(7);
			gridView.setBackgroundColor(Color.TRANSPARENT);
			gridView.setHorizontalSpacing(1);
			gridView.setVerticalSpacing(1);
			// Mode 2 is GridView.STRETCH_COLUMN_WIDTH, so the 7 columns widen to fill the row.
			gridView.setStretchMode(2);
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
	
	/**
	 * One dot per page, at the same index; the dots for the blank end pages are hidden, and dot 1
	 * starts selected.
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

	// 切换录音面板与软键盘的显示
	static void toggleEmojiPanel(ReplayDialogQuick dialog) {
		// A null tag means the record panel is hidden: hide the keyboard, show the keyboard icon,
		// mark the tag and reveal the panel. Otherwise bring the keyboard back and let
		// resetVoiceButton restore the icon and clear the tag.
		if (dialog.modeIcon.getTag() == null) {
			dialog.inputMethodManager.hideSoftInputFromWindow(dialog.inputEdit.getWindowToken(), 0);
			dialog.modeIcon.setImageResource(R.drawable.widget_bar_keyboard);
			dialog.modeIcon.setTag(Integer.valueOf(1));
			dialog.recordPanel.setVisibility(View.VISIBLE);
		} else {
			dialog.inputMethodManager.showSoftInput(dialog.inputEdit, 0);
			dialog.resetVoiceButton();
		}
	}

	/**
	 * Recreates the recognizer if it is null, then sets the engine domain and sample rate on every
	 * call, so changes to the stored settings apply the next time the dialog opens.
	 */
	public final void startVoiceInput() {
		if (null == recognizerDialog) {
			recognizerDialog = new RecognizerDialog(this);
		}

		String engineTypeValue = appPrefs.getString(
				getString(R.string.pref_key_iat_engine),
				getString(R.string.pref_default_iat_engine));
		// 设置云端
		recognizerDialog.setParameter("cloud_grammar", null);

		// 设置听写或识别模式
		recognizerDialog.setParameter("domain", engineTypeValue);

		// 设置采样率
		String sampleRate = appPrefs.getString(
				getString(R.string.pref_key_iat_rate),
				getString(R.string.pref_default_iat_rate));
		// Only the stored value "rate8k" selects 8000; every other value, including the default,
		// gives 16000.
		if (sampleRate.equals("rate8k")) {
			recognizerDialog.setParameter("sample_rate", "8000");
		} else {
			recognizerDialog.setParameter("sample_rate", "16000");
		}

		recognizerDialog.setListener(recognizerListener);
		recognizerDialog.show();
		// The start prompt is shown only when the text_begin resource is non-empty.
		String startString = getString(R.string.text_begin);
		if (!TextUtils.isEmpty(startString)) {
			toast.setText(startString);
			toast.show();
		}

	};
	
	AdapterView.OnItemClickListener emojiClickListener = new ReplyDialogQuickEmojiItemClickListener(this);

	/**
	 * Starts at 1, so the hidden dot 0 is never changed. Position 2 selects dot 2 and resets the
	 * rest; position 0 or an out-of-range position leaves every visible dot unselected.
	 */
	public final void selectDot(int position) {
		for (int i = 1; i < dotViews.size(); i++) {
			if (position == i) {
				((ImageView) dotViews.get(position)).setBackgroundResource(R.drawable.dot_selected);
			} else {
				((ImageView) dotViews.get(i)).setBackgroundResource(R.drawable.dot_loading);
			}
		}
	}
	
	/**
	 * Receives the outcome of the speech login started in onCreate.
	 */
	private SpeechListener speechListener = new SpeechLogListener(this);

	/**
	 * Handed to the recognizer dialog in startVoiceInput, so it receives the dictation results.
	 */
	RecognizerDialogListener recognizerListener = new VoiceResultListener(this);
}
