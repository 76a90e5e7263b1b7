package com.tallania.tongshu.ui;

import com.tallania.tongshu.widget.OnCloseListener;

/**
 * Finishes the held AboutUsActivity when onClose is called.
 */
final class AboutUsFinishListener 
implements OnCloseListener {
	final AboutUsActivity activity;
    AboutUsFinishListener(AboutUsActivity aboutus)
    {
        activity = aboutus;
    }
    @Override
    public final void onClose()
    {
    	activity.finish();
    }
}
