/*
 * Records a selection from the list view on the owner: selectedIndexes accumulates every accepted
 * index, while currentSelection holds only the latest one.
 */
package com.taobao.munion.ewall.ui.fragments;

import com.taobao.munion.listener.ItemSelectionCallback;

final class ItemSelectListener
    implements ItemSelectionCallback
{
    final SyncListFragment owner;

    ItemSelectListener(SyncListFragment synclistfragment)
    {
        owner = synclistfragment;
    }

    @Override
    public final void onItemSelected(int i)
    {
        // A null list, or an index at or beyond the item count, is ignored.
        if(owner.items != null && i < owner.items.size())
        {
            owner.selectedIndexes.add(i);
            owner.currentSelection.clear();
            owner.currentSelection.add(i);
            owner.onSelectionChanged();
        }
    }
}
