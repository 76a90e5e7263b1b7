/*
 * Main-thread handler that applies a loaded CountResult page of posts to the second PersonalCenter
 * list and updates its footer. When what is zero or more, actions 1, 2 and 4 update the two
 * counts, reset thirdPage to 1 and replace the items. Action 3 appends only posts whose tid is
 * new. The list tag then records whether more pages remain. An empty adapter shows the no-topics
 * text.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.CountResult;
import com.tallania.tongshu.model.Post;

import java.util.List;

final class PostListHandler extends Handler {
	
	final PersonalCenter center;
	
	PostListHandler(PersonalCenter personalCenter) {
		this.center = personalCenter;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Runs for every message, before the result is examined.
		PersonalCenter.showRefreshButton(center);
		if (msg.what >= 0) {			
			CountResult res = (CountResult) msg.obj;
			
			switch (msg.arg1) {
			case 1:					
			case 2:
			case 4:					
				// Counts are refreshed only on full reloads, not when a page is appended.
				center.updateCounts(res.getFirstCount(), res.getSecondCount());
				center.thirdPage = 1;
				center.secondItems.clear();
				center.secondItems.addAll(res.getItems());

				break;
			case 3:
				// next page: append only posts not listed yet
				if (center.thirdPage <= msg.what)
					center.thirdPage++;	

				// Posts match on getTid. An empty list takes the page without checks.
				if (center.secondItems.size() > 0) {
					for (Post post1 : (List<Post>) res.getItems()) {
						boolean isExist = false;
						for (Post post2 : (List<Post>) center.secondItems) {
							if (post1.getTid() == post2.getTid()) {
								isExist = true;
								break;
							}
						}
						if (!isExist)
							center.secondItems.add(post1);
					}
				} else {
					center.secondItems.addAll(res.getItems());
				}
			}
			
			// tag 3: all loaded, tag 1: more to load
			if (msg.what < center.thirdPage) {
				// With thirdPage 1 and what 1, the page becomes 2, and 1 < 2 marks the list
				// complete; a larger what keeps tag 1.
				center.secondListView.setTag(3);
				center.secondAdapter.notifyDataSetChanged();
				center.secondFooterLabel.setText(R.string.load_full);				
			} else if (msg.what >= center.thirdPage) {
				center.secondListView.setTag(1);
				center.secondAdapter.notifyDataSetChanged();
				center.secondFooterLabel.setText(R.string.load_more);
			}
		}
		else if (msg.what == -1) {
			// Tag 1 lets the next scroll try the same page again.
			center.secondListView.setTag(1);
			center.secondFooterLabel.setText(R.string.load_error);
			((AppException) msg.obj).showToast(center);
		}
		// Checked after success and error, so an empty adapter always ends with tag 4 and the
		// empty-state footer.
		if (center.secondAdapter.getCount() == 0) {
			center.secondListView.setTag(4);
			center.secondFooterSwitcher.setDisplayedChild(1);
			center.secondFooterText.setText("该用户没有发布任何话题");
		} else if (center.secondFooterSwitcher.getDisplayedChild() == 1) {
			center.secondFooterSwitcher.setDisplayedChild(0);
		}
		
		center.secondFooterProgress.setVisibility(View.GONE);
		
		// Appended pages keep the scroll position; other actions return to the top.
		if (msg.arg1 != 3)
			center.secondListView.setSelection(0);		
	}
}
