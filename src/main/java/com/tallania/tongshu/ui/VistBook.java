/*
 * Shows a collected book in a page-curl view and overlays a side popup of buttons; the back button
 * is the only one given a click action. onCreate reads a CollectionData from the intent extras and
 * builds a page loader from its pages. It also builds a size handler whose cache path comes from
 * the first favorites entry, and hands both to the curl view before refreshing it. Every window
 * focus change rebuilds the popup, and onDestroy dismisses whichever popup is current. Pressing
 * system back and tapping the popup's back button both finish the activity with the same
 * scroll-down transition.
 */
package com.tallania.tongshu.ui;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.tallania.tongshu.R;
import com.tallania.tongshu.config.CacheFileNames;
import com.tallania.tongshu.config.PageLoader;
import com.tallania.tongshu.config.VistCurlSizeHandler;
import com.tallania.tongshu.model.CollectionData;
import com.tallania.tongshu.util.AppConfig;
import com.tallania.tongshu.view.VistCurlView;

public class VistBook extends Activity implements View.OnClickListener{
	
	VistCurlView curlView;
	VistCurlSizeHandler pageProvider;
	PageLoader bookLoader;
	
	Button popupButtonOne;
	Button popupButtonTwo;
	Button popupButtonThree;
	Button popupBackButton;
	Button popupButtonFour;
	
	PopupWindow popupWindow;
	@Override
	public void onBackPressed() {
		// The transition override comes after finish so the scroll-down pair is used when this
		// activity closes.
		this.finish();
		overridePendingTransition(R.anim.scroll_down_in, R.anim.scroll_down_out);
	}

	@Override
	protected void onDestroy() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Only the popup back button is registered with this listener, so only that id is handled
		// here.
		switch (v.getId()) {
		case R.id.activity_user_area_center_back:
			this.finish();
			overridePendingTransition(R.anim.scroll_down_in, R.anim.scroll_down_out);
			break;
		
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vist_book);
		Bundle bundle = this.getIntent().getExtras();
		// The launching intent must carry extras holding a CollectionData under "vistBook". Its
		// favorites list must have a String at index 0, because that entry names the cache file
		// below.
		CollectionData data = (CollectionData) bundle.getSerializable("vistBook");
		curlView = (VistCurlView) this.findViewById(R.id.curl);
		
		bookLoader = new PageLoader(this.getApplicationContext(), data.pages);
		pageProvider = new VistCurlSizeHandler(curlView,AppConfig.bookCachePath + CacheFileNames.urlToFileName((String) data.getFavorites().get(0)));
		
		// prepare runs before the loader and size handler are attached, and refresh runs only
		// after both are set.
		curlView.prepare();
		curlView.setPageLoader(bookLoader);
		curlView.setSizeHandler(pageProvider);
		curlView.refresh();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	// This runs on every focus change, both gain and loss. Each call dismisses any earlier popup,
	// then inflates and shows a new one and overwrites popupWindow.
	if (popupWindow != null) {
		popupWindow.dismiss();
	}
	LayoutInflater mLayoutInflater = LayoutInflater.from(this);
	View popupView = mLayoutInflater.inflate(R.layout.popupbtn, null);
	popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT,
			LayoutParams.WRAP_CONTENT);
	/** 设置popupWindow的动画(进入和出去两个动画) */
	popupWindow.setAnimationStyle(R.style.PopupAnimation);

	popupWindow.setBackgroundDrawable(new BitmapDrawable());

	// The popup is anchored to the root layout, flush to the right edge and centred vertically,
	// with zero offsets.
	popupWindow.showAtLocation((View) findViewById(R.id.vist_book_layout), Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0);

	popupButtonOne = (Button) popupView.findViewById(R.id.btn_home_switch);
	popupButtonTwo = (Button) popupView.findViewById(R.id.btn_gowork);
	popupButtonThree = (Button) popupView.findViewById(R.id.btn_share);
	popupBackButton = (Button) popupView.findViewById(R.id.activity_user_area_center_back);
	popupButtonFour = (Button) popupView.findViewById(R.id.btn_read_book);
	
	// The share button is removed from the layout, while the read-book button stays invisible but
	// keeps its space.
	popupButtonThree.setVisibility(View.GONE);
	popupBackButton.setVisibility(View.VISIBLE);
	popupBackButton.setText("返回");
	popupButtonFour.setVisibility(View.INVISIBLE);
	
	popupBackButton.setOnClickListener(this);
	
	popupWindow.update();
	// The superclass call comes last, after the new popup has been shown and updated.
	super.onWindowFocusChanged(hasFocus);
	}

}
