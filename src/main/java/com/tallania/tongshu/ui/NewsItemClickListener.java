/*
 * Handles a tap on a news row by reading the BookResult stored as a view tag, then either showing
 * its message or opening its post for the current uid.
 */
package com.tallania.tongshu.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.model.BookResult;
import com.tallania.tongshu.util.ToastUtil;

final class NewsItemClickListener implements AdapterView.OnItemClickListener
{
	final MyNewsActivity activity;
	
	NewsItemClickListener(MyNewsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int position, long id)
	{
		// Taps on the footer view do nothing, as do rows with no tag.
		if (paramView != this.activity.footerView)
		{
			BookResult localAppData = null;
			// A row that is itself a TextView carries the tag directly; other rows keep it on
			// their news_listitem_title child.
			if ((paramView instanceof TextView))
			{
				localAppData = (BookResult)paramView.getTag();
			}
			else
			{
				TextView localTextView = (TextView)paramView.findViewById(R.id.news_listitem_title);
				localAppData = (BookResult)localTextView.getTag();
			}
			// getPage2 (the message type) values of 4, 5 or 7 and up only show the message; values
			// below 4 and exactly 6 open the post (getStatus holds its tid).
			if (localAppData != null)
				if ((localAppData.getPage2() >= 4) && (localAppData.getPage2() != 6))
					ToastUtil.show(paramView.getContext(), localAppData.getMessage());
				else
					ToastUtil.openPost(paramView.getContext(), localAppData.getStatus(), this.activity.appContext.getUid());
		}
	}

}
