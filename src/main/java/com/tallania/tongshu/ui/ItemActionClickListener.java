/*
 * Routes a tap on a recommended entry by the entry's code. Code 0 with a positive page opens
 * LoginAction for a result with request code 2 and the page as tpl_id. Code 1 opens the template
 * with the current uid. Code 2 opens BookWebView on the signature with a slide transition, and
 * code 3 hands the signature to an ACTION_VIEW intent. Any other code, or code 0 with a page of 0
 * or less, does nothing.
 */
package com.tallania.tongshu.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.model.ImageUploadResult;
import com.tallania.tongshu.common.UIHelper;

import java.util.List;

final class ItemActionClickListener implements View.OnClickListener {
    final MainActivity activity;
    private final List<ImageUploadResult> recommendPosts;

    ItemActionClickListener(MainActivity activity1, List<ImageUploadResult> list) {
        activity = activity1;
        recommendPosts = list;
    }

    public final void onClick(View view) {
        // The view's id is used as the index into recommendPosts, so each view's id must equal its
        // entry's list position, or get throws.
        String signature = ((ImageUploadResult) recommendPosts.get(view.getId())).getSignature();
        int code = ((ImageUploadResult) recommendPosts.get(view.getId())).getCode();
        int templateId = ((ImageUploadResult) recommendPosts.get(view.getId())).getPage();
        if (code == 0 && templateId > 0) {
            Intent intent = new Intent(activity, LoginAction.class);
            Bundle bundle = new Bundle();
            // For example, code 0 with page 12 puts the string "12" under tpl_id.
            bundle.putString("tpl_id", String.valueOf(templateId));
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 2);
        } else if (code == 1) {
            UIHelper.openTemplate(activity, templateId, activity.appContext.getUid());
        } else if (code == 2) {
            Intent intent = new Intent(activity, BookWebView.class);
            Bundle bundle = new Bundle();
            bundle.putString("webUrl", signature);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.right_in_slide, R.anim.left_out_slide);
        } else if (code == 3) {
            // The intent names no component, so the system picks an app that can view the parsed
            // URI.
            Intent intent = new Intent();
            intent.setData(Uri.parse(signature));
            intent.setAction(Intent.ACTION_VIEW);
            activity.startActivity(intent);
        }

    }
}
