/*
 * Handles taps on the unfollow icon: a logged-in viewer starts an UnfollowThread that reports back
 * through a new PersonalCenterUnfollowHandler, and anyone else is sent to Login.
 */
package com.tallania.tongshu.ui;

import android.view.View;

import org.apache.http.message.BasicNameValuePair;

import com.tallania.tongshu.util.ToastUtil;

/**
 * Unfollow icon: the same flow as PersonalCenterFollowClickListener, sending cancel_attention.
 */
final class PersonalCenterUnfollowClickListener
  implements View.OnClickListener
{
  final PersonalCenter center;

  PersonalCenterUnfollowClickListener(PersonalCenter paramPersonalCenter)
  {
    this.center = paramPersonalCenter;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (this.center.appContext.isLoggedIn())
    {
      new UnfollowThread(this, new PersonalCenterUnfollowHandler(this)).start();
      // Returning here keeps the login screen from opening once the request has started.
      return;
    }
    ToastUtil.startActivity(this.center, Login.class, new BasicNameValuePair[0]);
  }
}
