/*
 * Long-click listener on the news list that offers to delete the pressed item. It ignores the
 * footer and sends logged-out users to Login. Otherwise it reads the row's BookResult and pairs a
 * DeleteNewsThread with a DeleteNewsHandler. Both go to a confirmation dialog that shares the
 * activity's loading dialog.
 */
package com.tallania.tongshu.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.model.BookResult;
import com.tallania.tongshu.util.ToastUtil;

import org.apache.http.message.BasicNameValuePair;

final class NewsLongClickListener
  implements AdapterView.OnItemLongClickListener
{
  final MyNewsActivity activity;

  NewsLongClickListener(MyNewsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onItemLongClick(AdapterView parent, View view, int position, long id)
  {
    boolean handled;
    if (view == this.activity.footerView)
    {
      // false lets the footer's long press fall through.
      handled = false;
    }
    else
    {
      if (!this.activity.appContext.isLoggedIn())
      {
        // Returns true after opening Login so the press is consumed.
        ToastUtil.openActivity(this.activity, Login.class, new BasicNameValuePair[0]);
        return true;
      }
      TextView textView = (TextView)view.findViewById(R.id.news_listitem_title);
      // The row's BookResult is stored as the tag of its title TextView. A row without a tag is
      // left unhandled.
      BookResult item = (BookResult)textView.getTag();
      if (item == null)
      {
        handled = false;
      }
      else
      {
        DeleteNewsHandler deleteHandler = new DeleteNewsHandler(this, item);
        DeleteNewsThread deleteThread = new DeleteNewsThread(this, item, deleteHandler);
        ToastUtil.showConfirmDialog(this.activity, "消息通知", this.activity.loadingDialog, deleteThread);
        handled = true;
      }
    }
    return handled;
  }
}
