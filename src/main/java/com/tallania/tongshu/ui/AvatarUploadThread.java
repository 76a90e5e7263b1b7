/*
 * Runs off the UI thread to shrink the chosen avatar to 200 by 200, upload the image file and
 * report the outcome through the handler. It reads avatarPath and imageFile from the Register
 * screen and writes avatarBitmap back to it. The message's what holds the upload result code, -4
 * when no network is available, or -3 with the AppException in obj.
 */
package com.tallania.tongshu.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.ImageUploadResult;
import com.tallania.tongshu.util.BitmapLoader;
import com.tallania.tongshu.util.StringUtils;

final class AvatarUploadThread extends Thread {
	
    final Register register;
    
	private final Handler handler;
	
	AvatarUploadThread(Register register, Handler handler) {
		this.register = register;
		this.handler = handler;
	}

	@Override
	public final void run() {
		
		// When the path is empty or the file is missing, avatarBitmap keeps whatever value it
		// already had.
		if (!StringUtils.isEmpty(register.avatarPath) && register.imageFile.exists()) {
			BitmapFactory.Options bfOptions = new BitmapFactory.Options();
			Bitmap bmpDefaultPic = BitmapLoader.decodeScaledBitmap(register.avatarPath, bfOptions);		
		
			// scale the picture to 200 x 200
			Bitmap bmpScaledPic = null;
			if (bmpDefaultPic != null) {
				int imageWidth = bmpDefaultPic.getWidth();
				int imageHeight = bmpDefaultPic.getHeight();				
				Matrix matrix = new Matrix(); 
				// Width and height get separate factors, so the picture is stretched to exactly
				// 200 x 200 without keeping its aspect ratio; a 400 x 300 image gets 0.5 and about
				// 0.667.
				float scaleWidth = ((float) 200)/imageWidth;
				float scaleHeight = ((float) 200)/imageHeight;

				matrix.postScale(scaleWidth, scaleHeight); 
				bmpScaledPic = Bitmap.createBitmap(bmpDefaultPic, 0, 0, imageWidth, imageHeight, matrix, true);
			}					
			
			// Null when decoding failed, which skips the upload below.
			register.avatarBitmap = bmpScaledPic;
		}
		
		// With no bitmap nothing is uploaded, and the empty message (what 0) only closes the dialog.
		Message msg = new Message();
		// The upload sends imageFile, not the scaled bitmap; the bitmap only decides whether an
		// upload happens.
		if (register.avatarBitmap != null) {			
			try {

				if (((AppContext) register.getApplication()).isNetworkAvailable()) {
					ImageUploadResult res = 
							((AppContext) register.getApplication()).uploadImage(register.imageFile);

					msg.what = res.getResultCode();
					msg.obj = res;
				} else {
					msg.what = -4;
				}	
				
			} catch (AppException e) {
				e.printStackTrace();
				msg.what = -3;
				msg.obj = e;
			}
		}
		handler.sendMessage(msg);
	}
}
