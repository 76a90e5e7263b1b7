/*
 * Shows one local image file, whose path arrives in the fragment arguments under "url", in the
 * cover_image layout. A first bounds-only decode reads the size, and the second decode downsamples
 * by the larger ratio to 600 pixels.
 */
package com.tallania.tongshu.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tallania.tongshu.R;

public final class ImageFragment extends Fragment {
	private String url;

	public static ImageFragment newInstance(String url) {
		ImageFragment fragment = new ImageFragment();
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.url = ((getArguments() != null) ? getArguments()
				.getString("url") : "");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle paramBundle) {
		View view = inflater.inflate(R.layout.cover_image, null);
		ImageView imageView = (ImageView) view
				.findViewById(R.id.image);
		// An empty path, which is also what missing arguments produce, leaves the ImageView unset.
		if (!this.url.equals("")) {
			String str = this.url;
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(str, opts);
			int i = (int) Math.ceil(opts.outWidth / 600.0F);
			int j = (int) Math.ceil(opts.outHeight / 600.0F);
			// Sampling applies only when both sides exceed 600: 1800x1200 gives i=3, j=2 and
			// inSampleSize 3, while 1800x500 gives j=1 and decodes at full size.
			if ((i > 1) && (j > 1)) {
				if (i > j) {
					opts.inSampleSize = i;
				} else {
					opts.inSampleSize = j;
				}
			}
			opts.inJustDecodeBounds = false;
			imageView.setImageBitmap(BitmapFactory.decodeFile(str,
					opts));
		}
		return view;
	}
}
