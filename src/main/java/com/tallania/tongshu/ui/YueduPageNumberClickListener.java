/*
 * Handles a tap on one of the page-number buttons. It resets the shared pageNumber to 1, shows the
 * tapped button as selected and the others as selectable, then requests page 1 of the sixth list
 * for the category tied to the tapped id. pageButtonIds and pageButtons are parallel arrays read
 * by the same index.
 */
package com.tallania.tongshu.ui;

import android.view.View;
import com.tallania.tongshu.R;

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
    this.activity.pageNumber = 1;
    // The loop ends when k reaches pageButtonIds.length, so pageButtons needs at least that many
    // entries.
    for (int k = 0; ; k++)
    {
      int m = this.activity.pageButtonIds.length;
      if (k >= m)
        break;
      if (this.activity.pageButtonIds[k] == paramView.getId())
      {
        this.activity.pageButtons[k].setEnabled(false);
        // -1 and -7829368 are the ARGB values of Color.WHITE and Color.GRAY; the selected button
        // is disabled so it cannot be tapped again.
        this.activity.pageButtons[k].setTextColor(-1);
      }
      else
      {
        this.activity.pageButtons[k].setEnabled(true);
        this.activity.pageButtons[k].setTextColor(-7829368);
      }
    }
    // Each case stores categoryIndex and passes the same value last to requestSixthPage:
    // page_number_1 gives 2, page_number_2 gives 1, 3 to 8 keep their own number and page_number_9
    // gives 0.
    switch (paramView.getId())
    {
    // An unmatched id still resets pageNumber and the buttons but sends no request.
    default:
      break;
    case R.id.page_number_1:
      this.activity.categoryIndex = 2;
      YueduListActivity.requestSixthPage(this.activity, 1, this.activity.sixthHandler, 2, 2);
      break;
    case R.id.page_number_2:
      this.activity.categoryIndex = 1;
      YueduListActivity.requestSixthPage(this.activity, 1, this.activity.sixthHandler, 2, 1);
      break;
    case R.id.page_number_3:
      this.activity.categoryIndex = 3;
      YueduListActivity.requestSixthPage(this.activity, 1, this.activity.sixthHandler, 2, 3);
      break;
    case R.id.page_number_4:
      this.activity.categoryIndex = 4;
      YueduListActivity.requestSixthPage(this.activity, 1, this.activity.sixthHandler, 2, 4);
      break;
    case R.id.page_number_5:
      this.activity.categoryIndex = 5;
      YueduListActivity.requestSixthPage(this.activity, 1, this.activity.sixthHandler, 2, 5);
      break;
    case R.id.page_number_6:
      this.activity.categoryIndex = 6;
      YueduListActivity.requestSixthPage(this.activity, 1, this.activity.sixthHandler, 2, 6);
      break;
    case R.id.page_number_7:
      this.activity.categoryIndex = 7;
      YueduListActivity.requestSixthPage(this.activity, 1, this.activity.sixthHandler, 2, 7);
      break;
    case R.id.page_number_8:
      this.activity.categoryIndex = 8;
      YueduListActivity.requestSixthPage(this.activity, 1, this.activity.sixthHandler, 2, 8);
      break;
    case R.id.page_number_9:
      this.activity.categoryIndex = 0;
      YueduListActivity.requestSixthPage(this.activity, 1, this.activity.sixthHandler, 2, 0);
      break;
    }
  }
}
