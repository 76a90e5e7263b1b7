/*
 * Asks the user for a password for the item given by the "tpl_id" extra and sends it to the
 * server. On submit it hashes the typed text with HashUtil.digest, shows an animated loading view,
 * and runs an HttpRequest through RequestExecutor. The result goes to EditPwdCallback, which
 * receives a fresh Message, while EditPwdHandler is created with the activity. The close button
 * hides the keyboard and finishes.
 */
package com.tallania.tongshu.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.tallania.tongshu.R;
import com.tallania.tongshu.config.ApiConfig;
import com.tallania.tongshu.net.RequestExecutor;
import com.tallania.tongshu.net.HttpRequest;
import com.tallania.tongshu.net.NameValuePair;
import com.tallania.tongshu.util.HashUtil;

import java.util.ArrayList;
import java.util.List;

public class EditPwdDialog extends Activity implements OnClickListener {

	/**
	 * Created when the activity object is built, so it exists before onCreate runs.
	 */
	Handler handler = new EditPwdHandler(this);

	View loadingView;

	private Button submitButton;
	private EditText passwordInput;
	private ImageButton closeButton;

	AnimationDrawable loadingAnimation;

	String name;
	String coverUrl;
	/**
	 * Read from the "tpl_id" extra and sent as "zuopin_id" with the request.
	 */
	String worksId;
	boolean isMyShelf;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.edit_pwd_dialog_main);

		submitButton = (Button) findViewById(R.id.editPwdSubmit);
		loadingView = (View) findViewById(R.id.dialog_loading_message);
		closeButton = (ImageButton) findViewById(R.id.close);
		passwordInput = (EditText) findViewById(R.id.edit_pwd_input);

		// The loading view's background must be an AnimationDrawable, or this cast fails in
		// onCreate.
		loadingAnimation = (AnimationDrawable) loadingView.getBackground();

		submitButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);

		// Needs extras on the starting intent; a missing bundle makes the getString calls throw.
		Bundle bundle = getIntent().getExtras();
		worksId = bundle.getString("tpl_id");
		name = bundle.getString("name");
		coverUrl = bundle.getString("cover_url");
		isMyShelf = bundle.getBoolean("bMyshelf");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.editPwdSubmit:
			hideKeyboard();
			// An empty password only shows a toast and sends nothing.
			String password = passwordInput.getText().toString();
			if (password == null || password.equals("")) {
				Toast.makeText(this, "请输入密码", Toast.LENGTH_LONG).show();
			} else {
				String templateId = worksId;
				// getBytes uses the platform default charset, so the digest depends on that
				// encoding for non-ASCII input.
				byte[] input = password.getBytes();
				String md5 = HashUtil.digest(input);
				loadingView.setVisibility(View.VISIBLE);
				loadingAnimation.start();

				List params = new ArrayList();
				params.add(new NameValuePair("zuopin_id", templateId));
				params.add(new NameValuePair("pwd", md5));

				Message msg = new Message();
				HttpRequest request = new HttpRequest(ApiConfig.url, params,
						new EditPwdCallback(this, msg));
				// init is called before each execute, including repeated submits.
				RequestExecutor.init();
				RequestExecutor.execute(request);
			}
			break;
		case R.id.close:
			hideKeyboard();
			finish();
			break;
		default:
			break;
		}
	}

	private void hideKeyboard() {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 2);
	}
}
