/*
 * Applies a HomeDetailLoadThread result on the handler's thread: msg.what holds the profile total
 * or a negative error code, arg1 the load mode, and obj the Profile. Success updates items, the
 * page counter, the list tag and the footer. Errors hide the list and show the loading layout with
 * a message.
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

final class HomeDetailHandler extends Handler {
	final HomeDetail detail;
	HomeDetailHandler(HomeDetail detail) {
		this.detail = detail;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		// -1 comes from an AppException, and other negatives such as -14 come from having no
		// network.
		if(msg.what >= 0){
			Profile profile = (Profile)msg.obj;
			switch (msg.arg1) {
				// Modes 1 and 2 replace the list and reset page to 1 and loadMore; mode 3 appends.
				case 1:
				case 2:
					detail.page = 1;
					detail.loadMore = true;
					detail.items.clear();//先清除原有数据
					HomeDetail.showHeader(detail, profile);//填充控件
					detail.items.addAll(profile.getTemplates());
					break;
				case 3:
					// Page only advances while it is at or below the total; for example, with
					// total 3, page 3 becomes 4, which then hits the no-more branch below.
					if(detail.page<=msg.what){
						detail.page = detail.page + 1;
					}
					// Appended templates whose getPage matches an existing item are dropped, so
					// overlapping responses add no duplicate rows.
					if(detail.items.size() > 0){
						for(TemplateItem item1: (List<TemplateItem>) profile.getTemplates()){
							boolean b = false;
							for(TemplateItem item2 : detail.items){
								if(item1.getPage() == item2.getPage()){
									b = true;
									break;
								}
							}
							if(!b) detail.items.add(item1);
						}
					}else{
						detail.items.addAll(profile.getTemplates());
					}
					break;
			}
			
			//列表状态 1:可加载更多 3:无更多数据
			if(msg.what < detail.page) {
				// Page beyond the total, for example page 4 of total 3: tag 3 stops the scroll
				// listener from fetching again, while tag 1 in the other branch allows it.
				detail.listView.setTag(3);
				detail.adapter.notifyDataSetChanged();
				detail.footerText.setText(R.string.load_none);
			} else if(msg.what >= detail.page) {
				detail.listView.setTag(1);
				detail.adapter.notifyDataSetChanged();
				detail.footerText.setText(R.string.load_more);
			}
			
			detail.footerProgress.setVisibility(View.GONE);

			// Only full reloads scroll to the top and stamp the update time.
			if(msg.arg1 != 3){
				detail.listView.setSelection(0);
				detail.listView.showStatus(detail.getString(R.string.list_time_updated)+ new Date().toLocaleString());
			}
		}else if(msg.what == -1){
			detail.emptyText.setText(detail.getResources().getString(R.string.list_init_error));
			detail.listView.setVisibility(View.GONE);
			detail.loadingLayout.setVisibility(View.VISIBLE);
		}else {
			detail.emptyText.setText(detail.getResources().getString(R.string.msg_error_network_error));
			detail.listView.setVisibility(View.GONE);
			detail.loadingLayout.setVisibility(View.VISIBLE);
		}
	}
}
