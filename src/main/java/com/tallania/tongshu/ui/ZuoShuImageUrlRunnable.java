package com.tallania.tongshu.ui;

import android.os.Message;
import android.util.Log;

import com.tallania.tongshu.config.ApiConfig;
import com.tallania.tongshu.config.ImageUploader;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads one page image and records its URL. An empty or unreadable upload reply sends code 2; otherwise it
 * ends with code 3.
 */
final class ZuoShuImageUrlRunnable
  implements Runnable
{
  final ZuoShuActivity activity;
  private final File imageFile;

  ZuoShuImageUrlRunnable(ZuoShuActivity paramZuoShuActivity, File paramFile)
  {
    this.activity = paramZuoShuActivity;
    this.imageFile = paramFile;
  }

  @Override
  public final void run()
  {
    Message localMessage = new Message();
    // After a failure, the remaining images are not uploaded but still counted. loadedCount can
    // therefore still reach the page count.
    if (!this.activity.uploadFailed)
    {
      String str1 = ImageUploader.uploadFile(this.imageFile, ApiConfig.uploadImageUrl);
      if ((str1 == null) || (str1.equals("")))
      {
        localMessage.what = 2;
        this.activity.workHandler.sendMessage(localMessage);
        this.activity.onUploadStep();
        return;
      }
      try
      {
        String str2 = new JSONObject(str1).getString("imageurl");
        Log.i("imageurl", str2);
        // The count is raised only once the reply gives "imageurl"; a failed reply leaves it.
        this.activity.loadedCount = (1 + this.activity.loadedCount);
        this.activity.imageUrls.add(str2);
        this.activity.onUploadStep();
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        localMessage.what = 2;
        this.activity.workHandler.sendMessage(localMessage);
        this.activity.onUploadStep();
        return;
      }
    }
    else
    {
      this.activity.loadedCount = (1 + this.activity.loadedCount);
    }
    localMessage.what = 3;
    this.activity.workHandler.sendMessage(localMessage);
  }
}
