package com.tallania.tongshu.ui;

import android.view.View;

/**
 * The back button closes MyTopicActivity.
 */
final class BackClickListener2 implements View.OnClickListener
{
  final MyTopicActivity activity;

  BackClickListener2(MyTopicActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.finish();
  }
}
