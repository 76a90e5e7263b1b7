/*
 * Applies SchoolDetailLoadThread results to SchoolDetail. A non-negative what is the reported
 * total compared against page; arg1 selects replace or append, then the list tag and footer text
 * show whether more can load, and non-append loads scroll to the top and stamp the update time.
 * Negative codes hide the list and show the empty layout.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.model.School;
import com.tallania.tongshu.model.TemplateItem;

import java.util.List;
import java.util.Date;

final class SchoolDetailHandler extends Handler {
	final SchoolDetail owner;

	SchoolDetailHandler(SchoolDetail schooldetail) {
		super();
		owner = schooldetail;
	}

	public final void handleMessage(Message msg) {
		if(msg.what >= 0){
			School result = (School)msg.obj;
			switch (msg.arg1) {
			// Request ids 1 and 2 reset to page 1, let the next load-more advance it again and
			// replace the list. Id 3 appends.
			case 1:
			case 2:
				owner.page = 1;
				owner.hasMore = true;
				owner.items.clear();
				
				owner.showSchoolInfo(result);
				owner.items.addAll(result.getTemplates());
				break;
			case 3:
				// With total 3, page 2 becomes 3 here; page 4 stays.
				if(owner.page <= msg.what){
					owner.page++;
				}
				if (owner.items.size() > 0) {
    				// A template whose page already appears in items is skipped, so reloading a
    				// page adds no duplicates.
    				for(TemplateItem mi : (List<TemplateItem>) result.getTemplates()){
    					boolean b = false;
            			for(TemplateItem mi1 : owner.items){
	    					  if(mi.getPage() == mi1.getPage()) {b = true;break;}
            			}
            			if(!b)owner.items.add(mi);
    				}
    			} else {
    				owner.items.addAll(result.getTemplates());
    			}
				break;
			}
			// Tag 3 means fully loaded; tag 1 lets the scroll listener request more.
			if (msg.what < owner.page) {
				owner.listView.setTag(3);
				owner.adapter.notifyDataSetChanged();
				owner.loadingText.setText(R.string.load_full);
			} else if (msg.what >= owner.page) {
				owner.listView.setTag(1);
				owner.adapter.notifyDataSetChanged();
				owner.loadingText.setText(R.string.load_more);
			}
			owner.loadingBar.setVisibility(View.GONE);

			if (msg.arg1 != 3) {
				owner.listView.setSelection(0);
				owner.listView.showStatus(owner.getString(R.string.last_update)+new Date().toLocaleString());
			}
		}else{
			// -1 comes from an AppException; any other negative code, such as -14, shows the
			// no-network text.
			if(msg.what==-1)
				owner.emptyText.setText(owner.getResources().getString(R.string.nouser));
			else
				owner.emptyText.setText(owner.getResources().getString(R.string.noNetwork));
			owner.listView.setVisibility(View.GONE);
			owner.emptyLayout.setVisibility(View.VISIBLE);
		}
	}
}
