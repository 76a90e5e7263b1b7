/*
 * Builds and saves a composite photo for MyCamera. The captured JPEG bytes are decoded and scaled
 * to the camera's target size. A region at the chosen side view's screen position is cut out, and
 * that side's overlay bitmap is drawn over it. The result is written as a quality-100 JPEG named
 * after the current image URL. A what-1 message then tells CameraHandler to close the screen, and
 * it is sent even when the write throws.
 */
package com.tallania.tongshu.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Message;
import android.widget.ImageView;

import com.tallania.tongshu.config.CacheFileNames;
import com.tallania.tongshu.util.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class CameraSaveImageTask implements Runnable
{
	final MyCamera camera;
	private final byte[] jpegData;
	
	CameraSaveImageTask(MyCamera paramMyCamera, byte[] paramArrayOfByte)
	{
		this.camera = paramMyCamera;
		this.jpegData = paramArrayOfByte;
	}

	@Override
	public final void run()
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		Bitmap source = BitmapFactory.decodeByteArray(jpegData, 0, jpegData.length);
		// Scaling ignores aspect ratio and uses no filtering, so the crop below works in
		// target-size pixels.
		Bitmap scaledSource = Bitmap.createScaledBitmap(source, camera.targetWidth, camera.targetHeight, false);
		Bitmap viewBitmap = null;
		ImageView selectedView = null;
		if (camera.side.equals("right"))
		{
			selectedView = camera.rightView;
			viewBitmap = camera.rightOverlay;
		}
		else if (camera.side.equals("left"))
		{
			selectedView = camera.leftView;
			viewBitmap = camera.leftOverlay;
		}
		int[] location = new int[2];
		selectedView.getLocationOnScreen(location);
		int outX = location[0];
		int outY = location[1];
		// Negative screen coordinates are clamped to 0, so the crop origin never lies left of or
		// above the photo.
		if ((outX < 0) || (outX == 0))
			outX = 0;
		if ((outY < 0) || (outY == 0))
			outY = 0;
		int viewWidth = viewBitmap.getWidth();
		int viewHeight = viewBitmap.getHeight();
		// The crop takes the overlay size, capped to the scaled photo past the crop origin; an overlay
		// of 800x600 at 0,0 on a 640x480 photo gives a 640x480 crop.
		if (viewWidth > scaledSource.getWidth() - outX)
			viewWidth = scaledSource.getWidth() - outX;
		if (viewHeight > scaledSource.getHeight() - outY)
			viewHeight = scaledSource.getHeight() - outY;
		Bitmap compositeBase = Bitmap.createBitmap(scaledSource, outX, outY, viewWidth, viewHeight);
		Bitmap compositeImage = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(compositeImage);
		// The photo is drawn first so the overlay lands on top of it.
		canvas.drawBitmap(compositeBase, 0.0F, 0.0F, null);
		canvas.drawBitmap(viewBitmap, 0.0F, 0.0F, null);
		canvas.save();
		File dir = new File(AppConfig.SAVE_DIR);
		dir.mkdirs();
		// imageIndexes holds 1-based positions into imageUrls, so an index of 3 selects
		// imageUrls.get(2).
		String u = (String)camera.imageUrls.get(((Integer)camera.imageIndexes.get(camera.currentIndex)).intValue() - 1);
		String cacheName = CacheFileNames.urlToFileName(u.toString());
		// Everything from the first dot on is dropped before .jpg is added, so a.png becomes
		// a.jpg, and a.b.png also becomes a.jpg.
		cacheName = cacheName.split("\\.")[0] + ".jpg";
		cacheName = AppConfig.SAVE_PREFIX + cacheName;
		File cacheFile = new File(cacheName);
		try
		{
			cacheFile.createNewFile();
			FileOutputStream fos = new FileOutputStream(cacheFile);
			compositeImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
			source.recycle();
			scaledSource.recycle();
			compositeBase.recycle();
			compositeImage.recycle();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		Message message = new Message();
		message.what = 1;
		camera.handler.sendMessage(message);
	}
}
