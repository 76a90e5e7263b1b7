/*
 * Opens the post behind a tapped row of the first PersonalCenter list, passing its tid and author
 * id.
 */
package com.tallania.tongshu.ui;

import android.view.View;
import android.widget.AdapterView;

import com.tallania.tongshu.model.Post;
import com.tallania.tongshu.util.ToastUtil;

final class PersonalCenterFirstClickListener implements AdapterView.OnItemClickListener {
	
	final PersonalCenter center;
	
	PersonalCenterFirstClickListener(PersonalCenter personalCenter) {
		this.center = personalCenter;
	}

    @Override
	public final void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		// the footer row opens nothing
		if (view == center.firstFooterView) return;

		// The row's item is read from the adapter by position and must be a Post, or the cast
		// fails.
		Post KnotModel = (Post) adapter
				.getAdapter().getItem(position);
		
		// A row with a null item does nothing.
		if (KnotModel != null)
		ToastUtil.openPost(view.getContext(),
    			KnotModel.getTid(), KnotModel.getAuthorId());
	}
}
