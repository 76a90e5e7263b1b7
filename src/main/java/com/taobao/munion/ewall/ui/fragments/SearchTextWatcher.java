/*
 * Starts a SearchDemo search with the whole current text on every change to the watched field, so
 * each keystroke issues a new search; the before and after hooks do nothing.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

final class SearchTextWatcher
    implements TextWatcher
{
    final SearchDemo owner;

    SearchTextWatcher(SearchDemo searchdemo)
    {
        owner = searchdemo;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        Log.d("munion.log", charsequence.toString());
        owner.search(charsequence.toString());
    }
}
