/*
 * Forwards a tap on a suggestion row to the controller as a keyword selection. A null item is
 * ignored, and any failure, such as an item that is not a SuggestWord, is printed and swallowed.
 */
package com.taobao.munion.common;

import android.view.View;
import android.widget.AdapterView;

import com.taobao.munion.model.SuggestWord;

final class ItemClickListener implements AdapterView.OnItemClickListener {

    final SuggestEditController controller;

    ItemClickListener(SuggestEditController controller) {
        this.controller = controller;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int posotion, long id) {
        try {
            SuggestWord word = (SuggestWord) parent.getAdapter().getItem(posotion);
            if (word != null) {
                controller.selectKeyword(word.getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
