/*
 * Opens the tapped product from a SyncListFragment list by passing the product's URL and id to the
 * fragment's static opener.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.taobao.munion.model.ProductItem;

final class ItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final SyncListFragment owner;

    ItemClickListener(SyncListFragment synclistfragment)
    {
        owner = synclistfragment;
    }

    @Override
    public final void onItemClick(AdapterView view, View itemView, int i, long l)
    {
        ProductItem product = (ProductItem)view.getAdapter().getItem(i);
        // Adapter rows that yield null are ignored, so nothing is opened for them.
        if(product != null)
            SyncListFragment.openProduct(product.getUrl(), product.getProductId());
    }
}
