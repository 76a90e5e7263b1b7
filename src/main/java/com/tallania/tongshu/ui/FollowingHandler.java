/*
 * Main-thread handler that applies a loaded ChapterListResult page to the fourth list of
 * PersonalCenter and updates its footer. When what is zero or more, actions 1, 2 and 4 replace the
 * items and reset fourthPage to 1, while action 3 appends. The list tag then records whether more
 * pages remain. An empty adapter switches the footer to the no-following text.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.BookDetail;
import com.tallania.tongshu.model.ChapterListResult;

import java.util.ArrayList;
import java.util.List;

final class FollowingHandler extends Handler {
	
	final PersonalCenter center;
	
	FollowingHandler(PersonalCenter personalCenter) {
		this.center = personalCenter;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Runs first, for every message, whether the load worked or not.
		PersonalCenter.showRefreshButton(center);
		if (msg.what >= 0) {			
			ChapterListResult res = (ChapterListResult) msg.obj;
			
			switch (msg.arg1) {
			case 1:					
			case 2:
			case 4:					
				center.fourthPage = 1;
				center.thirdHasMore = true;
				center.fourthItems.clear();
				center.fourthItems.addAll(res.getItems());

				break;
			case 3:
				// next page: append only entries not listed yet
				if (center.fourthPage <= msg.what)
					center.fourthPage++;	

				// Entries count as duplicates when getCount matches. An empty list takes the whole
				// page without checks.
				if (center.fourthItems.size() > 0) {
					for (BookDetail post1 : (ArrayList<BookDetail>) res.getItems()) {
						boolean isExist = false;
						for (BookDetail post2 : (List<BookDetail>) center.fourthItems) {
							if (post1.getCount() == post2.getCount()) {
								isExist = true;
								break;
							}
						}
						if (!isExist)
							center.fourthItems.add(post1);
					}
				} else {
					center.fourthItems.addAll(res.getItems());
				}
			}
			
			// tag 3: all loaded, tag 1: more to load
			if (msg.what < center.fourthPage) {
				// msg.what is compared with the page count: with fourthPage 2 and what 2, the page
				// becomes 3, and 2 < 3 sets tag 3; with what 3 the tag stays 1.
				center.fourthListView.setTag(3);
				center.fourthAdapter.notifyDataSetChanged();
				center.fourthFooterLabel.setText(R.string.load_full);				
			} else if (msg.what >= center.fourthPage) {
				center.fourthListView.setTag(1);
				center.fourthAdapter.notifyDataSetChanged();
				center.fourthFooterLabel.setText(R.string.load_more);
			}
		}
		else if (msg.what == -1) {
			// Tag 1 lets a later scroll request the same page again.
			center.fourthListView.setTag(1);
			center.fourthFooterLabel.setText(R.string.load_error);
			((AppException) msg.obj).showToast(center);
		}
		// Checked after success and error alike, so an empty adapter always ends with tag 4 and
		// the empty-state footer.
		if (center.fourthAdapter.getCount() == 0) {
			center.fourthListView.setTag(4);
			center.fourthFooterSwitcher.setDisplayedChild(1);
			center.fourthFooterText.setText("该用户当前没有关注任何人");
		} else if (center.fourthFooterSwitcher.getDisplayedChild() == 1) {
			center.fourthFooterSwitcher.setDisplayedChild(0);
		}
		
		center.fourthFooterProgress.setVisibility(View.GONE);
		
		// Only fresh loads jump back to the top; appended pages keep the scroll position.
		if (msg.arg1 != 3)
			center.fourthListView.setSelection(0);		
	}
}
