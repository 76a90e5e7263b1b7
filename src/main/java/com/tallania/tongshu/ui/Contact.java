/*
 * Shows the user's contacts with a search filter and a letter ruler. Contacts are stored per uid
 * in a local ContactDatabase. If none are stored, fetchContacts shows a blocking progress dialog
 * and starts ContactLoadThread, whose results come back through ContactMessageHandler. Otherwise
 * showContacts reads the stored list at once and builds the list view and ruler. Search text goes
 * to FilterTextWatcher and ruler letters go to LetterSelectListener.
 */
package com.tallania.tongshu.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.adapter.SuggestionAdapter;
import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.database.ContactDatabase;
import com.tallania.tongshu.util.ToastUtil;
import com.tallania.tongshu.widget.ContactSelectListener;
import com.tallania.tongshu.widget.RulerView;

import java.util.ArrayList;

public class Contact extends BaseActivity {
	ArrayList contacts = new ArrayList();
	private ImageView backButton;
	SuggestionAdapter adapter;
	EditText searchEdit;
	ListView listView;
	TextView emptyView;
	TextView overlayText;
	ProgressDialog progressDialog;
	RulerView rulerView;
	AppContext appContext;
	/**
	 * These listeners and the handler are built when the activity is constructed, before any view
	 * exists; the watcher is attached in onCreate, and the letter listener only when showContacts
	 * creates the ruler.
	 */
	private TextWatcher filterWatcher = new FilterTextWatcher(this);
	Handler handler = new ContactHandler(this);
	private ImageView actionButton;
	private ContactSelectListener selectListener = new LetterSelectListener(
			this);
	int uid;
	ContactDatabase database;
	private Handler messageHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contacts);
		// Keeps the keyboard hidden on entry even though the search box is on screen.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		appContext = (AppContext) getApplication();
		database = new ContactDatabase(this);
		uid = appContext.getUid();
		backButton = (ImageView) findViewById(R.id.title_button_left);
		actionButton = (ImageView) findViewById(R.id.contact_refresh);
		backButton.setOnClickListener(ToastUtil.finish(this));
		actionButton.setOnClickListener(new ContactButtonListener(this));
		searchEdit = (EditText) findViewById(R.id.contact_search_edit);
		searchEdit.addTextChangedListener(filterWatcher);
		overlayText = (TextView) findViewById(R.id.contact_overlay);
		// The stored contacts are checked per uid, so another user's stored contacts are not
		// reused.
		if (!database.hasContacts(uid)) {
			fetchContacts();
		} else {
			showContacts();
		}

	}

	final void showContacts() {
		// contacts is replaced by a fresh list from the database, and the adapter is then built
		// around that list.
		contacts = database.loadContacts(uid);
		adapter = new SuggestionAdapter(this, contacts, imageLoader);
		listView = (ListView) findViewById(R.id.contact_list_view);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ContactItemClickListener(this));
		emptyView = (TextView) findViewById(R.id.contact_empty_view);
		FrameLayout rulerLayout = (FrameLayout) findViewById(R.id.contact_ruler_layout);
		// Each call creates a new RulerView and adds it to the ruler layout, so the ruler is built
		// here rather than in the layout file.
		rulerView = new RulerView(appContext);
		rulerView.setOnLetterChangeListener(selectListener);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.RIGHT;
		// getDimension returns pixels as a float; the cast truncates, so 12.6 px becomes 12.
		int d = (int) getResources().getDimension(R.dimen.ruler_margin);
		// Left, top and bottom margins are equal; the right margin is 0, keeping the ruler flush
		// with the right edge.
		params.setMargins(d, d, 0, d);
		rulerLayout.addView(rulerView, params);
	}

	final void fetchContacts() {
		messageHandler = new ContactMessageHandler(this);
		int uid = this.uid;
		Handler handler = messageHandler;
		// Indeterminate and not cancelable: the user cannot dismiss the dialog, so it stays until
		// code closes it.
		progressDialog = ProgressDialog.show(this, "正在加载联系人", "加载中···", true,
				false);
		// The thread gets the uid and the message handler.
		new ContactLoadThread(this, uid, handler).start();
	}

}
