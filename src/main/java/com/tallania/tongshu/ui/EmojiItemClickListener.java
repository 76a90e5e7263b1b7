package com.tallania.tongshu.ui;

import android.text.Html;
import android.view.View;
import android.widget.AdapterView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.adapter.ImageResourceAdapter;
import com.tallania.tongshu.model.EmojiData;
import com.tallania.tongshu.util.EmojiHtml;

final class EmojiItemClickListener implements android.widget.AdapterView.OnItemClickListener{
    final MessageDetail owner;

     EmojiItemClickListener(MessageDetail messagedetail)
    {
        super();
        owner = messagedetail;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // The item comes from the adapter of the emoji page now shown, so the same position means
        // different emojis on different pages.
        Integer integer = (Integer)((ImageResourceAdapter)owner.emojiAdapters.get(owner.currentEmojiPage)).getItem(i);
        int j = owner.contentEdit.getSelectionStart();
        // the delete key removes a whole emoji tag or a single character
        if(integer.intValue() == R.drawable.face_del_icon)
        {
            String s = owner.contentEdit.getText().toString();
            // With the cursor at the start there is nothing to delete.
            if(j > 0)
            {
                // substring(j - 1) runs to the end of the text, so this matches only when the
                // cursor is at the end, right after a '>'.
                if(">".equals(s.substring(j - 1)))
                {
                    // The last '<' in the text starts the tag that ends at the cursor, so the
                    // whole tag is removed at once. With no '<' only the '>' goes.
                    int k = s.lastIndexOf("<");
                    owner.contentEdit.getText().delete(k < 0 ? j - 1 : k, j);
                } else
                {
                    owner.contentEdit.getText().delete(j - 1, j);
                }
            }
        } else
        {
            owner.contentEdit.getText().insert(j, Html.fromHtml(EmojiHtml.emojiImageTag(EmojiData.emojis.get(integer.intValue()).toString()), EmojiHtml.createImageGetter(owner), null));
        }
    }
}
