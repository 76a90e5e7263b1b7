/*
 * AsyncTask form of the single-bitmap upload: the request runs in doInBackground and the reply is
 * handled in onPostExecute on the main thread, so the map updates happen there. A "1" reply moves
 * the path from uploadingPaths to uploadedUrls with the returned URL; a null result, any other
 * reply or bad JSON calls retryUpload.
 */
package com.tallania.tongshu.ui;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.tallania.tongshu.config.ApiConfig;
import com.tallania.tongshu.config.ImageUploader;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

final class ImageUploadTask extends AsyncTask {

    final MessagePub owner;
    private final Bitmap bitmap;
    private final String path;

    ImageUploadTask(MessagePub messagepub, String s, Bitmap bitmap1)
    {
        super();
        owner = messagepub;
        path = s;
        bitmap = bitmap1;
    }
    @Override
    protected final Object doInBackground(Object aobj[])
    {
        // Returns the raw response text, or null, which onPostExecute treats as a failure.
        return ImageUploader.uploadBitmap(new File(path), bitmap, ApiConfig.UPLOAD_IMAGE_URL);
    }
    @Override
    protected final void onPostExecute(Object obj)
    {
        String s = (String)obj;
        super.onPostExecute(s);
        if(s==null)
        {
        	owner.retryUpload(path, bitmap);
        }
        else
        {
            String s1;
            JSONObject jsonobject;
            try
            {
				jsonobject = new JSONObject(s);
				 s1 = jsonobject.getString("msg");
                if(s1.equals("1"))
                {
                    s1 = jsonobject.getString("imageurl");
                    // A path no longer in uploadingPaths, for example after the maps were cleared,
                    // gets no URL stored.
                    if(owner.uploadingPaths.containsKey(path))
                    {
                        owner.uploadingPaths.remove(path);
                        owner.uploadedUrls.put(path, s1);
                        Log.i("loadSucess", path);
                    }
                } else
                {
                	owner.retryUpload(path, bitmap);
                }
            }catch (JSONException jsonexception)
            {
                owner.retryUpload(path, bitmap);
                jsonexception.printStackTrace();
            }
        }
    }
}
