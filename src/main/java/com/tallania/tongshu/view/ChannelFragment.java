package com.tallania.tongshu.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallania.tongshu.R;
import com.tallania.tongshu.adapter.TemplateListAdapter;
import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.model.TemplateItem;
import com.tallania.tongshu.model.TemplateList;
import com.tallania.tongshu.widget.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * One age tab of the book shop: the templates of one age group in a pull-to-refresh list that
 * loads the next page when its footer comes into view. The group's first page comes with the tab.
 */
public class ChannelFragment extends Fragment
{

    /** For the framework, when it restores a tab: onCreateView reads the group again. */
    public ChannelFragment()
    {
    }

    public ChannelFragment(Activity activity, AppContext appContext, ImageLoader imageLoader, TemplateList ageGroup)
    {
        context = activity;
        model = appContext;
        this.imageLoader = imageLoader;
        channelId = ageGroup.getPage();
        totalPages = ageGroup.getTotal();
        dataList.addAll(ageGroup.getTemplates());
        Bundle args = new Bundle();
        args.putInt("channelId", channelId);
        args.putInt("totalPages", totalPages);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if (context == null)
        {
            context = getActivity();
            model = (AppContext) context.getApplicationContext();
            imageLoader = ImageLoader.getInstance();
            channelId = getArguments().getInt("channelId");
            totalPages = getArguments().getInt("totalPages");
            loadData(channelId, 1, pageSize, 1);
        }
        View view = inflater.inflate(R.layout.channel_fragment, container, false);
        listView = (PullToRefreshListView)view.findViewById(R.id.channel_list);
        footerView = inflater.inflate(R.layout.list_footer_view, null);
        footerText = (TextView)footerView.findViewById(R.id.footer_text);
        footerProgress = (ProgressBar)footerView.findViewById(R.id.footer_progress);
        footerProgress.setVisibility(View.GONE);
        listView.addFooterView(footerView);
        adapter = new TemplateListAdapter(context, dataList, imageLoader);
        listView.setAdapter(adapter);
        // Same rule as ListDataHandler: tag 1 while pages remain, 3 when the first page is all.
        if(totalPages < pageNumber)
        {
            listView.setTag(Integer.valueOf(3));
            footerText.setText(R.string.load_full);
        } else
        {
            listView.setTag(Integer.valueOf(1));
            footerText.setText(R.string.load_more);
        }
        listView.setOnScrollListener(new ListScrollListener(this));
        listView.setOnRefreshListener(new ListRefreshListener(this));
        listView.setOnItemClickListener(new ListItemClickListener(this));
        return view;
    }

    /**
     * Loads page pageIndex of the channel off the UI thread; mode 1/2 replaces the list, 3
     * appends (ListDataHandler).
     */
    final void loadData(int channel, int pageIndex, int size, int mode)
    {
        new LoadDataThread(this, pageIndex, size, mode, new ListDataHandler(this)).start();
    }

    BaseAdapter adapter;
    int channelId;
    Context context;
    final List<TemplateItem> dataList = new ArrayList<TemplateItem>();
    ProgressBar footerProgress;
    TextView footerText;
    View footerView;
    private ImageLoader imageLoader;
    boolean isFirstPage = true;
    PullToRefreshListView listView;
    AppContext model;
    int pageNumber = 1;
    int pageSize = 10;
    private int totalPages;
}
