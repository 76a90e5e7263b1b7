/*
 * Applies removals reported by a list view to the owner's item list, then pushes the list back to
 * the adapter and resets the state to normal once the list is empty.
 */
package com.taobao.munion.ewall.ui.fragments;

import com.taobao.munion.view.list.ItemsRemovedCallback;

final class ItemRemoveListener
    implements ItemsRemovedCallback
{

    final SyncListFragment owner;

    ItemRemoveListener(SyncListFragment synclistfragment)
    {
        owner = synclistfragment;
    }

    @Override
    public final void onItemsRemoved(int indexes[])
    {
        int i = 0;
        int j = indexes.length;
        do
        {
            if(i >= j)
                break;
            // Indexes apply in order to the shrinking list, so {1, 2} on [a, b, c, d] removes b,
            // then d. An out-of-range index removes nothing but still clears the selection and
            // refreshes.
            int k = indexes[i];
            if(owner.items != null && owner.items.size() > 0)
            {
                if(owner.items.size() > k)
                    owner.items.remove(k);
                owner.selectedIndexes.clear();
                SyncListFragment.refreshAfterRemove(owner);
            }
            i++;
        } while(true);
        owner.adapter.setItems(owner.items);
        if(owner.items != null && owner.items.size() <= 0)
        {
            owner.onListEmpty();
            owner.setListState(ListState.normal);
        }
    }
}
