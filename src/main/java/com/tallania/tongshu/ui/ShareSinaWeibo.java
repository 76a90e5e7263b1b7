/*
 * Prepares a Sina Weibo post from Intent extras and shares it. It builds the starting text as tag,
 * then bracketed message and prefix, then url, trimming the message so the post fits, and shows a
 * character count against 140. Sharing goes through ShareManager with a modal progress dialog, and
 * WeiboTextWatcher, built with this activity, watches the edit field.
 */
package com.tallania.tongshu.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.config.ShareManager;

public class ShareSinaWeibo extends Activity implements View.OnClickListener {
	
	EditText contentEdit;
	TextView countView;
	private ImageButton closeButton;
	private ImageButton shareButton;	
	private ShareManager shareManager;
	private String shareUrl;
	private String shareText;
	private String finalText;
	private String imageUrl;
	private String shareTag = "#小树苗#";
	private String sharePrefix = "分享自 @小树苗";
	private ProgressDialog progressDialog;
		
	TextWatcher textWatcher = new WeiboTextWatcher(this);
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.share_sina_weibo_close:
				finish();
				break;
			
			case R.id.share_sina_weibo_button:
				// The dialog cannot be cancelled by the user; nothing in this class dismisses it,
				// and it is passed to shareToSinaWeibo.
				progressDialog = ProgressDialog.show(ShareSinaWeibo.this, "正在分享中", " ", true,false);
				shareManager.shareToSinaWeibo(contentEdit.getText().toString(), progressDialog, imageUrl);
				break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sharesinaweibo);
			
		// The url and text extras are required, because their lengths are used below.
		shareUrl = this.getIntent().getExtras().getString("url");
		shareText = this.getIntent().getExtras().getString("text");
		imageUrl = this.getIntent().getExtras().getString("imgUrl");
		
		contentEdit = (EditText) findViewById(R.id.share_sina_weibo_edit);
		countView = (TextView) findViewById(R.id.share_sina_weibo_count);
		closeButton = (ImageButton) findViewById(R.id.share_sina_weibo_close);
		shareButton = (ImageButton) findViewById(R.id.share_sina_weibo_button);

		shareManager = new ShareManager(getApplicationContext());
		
		// With a 20-character url, the 5-character tag, the 8-character prefix and a 150-character
		// message, the total of 183 is over 135, so 102 characters are kept plus "...". The post
		// is then exactly 140 once the two brackets are added. Math.max stops a negative end index
		// when the other parts alone are longer than 135.
		if ((shareUrl.length() + shareText.length() + 
            sharePrefix.length() + shareTag.length())>135) {			
			finalText = shareText.substring(0,  Math.max(0, 135 - shareUrl.length()- sharePrefix.length() - shareTag.length())) + "...";
		}
		else {			
			finalText = shareText;
		}
		
		contentEdit.setText(shareTag + "【" + finalText+ sharePrefix + "】" + shareUrl);
		countView.setText(contentEdit.getText().length() + " / 140");
		
		closeButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		contentEdit.addTextChangedListener(textWatcher);
	}
	
}
