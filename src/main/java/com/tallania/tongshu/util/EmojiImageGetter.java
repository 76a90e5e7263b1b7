package com.tallania.tongshu.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * Serves img sources from Html parsing as app drawables of the same name, sized to a 24dp square.
 */
final class EmojiImageGetter implements Html.ImageGetter {

    private final Context context;

    EmojiImageGetter(Context context) {
        this.context = context;
    }

    @Override
    public final Drawable getDrawable(String source) {
        // The source string is looked up as a drawable resource name in the app's own package.
        Integer resId = context.getResources().getIdentifier(source, "drawable", context.getPackageName());
        Drawable drawable = context.getResources().getDrawable(resId.intValue());
        // Converts 24dp to pixels with rounding; at density 2.0 this gives 48.5, truncated to 48.
        int size = (int)(0.5F + 24F * context.getResources().getDisplayMetrics().density);
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }
}
