/*
 * Fills the book-detail screen of its BookInfoActivity from a reply message: it hides the loading
 * layout, then on what 1 copies the BookInfo fields in obj into the activity's text views and
 * loads the cover image, while what 0 and what -1 each show a long toast with their own error
 * text.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;
import android.view.View;

import com.tallania.tongshu.model.BookInfo;

final class BookInfoHandler extends Handler {
	BookInfoHandler(final BookInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		BookInfo book = null;
		// Hidden before the switch, so the loading layout goes away for every result code,
		// including codes with no case.
		this.activity.loadingLayout.setVisibility(View.GONE);
		switch (msg.what) {
		case 1:
			book = (BookInfo) msg.obj;
			this.activity.titleView.setText("《" + book.getTemplatesName() + "》");
			this.activity.authorView.setText(book.getAuthorName());
			this.activity.publisherView.setText(book.getModelName());
			this.activity.priceView.setText(book.getPtimeTags());
			// Counts are shown as the number followed by the suffix 次, e.g. a read count of 12
			// becomes "12次".
			this.activity.ratingView.setText(new StringBuilder(String.valueOf(book.getReadCount())).append("次").toString());
			this.activity.dateView.setText(new StringBuilder(String.valueOf(book.getFengmianCount())).append("次").toString());
			this.activity.summaryView.setText("        " + book.getRecContent());

			this.activity.imageLoader.displayImage(book.getThumbImg(), this.activity.coverImage);

			break;
		case 0:
			Toast.makeText(this.activity.getApplicationContext(), "ID为空或模版/作品不存在", Toast.LENGTH_LONG).show();
			break;
		case -1:
			Toast.makeText(this.activity.getApplicationContext(), "网络请求失败", Toast.LENGTH_LONG).show();
			break;
		}

		super.handleMessage(msg);
	}

	private final BookInfoActivity activity;
}
