/*
 * Switches the third list to one category when a category tab is tapped. It resets list state and
 * disables the tapped tab while enabling the other two. It then swaps the bar background, empties
 * the third list, shows the loading footer and starts a load of page 1 for that category in mode
 * 4. Each instance is bound to one tab view and the category index that tab stands for.
 */
package com.tallania.tongshu.ui;

import android.view.View;
import android.widget.TextView;
import com.tallania.tongshu.R;

final class CategoryFilterClickListener implements View.OnClickListener {
    final MainActivity activity;
    private final TextView tabView;
    /**
     * Copied into the activity's currentCategory on each click and passed on to loadThirdList.
     */
    private final int categoryIndex;

    CategoryFilterClickListener(final MainActivity activity, final TextView tabView, final int categoryIndex) {
        this.activity = activity;
        this.tabView = tabView;
        this.categoryIndex = categoryIndex;
    }

    @Override
    public final void onClick(View v) {
        activity.resetListState();
        // Each of the three checks compares by reference against one tab. Only the tapped tab is
        // disabled, so it can't be tapped again while selected, and at most one branch sets the
        // background.
        if (tabView == activity.categoryAllButton) {
            activity.categoryBar.setBackgroundResource(R.drawable.my_zone_title_bg_01);
            activity.categoryAllButton.setEnabled(false);
        } else {
            activity.categoryAllButton.setEnabled(true);
        }

        if (tabView == activity.categoryReadButton) {
            activity.categoryBar.setBackgroundResource(R.drawable.my_zone_title_bg_02);
            activity.categoryReadButton.setEnabled(false);
        } else {
            activity.categoryReadButton.setEnabled(true);
        }

        if (tabView == activity.categoryOtherButton) {
            activity.categoryBar.setBackgroundResource(R.drawable.my_zone_title_bg_03);
            activity.categoryOtherButton.setEnabled(false);
        } else {
            activity.categoryOtherButton.setEnabled(true);
        }

        // The old category's rows are cleared and the adapter notified before the request starts,
        // so they don't stay on screen during the load.
        activity.thirdListItems.clear();
        activity.thirdListAdapter.notifyDataSetChanged();
        if (activity.dataModel.isLoggedIn()) {
            activity.thirdFooterView.setVisibility(View.VISIBLE);
        } else {
            activity.thirdFooterView.setVisibility(View.GONE);
        }
        activity.thirdFooterText.setText(R.string.load_ing);
        if (activity.thirdFooterProgress.getVisibility() == View.INVISIBLE || activity.thirdFooterProgress.getVisibility() == View.GONE) {
            activity.thirdFooterProgress.setVisibility(View.VISIBLE);
        }
        // currentCategory must be set before loading, because later search, retry and scroll loads
        // read it.
        activity.currentCategory = categoryIndex;
        activity.loadThirdList(activity.currentCategory, 1, activity.thirdHandler, 4);
    }
}
