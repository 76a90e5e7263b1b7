/*
 * Masks are inflated on first use, added over the whole of mMainView, and from then on only shown
 * or hidden, so each one is created at most once per fragment. Both mask methods do nothing until
 * a subclass sets mMainView. Inflating a mask uses the inflater stored in onAttach, so that must
 * run first. The result code starts as cancelled until setResult changes it.
 */
package com.taobao.munion.common.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.taobao.munion.resource.ResourceLookup;

/**
 * Base of the e-wall pages: a result for the page that started it, the loading and failed masks
 * over mMainView (the failed mask's retry button calls onRetry), and image loading.
 */
public class AuthFragment extends Fragment implements View.OnClickListener {

	public FragmentViewBase mMainView;

	protected LayoutInflater inflater;

	int resultCode = Activity.RESULT_CANCELED;

	Intent resultData;

	private View loadingMask;

	private View failedMask;

	/** Loads an image URL into an ImageView. */
	public static final class ImageFetcher {
		public final void loadImage(String url, ImageView view) {
			ImageLoader loader = ImageLoader.getInstance();
			// The shared loader is set up with default settings on first use, on the application
			// context.
			if (!loader.isInited()) {
				loader.init(ImageLoaderConfiguration.createDefault(view.getContext().getApplicationContext()));
			}
			loader.displayImage(url, view);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		inflater = LayoutInflater.from(activity);
	}

	public void setResult(int resultCode, Intent data) {
		this.resultCode = resultCode;
		this.resultData = data;
	}

	public void onFragmentResult(int requestCode, int resultCode, Intent data) {
	}

	/** The fragment this one is nested in; e-wall pages are not nested, so null. */
	public Fragment getParentFragment() {
		return null;
	}

	@Override
	public void onClick(View v) {
		// Only the retry button, found by resource name, triggers a retry; other clicks are
		// ignored.
		if (v.getId() == ResourceLookup.getId("munion_retry")) {
			onRetry();
		}
	}

	/**
	 * The base version only hides the failed mask.
	 */
	protected void onRetry() {
		stopFailedStatus();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// False means the key is not handled here.
		return false;
	}

	protected ImageFetcher getImageFetcher() {
		return new ImageFetcher();
	}

	private View mask(String layout) {
		// Inflated against mMainView for its layout params, then added last so it lies above the
		// existing children and fills the view.
		View v = inflater.inflate(ResourceLookup.getLayoutId(layout), mMainView, false);
		mMainView.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		return v;
	}

	public void startLoadingStatus() {
		if (mMainView == null) {
			return;
		}
		if (loadingMask == null) {
			loadingMask = mask("munion_loading_mask");
		}
		loadingMask.setVisibility(View.VISIBLE);
	}

	public void stopLoadingStatus() {
		if (loadingMask != null) {
			loadingMask.setVisibility(View.GONE);
		}
	}

	public void setDefaultFailedStatus() {
		// The loading mask is hidden first so this path never leaves both masks showing.
		stopLoadingStatus();
		if (mMainView == null) {
			return;
		}
		if (failedMask == null) {
			failedMask = mask("munion_failed_mask");
			// The retry listener is wired only once, when the mask is first inflated.
			failedMask.findViewById(ResourceLookup.getId("munion_retry")).setOnClickListener(this);
		}
		failedMask.setVisibility(View.VISIBLE);
	}

	public void stopFailedStatus() {
		if (failedMask != null) {
			failedMask.setVisibility(View.GONE);
		}
	}

	public void showErrorPage() {
		setDefaultFailedStatus();
	}
}
