/*
 * Pager screen for in-memory bitmaps: the image list comes from ObjectRegistry under "mImageBm"
 * rather than the intent, and a BitmapPagerAdapter built on this activity shows them from
 * "currentIndex". A GestureDetector with BitmapTapListener sees each touch before the pager does.
 */
package com.tallania.tongshu.photo;

import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.tallania.tongshu.R;
import com.tallania.tongshu.app.ObjectRegistry;
import com.tallania.tongshu.widget.HackyViewPager;

import java.util.List;

public class ViewPagerBitmapActivity extends Activity {

	public List images;

	public int currentIndex;

	public PhotoView photoView;

	public RelativeLayout controlLayer;

	GestureDetector gestureDetector;

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_pager_bitmap);

		HackyViewPager pager = (HackyViewPager) findViewById(R.id.pager);

		controlLayer = (RelativeLayout) findViewById(R.id.control_layer);

		photoView = new PhotoView(this);

		// The list must be registered under this key before the screen starts; the intent carries
		// only the index.
		images = (List) ObjectRegistry.getObject("mImageBm");

		currentIndex = getIntent().getIntExtra("currentIndex", 0);

		BitmapPagerAdapter adapter = new BitmapPagerAdapter(this);
		pager.setAdapter(adapter);
		pager.setCurrentItem(currentIndex);

		gestureDetector = new GestureDetector(this, new BitmapTapListener(this));
	}

	/**
	 * Taps anywhere reach the tap listener (shows or hides the control layer) before the pages.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		gestureDetector.onTouchEvent(ev);
		// The detector only observes, and the event still goes through normal dispatch, so swipes
		// keep paging.
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 返回关闭该Activity
	 * @param view
	 */
	public void back(View view) {
		finish();
	}
	
	//点击图片
	public void showOrHidden(View view) {
		if (controlLayer.getVisibility() == View.INVISIBLE) {
		}
	}
}
