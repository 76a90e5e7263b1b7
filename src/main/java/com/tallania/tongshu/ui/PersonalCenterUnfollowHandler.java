/*
 * Applies UnfollowThread's result code to the personal centre reached through the listener's
 * center field, updating its icons, fans count text and toast.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tallania.tongshu.util.ToastUtil;

final class PersonalCenterUnfollowHandler extends Handler
{
  final PersonalCenterUnfollowClickListener listener;

  PersonalCenterUnfollowHandler(PersonalCenterUnfollowClickListener paramListener)
  {
    this.listener = paramListener;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    // what 1 is success: the icons swap back and the fans count drops by one.
    if (paramMessage.what == 1) {
      this.listener.center.unfollowIcon.setVisibility(View.GONE);
      this.listener.center.followIcon.setVisibility(View.VISIBLE);
      PersonalCenter localPersonalCenter = this.listener.center;
      // The count is lowered in memory and then shown, not fetched again, so 12 fans becomes 11.
      localPersonalCenter.levelValue = (localPersonalCenter.levelValue - 1);
      this.listener.center.fieldThreeText.setText(String.valueOf(this.listener.center.levelValue));
      ToastUtil.show(this.listener.center, "取消关注成功！");
    } else {
      // Any other code, including -10 from a failed request in UnfollowThread, is turned into text
      // by getErrorMessage.
      ToastUtil.show(this.listener.center, PersonalCenter.getErrorMessage(this.listener.center, paramMessage.what));
    }
  }
}
