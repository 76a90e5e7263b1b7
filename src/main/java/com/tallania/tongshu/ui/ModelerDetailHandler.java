/*
 * Applies a ModelerDetailLoadThread result to the ModelerDetail screen on the UI thread.
 * message.what carries the total from the fetched Profile, or a negative error code, and arg1
 * carries the load action: 1 or 2 replace the items from page 1, and 3 appends a page. After
 * updating itemList, it sets the list tag that ModelerDetailScrollListener reads (1 means more can
 * load, 3 means all loaded) and refreshes the adapter and footer. For non-append loads it also
 * scrolls to the top and shows the update time.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.model.Profile;
import com.tallania.tongshu.model.TemplateItem;
import com.tallania.tongshu.widget.PullToRefreshListView;

import java.util.Date;
import java.util.Iterator;

final class ModelerDetailHandler extends Handler {

    final ModelerDetail modelerDetail;

    ModelerDetailHandler(ModelerDetail modelerDetail) {
        this.modelerDetail = modelerDetail;
    }

    public final void handleMessage(Message message) {
        // A non-negative what means success, with the Profile in obj. A negative what is -1 for a
        // fetch error or -14 when no network was available.
        if (message.what >= 0) {
            Profile profile = (Profile)message.obj;

            switch (message.arg1) {
                // Actions 1 and 2 reset to page 1 and pagingEnabled, show the profile and replace
                // the items with this page.
                case 1:
                case 2:
                    this.modelerDetail.pageIndex = 1;
                    this.modelerDetail.pagingEnabled = true;
                    this.modelerDetail.itemList.clear();
                    ModelerDetail.showProfile(this.modelerDetail, profile);
                    this.modelerDetail.itemList.addAll(profile.getTemplates());
                    break;

                case 3:
                    // pageIndex advances only while it has not passed the total, so here it grows
                    // to at most total+1.
                    if (this.modelerDetail.pageIndex <= message.what) {
                        this.modelerDetail.pageIndex = this.modelerDetail.pageIndex + 1;
                    }
                    if (this.modelerDetail.itemList.size() > 0) {
                        // Append only the items that are not in the list yet
                        Iterator iterator = profile.getTemplates().iterator();
                        // Duplicates are found by comparing getPage() values. An incoming item is
                        // appended only if no listed item has the same page, and newly appended
                        // items count too. For example, existing pages 1,2 and incoming 2,3 append
                        // only 3.
                        while (iterator.hasNext()) {
                            TemplateItem item = (TemplateItem)iterator.next();
                            Iterator iterator2 = this.modelerDetail.itemList.iterator();
                            while (true) {
                                boolean contains;
                                if (iterator2.hasNext()) {
                                    if (item.getPage() != ((TemplateItem)iterator2.next()).getPage()) {
                                        continue;
                                    }
                                    contains = true;
                                } else {
                                    contains = false;
                                }
                                if (!contains) {
                                    this.modelerDetail.itemList.add(item);
                                }
                                break;
                            }
                        }
                    } else {
                        this.modelerDetail.itemList.addAll(profile.getTemplates());
                    }

                default:
                    break;
            }
            // what below pageIndex means every page is loaded, so tag 3 stops further scroll
            // loads; otherwise tag 1 lets the next footer scroll request more. For example, total
            // 2 with pageIndex 3 shows load_full.
            if (message.what < this.modelerDetail.pageIndex) {
                this.modelerDetail.listView.setTag(Integer.valueOf(3));
                this.modelerDetail.itemAdapter.notifyDataSetChanged();
                this.modelerDetail.footerText.setText(R.string.load_full);
            } else if (message.what >= this.modelerDetail.pageIndex) {
                this.modelerDetail.listView.setTag(Integer.valueOf(1));
                this.modelerDetail.itemAdapter.notifyDataSetChanged();
                this.modelerDetail.footerText.setText(R.string.load_more);
            }
            this.modelerDetail.footerProgress.setVisibility(View.GONE);
            // Appends keep the current scroll position. Replacing loads jump to the top and show
            // the update time.
            if (message.arg1 != 3) {
                this.modelerDetail.listView.setSelection(0);
                PullToRefreshListView localPullToRefreshListView = this.modelerDetail.listView;

                StringBuilder localStringBuilder = new StringBuilder(String.valueOf(this.modelerDetail.getString(R.string.pull_to_refresh_update))).append(new Date().toLocaleString());
                localPullToRefreshListView.showStatus(localStringBuilder.toString());
            }
        } else {
            // Either error hides the list and shows the error layout with the matching message.
            if (message.what == -1) {
                this.modelerDetail.errorText.setText(this.modelerDetail.getResources().getString(R.string.net_err));
            } else {
                this.modelerDetail.errorText.setText(this.modelerDetail.getResources().getString(R.string.network_not_connected));
            }
            this.modelerDetail.listView.setVisibility(View.GONE);
            this.modelerDetail.errorLayout.setVisibility(View.VISIBLE);
        }
    }
}
