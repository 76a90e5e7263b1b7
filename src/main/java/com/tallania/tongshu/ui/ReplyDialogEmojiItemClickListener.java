package com.tallania.tongshu.ui;

import android.text.Html;
import android.view.View;
import android.widget.AdapterView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.adapter.ImageResourceAdapter;
import com.tallania.tongshu.model.EmojiData;
import com.tallania.tongshu.util.EmojiHtml;

final class ReplyDialogEmojiItemClickListener implements AdapterView.OnItemClickListener {
	final ReplyDialog owner;

	ReplyDialogEmojiItemClickListener(ReplyDialog replydialog) {
		super();
		owner = replydialog;
	}

	/**
	 * Inserts the tapped emoji at the cursor, or deletes backward when the delete icon is tapped.
	 */
	public final void onItemClick(AdapterView adapterview, View view, int i, long l) {//单个表情点击事件
		Integer integer = (Integer) ((ImageResourceAdapter) owner.adapters
				.get(owner.currentPage)).getItem(i);//当前图片索引
		int j = owner.replyEdit.getSelectionStart();
		if (integer.intValue() == R.drawable.face_del_icon) {
			String s = owner.replyEdit.getText().toString();
			// With the cursor at the start there is nothing to delete.
			if (j > 0) {
				// substring(j - 1) runs to the end of the text, so this matches only when ">" is
				// the last character. Then everything from the last "<" to the cursor is removed
				// as one tag, or only the ">" when there is no "<".
				if (">".equals(s.substring(j - 1))) {
					int k = s.lastIndexOf("<");
					owner.replyEdit.getText().delete(k < 0 ? j - 1 : k, j);
				} else
						owner.replyEdit.getText().delete(j - 1, j);
			}
		} else {
			owner.replyEdit.getText().insert(
					j,
					Html.fromHtml(
							EmojiHtml
									.emojiImageTag((EmojiData.items.get(integer.intValue())).toString()),
							EmojiHtml.createImageGetter(owner),null));//根据指定的HTML源文本显示对应的HTML样式文本，第二个参数为图片帮助处理
		}
	}
}
