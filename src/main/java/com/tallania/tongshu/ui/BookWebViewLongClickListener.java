/*
 * Consumes every long click by returning true, so the view it is set on runs no further long-press
 * handling.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class BookWebViewLongClickListener implements View.OnLongClickListener
{
	final BookWebView view;
	
	BookWebViewLongClickListener(BookWebView paramBookWebView)
	{
		this.view = paramBookWebView;
	}

	@Override
	public final boolean onLongClick(View paramView)
	{
		return true;
	}

}
