/*
 * Frames a picture with four border drawables and writes the result as sharePic.jpg in the share
 * folder, replacing any earlier file. The left and right borders are stretched to the picture's
 * height, and the top and bottom borders to the full output width. At the end every bitmap is
 * recycled, including the caller's picture, so the caller must not use that picture afterwards.
 */
package com.tallania.tongshu.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.tallania.tongshu.R;
import com.tallania.tongshu.util.AppConfig;

public final class ShareImageBuilder {

	/**
	 * build share pic into in sdcard
	 * 
	 * @param context
	 * @param orginPic
	 */
	public static void composeSharePicture(Context context, Bitmap orginPic) {
		int originalWidth = orginPic.getWidth();
		int originalHeight = orginPic.getHeight();
		final Bitmap leftSide = BitmapFactory.decodeResource(
				context.getResources(), R.drawable.cover_side_left);
		final Bitmap rightSide = BitmapFactory.decodeResource(
				context.getResources(), R.drawable.cover_side_right);
		final Bitmap topSide = BitmapFactory.decodeResource(
				context.getResources(), R.drawable.cover_side_top);
		final Bitmap bottomSide = BitmapFactory.decodeResource(
				context.getResources(), R.drawable.cover_side_bottom);
		int leftWidth = leftSide.getWidth();
		int leftHeight = leftSide.getHeight();
		int rightWidth = rightSide.getWidth();
		int rightHeight = rightSide.getHeight();
		int topWidth = topSide.getWidth();
		int topHeight = topSide.getHeight();
		int bottomWidth = bottomSide.getWidth();
		int bottomHeight = bottomSide.getHeight();
		// Output size is the picture plus the border sizes: a 300x400 picture with 20-pixel sides
		// and a 30-pixel top and bottom gives 340x460.
		Bitmap bitmap = Bitmap.createBitmap(leftWidth + rightWidth
				+ originalWidth, topHeight + bottomHeight + originalHeight,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// 缩放四边的图片
		Bitmap scaleLeftSide = Bitmap.createScaledBitmap(leftSide, leftWidth,
				originalHeight, false);
		Bitmap scaleRighSide = Bitmap.createScaledBitmap(rightSide, rightWidth,
				originalHeight, false);
		Bitmap scaleTopSide = Bitmap.createScaledBitmap(topSide, leftWidth
				+ originalWidth + rightWidth, topHeight, false);
		Bitmap scaleBottomSide = Bitmap.createScaledBitmap(bottomSide, leftWidth
				+ originalWidth + rightWidth, bottomHeight, false);
		// With that example the top goes at (0,0), the left at (0,30), the picture at (20,30), the
		// right at (320,30) and the bottom at (0,430).
		canvas.drawBitmap(scaleTopSide, 0, 0, null);
		canvas.drawBitmap(scaleLeftSide, 0, topHeight, null);
		canvas.drawBitmap(orginPic, leftWidth, topHeight, null);
		canvas.drawBitmap(scaleRighSide, originalWidth + leftWidth, topHeight, null);
		canvas.drawBitmap(scaleBottomSide, 0, topHeight + originalHeight, null);
		canvas.save(Canvas.ALL_SAVE_FLAG);
		// Store image into sdcard
		File file1 = new File(AppConfig.shareFolder);
		file1.mkdirs();
		File file = new File(AppConfig.shareFolder
				+ "sharePic.jpg");
		// A write failure is only printed, and the recycling below still runs, so the file may be
		// missing or incomplete afterwards.
		try {
			file.createNewFile();
			FileOutputStream fileOutStr = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutStr);
				fileOutStr.flush();
			} finally {
				fileOutStr.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		bitmap.recycle();

		// 回收原图
		orginPic.recycle();
		leftSide.recycle();
		rightSide.recycle();
		topSide.recycle();
		bottomSide.recycle();
		scaleLeftSide.recycle();
		scaleRighSide.recycle();
		scaleTopSide.recycle();
		scaleBottomSide.recycle();
	}
}
