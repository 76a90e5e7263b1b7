/*
 * Acts on the picture-source dialog: item 0 opens the photo album and item 1 starts the camera,
 * each only when external storage is mounted. For the camera it records the target Uri and path on
 * MessagePub.
 */
package com.tallania.tongshu.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.tallania.tongshu.util.AppConfig;
import com.tallania.tongshu.util.StringUtils;
import com.tallania.tongshu.util.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

final class ImagePickDialogListener implements android.content.DialogInterface.OnClickListener {
     final MessagePub owner;

     ImagePickDialogListener(MessagePub messagepub)
    {
        super();
        owner = messagepub;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        if(i == 0)
          if (Environment.getExternalStorageState().equals("mounted"))
            	owner.openPhotoAlbum();
         else
            	ToastUtil.show(owner, "\u65E0\u6CD5\u83B7\u53D6\u4E0A\u4F20\u7684\u56FE\u7247\uFF0C\u8BF7\u68C0\u67E5SD\u5361\u662F\u5426\u6302\u8F7D");
        else
        	if(i == 1)
        	{
        		String s = "";
        		// s keeps its initial value unless storage is mounted, and the check below turns
        		// that case into a toast.
        		if(Environment.getExternalStorageState().equals("mounted"))
        		{
        			s = AppConfig.photoDir;
        			File file = new File(s);
        			if(!file.exists())
        				file.mkdirs();
        		}
        		if(StringUtils.isEmpty(s))
        			ToastUtil.show(owner, "\u65E0\u6CD5\u4FDD\u5B58\u7167\u7247\uFF0C\u8BF7\u68C0\u67E5SD\u5361\u662F\u5426\u6302\u8F7D");
        		else
        		{
        			// The name is tallania_ followed by a 14-digit yyyyMMddHHmmss timestamp and
        			// .jpg, so it changes once per second.
        			String s1 = (new StringBuilder("tallania_")).append((new SimpleDateFormat("yyyyMMddHHmmss")).format(new Date(System.currentTimeMillis()))).append(".jpg").toString();
        			Uri uri = Uri.fromFile(new File(s, s1));
        			owner.photoUri = uri;
        			// imagePath joins the directory and the name directly, so it names the same
        			// file as the Uri only if photoDir ends with a separator.
        			owner.imagePath = (new StringBuilder(String.valueOf(s))).append(s1).toString();
        			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        			intent.putExtra("output", uri);
        			// The camera writes to the output Uri, and its result returns to MessagePub
        			// under request code 1.
        			owner.startActivityForResult(intent, 1);
        		}
        	}
    }
}
