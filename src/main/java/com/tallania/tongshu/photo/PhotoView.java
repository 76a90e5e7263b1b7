package com.tallania.tongshu.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView with pinch zoom, double-tap zoom, drag and fling (an ImageController on itself). A
 * single tap runs the back listener's task.
 */
public class PhotoView extends ImageView
{

    public PhotoView(Context context)
    {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        controller = new ImageController(this);
    }

    /** Runs task.execute() when the photo is tapped once. */
    public void setBackListener(final Task task)
    {
        controller.addListener(new ViewerCloseCallback() {

            public void onClose()
            {
                task.execute();
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable)
    {
        super.setImageDrawable(drawable);
        if(controller != null)
            controller.update();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap)
    {
        super.setImageBitmap(bitmap);
        if(controller != null)
            controller.update();
    }

    private final ImageController controller;
}
