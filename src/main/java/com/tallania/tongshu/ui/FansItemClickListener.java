/*
 * Item-click listener installed by FansListHandler that returns the tapped friend's title to the
 * caller and closes FansListActivity.
 */
package com.tallania.tongshu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.tallania.tongshu.model.Slide;

final class FansItemClickListener implements AdapterView.OnItemClickListener {
	final FansListHandler parent;
	
	FansItemClickListener(FansListHandler paramFansActivityHandler) {
		this.parent = paramFansActivityHandler;
	}
	
	public final void onItemClick(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		Intent localIntent = new Intent();
		Bundle localBundle = new Bundle();
		// The item is read from friendAdapter at the clicked position, so the position must index
		// that adapter's current data.
		localBundle.putString("name", ((Slide) this.parent.activity.friendAdapter.getItem(paramInt))
				.getTitle());
		localIntent.putExtras(localBundle);
		// The caller receives result code 3, with the title under "name".
		this.parent.activity.setResult(3, localIntent);
		this.parent.activity.finish();
		// The toast is shown through the application context after finish is called. A duration of
		// 0 is Toast.LENGTH_SHORT.
		Toast.makeText(this.parent.activity.getApplication(), ((Slide) this.parent.activity.friendAdapter
				.getItem(paramInt)).getTitle(), 0).show();
	}
}
