/*
 * Reload button for the second list: it resets list state, then requests page 1 in mode 2, which
 * SecondListResultHandler treats as a full replace.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class SecondListReloadClickListener implements View.OnClickListener
{
    final MainActivity activity;

    SecondListReloadClickListener(final MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.resetListState();
        activity.loadSecondList(1, activity.secondHandler, 2);
    }
}
