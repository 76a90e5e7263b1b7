/*
 * Shows the details of one book, identified by the tpl_id intent extra. onCreate binds the cover
 * and text views, makes the loading layout visible and starts a plain thread running
 * BookInfoRunnable. Results are meant to come back through the handler field, a BookInfoHandler
 * created with the activity, which can then fill the views.
 */
package com.tallania.tongshu.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallania.tongshu.R;
import com.tallania.tongshu.app.AppContext;

public class BookInfoActivity extends Activity implements OnClickListener{
	private ImageButton backButton;
	TextView titleView, authorView, publisherView,
			priceView, ratingView, summaryView, dateView;
	ImageView coverImage;
	AppContext appContext;
	LinearLayout loadingLayout;
	/**
	 * The shared ImageLoader singleton, kept here for loading the cover.
	 */
	ImageLoader imageLoader = ImageLoader.getInstance();
	String tplId;
	Handler handler = new BookInfoHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.book_info_view);
		appContext = (AppContext) getApplication();
		coverImage = (ImageView) findViewById(R.id.book_info_cover_image);
		titleView = (TextView) findViewById(R.id.book_info_title);
		authorView = (TextView) findViewById(R.id.book_info_author);
		publisherView = (TextView) findViewById(R.id.book_info_publisher);
		priceView = (TextView) findViewById(R.id.book_info_price);
		ratingView = (TextView) findViewById(R.id.book_info_rating);
		summaryView = (TextView) findViewById(R.id.book_info_summary);
		dateView = (TextView) findViewById(R.id.book_info_date);
		loadingLayout = (LinearLayout) findViewById(R.id.book_info_loading_layout);
		// The loading layout is hidden here and then shown again before the worker starts, so it
		// is visible while the thread runs.
		loadingLayout.setVisibility(View.GONE);
		backButton = (ImageButton) findViewById(R.id.book_info_return);
		// getExtras() must not be null: starting this screen without any extras throws a
		// NullPointerException here.
		tplId = getIntent().getExtras().getString("tpl_id");
		loadingLayout.setVisibility(View.VISIBLE);
		// The worker reads tplId, so tplId is set before the thread starts.
		new Thread(new BookInfoRunnable(this)).start();
		
		backButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.book_info_return:
			finish();
			break;
		
		}
		
	}

}
