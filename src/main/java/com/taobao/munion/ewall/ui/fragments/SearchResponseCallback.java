/*
 * Receives search suggestion responses for SearchDemo. The body is parsed into SuggestWord
 * objects, which are only written to the debug log; nothing is passed back to the owner. Failures
 * are ignored.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.support.v4.app.Fragment;
import android.util.Log;

import com.taobao.munion.model.SuggestWord;
import com.taobao.munion.net.RequestCallback;
import com.taobao.munion.net.RequestError;
import com.taobao.munion.net.ResponseData;

import java.util.ArrayList;
import java.util.Iterator;

public final class SearchResponseCallback extends RequestCallback
{

    final SearchDemo owner;

    public SearchResponseCallback(SearchDemo searchdemo, Fragment fragment)
    {
        super(fragment);
        owner = searchdemo;
    }

    @Override
    public final void onSuccess(ResponseData responsedata)
    {
        Log.d("munion.log", (new StringBuilder("response = ")).append(responsedata.getBody().toString()).toString());
        ArrayList arraylist = SuggestWord.fromJsonResult(responsedata.getBody());
        // A null parse result skips the loop; otherwise each word is logged through its toString.
        if (arraylist != null)
            for (Iterator iterator = arraylist.iterator(); iterator.hasNext(); Log.d("munion.log", ((SuggestWord)iterator.next() ).toString()));
    }

    @Override
    public final void onFailure(RequestError error)
    {
    }
}
