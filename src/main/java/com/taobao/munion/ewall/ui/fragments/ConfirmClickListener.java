/*
 * Dialog button listener that, on click, runs the owner fragment's list action for its listType,
 * which is read at click time and not at construction.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.content.DialogInterface;

final class ConfirmClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final SyncListFragment owner;

    ConfirmClickListener(SyncListFragment synclistfragment)
    {
        owner = synclistfragment;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        SyncListFragment.confirmListAction(owner, owner.listType);
    }
}
