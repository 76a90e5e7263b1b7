/*
 * Triggers paging when scrolling stops with the footer as the last visible row. It marks the list
 * as loading with tag 2, shows the footer progress and requests the next page in append mode 3.
 */
package com.tallania.tongshu.ui;

import android.view.View;
import android.widget.AbsListView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.util.StringUtils;

/**
 * Description: 分页滚动监听器.
 * 
 * 
 */
final class HomeDetailScrollListener implements AbsListView.OnScrollListener {
	final HomeDetail detail;
	
	HomeDetailScrollListener(HomeDetail detail) {
		this.detail = detail;
	}
	
    /**
     * 滚动时回调,firstVisibleItem当前第一个可见的item,visibleItemCount 当前一页可见的item,totalItemCount 总共item
     */
	@Override
	public final void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {}
	
    /**
     * 手指触摸滚动 滚动状态改变就会调用
     */
	@Override
	public final void onScrollStateChanged(AbsListView arg0, int arg1) {
		if(detail.items.size()==0) return;
		boolean scrollEnd = false;
		try {
			// Any exception from the position lookup counts as not being at the end.
			if(arg0.getPositionForView(detail.footerView) == arg0.getLastVisiblePosition())//最后一项是footer
				scrollEnd = true;
		} catch (Exception e) {
			scrollEnd = false;
		}
		
		int lvDataState = StringUtils.toInt(detail.listView.getTag());
		//下滑至底部,列表状态 1:可加载更多 2:加载中
		if(scrollEnd && lvDataState==1) {
			detail.listView.setTag(2);
			detail.footerText.setText(R.string.load_ing);
			detail.footerProgress.setVisibility(View.VISIBLE);
			
			// The page is bumped here only while loadMore is set, after which disableLoadMore is
			// called; a mode 1 or 2 result in the handler sets loadMore back to true.
			if(detail.loadMore) {
				detail.page++;
				HomeDetail.disableLoadMore(detail);	
			}
			detail.loadData(detail.drawerId, detail.page, detail.handler, 3);
		}
	}
}
