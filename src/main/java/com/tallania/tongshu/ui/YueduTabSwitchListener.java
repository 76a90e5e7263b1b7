/*
 * Handles every tab and filter button of YueduListActivity. It resets pageNumber to 1 and then
 * runs six independent blocks, one per section. The block for the clicked button shows its view,
 * disables its button and loads page 1 into its list, while every other block hides its view and
 * re-enables its button. Because all blocks run on each click, exactly one section's view ends up
 * visible. tabThirdButton and filterTwoButton share the tertiary block, and each filter block also
 * shows filterPanel and disables tabThirdButton. The last touched list becomes the sliding
 * layout's touch view.
 */
package com.tallania.tongshu.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

/**
 * 标签切换监听器
 *
 */
final class YueduTabSwitchListener implements View.OnClickListener {
    /**
     * 外部Activity
     */
    final YueduListActivity activity;

    /**
     * 按钮
     */
    private final Button button;

    YueduTabSwitchListener(final YueduListActivity activity, final Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final void onClick(final View v) {
        // This reset comes first so each load below requests page 1 and the handlers compare the
        // page count against 1.
        activity.pageNumber = 1;

        // The "all" tab shows the primary list and loads it in mode 1, the only mode 1 load here.
        if (button == activity.tabAllButton) {
            activity.primaryList.setVisibility(View.VISIBLE);
            activity.filterPanel.setVisibility(View.GONE);

            activity.tabAllButton.setEnabled(false);
            activity.tabThirdButton.setEnabled(true);
            activity.loadPrimaryPage(1, activity.primaryHandler,
                    1);
            // Touch handling moves to the list that is now visible.
            activity.slidingLayout.setTouchView(activity.primaryList);
        } else {
            // Every other button hides the primary list and re-enables the "all" tab.
            activity.primaryList.setVisibility(View.GONE);
            activity.tabAllButton.setEnabled(true);
        }

        // The first tab shows the category bar and refreshes the sixth list at category 0 in mode
        // 2.
        if (button == activity.tabFirstButton) {
            activity.tabThirdButton.setEnabled(true);
            activity.categoryBar.setVisibility(View.VISIBLE);
            activity.filterPanel.setVisibility(View.GONE);

            activity.tabFirstButton.setEnabled(false);
            activity.loadSixthPage(1, activity.sixthHandler,
                    2, 0);
            activity.slidingLayout.setTouchView(activity.categoryBar);
        } else {
            activity.categoryBar.setVisibility(View.GONE);
            activity.tabFirstButton.setEnabled(true);
        }

        // The second tab loads the secondary list in mode 4.
        if (button == activity.tabSecondButton) {
            activity.tabThirdButton.setEnabled(true);
            activity.secondaryList.setVisibility(View.VISIBLE);
            activity.filterPanel.setVisibility(View.GONE);

            activity.tabSecondButton.setEnabled(false);
            activity.loadSecondaryPage(1, activity.secondaryHandler,
                    4);
            activity.slidingLayout.setTouchView(activity.secondaryList);
        } else {
            activity.secondaryList.setVisibility(View.GONE);
            activity.tabSecondButton.setEnabled(true);
        }

        // Both tabThirdButton and filterTwoButton select the tertiary list. The white text marks
        // filterTwoButton as the active filter either way.
        if (button == activity.filterTwoButton || button == activity.tabThirdButton) {
            activity.filterTwoButton.setTextColor(Color.WHITE);
            activity.tertiaryList.setVisibility(View.VISIBLE);
            activity.filterPanel.setVisibility(View.VISIBLE);

            // Both buttons are disabled while this view is active, so a repeat click cannot reload
            // it.
            activity.tabThirdButton.setEnabled(false);
            activity.filterTwoButton.setEnabled(false);
            activity.loadTertiaryPage(1, activity.tertiaryHandler,
                    4);
            activity.slidingLayout.setTouchView(activity.tertiaryList);
        } else {
            // Gray text marks this filter as inactive whenever another button was clicked.
            activity.filterTwoButton.setTextColor(Color.GRAY);
            activity.tertiaryList.setVisibility(View.GONE);
            activity.filterTwoButton.setEnabled(true);
        }

        // filterOneButton selects the quaternary list and keeps the filter panel shown.
        if (button == activity.filterOneButton) {
            activity.filterOneButton.setTextColor(Color.WHITE);
            activity.quaternaryList.setVisibility(View.VISIBLE);
            activity.filterPanel.setVisibility(View.VISIBLE);

            // tabThirdButton stays disabled because the filter panel still belongs to the third
            // tab.
            activity.tabThirdButton.setEnabled(false);
            activity.filterOneButton.setEnabled(false);
            activity.loadQuaternaryPage(1, activity.quaternaryHandler,
                    4);
            activity.slidingLayout.setTouchView(activity.quaternaryList);
        } else {
            activity.filterOneButton.setTextColor(Color.GRAY);
            activity.quaternaryList.setVisibility(View.GONE);
            activity.filterOneButton.setEnabled(true);
        }

        // filterThreeButton selects the quinary list, loaded in mode 4.
        if (button == activity.filterThreeButton) {
            activity.filterThreeButton.setTextColor(Color.WHITE);
            activity.quinaryList.setVisibility(View.VISIBLE);
            activity.filterPanel.setVisibility(View.VISIBLE);

            activity.tabThirdButton.setEnabled(false);
            activity.filterThreeButton.setEnabled(false);
            activity.loadQuinaryPage(1, activity.quinaryHandler,
                    4);
            activity.slidingLayout.setTouchView(activity.quinaryList);
        } else {
            activity.filterThreeButton.setTextColor(Color.GRAY);
            activity.quinaryList.setVisibility(View.GONE);
            activity.filterThreeButton.setEnabled(true);
        }

        // The fourth tab only shows the category container and starts no load.
        if (button == activity.tabFourthButton) {
            activity.tabFourthButton.setEnabled(false);
            activity.tabThirdButton.setEnabled(true);

            activity.filterPanel.setVisibility(View.GONE);
            activity.categoryContainer.setVisibility(View.VISIBLE);
            activity.slidingLayout.setTouchView(activity.categoryContainer);
        } else {
            // Any other button re-enables this tab and hides its container.
            activity.tabFourthButton.setEnabled(true);
            activity.categoryContainer.setVisibility(View.GONE);
        }
    }
}
