/*
 * Builds and starts a LoginAction request for one grid TemplateItem, with the page as tpl_id plus
 * the name and thumbnail URL as extras. It uses startActivityForResult with request code 2, so the
 * result returns to the adapter's activity. It runs on the pool thread of
 * CategoryItemClickListener and requires the adapter's context to be an Activity.
 */
package com.tallania.tongshu.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tallania.tongshu.model.TemplateItem;
import com.tallania.tongshu.ui.LoginAction;

final class OpenBookRunnable implements Runnable {
    private final TemplateItem book;
    final CategoryItemClickListener holder;

    OpenBookRunnable(CategoryItemClickListener categoryItemClickListener, TemplateItem templateItem) {
        this.holder = categoryItemClickListener;
        this.book = templateItem;
    }

    @Override
    public void run() {
        // Template name and thumbnail must be non-null here, because toString is called on both.
        Log.i("namenamenamename", new StringBuilder(book.getTemplateName().toString()).append(book.getPage()).toString());
        System.out.print(book.getPage() );
        Log.i("cover_urlcover_urlcover_url", book.getThumbImg().toString());
        Intent intent = new Intent(holder.adapter.context, LoginAction.class);
        Bundle bundle = new Bundle();
        bundle.putString("tpl_id", new StringBuilder(String.valueOf(book.getPage())).toString());
        bundle.putString("name", book.getTemplateName().toString());
        bundle.putString("cover_url", book.getThumbImg().toString());
        intent.putExtras(bundle);
        ((Activity) holder.adapter.context).startActivityForResult(intent, 2);
    }
}
