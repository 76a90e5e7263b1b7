package com.tallania.tongshu.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The left and right brand of one PairedWorkAdapter row, cached in the view tag.
 */
final class PairRowHolder {
	final PairedWorkAdapter adapter;
	LinearLayout leftItem;
	LinearLayout rightItem;
	ImageView leftCoverA;
	ImageView leftCoverB;
	ImageView leftAvatar;
	ImageView rightCoverA;
	ImageView rightCoverB;
	ImageView rightAvatar;
	TextView leftTitle;
	TextView leftInfo;
	TextView leftFollowLabel;
	TextView leftFollowCount;
	TextView rightTitle;
	TextView rightInfo;
	TextView rightFollowLabel;
	TextView rightFollowCount;

	PairRowHolder(PairedWorkAdapter adapter) {
		this.adapter = adapter;
	}
}
