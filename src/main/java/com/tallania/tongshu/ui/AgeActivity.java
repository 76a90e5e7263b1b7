/*
 * Shows a pager of tabs for one catalog category, taken from the launching intent, with the title
 * from the same intent. LoadTabsTask fills the tabs in the background from onCreate, and the retry
 * button runs it again with the same category. The title bar's right button opens a popup menu
 * over the pager, but only while menuEnabled is true. menuEnabled starts false and nothing in this
 * class sets it. Back on the title bar is handled by AgeBackListener rather than by onClick.
 */
package com.tallania.tongshu.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.adapter.TabPagerAdapter;
import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.model.TemplateCatalog;
import com.tallania.tongshu.util.PagerPopupMenu;
import com.tallania.tongshu.widget.TitlePageIndicator;

public class AgeActivity extends BaseActivity implements OnClickListener {
	TemplateCatalog catalog;
	private ImageView backButton;
	private TextView titleView;
	TabPagerAdapter adapter;
	TitlePageIndicator indicator;
	ViewPager viewPager;
	boolean menuEnabled = false;
	ImageView leftArrow, rightArrow;
	int category;
	private String title;
	AppContext appContext;
	LinearLayout loadingLayout, errorLayout;
	private Button retryButton;
	int position;
	private ImageView menuButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_layout);
		appContext = (AppContext) getApplication();
		// Defaults when the intent lacks the extras: position 2 and category 1; the title has no
		// default and stays null.
		position = getIntent().getIntExtra("position", 2);
		category = getIntent().getIntExtra("category", 1);
		title = getIntent().getStringExtra("title");
		backButton = (ImageView) findViewById(R.id.title_button_left);
		backButton.setOnClickListener(new AgeBackListener(this));
		titleView = (TextView) findViewById(R.id.title_view);
		titleView.setText(title);

		menuButton = (ImageView) findViewById(R.id.title_button_right);
		menuButton.setOnClickListener(this);
		menuButton.setVisibility(View.VISIBLE);
		adapter = new TabPagerAdapter(this.getSupportFragmentManager());
		viewPager = (ViewPager) findViewById(R.id.pager);
		// The pager, adapter and indicator are wired here, before any tab data exists; the tabs
		// are filled later by the task.
		viewPager.setOffscreenPageLimit(0);
		viewPager.setAdapter(adapter);

		leftArrow = (ImageView) findViewById(R.id.tabpager_arrow_left);
		rightArrow = (ImageView) findViewById(R.id.tabpager_arrow_right);
		indicator = (TitlePageIndicator) findViewById(R.id.indicator);
		// The page listener is set on the indicator first, and setViewPager then binds the
		// indicator to the pager.
		indicator.setOnPageChangeListener(new AgePageListener(this));
		indicator.setViewPager(viewPager);
		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
		errorLayout = (LinearLayout) findViewById(R.id.error_layout);
		retryButton = (Button) findViewById(R.id.refresh_button);
		retryButton.setOnClickListener(this);
		// The category id is the task's only argument; the same call is repeated by the retry
		// button.
		new LoadTabsTask(this).execute(category);
	}

	@Override
	public void onClick(View button) {
		switch (button.getId()) {
		case R.id.title_button_left:
			finish();
			break;
		case R.id.title_button_right:
			// The popup is built around the pager and anchored at the menu button, listing
			// adapter.titles; while menuEnabled is false the tap does nothing.
			if (menuEnabled) {
				PagerPopupMenu menu = new PagerPopupMenu(viewPager);
				menu.show(button, this, adapter.titles);
			}
			break;
		case R.id.refresh_button:
			new LoadTabsTask(this).execute(category);
			break;
		}
	}
}
