/*
 * Suggestion search screen. onCreateView inflates the layout and attaches a SearchTextWatcher to
 * the edit field. search sends a SearchDemo$SearchRequest for the given query, and its response
 * goes to a SearchResponseCallback bound to this fragment.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.taobao.munion.common.fragment.AuthFragment;
import com.taobao.munion.common.fragment.FragmentViewBase;
import com.umeng.R;

public final class SearchDemo extends AuthFragment {
    /**
     * Each call starts a new request; earlier ones are not cancelled here.
     */
    public final void search(String query) {
        new SearchResponseCallback(this, this).execute(new SearchDemo$SearchRequest(this, query));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        this.mMainView = (FragmentViewBase) inflater.inflate(R.layout.munion_search_suggest_fragment, null);
        ((EditText) this.mMainView.findViewById(R.id.munion_search_edit)).addTextChangedListener(new SearchTextWatcher(this));
        return this.mMainView;
    }
}
