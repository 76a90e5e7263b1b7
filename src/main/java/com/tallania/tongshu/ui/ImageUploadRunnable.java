/*
 * Uploads one bitmap on a worker thread and reports through MessagePub's shared maps: on a "1"
 * reply the returned URL is stored under the path in uploadedUrls and the path leaves
 * uploadingPaths. Any other reply, an unparsable body or a null response hands the path and bitmap
 * to retryUpload.
 */
package com.tallania.tongshu.ui;

import android.graphics.Bitmap;
import android.util.Log;

import com.tallania.tongshu.config.ApiConfig;
import com.tallania.tongshu.config.ImageUploader;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

final class ImageUploadRunnable implements Runnable {
     final MessagePub owner;
     private final Bitmap bitmap;
     private final String path;

     ImageUploadRunnable(MessagePub messagepub, String s, Bitmap bitmap1)
    {
        super();
        owner = messagepub;
        path = s;
        bitmap = bitmap1;
    }

    @Override
    public final void run()
    {
        String s = ImageUploader.uploadBitmap(new File(path), bitmap, ApiConfig.UPLOAD_IMAGE_URL);
        if(s != null)
            try
            {
                JSONObject jsonobject;
                jsonobject = new JSONObject(s);
                if(jsonobject.getString("msg").equals("1"))
                {
                    s = jsonobject.getString("imageurl");
                    // The URL is kept only while the path is still pending; a path cleared
                    // meanwhile, as the clear dialog does, leaves the result unused.
                    if(owner.uploadingPaths.containsKey(path))
                    {
                        owner.uploadingPaths.remove(path);
                        owner.uploadedUrls.put(path, s);
                        Log.i("loadSucess", path);
                    }
                }
				else
				{
				 owner.retryUpload(path, bitmap);
				}
            }
            catch(JSONException jsonexception)
            {

                owner.retryUpload(path, bitmap);
                jsonexception.printStackTrace();
            }
        else
            owner.retryUpload(path, bitmap);
    }
}
