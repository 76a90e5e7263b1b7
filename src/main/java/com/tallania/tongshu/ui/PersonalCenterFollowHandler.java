/*
 * Applies a follow request's result on the UI thread through the PersonalCenter held by the
 * listener.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tallania.tongshu.util.ToastUtil;

final class PersonalCenterFollowHandler extends Handler
{
  final PersonalCenterFollowClickListener listener;

  PersonalCenterFollowHandler(PersonalCenterFollowClickListener paramPersonalCenterFollowClickListener)
  {
    this.listener = paramPersonalCenterFollowClickListener;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    // what 1 is success: the follow icon gives way to the unfollow icon; any other value goes to
    // getErrorMessage for the toast text.
    if (paramMessage.what == 1) {
      this.listener.center.followIcon.setVisibility(View.GONE);
      this.listener.center.unfollowIcon.setVisibility(View.VISIBLE);
      PersonalCenter localPersonalCenter = this.listener.center;
      // levelValue is raised locally and written to fieldThreeText, so the shown count changes
      // without a reload.
      localPersonalCenter.levelValue = (1 + localPersonalCenter.levelValue);
      this.listener.center.fieldThreeText.setText(String.valueOf(this.listener.center.levelValue));
      ToastUtil.show(this.listener.center, "添加关注成功！");
    } else {
      ToastUtil.show(this.listener.center, PersonalCenter.getErrorMessage(this.listener.center, paramMessage.what));
    }
  }
}
