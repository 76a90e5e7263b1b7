/*
 * Handles loading messages for a BookCover on the thread whose Looper it was created on. Messages
 * 1 and 3 dismiss the loading display, and other codes are ignored. Message 2 opens the reader
 * once the first page image is on disk: it copies the cover's URL lists into its bean, hides the
 * loading view and starts ZuoShuActivity with the book's details as extras.
 */
package com.tallania.tongshu.collect;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.config.CacheFileNames;
import com.tallania.tongshu.ui.ZuoShuActivity;
import com.tallania.tongshu.util.AppConfig;

final class LoadMessageHandler extends Handler
{

    LoadMessageHandler(BookCover bookcover)
    {
        super();
        loader = bookcover;
    }

    public final void handleMessage(Message message)
    {
        switch (message.what)
        {

        default:
            break;

        case 3: // '\003'
            loader.dismissLoading();
            break;

        case 1: // '\001'
            loader.dismissLoading();
            break;//消失加载图片


        case 2: // '\002'

            Bitmap bitmap = BitmapFactory.decodeFile((new StringBuilder()).append(AppConfig.imageDir).
                    append(
                    CacheFileNames.urlToFileName(loader.firstBitmapUrl)).toString());
            // If the first image does not decode yet, the message is dropped with the loading view
            // still showing and without calling super.
            if(null==bitmap) {
                return;
            }
            loader.bean.imageUrls = loader.imageUrls;
            loader.bean.pageUrls = loader.pageUrls;
            loader.bean.shareUrls = loader.shareUrls;
            loader.loadingHelper.stop();//停止加载的狗
            loader.loadingView.setVisibility(View.GONE);
            // For a first PNG, the current URL resets to the first page URL and the position to 0,
            // so the reader opens at the start.
            if(loader.firstPng){
                loader.sessionData.setCurrentUrl(
                        (String)loader.pageUrls.get(0)
                );//首页的url
                loader.sessionPosition.setPosition(0);//重新初始化下第几页
            }
            Intent intent = new Intent(loader.context, ZuoShuActivity.class);
            Bundle bundle = new Bundle();
            // The started activity finds each value by these keys, so renaming one here breaks its
            // lookup there.
            bundle.putString("tpl_id", loader.tplId);//模板id
            bundle.putString("first_BitmapUrl",loader.firstBitmapUrl);//第一张图片的地址
            bundle.putBoolean("bFirstPng",loader.firstPng);//是否首张png
            bundle.putInt("width",SessionData.getWidth());
            bundle.putInt("height",SessionData.getHeight());
            bundle.putInt("count",SessionData.getCount());//整体的高，宽，总张数
            bundle.putStringArrayList("playImgList",loader.playImgList);
            // putSerializable requires the bean and the lists it holds to be serializable.
            bundle.putSerializable("javaBean", loader.bean);//是个结构化的数据
            intent.putExtras(bundle);
            ((Activity)loader.context).startActivityForResult(intent,1);//跳转
            ((Activity)loader.context).overridePendingTransition(R.anim.translate_up,R.anim.translate_down);
            break;

        }
        super.handleMessage(message);
    }

    final BookCover loader;
}
