package com.tallania.tongshu.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tallania.tongshu.R;

/**
 * The tab shown in place of the age tabs when they could not be loaded.
 */
public class PlaceholderFragment extends Fragment
    implements PlaceholderMarker
{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.placeholder_fragment, container, false);
    }
}
