/*
 * Handles a tap on the join button of the message detail screen. Guests are sent to Login. For
 * logged-in users, host.activityState decides whether JoinActionView opens with the thread id or a
 * toast explains why joining is closed.
 */
package com.tallania.tongshu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.tallania.tongshu.view.JoinActionView;

final class ActivityJoinClickListener implements View.OnClickListener {
    final MessageDetail host;

    ActivityJoinClickListener(MessageDetail host) {
        this.host = host;
    }

    public final void onClick(View v) {
        if (host.appContext.isLoggedIn()) {
            // Only state 0 opens the join screen. State 1 shows an "activity has ended" toast,
            // state 2 a "starting soon" toast, and any other value does nothing.
            if (host.activityState == 0) {
                Intent intent = new Intent(host,
                        JoinActionView.class);
                Bundle mBundle = new Bundle();
                // The thread id travels under the key _tid, and request code 9 lets the host tell
                // this result apart.
                mBundle.putInt("_tid", host.tid);
                intent.putExtras(mBundle);

                host.startActivityForResult(intent, 9);
            } else if (host.activityState == 1) {
                Toast.makeText(host, "活动已结束，下次活动敬请期待！",
                        Toast.LENGTH_LONG).show();

            } else if (host.activityState == 2) {
                Toast.makeText(host, "活动即将开始，敬请期待！",
                        Toast.LENGTH_LONG).show();
            }
        } else {
            // Guests are sent to the phone login screen.
            Intent intent = new Intent(host,
                    Login.class);
            host.startActivity(intent);
        }
    }
}
