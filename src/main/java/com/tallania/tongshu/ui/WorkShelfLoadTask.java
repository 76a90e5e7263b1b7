/*
 * Loads the user's works shelf from the web API and hands the rows to the shelf's handler. The
 * request posts uid, pwd and page taken from MyWorkShelf, and a non-empty reply is parsed as a
 * JSON object whose data array holds one row per work. Rows are built into local lists, swapped
 * into the shelf by a Runnable on the handler's thread, and message 1 then asks for a redraw.
 */
package com.tallania.tongshu.ui;

import android.util.Log;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.StringBundle;
import com.tallania.tongshu.network.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class WorkShelfLoadTask
  implements Runnable
{
  final MyWorkShelf shelf;

  WorkShelfLoadTask(MyWorkShelf paramMyWorkShelf)
  {
    this.shelf = paramMyWorkShelf;
  }

  @Override
  public final void run()
  {
    HashMap localHashMap = new HashMap();
    Log.i("userinfo", this.shelf.userId + ":" + this.shelf.page + ";");
    localHashMap.put("uid", this.shelf.userId);
    localHashMap.put("pwd", this.shelf.userName);
    localHashMap.put("page", this.shelf.page);
    try
    {
      String str = ApiClient.httpPost(shelf.appContext, "https://api.diybook.example/diybook/user_works", localHashMap, null);

      // A null or empty reply leaves the shelf as it is and sends no message.
      if ((str != null) && (!str.equals("")))
      {
        Log.i("result", str);
        // The lists are replaced on the handler's thread only once a response has been parsed, so
        // a failed request keeps the previous shelf.
        JSONArray localJSONArray = new JSONObject(str).getJSONArray("data");
        final ArrayList<StringBundle> loadedItems = new ArrayList<StringBundle>();
        final ArrayList<String> loadedIds = new ArrayList<String>();
        final ArrayList<String> loadedNames = new ArrayList<String>();
        // shelfItems and pendingItems gain one entry per row in the same order, so an index in one
        // matches the other. A missing field throws JSONException, which leaves the lists
        // untouched and sends no redraw.
        for (int i = 0; i < localJSONArray.length(); i++) {
          JSONObject localJSONObject = localJSONArray.getJSONObject(i);
          StringBundle localStringBundle = new StringBundle();
          String str2 = localJSONObject.getString("product_id");
          String str3 = localJSONObject.getString("product_name");
          String str4 = localJSONObject.getString("thumb_img");
          String str5 = localJSONObject.getString("update_time");
          // text1 to text5 hold product_id, product_name, thumb_img, update_time and is_crypt, in
          // that order.
          localStringBundle.text1 = str2;
          localStringBundle.text2 = str3;
          localStringBundle.text3 = str4;
          localStringBundle.text4 = str5;
          localStringBundle.text5 = localJSONObject.getString("is_crypt");
          loadedItems.add(localStringBundle);
          loadedIds.add(str2);
          loadedNames.add(str3);
        }
        // The swap is queued on the same handler before message 1, so it runs first and the redraw
        // sees the new lists.
        this.shelf.handler.post(new Runnable() {
          @Override
          public void run() {
            shelf.shelfItems.clear();
            shelf.pendingItems.clear();
            shelf.shelfItems.addAll(loadedItems);
            shelf.pendingItems.addAll(loadedIds);
            shelf.cachedItems.addAll(loadedNames);
          }
        });
        this.shelf.handler.sendMessage(this.shelf.handler.obtainMessage(1));
        return;
      }

    }
    catch (AppException localAppException)
    {
      // A failed request is only logged; the lists and the screen stay as they were.
      localAppException.printStackTrace();
      return;
    }
    catch (JSONException localJSONException) {
      localJSONException.printStackTrace();
    }
  }
}
