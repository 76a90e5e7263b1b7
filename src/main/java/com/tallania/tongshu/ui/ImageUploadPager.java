/*
 * Full-screen pager for the local images passed in the "list" extra, opened at the "position"
 * extra. PagerFragmentAdapter supplies one page per path. A row of dots mirrors the current page,
 * and the selected dot is the one that is disabled. Page changes and dot taps both go through
 * selectDot, which keeps currentIndex and the dot states in step.
 */
package com.tallania.tongshu.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tallania.tongshu.R;
import com.tallania.tongshu.adapter.PagerFragmentAdapter;

import java.util.ArrayList;

public class ImageUploadPager extends BaseActivity implements
		OnPageChangeListener,
		OnClickListener {

	private LinearLayout dotContainer;
	private LinearLayout.LayoutParams dotParams;
	private ImageView[] dots;

	private ViewPager viewPager;
	private ImageButton prevButton;
	private ImageButton nextButton;
	private FragmentManager fragmentManager = getSupportFragmentManager();
	private PagerFragmentAdapter pagerAdapter;

	/**
	 * Replaced in onCreate by the intent's "list" extra, so the intent must supply it.
	 */
	private ArrayList fragList = new ArrayList();
	private ArrayList localImageList = new ArrayList();

	// UI监听
	private View.OnClickListener prevListener = new ImageUploadConfirmListener(this);
	private View.OnClickListener nextListener = new ImageUploadDeleteListener(this);

	/**
	 * Selected page; every dot is enabled except this one.
	 */
	int currentIndex;

	private void initDots() {
		// Needs at least one image and a currentIndex inside the list; otherwise the last line of
		// this method throws.
		dots = new ImageView[localImageList.size()];
		for (int i = 0; i < this.localImageList.size(); i++) {
			dots[i] = new ImageView(this);
			dots[i].setLayoutParams(dotParams);
			dots[i].setPadding(15, 15, 15, 15);
			dots[i].setImageResource(R.drawable.ic_bmpdot);
			dots[i].setOnClickListener(this);
			dots[i].setEnabled(true);
			// The tag holds the dot's index, which onClick reads back.
			dots[i].setTag(Integer.valueOf(i));

			dotContainer.addView(dots[i]);
		}
		dots[this.currentIndex].setEnabled(false);
	}

	private void selectDot(int position) {
		// Positions outside the list, or the current one, change nothing. For example, with 3
		// images, 3 or -1 is ignored.
		if (position < 0 || position > this.localImageList.size() - 1
				|| this.currentIndex == position)
			return;
		// The new dot is disabled and the old one re-enabled.
		dots[position].setEnabled(false);
		dots[this.currentIndex].setEnabled(true);

		this.currentIndex = position;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Replaces the default exit animation with a fade.
		finish();
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
	}

	/**
	 * 指示点点击事件
	 * 
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		// Only dots are registered with this listener, so the tag is always an Integer.
		int position = ((Integer) v.getTag()).intValue();
		if ((position >= 0) && (position < this.localImageList.size())) {
			this.viewPager.setCurrentItem(position);
		}
		// If the pager has already reported the change through onPageSelected, this call returns
		// early because currentIndex already equals position.
		selectDot(position);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_upload_pager);

		// -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height.
		dotParams = new LinearLayout.LayoutParams(-2, -2);

		localImageList = this.getIntent().getStringArrayListExtra("list");
		currentIndex = (this.getIntent().getIntExtra("position", 0));

		prevButton = ((ImageButton) findViewById(R.id.image_upload_prev));
		nextButton = ((ImageButton) findViewById(R.id.image_upload_next));
		// The previous and next buttons get ImageUploadConfirmListener and
		// ImageUploadDeleteListener respectively.
		this.prevButton.setOnClickListener(this.prevListener);
		this.nextButton.setOnClickListener(this.nextListener);

		viewPager = ((ViewPager) findViewById(R.id.vfPagerImageLook));
		dotContainer = ((LinearLayout) findViewById(R.id.galleryDotContainer));

		pagerAdapter = new PagerFragmentAdapter(this.fragmentManager,
				localImageList);

		viewPager.setAdapter(this.pagerAdapter);
		viewPager.setCurrentItem(currentIndex);
		viewPager.setOnPageChangeListener(this);
		// Dots are built last, once localImageList and currentIndex are read.
		initDots();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// Swipes keep the dots in step through selectDot.
		selectDot(position);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
