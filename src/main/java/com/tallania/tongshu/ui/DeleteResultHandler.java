/*
 * Handles the result of a DeleteMessageThread on the handler's thread. It closes the activity's
 * progress dialog if there is one. On code 1 it removes the bound item from the third list and
 * refreshes the adapter; on any other code it toasts the activity's errorMessage text for that
 * code.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.model.BookResult;
import com.tallania.tongshu.util.ToastUtil;

final class DeleteResultHandler extends Handler
{
    final MessageItemLongClickListener owner;
    private final BookResult item;

    DeleteResultHandler(final MessageItemLongClickListener owner, final BookResult item)
    {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        if (owner.activity.progressDialog != null)
        {
            owner.activity.progressDialog.dismiss();
        }

        if (msg.what == 1)
        {
            // Removes the same BookResult reference that the long-press listener read from the row
            // tag.
            owner.activity.thirdListItems.remove(item);
            owner.activity.thirdListAdapter.notifyDataSetChanged();
        } else
        {
            ToastUtil.showToast(owner.activity, owner.activity.errorMessage(msg.what));
        }
    }
}
