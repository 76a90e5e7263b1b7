/*
 * Checks the registration form on submit and starts registration only when every check passes,
 * showing an error toast for the first check that fails. The checks run in order. First, the
 * passwordField text must be non-empty and free of illegal characters; its messages call it the
 * nickname. Next, confirmField must be non-empty. Last, an avatar must be both picked
 * (avatarBitmap) and uploaded (imagePath, set by AvatarUploadHandler).
 */
package com.tallania.tongshu.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.tallania.tongshu.util.HashUtil;
import com.tallania.tongshu.util.StringUtils;
import com.tallania.tongshu.util.ToastUtil;

final class RegisterSubmitListener implements OnClickListener {
    final Register register;

    RegisterSubmitListener(Register registerparam) {
        super();
        register = registerparam;
    }

    @Override
    public final void onClick(View view) {
           // All inputs are trimmed, so entries made only of whitespace count as empty.
           String mobile = register.phoneField.getText().toString().trim();
           String et = register.passwordField.getText().toString().trim();
           if (StringUtils.isEmpty(et)) {
	            ToastUtil.showError(register, "昵称不能为空！");
	       	} else if (Register.containsIllegalChars(et)) {
	       	   ToastUtil.showError(register, "昵称中不能含有特殊字符或者空格！");
	       	} else {
		       	String password = register.confirmField.getText().toString().trim();
		       	if(StringUtils.isEmpty(password)){
		       		ToastUtil.showError(register, "密码不能为空！");
		       	}else{
		       		// getBytes uses the platform's default charset. The digest is computed before
		       		// the avatar checks, even when one of them then fails.
		       		byte[] rawSalt = password.getBytes();
		       		String encryptPassword = HashUtil.digest(rawSalt);
		       		if(register.avatarBitmap==null){
		       			ToastUtil.showError(register, "请上传头像！");
		       		}else if(StringUtils.isEmpty(register.imagePath)){
		       			ToastUtil.showError(register, "请上传头像！");
		       		} else {
                           // doRegister receives the hashed confirmField value, never the plain
                           // text.
                           Register.doRegister(register, mobile, et, encryptPassword, register.genderType);
		       		}
		       	}
	       	}
    }
}
