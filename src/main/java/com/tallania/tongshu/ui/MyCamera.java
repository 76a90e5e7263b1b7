/*
 * Takes a photo for one book page. The cached image of the current page is laid over the camera
 * preview at that page's position. Extras supply the page image URLs, their 1-based indexes, the
 * current index and the side. The camera is opened when the preview surface is created and
 * released when it is destroyed, so it is non-null only in between. The shutter first autofocuses,
 * then takes a picture. The JPEG bytes are saved by CameraSaveImageTask on a new thread.
 */
package com.tallania.tongshu.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.config.CacheFileNames;
import com.tallania.tongshu.util.AppConfig;

import java.io.IOException;
import java.util.List;

/**
 * 做书拍照: 预览上盖着当前页的图片, 拍下后把照片按页的位置裁剪, 再把页图盖在上面保存
 */
public class MyCamera extends Activity implements View.OnClickListener,
		SurfaceHolder.Callback, Camera.PictureCallback {

	/**
	 * Both are set from the screen size in onCreate.
	 */
	int targetWidth, targetHeight;
	/** "left" 或 "right": 照片放在哪一边的页上 */
	String side;
	ImageView leftView, rightView;
	Bitmap leftOverlay, rightOverlay;
	List imageUrls;
	List imageIndexes;
	int currentIndex;
	Handler handler = new CameraHandler(this);
	private Camera camera;
	private Button shutterButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camera);
		Bundle bundle = getIntent().getExtras();
		imageUrls = bundle.getStringArrayList("playList");
		imageIndexes = bundle.getIntegerArrayList("playId");
		currentIndex = bundle.getInt("currentId");
		side = bundle.getString("direction");
		targetWidth = AppConfig.screenWidth;
		targetHeight = AppConfig.screenHeight;

		leftView = (ImageView) findViewById(R.id.camera_left_page);
		rightView = (ImageView) findViewById(R.id.camera_right_page);
		// 当前页的图片盖在它在做书界面上的位置
		Bitmap overlay = BitmapFactory.decodeFile(AppConfig.imageCachePath
				+ CacheFileNames.urlToFileName((String) imageUrls.get(((Integer) imageIndexes
						.get(currentIndex)).intValue() - 1)));
		// The file is missing or cannot be decoded, so the default drawable is used and overlay is
		// never null below.
		if (overlay == null)
			overlay = BitmapFactory.decodeResource(getResources(), R.drawable.cover_default_right);
		// Any side other than "right", null included, puts the overlay on the left view.
		if ("right".equals(side)) {
			rightOverlay = overlay;
			place(rightView, bundle.getIntArray("locationRight"), overlay);
			leftView.setVisibility(View.GONE);
		} else {
			leftOverlay = overlay;
			place(leftView, bundle.getIntArray("locationLeft"), overlay);
			rightView.setVisibility(View.GONE);
		}

		SurfaceView preview = (SurfaceView) findViewById(R.id.camera_preview);
		preview.getHolder().addCallback(this);
		shutterButton = (Button) findViewById(R.id.camera_shutter);
		shutterButton.setOnClickListener(this);
		findViewById(R.id.camera_cancel).setOnClickListener(this);
	}

	/**
	 * Sizes the view to the bitmap's pixel width and height. When a location is given, the view is
	 * offset by location[0] from the left and location[1] from the top; without one it keeps no
	 * margins.
	 */
	private static void place(ImageView view, int[] location, Bitmap overlay) {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				overlay.getWidth(), overlay.getHeight());
		if (location != null) {
			params.leftMargin = location[0];
			params.topMargin = location[1];
		}
		view.setLayoutParams(params);
		view.setImageBitmap(overlay);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.camera_shutter:
			if (camera != null) {
				// Disabling the shutter stops repeated taps from starting another focus and
				// capture while one is pending.
				shutterButton.setEnabled(false);
				camera.autoFocus(new Camera.AutoFocusCallback() {
					private final Camera.AutoFocusCallback focusCallback = new CameraAutoFocusCallback(MyCamera.this);

					@Override
					public void onAutoFocus(boolean success, Camera c) {
						focusCallback.onAutoFocus(success, c);
						// The picture is taken whether or not focusing succeeded.
						c.takePicture(null, null, MyCamera.this);
					}
				});
			}
			break;
		case R.id.camera_cancel:
			finish();
			break;
		}
	}

	@Override
	public void onPictureTaken(byte[] data, Camera c) {
		// Saving runs off the UI thread, so the decode and write cannot block the preview.
		new Thread(new CameraSaveImageTask(this, data)).start();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// Camera.open() returns null on a device with no back-facing camera, hence the null
			// check.
			camera = Camera.open();
			if (camera != null) {
				camera.setPreviewDisplay(holder);
				camera.startPreview();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (RuntimeException e) {
			e.printStackTrace();
			// If opening fails, for example because the camera is in use, camera stays null and
			// the shutter ignores taps.
			camera = null;
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (camera != null) {
			// The preview is stopped before release, and camera is cleared so later shutter taps
			// do nothing.
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}
}
