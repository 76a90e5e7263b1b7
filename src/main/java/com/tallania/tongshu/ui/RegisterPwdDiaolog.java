/*
 * Full-screen, untitled activity that asks for a product's password and sends it to the server.
 * onCreate reads the product id from the "tpl_id" extra and routes both buttons to onClick.
 * Confirm hides the keyboard and, for a non-empty entry, starts the loading animation. It then
 * posts the account uid and stored password, the product id and the entered password to
 * PRODUCT_PWD_URL through RequestExecutor, with a PwdResultCallback. Close hides the keyboard and
 * finishes the activity.
 */
package com.tallania.tongshu.ui;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.tallania.tongshu.R;
import com.tallania.tongshu.config.ApiConfig;
import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.net.RequestExecutor;
import com.tallania.tongshu.net.HttpRequest;
import com.tallania.tongshu.net.NameValuePair;

import java.util.ArrayList;
import java.util.List;

public class RegisterPwdDiaolog extends Activity implements View.OnClickListener {
	
	private Button confirmButton;

	private String productId;
	private EditText passwordInput;
	private ImageButton closeButton;

	private AppContext appContext;
	
	AnimationDrawable loadingAnimation;
	
	Handler handler = new PwdDialogHandler(this);
	View loadingView;
	
	private void hideKeyboard() {
		 InputMethodManager inMm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		 // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
		 inMm.hideSoftInputFromWindow(getWindow().getDecorView()
                        .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {// 获取View的Id

		case R.id.pwd_btn_confirm:

			hideKeyboard();
		
			String pass = this.passwordInput.getText().toString();
			
			// An empty entry only shows a toast: no request is made and the loading view stays
			// hidden.
			if (pass != null && !pass.equals("")) {
				this.loadingAnimation.start();
				this.loadingView.setVisibility(View.VISIBLE);
				
				List postData = new ArrayList();
				postData.add(new NameValuePair("uid", appContext.getUid() + ""));
				postData.add(new NameValuePair("pwd", appContext.getPassword()));
				// A missing "tpl_id" leaves productId null, which is sent here as the text "null".
				postData.add(new NameValuePair("product_id", this.productId + ""));
				postData.add(new NameValuePair("pro_pwd", pass+""));
				
				Message msg = new Message();
				
				HttpRequest  getReq = new HttpRequest(ApiConfig.PRODUCT_PWD_URL,
						postData, new PwdResultCallback(this, msg));
				RequestExecutor.getInstance();
				RequestExecutor.execute(getReq);
				
			} else {
				Toast.makeText(this, "请输入密码", Toast.LENGTH_LONG).show();
			}

			break;

		case R.id.pwd_btn_close:

			this.hideKeyboard();
			this.finish();

			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// requestWindowFeature has to run before setContentView; Android throws if content was
		// already added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题

		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.registerpwddialog);

		this.confirmButton = (Button) this.findViewById(R.id.pwd_btn_confirm);

		this.loadingView = this.findViewById(R.id.pwd_loading);
		
		this.closeButton = (ImageButton) this.findViewById(R.id.pwd_btn_close);
		
		this.passwordInput = (EditText) this.findViewById(R.id.pwd_edit);
		
		// The loading view's background must be an AnimationDrawable, or this cast fails.
		loadingAnimation = (AnimationDrawable)loadingView.getBackground();
		
		this.appContext = (AppContext)getApplication();
		Bundle extra = this.getIntent().getExtras();
		this.productId = extra.getString("tpl_id");
		
		this.confirmButton.setOnClickListener(this);
		this.closeButton.setOnClickListener(this);

	}
}
