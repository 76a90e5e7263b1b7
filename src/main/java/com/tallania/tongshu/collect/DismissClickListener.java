/*
 * Click handler that stops the cover's loading animation and then dismisses its dialog, both
 * reached through the BookCover it holds.
 */
package com.tallania.tongshu.collect;

import android.view.View;

final class DismissClickListener
    implements android.view.View.OnClickListener
{

    DismissClickListener(BookCover bookcover)
    {
        loader = bookcover;
    }

    public final void onClick(View view)
    {
        loader.loadingHelper.stop();//加载图片的动画
        loader.dialog.dismiss();
    }

    final BookCover loader;
}
