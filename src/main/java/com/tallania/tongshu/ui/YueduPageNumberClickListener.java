package com.tallania.tongshu.ui;

import android.view.View;

/**
 * Category tab click. It highlights the pressed button, restarts paging and reloads the category
 * list.
 */
final class YueduPageNumberClickListener
  implements View.OnClickListener
{
  final YueduListActivity activity;

  YueduPageNumberClickListener(YueduListActivity paramYueduListActivity)
  {
    this.activity = paramYueduListActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Paging restarts at page 1 on every tab switch, the same page that is passed below.
    this.activity.pageNumber = 1;
    for (int k = 0; ; k++)
    {
      int m = this.activity.pageButtonIds.length;
      if (k >= m)
        break;
      // The pressed button is disabled and drawn in Color.WHITE (-1). All others are re-enabled in
      // Color.GRAY (-7829368).
      if (this.activity.pageButtonIds[k] == paramView.getId())
      {
        this.activity.pageButtons[k].setEnabled(false);
        this.activity.pageButtons[k].setTextColor(-1);
      }
      else
      {
        this.activity.pageButtons[k].setEnabled(true);
        this.activity.pageButtons[k].setTextColor(-7829368);
      }
    }
    // Each id sets categoryIndex to the same value passed last. The ids are not in index order:
    // the first gives 2 and the last gives 0. Any other id only updates the buttons.
    switch (paramView.getId())
    {
    default:
      break;
    case 2131427517:
      this.activity.categoryIndex = 2;
      YueduListActivity.requestSixthPage(this.activity, 1, this.activity.sixthHandler, 2, 2);
      break;
    case 2131427518:
      this.activity.categoryIndex = 1;
      YueduListActivity.requestSixthPage(this.activity, 1, this.activity.sixthHandler, 2, 1);
      break;
    case 2131427519:
      this.activity.categoryIndex = 3;
      YueduListActivity.requestSixthPage(this.activity, 1, this.activity.sixthHandler, 2, 3);
      break;
    case 2131427520:
      this.activity.categoryIndex = 4;
      YueduListActivity.requestSixthPage(this.activity, 1, this.activity.sixthHandler, 2, 4);
      break;
    case 2131427521:
      this.activity.categoryIndex = 5;
      YueduListActivity.requestSixthPage(this.activity, 1, this.activity.sixthHandler, 2, 5);
      break;
    case 2131427522:
      this.activity.categoryIndex = 6;
      YueduListActivity.requestSixthPage(this.activity, 1, this.activity.sixthHandler, 2, 6);
      break;
    case 2131427523:
      this.activity.categoryIndex = 7;
      YueduListActivity.requestSixthPage(this.activity, 1, this.activity.sixthHandler, 2, 7);
      break;
    case 2131427524:
      this.activity.categoryIndex = 8;
      YueduListActivity.requestSixthPage(this.activity, 1, this.activity.sixthHandler, 2, 8);
      break;
    case 2131427525:
      this.activity.categoryIndex = 0;
      YueduListActivity.requestSixthPage(this.activity, 1, this.activity.sixthHandler, 2, 0);
      break;
    }
  }
}
