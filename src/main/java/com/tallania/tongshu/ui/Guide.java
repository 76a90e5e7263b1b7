/*
 * Shows three guide pages in a ViewPager with three indicator images, and GuidePageListener
 * receives the page changes. startbutton opens MainActivity and closes the guide.
 */
package com.tallania.tongshu.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.tallania.tongshu.R;

import java.util.ArrayList;

/**
 * 欢迎引导页进入主界面使用
 * 
 */
public class Guide extends Activity {

	/**
	 * Indicator images for the three pages, held by this activity for GuidePageListener to use.
	 */
	ImageView pageDot1;
	ImageView pageDot2;
	ImageView pageDot3;

	private ViewPager pager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_main);
		pager = (ViewPager) findViewById(R.id.guideViewPager);

		pager.setOnPageChangeListener(new GuidePageListener(this));

		pageDot1 = (ImageView) findViewById(R.id.guideImg1);
		pageDot2 = (ImageView) findViewById(R.id.guideImg2);
		pageDot3 = (ImageView) findViewById(R.id.guideImg3);

		LayoutInflater lf = LayoutInflater.from(this);
		View view1 = lf.inflate(R.layout.guide_layout_one, null);
		View view2 = lf.inflate(R.layout.guide_layout_two, null);
		View view3 = lf.inflate(R.layout.guide_layout_three, null);

		// Page order is fixed: one, two, three, matching pageDot1 to pageDot3.
		ArrayList views = new ArrayList();
		views.add(view1);
		views.add(view2);
		views.add(view3);
		GuidePagerAdapter adapter = new GuidePagerAdapter(this, views);
		pager.setAdapter(adapter);
	}

	/**
	 * 开始按钮点击事件，进入主界面
	 * 
	 * @param v
	 */
	public void startbutton(View v) {
		// The public method taking a View matches the signature an XML android:onClick handler
		// needs.
		Intent intent = new Intent();
		intent.setClass(this, MainActivity.class);
		startActivity(intent);
		// Finishing here keeps Back in MainActivity from returning to the guide.
		finish();
	}
}
