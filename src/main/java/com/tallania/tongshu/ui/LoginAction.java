/*
 * Shows a looping loading spinner for a chosen book and starts a background LoginActionLoader as
 * soon as the screen is created. The template id, name, cover URL and optional bMyshelf flag come
 * from the intent extras. The fields are package-visible, so the loader and LoginActionHandler in
 * this package can reach them. The load button restarts the spinner and starts another loader
 * thread. The close button marks exit, clears AppConfig.loginInProgress and finishes.
 */
package com.tallania.tongshu.ui;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.util.AppConfig;

/**
 * 登录动作
 */
public class LoginAction extends Activity implements OnClickListener {

	private ImageButton closeButton;
	ImageButton loadButton;
	private ImageView coverView;
	TextView loadingText;
	/**
	 * Set to true only by the close button and never reset here.
	 */
	boolean exitRequested = false;
	String message = null;
	boolean cancelled = false;
	/**
	 * Stays false unless the extras carry bMyshelf.
	 */
	boolean fromBookShelf = false;
	String templateId;
	String bookName;
	String coverUrl;
	AnimationDrawable animation;
	Bundle extras;

	/**
	 * Built with this activity when the object is constructed, before onCreate runs.
	 */
	Handler loadHandler = new LoginActionHandler(this);

	/**
	 * The empty body ignores the back key, which leaves the close button as the only exit.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close_button:
			exitRequested = true;
			AppConfig.loginInProgress = false;
			finish();
			break;
		case R.id.load_button:
			loadingText.setText("正在努力加载中...");
			loadingText.setVisibility(View.VISIBLE);
			// Hiding the load button means it cannot start a second loader thread until it is
			// shown again.
			loadButton.setVisibility(View.GONE);
			animation.start();

			// Each click starts a new thread, which keeps loading off the UI thread.
			new Thread(new LoginActionLoader(this)).start();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		closeButton = (ImageButton) findViewById(R.id.close_button);
		loadButton = (ImageButton) findViewById(R.id.load_button);
		coverView = (ImageView) findViewById(R.id.login_bg);
		loadingText = (TextView) findViewById(R.id.txt_loading);
		loadingText.setText("正在努力加载中...");
		loadingText.setVisibility(View.VISIBLE);

		closeButton.setOnClickListener(this);
		loadButton.setOnClickListener(this);

		animation = (AnimationDrawable) getResources().getDrawable(
				R.drawable.circle_loading);
		animation.setOneShot(false);
		coverView.setBackgroundDrawable(animation);
		animation.start();

		extras = getIntent().getExtras();
		// Requires the starting intent to carry extras; a missing key reads as null.
		templateId = extras.getString("tpl_id");
		bookName = extras.getString("name");
		coverUrl = extras.getString("cover_url");
		if (extras.containsKey("bMyshelf")) {
			fromBookShelf = extras.getBoolean("bMyshelf");
		}

		// Loading starts immediately, without waiting for the load button.
		new Thread(new LoginActionLoader(this)).start();
	}

}
