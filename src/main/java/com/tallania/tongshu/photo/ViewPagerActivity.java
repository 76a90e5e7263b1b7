/*
 * Full-screen preview that pages through the photo list passed as "files", starting at
 * "currentIndex". Its package-private fields are state shared with separate classes: the select
 * and page listeners update the selection display, the adapter fills pages and the bitmap cache,
 * and the complete and back buttons both return the updated list to the caller.
 */
package com.tallania.tongshu.photo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.widget.HackyViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ViewPagerActivity extends Activity {
	
	HackyViewPager pager;
	ArrayList<Item> items = new ArrayList<Item>();
	public int currentIndex;				// 当前预览图片的索引
	
	private final int resultCode = 1122;
	
	Button selectButton;
	TextView countText;
	int selectedCount = 0;

	/**
	 * Path-to-drawable cache filled by PhotoPagerAdapter, kept for the life of this activity.
	 */
	Map bitmapCache = new HashMap();
	
	/**
	 * 预览选择图片的初始化视图
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_pager);
		pager = (HackyViewPager) findViewById(R.id.pager);
		items = getIntent().getParcelableArrayListExtra("files");
		currentIndex = getIntent().getIntExtra("currentIndex", 0);
		// Counting items already selected lets the count text start from the existing selection.
		for(int i=0;i<items.size();i++){
			if(items.get(i).isSelected()){
				selectedCount++;
			}
		}
		countText = (TextView) findViewById(R.id.shotCount);// 选中几张
		countText.setText("\u0461\ufffd\ufffd"+selectedCount+"\ufffd\ufffd");

		Button confirmButton = (Button) findViewById(R.id.completeButton);
		confirmButton.setOnClickListener(new ConfirmClickListener(this));

		selectButton = (Button) findViewById(R.id.selectButton);
		selectButton.setOnClickListener(new SelectClickListener(this));
		// currentIndex must be a valid index into items; the button shows this page's state before
		// any page change fires.
		if (items.get(currentIndex).isSelected()) {
			selectButton.setBackgroundResource(R.drawable.yfocus);
		} else {
			selectButton.setBackgroundResource(R.drawable.ynotfocus);
		}
		PhotoPagerAdapter adapter = new PhotoPagerAdapter(this);
		pager.setAdapter(adapter);
		pager.setCurrentItem(currentIndex);
		
		pager.setOnPageChangeListener(new PageChangeListener(this));

		Button finishButton = (Button) findViewById(R.id.backButton);
		finishButton.setOnClickListener(new FinishClickListener(this));
	}
	@Override
	protected void onDestroy(){
		super.onDestroy();
		System.gc();
	}

}
