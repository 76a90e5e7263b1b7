/*
 * Full-screen pager of large images that opens at the intent's position extra, or 0 when it is
 * absent. The two URL lists are static fields rather than intent extras.
 */
package com.tallania.tongshu.ui;

import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tallania.tongshu.R;
import com.tallania.tongshu.widget.HackyViewPager;

import java.util.ArrayList;

/**
 * 图片浏览：左右滑动查看大图，从 int extra "position" 所指的一张开始.
 */
public class ImageViewPager extends BaseActivity {
	/** 已缓存的小图地址（大图未缓存时先显示它） */
	public static ArrayList<String> imageUrls;
	/** 要显示的大图地址 */
	public static ArrayList<String> imageKeys;

	DisplayImageOptions displayOptions;
	ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature must be requested before setContentView, so it goes first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imageview_viewpager);
		progressBar = (ProgressBar) findViewById(R.id.image_pager_progress);
		// Images are cached in memory and on disk, so paging back does not load them again.
		displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.build();
		HackyViewPager viewPager = (HackyViewPager) findViewById(R.id.image_pager);
		viewPager.setAdapter(new ImageViewPagerAdapter(this));
		// The position is set after the adapter, because the pager can only move to a page that
		// exists.
		viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
	}
}
