/*
 * Opens another user's personal center from a first-list row. It reads a BookDetail from the
 * adapter and leaves personal mode. It shows the book info panel and tab, hides the tab bar,
 * toolbar, subscribe button and footer, and clears every cached list. It then fills in the cover,
 * name and title, sets bookId from the item's count and loads book info.
 */
package com.tallania.tongshu.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.tallania.tongshu.model.BookDetail;

final class UserItemClickListener implements AdapterView.OnItemClickListener
{
    final MainActivity activity;

    UserItemClickListener(final MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if (position == 0 || view == activity.firstListFooter)
        {
            return;
        }
        // selectedBook is written before the null check, so a null item still replaces the
        // previous selection.
        activity.selectedBook = ((BookDetail)((Adapter)parent.getAdapter()).getItem(position));
        if (activity.selectedBook != null)
        {
            activity.isPersonalMode = false;
            activity.bookList.clear();
            activity.bookInfoPanel.setVisibility(View.VISIBLE);
            activity.bookInfoTab.setVisibility(View.VISIBLE);
            activity.tabLayout.setVisibility(View.GONE);
            activity.toolbar.setVisibility(View.GONE);
            activity.subscribeButton.setVisibility(View.GONE);
            // The subscribe button is reset to gray and enabled even though it is hidden.
            activity.subscribeButton.setTextColor(Color.GRAY);
            activity.subscribeButton.setEnabled(true);
            activity.footerLayout.setVisibility(View.GONE);
            activity.bookList.clear();
            activity.topicList.clear();
            activity.postList.clear();
            activity.commentList.clear();
            activity.firstListItems.clear();
            activity.secondListItems.clear();
            activity.thirdListItems.clear();
            // getUpdateTime is what is passed to coverImageLoader as the image source.
            activity.coverImageLoader.displayImage(activity.selectedBook.getUpdateTime(), activity.coverView);
            activity.bookNameView.setText(activity.selectedBook.getName());
            // The fetch threads read bookId, so the first and second lists now load for this
            // item's count value.
            activity.bookId = activity.selectedBook.getCount();
            // The title is the book name followed by a fixed suffix.
            activity.titleView.setText((new StringBuilder(String.valueOf(activity.selectedBook.getName()))).append("的个人中心").toString());
            activity.loadBookInfo(activity.bookInfoHandler);
        }
    }
}
