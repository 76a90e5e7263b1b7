/*
 * Filters clicks on the HomeDetail list: position 0, the footer view and the header view return
 * early, and no statements follow for other rows.
 */
package com.tallania.tongshu.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Description: 列表项点击监听器.
 * 
 * 
 */
final class HomeDetailItemClickListener implements AdapterView.OnItemClickListener {
	final HomeDetail detail;
	
	HomeDetailItemClickListener(HomeDetail detail) {
		this.detail = detail;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> arg0, View view,
			int position, long id) {
		if(position == 0)//这里为了对应置顶的缘故
			return;
		if(view==detail.footerView)//加载更多
			return;
		if(view==detail.headerView)//顶部下拉刷新
			return;
	}
}
