/*
 * Uploads the file at one path on a worker thread through uploadFile, with no bitmap. A "1" reply
 * moves the path from uploadingPaths to uploadedUrls with the returned URL; a null response, any
 * other msg or bad JSON passes the path to requeueUpload.
 */
package com.tallania.tongshu.ui;

import android.util.Log;

import com.tallania.tongshu.config.ApiConfig;
import com.tallania.tongshu.config.ImageUploader;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

final class SingleUploadRunnable implements Runnable {
     final MessagePub owner;
     private final String path;

     SingleUploadRunnable(MessagePub messagepub, String s)
    {
        super();
        owner = messagepub;
        path = s;
    }
    @Override
    public final void run()
    {
    	String s = ImageUploader.uploadFile(new File(path), ApiConfig.UPLOAD_IMAGE_URL);
        if(s != null)
            try
            {
                JSONObject jsonobject;
                jsonobject = new JSONObject(s);
                if(jsonobject.getString("msg").equals("1"))
                {
                    s = jsonobject.getString("imageurl");
                    // If the path was cleared from uploadingPaths during the upload, the URL is
                    // dropped and uploadedUrls is left unchanged.
                    if(owner.uploadingPaths.containsKey(path))
                    {
                        owner.uploadingPaths.remove(path);
                        owner.uploadedUrls.put(path, s);
                        Log.i("loadSucess", path);
                    }
                }
				else
				{
				 owner.requeueUpload(path);
				}
            }
            catch(JSONException jsonexception)
            {

                owner.requeueUpload(path);
                jsonexception.printStackTrace();
            }
        else
            owner.requeueUpload(path);
    }
}
