/*
 * Click listener for a tab item that opens a different screen depending on type. Type 0 opens
 * DrawerActivity and type 1 opens ChubanActivity, both with the title under "name". Types 2 to 18
 * open TmlActivity with itemId, title and a fixed URL. Types above 19 open AgeActivity with itemId
 * as the position. Type 19 and negative types do nothing.
 */
package com.tallania.tongshu.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tallania.tongshu.util.ToastUtil;

import org.apache.http.message.BasicNameValuePair;

/**
 * 数据标签点击监听器
 *
 */
final class YueduTabClickListener implements View.OnClickListener {
    /**
     * 外部Activity
     */
    final YueduListActivity activity;

    /**
     * 类型
     */
    private final int type;

    /**
     * 标题
     */
    private final String title;

    /**
     * 类型ID
     */
    private final int itemId;

    /**
     * @param activity 外部对象
     * @param type     类型
     * @param title    标题
     * @param itemId   类型ID
     */
    YueduTabClickListener(final YueduListActivity activity, final int type,
                          final String title, final int itemId) {
        this.activity = activity;
        this.type = type;
        this.title = title;
        this.itemId = itemId;
    }

    @Override
    public final void onClick(final View v) {
        // The title goes in a Bundle under "name".
        if (this.type == 0) {
            Intent intent = new Intent(activity, DrawerActivity.class);
            Bundle data = new Bundle();
            data.putString("name", this.title);
            intent.putExtras(data);
            activity.startActivity(intent);
        } else if (this.type == 1) {
            Intent intent = new Intent(activity, ChubanActivity.class);
            Bundle data = new Bundle();
            data.putString("name", this.title);
            intent.putExtras(data);
            activity.startActivity(intent);
        } else if (this.type > 1 && this.type < 19) {
            // The name-value pairs carry itemId as the text "tmlId", plus the title and a fixed
            // URL, to the started activity.
            ToastUtil.startActivity(activity
                    , TmlActivity.class, new BasicNameValuePair(
                            "tmlId", this.itemId + ""),
                    new BasicNameValuePair("title", this.title),
                    new BasicNameValuePair("url",
                            "http://api.bookshop.example/bookv2/bookshop/"
                                    + "cata_mtpl_list/"));
        } else if (this.type > 19) {
            Activity act = activity;
            int age = this.itemId;
            Intent intent = new Intent(act, AgeActivity.class);
            // itemId is passed as the position, while category is always 1 and the title is a
            // fixed string.
            intent.putExtra("position", age);
            intent.putExtra("category", 1);
            intent.putExtra("title", "适龄儿童");

            act.startActivity(intent);
        }
    }
}
