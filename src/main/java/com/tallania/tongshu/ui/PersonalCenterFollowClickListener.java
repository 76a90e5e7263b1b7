/*
 * Starts a follow request on tap when the user is logged in, running UserInfoThread with a
 * PersonalCenterFollowHandler that applies its result; otherwise it opens Login with no extra
 * parameters.
 */
package com.tallania.tongshu.ui;

import android.view.View;

import org.apache.http.message.BasicNameValuePair;

import com.tallania.tongshu.util.ToastUtil;

final class PersonalCenterFollowClickListener
  implements View.OnClickListener
{
  final PersonalCenter center;

  PersonalCenterFollowClickListener(PersonalCenter paramPersonalCenter)
  {
    this.center = paramPersonalCenter;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (this.center.appContext.isLoggedIn())
    {
      UserInfoThread localUserInfoThread = new UserInfoThread(this, new PersonalCenterFollowHandler(this));
      localUserInfoThread.start();
      return;
    }
    ToastUtil.startActivity(this.center, Login.class, new BasicNameValuePair[0]);
  }
}
