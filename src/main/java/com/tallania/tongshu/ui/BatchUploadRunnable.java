/*
 * Uploads a batch of bitmaps on a worker thread and records each result in MessagePub's shared
 * maps: a success removes the path from uploadingPaths and stores the returned image URL in
 * uploadedUrls under that path. Failed items are gathered in the two failure lists, and those
 * lists go to uploadWithRetry at the end of the pass.
 */
package com.tallania.tongshu.ui;

import android.graphics.Bitmap;
import android.util.Log;

import com.tallania.tongshu.config.ApiConfig;
import com.tallania.tongshu.config.ImageUploader;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

final class BatchUploadRunnable implements Runnable {

     final MessagePub owner;
     private final ArrayList bitmaps;
     private final ArrayList failedBitmaps;
     private final ArrayList failedPaths;
     private final ArrayList paths;

     /**
      * bitmaps and paths are parallel lists read by the same index, so paths must be at least as
      * long as bitmaps; run fills the two failure lists.
      */
     BatchUploadRunnable(MessagePub messagepub, ArrayList arraylist, ArrayList arraylist1, ArrayList arraylist2, ArrayList arraylist3)
    {
        super();
        owner = messagepub;
        bitmaps = arraylist;
        paths = arraylist1;
        failedBitmaps = arraylist2;
        failedPaths = arraylist3;
    }
    @Override
    public final void run()
    {
        for(int i = 0; i < bitmaps.size(); i++)
        {
            String s = (String)paths.get(i);
            Bitmap bitmap = (Bitmap)bitmaps.get(i);
            // Null entries are skipped, and so are paths already in uploadingPaths, which a
            // non-success reply marks below.
            if(s != null && bitmap != null && !owner.uploadingPaths.containsKey(s))
            {
            	String s1 = ImageUploader.uploadBitmap(new File(s), bitmap, ApiConfig.UPLOAD_IMAGE_URL);
                if(s1 != null)
                {
                    try
                    {
                        JSONObject jsonobject;
                        jsonobject = new JSONObject(s1);
                        // The server reports success with msg equal to "1"; any other value counts
                        // as a failure.
                        if(jsonobject.getString("msg").equals("1"))
                        {
                            s1 = jsonobject.getString("imageurl");
                            if(owner.uploadingPaths.containsKey(s))
                                owner.uploadingPaths.remove(s);
                            owner.uploadedUrls.put(s, s1);
                            Log.i("loadSucess", s);
                            System.out.println((new StringBuilder("urlList")).append(owner.uploadedUrls).toString());
                        } else
                        {
                            System.out.println((new StringBuilder("failMapurlList")).append(owner.uploadedUrls).toString());
                            // Only a reply other than "1" marks the path in uploadingPaths, mapped
                            // to itself; a parse error or a null response adds the item to the
                            // failure lists without marking it.
                            if(!owner.uploadingPaths.containsKey(s))
                                owner.uploadingPaths.put(s, s);
                            failedBitmaps.add(bitmap);
                            failedPaths.add(s);
                        }
                    }
                    catch(JSONException jsonexception)
                    {
                        failedBitmaps.add(bitmap);
                        failedPaths.add(s);
                        jsonexception.printStackTrace();
                    }
                } else
                {
                    failedBitmaps.add(bitmap);
                    failedPaths.add(s);
                }
            }
        }

        // retry whatever failed in this pass
        if(failedBitmaps.size() > 0)
            owner.uploadWithRetry(failedBitmaps, failedPaths, 0);
    }
}
