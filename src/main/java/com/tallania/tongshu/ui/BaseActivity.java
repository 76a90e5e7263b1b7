/*
 * Gives every subclass the shared ImageLoader singleton; inflater is a second reference to that
 * same loader.
 */
package com.tallania.tongshu.ui;

import android.support.v4.app.FragmentActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

/* 各界面的基类: 持有图片加载器
*/
public class BaseActivity extends FragmentActivity {

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected ImageLoader inflater = imageLoader;

}
