package com.tallania.tongshu.ui;

import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.tallania.tongshu.R;
import com.tallania.tongshu.adapter.ImageResourceAdapter;
import com.tallania.tongshu.model.EmojiData;
import com.tallania.tongshu.util.EmojiHtml;

final class ReplayEmojiItemClickListener implements OnItemClickListener {
    final ReplayActivity activity;

    ReplayEmojiItemClickListener(ReplayActivity replayactivity) {
        super();
        activity = replayactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // The item is an Integer. One special value acts as delete, and any other value is looked
        // up in EmojiData.nameMap.
        Integer integer = (Integer)((ImageResourceAdapter)activity.emojiAdapters.get(activity.currentPage)).getItem(i);
        int j = activity.inputEdit.getSelectionStart();
        if (integer.intValue() == R.drawable.face_del_icon) {
            String s = activity.inputEdit.getText().toString();
            // At cursor 0 nothing is deleted. If the text from the cursor's previous character to
            // the end is exactly ">", the span from the last "<" is removed. For example, "ab<x>"
            // with the cursor at 5 deletes from 2 to 5; with no "<" only the ">" goes. Otherwise
            // one character is removed.
            if (j > 0)
                if (">".equals(s.substring(j - 1))) {
                    int k = s.lastIndexOf("<");
                    activity.inputEdit.getText().delete(k < 0 ? j - 1 : k, j);
                }
                else {
                    activity.inputEdit.getText().delete(j - 1, j);
                }
        } else {
            // Inserts the emoji as an HTML image at the cursor, rendered through the activity's
            // image getter.
            activity.inputEdit.getText().insert(j, Html.fromHtml(EmojiHtml.emojiImageTag(EmojiData.nameMap.get(integer.intValue()).toString()), EmojiHtml.createImageGetter(activity), null));
        }
    }
}
