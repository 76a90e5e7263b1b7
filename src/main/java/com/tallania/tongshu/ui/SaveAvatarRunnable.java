/*
 * Writes the settings activity's avatarBitmap to head.jpg under AppConfig.avatarDir and uploads
 * that file. The imageurl from the JSON reply is handed to the activity's uploadAvatar. A null
 * reply, a reply without imageurl, or an IOException while writing or uploading is reported to the
 * settings handler as what 2. The message is sent at most once per run.
 */
package com.tallania.tongshu.ui;

import android.graphics.Bitmap;
import android.os.Message;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import com.tallania.tongshu.config.ApiConfig;
import com.tallania.tongshu.config.EmptyMarker;
import com.tallania.tongshu.config.ImageUploader;
import com.tallania.tongshu.util.AppConfig;

final class SaveAvatarRunnable implements Runnable {
   final SettingActivity activity;

   SaveAvatarRunnable(SettingActivity activity) {
      this.activity = activity;
   }

   /**
    * Saves the avatar bitmap as head.jpg, an 80-quality JPEG, then uploads it and passes the
    * returned imageurl to uploadAvatar.
    */
   public final void run() {
      Message message = new Message();

      try {
         new EmptyMarker();
         Bitmap bitmap = this.activity.avatarBitmap;
         String avatarDir = AppConfig.avatarDir;
         File dir = new File(avatarDir);
         // mkdirs builds any missing parent folders. Its result is not checked, so a failure
         // surfaces as an IOException when the file stream opens, which becomes what 2.
         if(!dir.exists()) {
            dir.mkdirs();
         }

         File headFile = new File(new StringBuilder(String.valueOf(avatarDir)).append("head.jpg").toString());
         // An old head.jpg is removed before the new image is written in its place.
         if(headFile.exists()) {
            headFile.delete();
         }

         BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(headFile));
         try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            stream.flush();
         } finally {
            // Closing in finally releases the file even when compress or flush throws. That
            // IOException then reaches the outer catch.
            stream.close();
         }
         // The path is rebuilt from the same AppConfig.avatarDir plus "head.jpg", so the upload
         // reads the file just written.
         String response = ImageUploader.uploadFile(new File(new StringBuilder(String.valueOf(AppConfig.avatarDir)).append("head.jpg").toString()), ApiConfig.uploadUrl);
         if(response != null) {
            try {
               JSONObject json = new JSONObject(response);
               String imageUrl = json.getString("imageurl");
               this.activity.uploadAvatar(imageUrl);
            } catch (JSONException e) {
               e.printStackTrace();
               message.what = 2;
            }
         } else {
            message.what = 2;
         }

         // On success, what keeps its default of 0. SettingActivityHandler has no case for 0, so
         // that message only reaches super.handleMessage.
         this.activity.uiHandler.sendMessage(message);
      } catch (IOException e) {
         e.printStackTrace();
         message.what = 2;
         this.activity.uiHandler.sendMessage(message);
      }
   }
}
