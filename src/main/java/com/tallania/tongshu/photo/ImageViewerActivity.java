/*
 * Full-screen activity that shows a drawable in an ImageView and passes that view to an
 * ImageController for zooming, adding two listeners built on this activity. The controller is
 * created in onCreate and destroyed in onDestroy, so it lives exactly as long as the screen.
 */
package com.tallania.tongshu.photo;

import android.app.Activity;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallania.tongshu.R;

public class ImageViewerActivity extends Activity {
	
	private ImageController zoomHelper;
	private Matrix matrix = null;
	private TextView titleText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The no-title feature must be requested before setContentView; the platform throws if it
		// is requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.imageviewer);
		
		ImageView image = (ImageView) findViewById(R.id.zoomImage);
		titleText = (TextView) findViewById(R.id.title);
		getIntent().getStringExtra("path");
		
		image.setImageDrawable(getResources().getDrawable(R.drawable.ic_launcher));
		
	    // Initiate the ImageController.
	    // Must pass in the ImageView to the constructor of ImageController.
	    zoomHelper = new ImageController(image);

	    // Add the listeners.
	    zoomHelper.addListener(new ImageViewerListener(this, (byte) 0));
        zoomHelper.addListener(new ImageViewerCloseListener(this, (byte) 0));
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Release resources.
		zoomHelper.destroy();
	}

}
