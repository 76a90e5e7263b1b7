/*
 * Opens BookWebView for the recommended entry at the tapped view's id, passing its image URL as
 * webUrl and navType 1. The slide animation is then applied, and overridePendingTransition must
 * directly follow startActivity to take effect for that launch.
 */
package com.tallania.tongshu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.model.ImageUploadResult;

import java.util.List;

final class WebViewClickListener implements View.OnClickListener {
    final MainActivity activity;
    private final List<ImageUploadResult> recommendPosts;

    WebViewClickListener(MainActivity activity1, List<ImageUploadResult> list) {
        activity = activity1;
        recommendPosts = list;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(activity, BookWebView.class);
        Bundle bundle = new Bundle();
        bundle.putString("webUrl", ((ImageUploadResult) recommendPosts.get(view.getId())).getImageUrl());
        bundle.putInt("navType", 1);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.right_in_slide, R.anim.left_out_slide);
    }
}
