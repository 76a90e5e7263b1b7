/*
 * Handles taps in MessagePub's photo grid: the last cell opens the picture-source dialog, and a
 * tap on a selected picture opens a pager over all selected paths at that position.
 */
package com.tallania.tongshu.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class ImageItemClickListener implements android.widget.AdapterView.OnItemClickListener {
     final MessagePub owner;

     ImageItemClickListener(MessagePub messagepub)
    {
        super();
        owner = messagepub;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // The last cell works as the add button only while the adapter is not full; in a full grid
        // a tap on it goes to the picture branch below.
        if(i == owner.photoAdapter.getCount() - 1 && (!owner.photoAdapter.isFull() || i != owner.photoAdapter.getCount() - 1))
            MessagePub.showUploadDialog(owner);
        else
        if(owner.selectedPaths != null && i < owner.selectedPaths.size())
        {
            Intent intent = new Intent(owner, com.tallania.tongshu.ui.ImageUploadPager.class);
            intent.putStringArrayListExtra("list", owner.selectedPaths);
            intent.putExtra("position", i);
            owner.startActivityForResult(intent, 3);
            owner.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
