/*
 * Long press on a third-list row. It ignores the footer and sends users who aren't logged in to
 * Login. Otherwise it reads the row's BookResult and shows a confirm dialog carrying a
 * DeleteMessageThread, whose result goes to a DeleteResultHandler bound to the same item.
 */
package com.tallania.tongshu.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.model.BookResult;
import com.tallania.tongshu.util.ToastUtil;

import org.apache.http.message.BasicNameValuePair;

final class MessageItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MainActivity activity;

    MessageItemLongClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (view == activity.thirdFooterView) {
            // Returning false leaves the long press unhandled by this listener.
            return false;
        }

        // When not logged in, the login screen is opened and the delete prompt is not shown.
        if (!activity.dataModel.isLoggedIn())//没登陆
        {
            // Returns true to consume the long press after opening the login screen.
            ToastUtil.startActivity(activity, Login.class, new BasicNameValuePair[0]);
            return true;
        }

        TextView textView = (TextView) view.findViewById(R.id.message_list_item);
        BookResult item = (BookResult) textView.getTag();
        if (item == null) {
            return false;
        }

        // The handler is created here on the UI thread, so its handleMessage runs there when the
        // worker posts its result.
        DeleteResultHandler deleteHandler = new DeleteResultHandler(this, item);
        Thread deleteThread = new DeleteMessageThread(this, item, deleteHandler);
        // The thread is not started here; it is passed to showConfirmDialog together with the
        // activity's progress dialog.
        ToastUtil.showConfirmDialog(activity, "消息通知", activity.progressDialog, deleteThread);
        return true;
    }
}
