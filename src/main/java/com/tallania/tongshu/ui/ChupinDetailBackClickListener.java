/*
 * Calls finish on the ChupinDetail it was given each time a view it listens to is clicked; the
 * clicked view is not examined.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class ChupinDetailBackClickListener
  implements View.OnClickListener
{
  final ChupinDetail detail;

  ChupinDetailBackClickListener(ChupinDetail paramChupinDetail)
  {
    this.detail = paramChupinDetail;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.detail.finish();
  }
}
