/*
 * Builds the screen for writing a reply to a post. It reads the thread id, post id, author and
 * quoted content from the launching Intent, shows the quote, and hands the send, back, emoji,
 * voice and text-field clicks to listener classes constructed with this activity. The emoji panel
 * is a ViewPager with a blank page, one 7-column grid for each group of up to 20 emojis, and a
 * final blank page. Above it sits a row of dots, one per page, with the two blank-page dots
 * hidden. The emoji toggle's tag records whether the panel or the keyboard is showing. Voice input
 * uses a RecognizerDialog set up from shared preferences, and its results go to
 * recognizerListener.
 */
package com.tallania.tongshu.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.tallania.tongshu.model.EmojiData;
import com.tallania.tongshu.util.EmojiParser;
import com.tallania.tongshu.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ReplyDialog extends BaseActivity {
	private RecognizerDialog recognizerDialog;
	private SharedPreferences prefs;
	private Toast toast;
	/**
	 * Fields without a private modifier are visible across the package, so the listener classes
	 * built with this activity can read and change them.
	 */
	ImageButton backButton;
	Button submitButton;
	EditText replyEdit;
	ImageView emojiToggle;
	private ImageView moreButton;
	ViewPager emojiPager;
	private ArrayList emojiPages;
	List adapters;
	ArrayList indicators;
	private LinearLayout indicatorLayout;
	ViewSwitcher viewSwitcher;
	View headerView;
	View emojiContainer;
	InputMethodManager inputMethodManager;

	Boolean visible = true;
	int currentPage = 0;
	private TextView contentView;
	int threadId;
	int positionId;
	int pendingIndex;
	String content;
	String author;
	
	AnimationDrawable animation;
	String speechText;

	/**
	 * These listeners are created during field initialisation, before onCreate has run, so at that
	 * point they only hold a reference to the activity.
	 */
	private View.OnClickListener sendClickListener = new ReplyDialogSendClickListener(this);
	AdapterView.OnItemClickListener emojiItemListener = new ReplyDialogEmojiItemClickListener(this);
	private SpeechListener speechListener = new ReplyDialogSpeechLogListener(this);
	RecognizerDialogListener recognizerListener = new ReplyDialogVoiceResultListener(this);

	// Maps a speech service error code to its message text; unknown codes give "".
	String getErrorMessage(int code) {
		String message = "";
		// Only the codes listed here have a message; -1, -12, -13, zero and positive codes fall to
		// the default case and return the empty string.
		switch (code) {
			case -14:
				message = getString(R.string.network_not_connected);
				break;
			case -11:
				message = getString(R.string.social_err_reply_target_missing);
				break;
			case -10:
				message = getString(R.string.social_err_system_busy);
				break;
			case -9:
				message = getString(R.string.social_err_reply_failed);
				break;
			case -8:
				message = getString(R.string.social_err_already_favourite);
				break;
			case -7:
				message = getString(R.string.social_err_not_allowed);
				break;
			case -6:
				message = getString(R.string.social_err_target_missing);
				break;
			case -5:
				message = getString(R.string.social_err_user_pwd_wrong);
				break;
			case -4:
				message = getString(R.string.social_err_user_missing);
				break;
			case -3:
				message = getString(R.string.social_err_user_id_empty);
				break;
			case -2:
				message = getString(R.string.social_err_user_pwd_empty);
				break;
			default:
				break;
		}
		return message;
	}
	
	/**
	 * Clearing the tag puts the toggle back in keyboard mode, so the next toggleEmojiPanel call
	 * opens the panel again; the keyboard itself is left alone here.
	 */
	final void resetEmojiToggle() {
		emojiToggle.setImageResource(R.drawable.widget_bar_face);
		emojiToggle.setTag(null);
		emojiContainer.setVisibility(View.GONE);		
	}
	
	/**
	 * Builds the pager pages in order: a blank view, then one grid per page from
	 * EmojiParser.getPage(i), then a blank view. Each grid's adapter goes into adapters in the
	 * same order, so adapter i belongs to pager position i+1.
	 */
	private void initEmojiPages() {
		emojiPages = new ArrayList();
		// blank page at the start
		View v1 = new View(this);
		emojiPages.add(v1);

		this.adapters = new ArrayList();
		// Dividing by 20.0 keeps the fraction, so a partly filled last page still gets a grid; 45
		// emojis give ceil(2.25) = 3 grids and 5 pages in all. With no emojis, only the two blank
		// pages remain.
		int pageCount =  (int) Math.ceil(EmojiData.emojis.size() / 20.0);
		for (int i = 0; i < pageCount; i++) {
			GridView child = new GridView(this);
			ImageResourceAdapter adapter = new ImageResourceAdapter(this,EmojiParser.getInstance().getPage(i));
			child.setAdapter(adapter);
			adapters.add(adapter);
			child.setOnItemClickListener(emojiItemListener);
			child.setNumColumns(7);
			child.setBackgroundColor(Color.TRANSPARENT);
			child.setHorizontalSpacing(1);
			child.setVerticalSpacing(1);
			child.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			child.setCacheColorHint(0);
			child.setPadding(5, 0, 5, 0);
			child.setSelector(new ColorDrawable(Color.TRANSPARENT));
			// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
			child.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
			child.setGravity(Gravity.CENTER);

			emojiPages.add(child);
		}
		// blank page at the end
		v1 = new View(this);
		v1.setBackgroundColor(Color.TRANSPARENT);
		emojiPages.add(v1);
	}

	/**
	 * Builds one dot per entry in emojiPages, so it must run after initEmojiPages. Dot 1 starts
	 * highlighted to match the pager being opened at position 1.
	 */
	private void initIndicators() {
		this.indicators = new ArrayList();
		for (int i = 0; i < emojiPages.size(); i++) {
			ImageView pointView = new ImageView(this);
			pointView.setBackgroundResource(R.drawable.d1);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(-2, -2));
			layoutParams.leftMargin = 10;
			layoutParams.rightMargin = 10;
			layoutParams.width = 8;
			layoutParams.height = 8;
			indicatorLayout.addView(pointView, layoutParams);
			// The first and last dots stand for the blank pages and are hidden.
			if ((i == 0) || (i == emojiPages.size() - 1)) {
				pointView.setVisibility(View.GONE);
			}
			if (i == 1) {
				pointView.setBackgroundResource(R.drawable.d2);
			}
			indicators.add(pointView);
		}
	}

	// Shows the emoji panel and hides the keyboard, or the other way round.
	void toggleEmojiPanel() {
		// A null tag means the keyboard is showing, so this branch hides the keyboard, marks the
		// tag and shows the panel.
		if (emojiToggle.getTag() == null) {
			inputMethodManager.hideSoftInputFromWindow(replyEdit.getWindowToken(), 0);
			emojiToggle.setImageResource(R.drawable.widget_bar_keyboard);
			emojiToggle.setTag(Integer.valueOf(1));
			emojiContainer.setVisibility(View.VISIBLE);
		} else {
			inputMethodManager.showSoftInput(replyEdit, 0);
			resetEmojiToggle();
		}
	}

	/**
	 * Takes a pager position and highlights the dot with the same index while resetting the
	 * others. The loop starts at 1, so the hidden first dot is never changed; showPage(2) lights
	 * the second grid's dot.
	 */
	public final void showPage(int page) {
		for (int i = 1; i < indicators.size(); i++) {
			ImageView imageView = (ImageView) indicators.get(i);
				if (page == i) {
				imageView.setBackgroundResource(R.drawable.d2);
			} else {
				imageView.setBackgroundResource(R.drawable.d1);
			}
		}
	}

	/**
	 * Reuses the dialog created in onCreate and only rebuilds it if it is null. It sets the engine
	 * domain and sample rate from preferences on every call, then shows a prompt through the
	 * single shared Toast.
	 */
	public final void startSpeech() {
		if (recognizerDialog == null) {
			recognizerDialog = new RecognizerDialog(this);
		} 
		String uiDomain = prefs.getString(getString(R.string.pref_key_iat_engine), getString(R.string.pref_default_iat_engine));
		recognizerDialog.setParameter("cloud_grammar", null);
		recognizerDialog.setParameter("domain", uiDomain);
		String sampleRate = prefs.getString(getString(R.string.pref_key_iat_rate), getString(R.string.pref_default_iat_rate));
		// Only the exact value "rate8k" selects 8000 Hz; every other preference value, including
		// the default, gives 16000.
		if (sampleRate.equals("rate8k")) {
			recognizerDialog.setParameter("sample_rate", "8000");
		} else {
			recognizerDialog.setParameter("sample_rate", "16000");
		}

		recognizerDialog.setListener(recognizerListener);
		recognizerDialog.show();
		
		String message;		
		message = getString(R.string.text_begin);
		if (!TextUtils.isEmpty(message)) {
			// Updating the one Toast instance replaces any toast still on screen instead of
			// queueing a new one.
			toast.setText(message);
			toast.show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reply_dialog);	
	
		// Logs in the speech user before the recognizer is created; the login outcome goes to
		// speechListener.
		SpeechUser.getUser().login(this, null, null,"appid=YOUR_IFLYTEK_APP_ID", speechListener);
		recognizerDialog = new RecognizerDialog(this);
		
		prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
		toast = Toast.makeText(this, "", Toast.LENGTH_LONG);		
		inputMethodManager =  (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		Intent intent = getIntent();
		// Missing extras give 0 for ids and null for author.
		threadId = intent.getIntExtra("tid", 0);
		positionId = intent.getIntExtra("postid", 0);
		author = intent.getStringExtra("author");
		
		viewSwitcher = (ViewSwitcher) findViewById(R.id.reply_dialog_switcher);
	
		headerView = findViewById(R.id.reply_dialog_sending);
		backButton = (ImageButton) findViewById(R.id.reply_dialog_back);
		submitButton = (Button) findViewById(R.id.reply_dialog_send);
		submitButton.setEnabled(true);
		replyEdit = (EditText) findViewById(R.id.reply_dialog_input);
		replyEdit.setOnClickListener(new ReplyDialogToggleInputClickListener(this));
		
		contentView = (TextView) findViewById(R.id.reply_dialog_quote);
		// The quoted post is the content extra converted by EmojiParser into a spannable and then
		// combined with the author by ToastUtil.formatReply.
		contentView.setText(ToastUtil.formatReply(author,
				EmojiParser.buildSpannable(intent.getStringExtra("content"), this)));
	
		backButton.setOnClickListener(ToastUtil.finish(this));
		submitButton.setOnClickListener(sendClickListener);
		
		emojiToggle = (ImageView) findViewById(R.id.reply_dialog_emoji);
		emojiToggle.setOnClickListener(new ReplyDialogRecordClickListener(this));
		
		moreButton = (ImageView) findViewById(R.id.reply_dialog_voice);
		moreButton.setOnClickListener(new ReplyDialogActionClickListener(this));
		
		emojiPager = ((ViewPager) findViewById(R.id.reply_dialog_emoji_pager));	
		indicatorLayout = ((LinearLayout) findViewById(R.id.reply_dialog_emoji_dots));
		emojiContainer = findViewById(R.id.reply_dialog_emoji_panel);
		String params = "appid=" + getString(R.string.app_id);	
			
		// initEmojiPages has to run before initIndicators, and both before the pager adapter is
		// set, because the dots and the adapter use the emojiPages list.
		initEmojiPages();
		initIndicators();
		emojiPager.setAdapter(new ViewListPagerAdapter(emojiPages));		
		// Position 1 is the first emoji grid, so the leading blank page is skipped when the panel
		// opens.
		emojiPager.setCurrentItem(1);
		currentPage = 0;
		this.emojiPager
				.setOnPageChangeListener(new ReplyDialogPageChangeListener(this));
	}
}
