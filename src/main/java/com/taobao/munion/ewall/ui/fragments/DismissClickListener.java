/*
 * Dialog button listener that only dismisses the dialog it was clicked in; it does not touch the
 * stored fragment.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.content.DialogInterface;

final class DismissClickListener
    implements android.content.DialogInterface.OnClickListener
{
    final SyncListFragment owner;

    DismissClickListener(SyncListFragment synclistfragment)
    {
        owner = synclistfragment;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
