/*
 * Handler that applies DetailLoadThread results to the DrawerDetail screen. A non-negative what is
 * the total page count: after the items are merged, the list tag and footer text are set to 3 and
 * "full" or to 1 and "more" by comparing that total with the current page. A negative what shows
 * an error text and swaps the list for the loading layout.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.model.Profile;
import com.tallania.tongshu.model.TemplateItem;

import java.util.List;
import java.util.Date;
import java.util.Iterator;

final class DetailPageHandler extends Handler {
	final DrawerDetail detail;

	DetailPageHandler(DrawerDetail paramDrawerDetail) {
		this.detail = paramDrawerDetail;
	}

	public final void handleMessage(Message paramMessage) {
		boolean bool;
		if (paramMessage.what >= 0) {
			Profile localProfileResult = (Profile) paramMessage.obj;
			switch (paramMessage.arg1) {
			// Modes 1 and 2 reset to page 1 and loadMore, rebind the header and replace all items.
			case 1:
			case 2:
				this.detail.page = 1;
				this.detail.loadMore = true;
				this.detail.items.clear();
				DrawerDetail.showHeader(detail, localProfileResult);
				this.detail.items.addAll(localProfileResult.getTemplates());
				break;
			case 3:
				// The page counter only advances while it does not exceed the total. For example,
				// page 2 with a total of 3 becomes 3, but page 4 with a total of 3 stays at 4.
				if (this.detail.page <= paramMessage.what) {
					DrawerDetail localDrawerDetail2 = this.detail;
					localDrawerDetail2.page = (1 + localDrawerDetail2.page);
				}
				// Each incoming template's page is compared with every current item's page, and a
				// template whose page is already listed is dropped. When the list is empty, all
				// templates are added directly.
				if (this.detail.items.size() > 0)
					for (TemplateItem k : (List<TemplateItem>) localProfileResult
							.getTemplates()) {
						bool = false;
						Iterator<TemplateItem> localIterator = this.detail.items
								.iterator();
						while ((localIterator.hasNext()) && (!bool)) {
							TemplateItem m = (TemplateItem) localIterator
									.next();
							if (k.getPage() == m.getPage())
								bool = true;
						}
						if (!bool)
							this.detail.items.add(k);
					}
				else
					this.detail.items.addAll(localProfileResult.getTemplates());
				break;
			}
			// Tag 3 marks the list as fully loaded and tag 1 as ready for more.
			// DetailScrollListener only starts another load when the tag is 1.
			if (paramMessage.what < this.detail.page) {
				this.detail.listView.setTag(Integer.valueOf(3));
				this.detail.adapter.notifyDataSetChanged();
				this.detail.footerText.setText(R.string.load_full);
			} else if (paramMessage.what >= this.detail.page) {
				this.detail.listView.setTag(Integer.valueOf(1));
				this.detail.adapter.notifyDataSetChanged();
				this.detail.footerText.setText(R.string.load_more);
			}
			this.detail.footerProgress.setVisibility(View.GONE);
			// Only fresh loads, not mode 3 appends, jump back to the top and stamp the
			// last-refresh time.
			if (paramMessage.arg1 != 3) {
				this.detail.listView.setSelection(0);
				this.detail.listView
						.showStatus(new StringBuilder(String.valueOf(this.detail
								.getString(R.string.load_more_last_refresh)))
								.append(new Date().toLocaleString()).toString());
			}
		} else {
			// -1 is a fetch error. Any other negative value, such as -14 for no network, gets the
			// no-network text.
			if (paramMessage.what == -1)
				this.detail.emptyText.setText(this.detail.getResources()
						.getString(R.string.error_view_network_error_click_to_refresh));
			else
				this.detail.emptyText.setText(this.detail.getResources()
						.getString(R.string.notice_noNetWork));
			this.detail.listView.setVisibility(View.GONE);
			this.detail.loadingLayout.setVisibility(View.VISIBLE);
		}
	}
}
