/*
 * Handles the server reply to a work upload. A reply whose msg is 1 stores product_id, sends code
 * 1 to workHandler, raises one of the two stored allowance counters and passes pageIndex to
 * onUploadSucceeded. Another msg or a parse failure sends code 2 and sets uploadFailed, which
 * makes ZuoShuImageUrlRunnable skip its uploads. A null or empty reply does nothing at all.
 */
package com.tallania.tongshu.ui;

import android.content.SharedPreferences;
import android.os.Message;
import android.text.format.Time;
import android.util.Log;

import com.tallania.tongshu.net.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class ZuoShuUploadCallback
  implements ResponseCallback
{
  final ZuoShuActivity activity;
  private final int allowCount;
  private final int dayAllowCount;
  private final boolean allowed;
  private final int pageIndex;
  private final String imagePath;

  ZuoShuUploadCallback(ZuoShuActivity paramZuoShuActivity, int paramInt1, int paramInt2, boolean paramBoolean, int paramInt3, String paramString)
  {
    this.activity = paramZuoShuActivity;
    this.allowCount = paramInt1;
    this.dayAllowCount = paramInt2;
    this.allowed = paramBoolean;
    this.pageIndex = paramInt3;
    this.imagePath = paramString;
  }

  @Override
  public final void onFailure(Exception paramException)
  {
    // A transport failure lowers loadedCount by one and sends code 2, but leaves uploadFailed
    // unset.
    this.activity.loadedCount = (-1 + this.activity.loadedCount);
    this.activity.onUploadStep();
    Message localMessage = new Message();
    localMessage.what = 2;
    this.activity.workHandler.sendMessage(localMessage);
    Log.i("Exception", paramException.toString());
  }

  @Override
  public final void onSuccess(Object paramObject)
  {
    String str = (String)paramObject;
    if ((str != null) && (!str.equals("")))
    {
      Log.i("result", str);
      try
      {
        JSONObject localJSONObject = new JSONObject(str);
        // msg is parsed from a string, and any value other than 1 counts as a rejection.
        if (Integer.parseInt(localJSONObject.getString("msg")) != 1)
        {
          Message localMessage3 = new Message();
          localMessage3.what = 2;
          this.activity.workHandler.sendMessage(localMessage3);
          this.activity.uploadFailed = true;
          this.activity.onUploadStep();
          return;
        }
        // product_id is set before onUploadStep runs and before code 1 is queued.
        this.activity.productId = localJSONObject.getString("product_id");
        this.activity.onUploadStep();
        Message localMessage1 = new Message();
        localMessage1.what = 1;
        this.activity.workHandler.sendMessage(localMessage1);
        SharedPreferences.Editor localEditor = this.activity.preferences.edit();
        // allowCount 4 with dayAllowCount 0 stores 5 and 0; allowCount 5 with dayAllowCount 2
        // stores 5 and 3.
        int i = this.allowCount;
        int j = this.dayAllowCount;
        // below 5 the overall count grows, otherwise the daily count does
        if (this.allowCount < 5)
          i++;
        else
          j++;
        // Day holds only the day of the month, 1 to 31, from android.text.format.Time; commit
        // writes all four values synchronously.
        Time localTime = new Time();
        localTime.setToNow();
        int k = localTime.monthDay;
        localEditor.putBoolean("bAllow", this.allowed);
        localEditor.putInt("AllowCount", i);
        localEditor.putInt("DayAllowCount", j);
        localEditor.putInt("Day", k);
        localEditor.commit();
        ZuoShuActivity localZuoShuActivity = this.activity;
        int m = this.pageIndex;
        String localPath = this.imagePath;
        localZuoShuActivity.onUploadSucceeded(m);
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        Message localMessage2 = new Message();
        localMessage2.what = 2;
        this.activity.workHandler.sendMessage(localMessage2);
        this.activity.uploadFailed = true;
        this.activity.onUploadStep();
      }
    }
  }
}
