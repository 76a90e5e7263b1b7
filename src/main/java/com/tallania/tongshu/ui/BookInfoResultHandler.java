package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.model.MyStore;
import com.tallania.tongshu.model.ProductInfo;

/**
 * Shows the page header of bookId and then loads its lists: the fans and the favourite posts, and
 * in personal mode the user's own messages.
 */
final class BookInfoResultHandler extends Handler
{
    /**
     * The activity whose header views and lists this handler updates.
     */
    final MainActivity activity;

    BookInfoResultHandler(final MainActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        // A non-negative what is the page count from the fetch and means success. Negative values
        // are error codes, such as -2 when bookId is 0.
        if (msg.what >= 0)
        {
            ProductInfo profile = ((MyStore)msg.obj).getProfile();
            // The name and cover views are filled only in personal mode.
            if (activity.isPersonalMode)
            {
                activity.bookNameView.setText(profile.getName());
                activity.coverImageLoader.displayImage(profile.getAuthor(), activity.coverView);
            }
            // The counts come from reused ProductInfo fields: posts from pubDate, follows from
            // price, and fans from description.
            activity.bookInfoText.setText("帖子 " + profile.getPubDate() + "  关注 " + profile.getPrice()
                    + "  粉丝 " + profile.getDescription());
            // The footers are put back to loading before the lists are fetched again from page 1
            // with mode 1.
            activity.resetListState();
            activity.loadFirstList(1, activity.firstListHandler, 1);
            activity.loadSecondList(1, activity.secondHandler, 1);
            if (activity.isPersonalMode)
            {
                // The third list, the messages, is loaded only in personal mode and uses the
                // current category.
                activity.loadThirdList(activity.currentCategory, 1, activity.thirdHandler, 1);
            }
        } else
        {
            // The code is turned into text by the same mapping the other list handlers use.
            activity.bookInfoText.setText(MainActivity.getErrorMessage(activity, msg.what));
        }
    }
}
