/*
 * Shows a form that collects a mobile number and a note for the activity whose id arrives as the
 * "_tid" intent extra. On submit, the keyboard is hidden and both fields are checked. A progress
 * dialog is then shown, and uid, password, tid, mobile and mark are sent to ApiUrls.JOIN_ACTIVITY
 * through RequestExecutor with a JoinActionCallback. Touching outside the fields also hides the
 * keyboard.
 */
package com.tallania.tongshu.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.tallania.tongshu.R;
import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.config.ApiUrls;
import com.tallania.tongshu.net.HttpRequest;
import com.tallania.tongshu.net.NameValuePair;
import com.tallania.tongshu.net.RequestExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class JoinActionView extends Activity implements View.OnClickListener {
	private EditText phoneField;
	private EditText markField;
	private Button submitButton;
	private ImageButton closeButton;
	ProgressDialog progressDialog;
	private String phone;
	private String mark;
	private AppContext appContext;
	private int tid;
	
	@Override
    public void onClick(View v) {
        // Both buttons hide the soft keyboard first, using the clicked view's window token.
        InputMethodManager imm =
                    (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);

        switch (v.getId()) {
        case R.id.join_submit:
        	phone = phoneField.getText().toString();
        	mark = markField.getText().toString();
        	
        	// Empty fields stop the submit before the format check runs. The number must then be
        	// exactly 11 characters, all digits, so a 10-digit entry or one containing a letter is
        	// rejected.
        	if (phone == null || phone.equals("") || mark == null || mark.equals("")) {
        		Toast.makeText(this, "请完善你的信息", Toast.LENGTH_LONG).show();
        		return;
			}else if (phone.length() !=11 || !Pattern.compile("[0-9]*").matcher(phone).matches()) {
				Toast.makeText(this, "输入手机号码格式错误", Toast.LENGTH_LONG).show();
        		return;
			}
        	// One dialog serves the whole activity: it is created on the first submit, cannot be
        	// cancelled by the user, and is shown again on later submits if hidden.
        	if (progressDialog == null) {
        		progressDialog = ProgressDialog.show(JoinActionView.this, "正在努力加入活动...", " ", true, false);
        	} else if (!progressDialog.isShowing()) {
        		progressDialog.show();
        	}
        	List<NameValuePair> params = new ArrayList<NameValuePair>();
        	params.add(new NameValuePair("uid", String.valueOf(appContext.getUid())));
        	params.add(new NameValuePair("pwd", appContext.getPassword()));
        	params.add(new NameValuePair("tid", String.valueOf(tid)));
        	params.add(new NameValuePair("mobile", phone));
        	params.add(new NameValuePair("mark", mark));
        	Message message = new Message();
        	HttpRequest task = new HttpRequest(ApiUrls.JOIN_ACTIVITY, params,
        			new JoinActionCallback(this, message));
        	RequestExecutor.getInstance();
        	RequestExecutor.execute(task);
            break;
        case R.id.join_close:
        	JoinActionView.this.finish();
            break;        
        }
    }
	
	Handler handler = new JoinActionHandler(this);

	// A handler with one text for success and one for failure; the form's answers go to
	// JoinActionHandler, which has a text for every code the server sends.
	Handler formHandler = new Handler() {
		// Every branch dismisses progressDialog, so a message must arrive only after a submit has
		// created it; only code 1 closes the activity.
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					progressDialog.dismiss();
					Toast.makeText(JoinActionView.this, "提交联系方式成功!", Toast.LENGTH_LONG).show();
					JoinActionView.this.finish();
					break;		
				case -1:
					progressDialog.dismiss();
					Toast.makeText(JoinActionView.this, "提交联系方式失败!", Toast.LENGTH_LONG).show();
					break;
				default:
					progressDialog.dismiss();
					Toast.makeText(JoinActionView.this, "提交联系方式失败!", Toast.LENGTH_LONG).show();
					break;
			}		
		}
	};
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.join);
        
        phoneField = (EditText)findViewById(R.id.join_phone);
        markField = (EditText)findViewById(R.id.join_mark);
        submitButton = (Button)findViewById(R.id.join_submit);
    	closeButton = (ImageButton)findViewById(R.id.join_close);
    	
    	submitButton.setOnClickListener(this);
    	closeButton.setOnClickListener(this);
    	
    	appContext = (AppContext)getApplication();
    	// The starting intent must carry extras; getInt gives 0 when "_tid" is absent from them.
    	tid = getIntent().getExtras().getInt("_tid");
    }
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches not taken by a child hide the keyboard. With no focused view, getCurrentFocus
		// returns null; the resulting exception is caught and logged, and the touch still goes to
		// the default handling.
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
		}
		catch (Exception e) {
			e.printStackTrace();
			Log.i("EnterActivity exception", e.toString());
		}
		return super.onTouchEvent(event);
	}
	
}
