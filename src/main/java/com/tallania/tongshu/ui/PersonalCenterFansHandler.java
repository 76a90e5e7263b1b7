/*
 * Main-thread handler that applies a loaded ChapterStatus page to the fifth list of PersonalCenter
 * and updates its footer. When what is zero or more, actions 1, 2 and 4 replace the items, reset
 * fifthPage to 1 and set fourthHasMore, while action 3 appends. The list tag then records whether
 * more pages remain. An empty adapter shows the no-fans text.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.BookDetail;
import com.tallania.tongshu.model.ChapterStatus;

import java.util.List;

final class PersonalCenterFansHandler extends Handler {
	
	final PersonalCenter center;
	
	PersonalCenterFansHandler(PersonalCenter personalCenter) {
		this.center = personalCenter;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		// Runs for every message, before the result is checked.
		PersonalCenter.showRefreshButton(center);
		
		if (msg.what >= 0) {			
			ChapterStatus res = (ChapterStatus) msg.obj;
			
			switch (msg.arg1) {
			case 1:					
			case 2:
			case 4:					
				center.fifthPage = 1;
				center.fourthHasMore = true;
				center.fifthItems.clear();
				center.fifthItems.addAll(res.getItems());

				break;
			case 3:
				// next page: append only entries not listed yet
				if (center.fifthPage <= msg.what)
					center.fifthPage++;	

				// Entries count as duplicates when getCount matches. With no items yet, the whole
				// page is added unchecked.
				if (center.fifthItems.size() > 0) {
					for (BookDetail info1 : (List<BookDetail>) res.getItems()) {
						boolean isExist = false;
						for (BookDetail info2 : (List<BookDetail>) center.fifthItems) {
							if (info1.getCount() == info2.getCount()) {
								isExist = true;
								break;
							}
						}
						if (!isExist)
							center.fifthItems.add(info1);
					}
				} else {
					center.fifthItems.addAll(res.getItems());
				}
			}
			
			// tag 3: all loaded, tag 1: more to load
			if (msg.what < center.fifthPage) {
				// With fifthPage 1 and what 1, the page becomes 2, and 1 < 2 marks the list full;
				// with what 2 it stays at tag 1.
				center.fifthListView.setTag(3);
				center.fifthAdapter.notifyDataSetChanged();
				center.fifthFooterLabel.setText(R.string.load_full);				
			} else if (msg.what >= center.fifthPage) {
				center.fifthListView.setTag(1);
				center.fifthFooterLabel.setText(R.string.load_more);
				center.fifthAdapter.notifyDataSetChanged();
			}
		}
		else if (msg.what == -1) {
			// Tag 1 keeps the list loadable so a later scroll can retry.
			center.fifthListView.setTag(1);
			center.fifthFooterLabel.setText(R.string.load_error);
			((AppException) msg.obj).showToast(center);
		}
		// Evaluated after either outcome, so an empty adapter always ends at tag 4 with the empty
		// footer showing.
		if (center.fifthAdapter.getCount() == 0) {
			center.fifthListView.setTag(4);
			center.fifthFooterSwitcher.setDisplayedChild(1);
			center.fifthFooterText.setText("该用户当前没有任何粉丝");
		} else if (center.fifthFooterSwitcher.getDisplayedChild() == 1) {
			center.fifthFooterSwitcher.setDisplayedChild(0);
		}
		
		center.fifthFooterProgress.setVisibility(View.GONE);
		
		// Action 3 appends, so only the other actions scroll back to the first row.
		if (msg.arg1 != 3)
			center.fifthListView.setSelection(0);		
	}
}
