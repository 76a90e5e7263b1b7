/*
 * Handles the choice made in the avatar-source dialog. When external storage is mounted, it makes
 * sure Register.portraitDir exists and builds timestamped file names. It stores the crop and
 * camera target paths on the Register activity, then starts either the photo picker or the camera.
 * If storage is not mounted, it only shows an error toast saying the avatar cannot be saved.
 */
package com.tallania.tongshu.ui;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.net.Uri;
import android.os.Environment;

import com.tallania.tongshu.util.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

final class AvatarSourceSelectListener implements OnClickListener {
    final Register register;

    AvatarSourceSelectListener(Register registerparam) {
        super();
        register = registerparam;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (Environment.getExternalStorageState().equals("mounted")) {
            File file = new File(Register.portraitDir);

            if (!file.exists()) {
                file.mkdirs();
            }
            // The yyyyMMddHHmmss stamp has 14 digits and is shared by both names: the raw capture
            // is star_<stamp>.jpg and the crop is star_crop_<stamp>.jpg. Two picks in the same
            // second therefore reuse the same files.
            String s = (new SimpleDateFormat("yyyyMMddHHmmss")).format(new Date());
            String s1 = (new StringBuilder("star_")).append(s).append(".jpg").toString();
            String s2 = (new StringBuilder("star_crop_")).append(s).append(".jpg").toString();
            // The name is appended with no separator, so portraitDir has to end with one; the
            // camera URI uses the two-argument File constructor instead.
            register.avatarPath = (new StringBuilder(String.valueOf(Register.portraitDir))).append(s2).toString();
            register.imageFile = new File(register.avatarPath);
            register.cameraOutputUri = Uri.fromFile(new File(Register.portraitDir, s1));
            register.cropOutputUri = Uri.fromFile(register.imageFile);
            // Item 0 gives the picker the crop URI and item 1 gives the camera the raw URI. Any
            // other index only updates the paths.
            if (which == 0) {
                Register.startPickPhoto(register, register.cropOutputUri);
            } else if (which == 1) {
                Register.startTakePhoto(register, register.cameraOutputUri);
            }
        } else {
            ToastUtil.showError(register, "无法保存上传的头像，请检查SD卡是否挂载");
        }
    }
}
