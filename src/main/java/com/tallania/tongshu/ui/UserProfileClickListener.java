/*
 * Opens the profile of a reply's author when the bound view is tapped, taking the author id from
 * the Post2 in the view's tag.
 */
package com.tallania.tongshu.ui;

import android.view.View;

import com.tallania.tongshu.model.Post2;
import com.tallania.tongshu.util.ToastUtil;

/**
 * 点击用户头像时的动作
 */
final class UserProfileClickListener implements View.OnClickListener {
    final MessageDetail host;

    UserProfileClickListener(MessageDetail host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        // The tag must hold a Post2; a null tag throws when getAuthorId is called.
        Post2 reply = (Post2) v.getTag();
        ToastUtil.showUserProfile(v.getContext(), reply.getAuthorId());
    }
}
