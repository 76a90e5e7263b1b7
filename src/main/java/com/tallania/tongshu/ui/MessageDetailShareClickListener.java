/*
 * On the first share click it renders the logobook image into a JPEG in the cache folder and then
 * shows the share dialog; later clicks only reshow the dialog when it is not already visible.
 */
package com.tallania.tongshu.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.util.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class MessageDetailShareClickListener implements View.OnClickListener {
     final MessageDetail owner;

     MessageDetailShareClickListener(MessageDetail messagedetail)
    {
        super();
        owner= messagedetail;
    }

    @Override
    public final void onClick(View view)
    {
        if(owner.shareDialog == null)
        {
            // write the share picture to the cache folder before showing the dialog
            Bitmap bitmap = BitmapFactory.decodeResource(owner.getResources(), R.drawable.logobook);
            // The resource is copied onto a new ARGB_8888 bitmap of the same size, and that copy
            // is what gets compressed.
            Bitmap sharebitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(sharebitmap);
            canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
            canvas.save(31);
            (new File(AppConfig.cacheDir)).mkdirs();
            // The path joins cacheDir and the file name directly, so cacheDir must end with a
            // separator.
            File file = new File((new StringBuilder(String.valueOf(AppConfig.cacheDir))).append("sharePic.jpg").toString());
            try
            {
                file.createNewFile();
                FileOutputStream fileoutputstream = new FileOutputStream(file);
                try
                {
                    // Quality 100 is the highest JPEG setting; the finally block closes the stream
                    // even when compress or flush throws.
                    sharebitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, fileoutputstream);
                    fileoutputstream.flush();
                }
                finally
                {
                    fileoutputstream.close();
                }
            }
            catch(IOException ioexception)
            {
                // A write failure is only logged; the dialog is still shown below.
                ioexception.printStackTrace();
            }
            sharebitmap.recycle();
            bitmap.recycle();
            owner.showShareDialog();
        }

        else
        if(!owner.shareDialog.isShowing())
            owner.showShareDialog();
    }
}
