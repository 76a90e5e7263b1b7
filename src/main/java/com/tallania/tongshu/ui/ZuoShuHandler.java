/*
 * Applies results from background work to the ZuoShuActivity, choosing by Message.what. Code 1
 * shows the finished work in play mode and 2 reports a failed save. Code 3 reacts to one more
 * processed page, 4 stops music and shows the empty view, and 5 to 7 manage the progress dialog.
 * Code 11 starts the next step and 12 loads page bitmaps for a flip; all state it touches lives on
 * the activity.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.tallania.tongshu.R;
import com.tallania.tongshu.collect.BitmapUtil;
import com.tallania.tongshu.config.CacheFileNames;
import com.tallania.tongshu.config.CreateCurlSizeHandler;
import com.tallania.tongshu.config.ZuoShuCurlPageProvider;
import com.tallania.tongshu.config.MusicPlayer;
import com.tallania.tongshu.util.AppConfig;
import com.tallania.tongshu.view.CreateCurlView;

final class ZuoShuHandler extends Handler
{
  final ZuoShuActivity activity;

  ZuoShuHandler(ZuoShuActivity paramZuoShuActivity)
  {
    this.activity = paramZuoShuActivity;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    default:
      break;
    // Sent by ZuoShuUploadCallback once the reply has msg 1; clearing uploadFailed lets
    // ZuoShuImageUrlRunnable upload again.
    case 1:
      this.activity.onWorkSubmitted();
      this.activity.uploadFailed = false;
      this.activity.progressDialog.dismiss();
      Toast.makeText(this.activity, "恭喜您，作品已完成。。。", Toast.LENGTH_LONG).show();
      this.activity.hintView.setVisibility(View.VISIBLE);
      this.activity.curlView = ((CreateCurlView)this.activity.findViewById(R.id.zuoshu_curl));
      this.activity.curlProvider = new ZuoShuCurlPageProvider(this.activity.getApplicationContext(), this.activity.work.pageSource);
      // The size handler gets AppConfig.cacheDir plus the file name CacheFileNames derives from
      // the first image URL, so the work needs at least one image path.
      this.activity.sizeHandler = new CreateCurlSizeHandler(this.activity.curlView, new StringBuilder(String.valueOf(AppConfig.cacheDir)).append(CacheFileNames.urlToFileName((String)this.activity.work.getImagePaths().get(0))).toString());
      this.activity.curlView.setPlayMode(true);
      this.activity.curlView.reset();
      this.activity.curlView.setPageProvider(this.activity.curlProvider);
      this.activity.curlView.setSizeChangedObserver(this.activity.sizeHandler);
      // The view opens at AppConfig.pageIndex while MusicPlayer.play gets one less, e.g. pageIndex
      // 3 passes 2.
      this.activity.curlView.setCurrentIndex(AppConfig.pageIndex);
      MusicPlayer.play(this.activity, AppConfig.pageIndex - 1);
      this.activity.curlView.setVisibility(View.VISIBLE);
      this.activity.emptyView.setVisibility(View.INVISIBLE);
      this.activity.loadingDialog.dismiss();
      break;
    // Sent by ZuoShuUploadCallback and ZuoShuImageUrlRunnable when an upload fails or its reply
    // cannot be used.
    case 2:
      Toast.makeText(this.activity, "保存图片失败。。。", Toast.LENGTH_LONG).show();
      this.activity.progressDialog.dismiss();
      break;
    case 3:
      this.activity.updatePageCount();
      // ZuoShuImageUrlRunnable raises loadedCount before sending code 3; once loadedCount equals
      // the number of page numbers, all six page views are hidden.
      if (this.activity.loadedCount == this.activity.work.pageNumbers.size())
      {
        this.activity.pageRightView.setVisibility(View.INVISIBLE);
        this.activity.pageLeftView.setVisibility(View.INVISIBLE);
        this.activity.pageLeftNextView.setVisibility(View.INVISIBLE);
        this.activity.pageRightNextView.setVisibility(View.INVISIBLE);
        this.activity.pageCenterView.setVisibility(View.INVISIBLE);
        this.activity.pageExtraView.setVisibility(View.INVISIBLE);
      }
      this.activity.progressDialog.dismiss();
      this.activity.hintView.setVisibility(View.VISIBLE);
      // With needsRebuild set, the curl view is rebuilt with a new provider and size handler, play
      // mode off, at index 0; otherwise the existing view moves to AppConfig.pageIndex.
      if (this.activity.needsRebuild)
      {
        this.activity.rebuildCurlView();
        this.activity.curlView = ((CreateCurlView)this.activity.findViewById(R.id.zuoshu_curl));
        this.activity.curlProvider = new ZuoShuCurlPageProvider(this.activity.getApplicationContext(), this.activity.work.pageSource);
        this.activity.sizeHandler = new CreateCurlSizeHandler(this.activity.curlView, new StringBuilder(String.valueOf(AppConfig.cacheDir)).append(CacheFileNames.urlToFileName((String)this.activity.work.getImagePaths().get(0))).toString());
        this.activity.curlView.setPlayMode(false);
        this.activity.curlView.setPageProvider(this.activity.curlProvider);
        this.activity.curlView.setSizeChangedObserver(this.activity.sizeHandler);
        this.activity.curlView.setCurrentIndex(0);
      }
      else
      {
        this.activity.curlView.setCurrentIndex(AppConfig.pageIndex);
      }
      this.activity.curlView.setVisibility(View.VISIBLE);
      this.activity.refreshPageState();
      break;
    // Code 4 undoes the showing of the work: music stops, the curl and hint views hide, and the
    // empty view appears.
    case 4:
      MusicPlayer.stop();
      this.activity.curlView.setVisibility(View.INVISIBLE);
      this.activity.hintView.setVisibility(View.INVISIBLE);
      this.activity.emptyView.setVisibility(View.VISIBLE);
      this.activity.refreshPageState();
      break;
    // Code 5 adds a toast asking the user to share; 6 only dismisses the progressDialog and 7
    // shows it.
    case 5:
      this.activity.progressDialog.dismiss();
      Toast.makeText(this.activity, "你需要分享。。。", Toast.LENGTH_LONG).show();
      break;
    case 6:
      this.activity.progressDialog.dismiss();
      break;
    case 7:
      this.activity.progressDialog.show();
      break;
    case 11:
      this.activity.startNextStep();
      break;
    case 12:
      // Checks the pair after pageIndex: 2*(pageIndex+1) sets direction left, otherwise
      // 2*(pageIndex+1)+1 sets right, so pageIndex 1 tests 4, then 5. If neither is listed, the
      // side views keep their bitmaps.
      if (this.activity.work.pageNumbers.contains(2 * (1 + AppConfig.pageIndex)))
      {
        this.activity.direction = "left";
        this.activity.pageLeftView.setImageBitmap(AppConfig.loadBitmap(this.activity.firstPage));
        this.activity.pageRightView.setImageBitmap(AppConfig.loadBitmap(this.activity.secondPage));
      }
      else if (this.activity.work.pageNumbers.contains(1 + 2 * (1 + AppConfig.pageIndex)))
      {
        this.activity.direction = "right";
        this.activity.pageLeftView.setImageBitmap(AppConfig.loadBitmap(this.activity.firstPage));
        this.activity.pageRightView.setImageBitmap(AppConfig.loadBitmap(this.activity.secondPage));
      }
      // The center view always gets BitmapUtil.transform of firstPage, and both next views are
      // cleared.
      this.activity.pageCenterView.setImageBitmap(BitmapUtil.transform(AppConfig.loadBitmap(this.activity.firstPage)));
      this.activity.pageLeftNextView.setImageBitmap(null);
      this.activity.pageRightNextView.setImageBitmap(null);
      // The new Handler uses the current thread's looper; after 1000 ms ZuoShuHandlerResetRunnable
      // hides the curl and hint views.
      new Handler().postDelayed(new ZuoShuHandlerResetRunnable(this), 1000L);
      this.activity.flipIndex = (1 + this.activity.flipIndex);
      this.activity.updatePageCount();
      break;
    }
    super.handleMessage(paramMessage);
  }
}
