/*
 * Shows a length warning for MessagePub's text box and its count view when the box holds text; a
 * click on an empty box does nothing.
 */
package com.tallania.tongshu.ui;

import android.view.View;

import com.tallania.tongshu.util.StringUtils;
import com.tallania.tongshu.util.ToastUtil;

final class ContentCheckClickListener implements android.view.View.OnClickListener {
     final MessagePub owner;

     ContentCheckClickListener(MessagePub messagepub)
    {
        super();
        owner = messagepub;
    }

    @Override
    public final void onClick(View view)
    {
        if(!StringUtils.isEmpty(owner.contentEdit.getText().toString()))
            ToastUtil.showLengthWarning(view.getContext(), owner.contentEdit, owner.countText);
    }
}
