/*
 * Receives DeleteNewsThread's result code in Message.what and updates MyNewsActivity. It dismisses
 * the loading dialog first. Code 1 removes the deleted item and refreshes the adapter. Any other
 * code shows the text MyNewsActivity.getErrorMessage maps from it.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.model.BookResult;
import com.tallania.tongshu.util.ToastUtil;

final class DeleteNewsHandler extends Handler
{
  final NewsLongClickListener outer;
  private final BookResult item;

  DeleteNewsHandler(NewsLongClickListener outer, BookResult item)
  {
    this.outer = outer;
    this.item = item;
  }

  @Override
  public final void handleMessage(Message message)
  {
    if (this.outer.activity.loadingDialog != null)
      this.outer.activity.loadingDialog.dismiss();
    // Only 1 counts as success; -1 from a thrown AppException falls into the toast branch with
    // every other code.
    if (message.what != 1)
    {
      ToastUtil.showToast(this.outer.activity, MyNewsActivity.getErrorMessage(this.outer.activity, message.what));
    }
    else
    {
      this.outer.activity.items.remove(this.item);
      this.outer.activity.adapter.notifyDataSetChanged();
    }
  }
}
