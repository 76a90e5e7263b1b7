/*
 * Opens a message tapped in the third list. It ignores the footer and reads the BookResult from
 * the row's tag: the row itself if it is a TextView, otherwise its message_list_item child. It
 * then either shows the message text as a toast or starts MessageDetail with the item's fields as
 * extras.
 */
package com.tallania.tongshu.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.model.BookResult;
import com.tallania.tongshu.util.ToastUtil;

final class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    MessageItemClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (view == activity.thirdFooterView) {
            return;
        }

        BookResult result;
        if (view instanceof TextView) {
            result = (BookResult) view.getTag();
        } else {
            // There will be multiple controls in the view.
            result = (BookResult) ((TextView) view.findViewById(R.id.message_list_item)).getTag();
        }

        if (result != null) {
            // page2 values of 4, 5 and 7 or more only show a toast; values below 4, and exactly 6,
            // open the detail screen.
            if (result.getPage2() >= 4 && result.getPage2() != 6) {
                ToastUtil.showToast(view.getContext(), result.getMessage());
            } else {
                Intent intent = new Intent(activity, MessageDetail.class);
                intent.putExtra("tid", result.getStatus());
                // The author id is the logged-in user's uid, not a value taken from the item.
                intent.putExtra("authorid", activity.dataModel.getUid());
                // getExtra must hold an integer string; otherwise parseInt throws
                // NumberFormatException here.
                intent.putExtra("pid", Integer.parseInt(result.getExtra()));
                intent.putExtra("quickName", result.getName());
                intent.putExtra("quickContent", result.getMessage());
                activity.startActivity(intent);
            }
        }
    }
}
