/*
 * Reload button for the first list: it resets list state, then requests page 1 in mode 2, which
 * FirstListResultHandler treats as a full replace.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class FirstListReloadClickListener implements View.OnClickListener
{
    final MainActivity activity;

    FirstListReloadClickListener(final MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.resetListState();
        activity.loadFirstList(1, activity.firstListHandler, 2);
    }
}
