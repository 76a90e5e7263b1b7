/*
 * Resets an EwallFragment whenever its fragment back stack changes: the shown product item is
 * dropped and the view is rebuilt.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.support.v4.app.FragmentManager;

final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    final EwallFragment fragment;

    BackStackListener(EwallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onBackStackChanged() {
        fragment.productItem = null;
        fragment.refreshView();
    }
}
