/*
 * View click listener that closes the activity given at construction by calling its finish method.
 */
package com.tallania.tongshu.util;

import android.app.Activity;
import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    private final Activity activity;

    FinishClickListener(Activity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.finish();
    }

}
