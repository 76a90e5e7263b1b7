// Stand-in for SMSSDK's phone registration page (cn.smssdk.gui.RegisterPage). No code is sent here:
// show() asks for the phone number in a plain dialog, and OK hands the registered callback
// afterEvent(EVENT_REGISTER, RESULT_COMPLETE, {"country":"86","phone":<entered>}).
package cn.smssdk.gui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import cn.smssdk.EventHandler;

import java.util.HashMap;

public class RegisterPage {
	public static final int EVENT_REGISTER = 1;

	private EventHandler callback;

	public RegisterPage() {
	}

	public void setRegisterCallback(EventHandler callback) {
		this.callback = callback;
	}

	public void show(Context context) {
		final EditText phoneInput = new EditText(context);
		phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
		phoneInput.setHint("手机号码");
		new AlertDialog.Builder(context)
				.setTitle("请输入手机号码")
				.setView(phoneInput)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (callback != null) {
							HashMap<String, Object> data = new HashMap<String, Object>();
							data.put("country", "86");
							data.put("phone", phoneInput.getText().toString().trim());
							callback.afterEvent(EVENT_REGISTER, EventHandler.RESULT_COMPLETE, data);
						}
					}
				})
				.setNegativeButton("取消", null)
				.show();
	}
}
