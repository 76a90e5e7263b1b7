/*
 * Keeps the activity given at construction and calls finish() on it for every click, whichever
 * view was clicked.
 */
package com.tallania.tongshu.ui;

import android.view.View;

/**
 * The back button closes MyTopicActivity.
 */
final class MyTopicBackClickListener implements View.OnClickListener
{
  final MyTopicActivity activity;

  MyTopicBackClickListener(MyTopicActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.finish();
  }
}
