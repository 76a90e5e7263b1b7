/*
 * Supplies the fragments and titles of a tabbed pager. Titles are AgeGroup entries and fragments
 * are kept in a parallel list, so position n of each must describe the same tab. addChannels
 * appends one ChannelFragment per TemplateList, addErrorTab appends a single placeholder tab, and
 * clearTabs empties both lists.
 */
package com.tallania.tongshu.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.model.AgeGroup;
import com.tallania.tongshu.model.TemplateList;
import com.tallania.tongshu.view.ChannelFragment;
import com.tallania.tongshu.view.PlaceholderFragment;

import java.util.ArrayList;
import java.util.List;

public final class TabPagerAdapter extends FragmentPagerAdapter
{
    /**
     * Public and indexed by getItem; its size is the tab count.
     */
    public ArrayList fragments = new ArrayList();

    /**
     * Every entry must be an AgeGroup, because getPageTitle casts it.
     */
    public List titles = new ArrayList();

    public TabPagerAdapter(FragmentManager paramFragmentManager) {
        super(paramFragmentManager);
    }

    /**
     * Notifies the pager after each single addition, so a batch in addChannels refreshes once per
     * fragment.
     */
    private void addFragment(Fragment paramFragment) {
        this.fragments.add(paramFragment);
        notifyDataSetChanged();
    }

    public final void addErrorTab() {
        AgeGroup localAgeGroup = new AgeGroup();
        // The error tab gets this fixed title and a placeholder fragment.
        localAgeGroup.setName("连接错误");
        this.titles.add(localAgeGroup);
        addFragment(new PlaceholderFragment());
    }

    public final void addChannels(Activity paramActivity, AppContext paramAppContext, ImageLoader paramImageLoader, List paramList1, List paramList2) {
        // All titles are appended first, then one fragment per template list. getPageTitle reads
        // titles at the fragment's position, so paramList1 needs at least as many entries as
        // paramList2.
        this.titles.addAll(paramList1);
        for (int i = 0; i < paramList2.size(); i++)
            addFragment(new ChannelFragment(paramActivity, paramAppContext, paramImageLoader, (TemplateList)paramList2.get(i)));
    }

    /**
     * Unlike the add methods, this does not call notifyDataSetChanged.
     */
    public final void clearTabs() {
        this.fragments.clear();
        this.titles.clear();
    }

    public final int getCount() {
        return this.fragments.size();
    }

    public final Fragment getItem(int paramInt) {
        return (Fragment)this.fragments.get(paramInt);
    }

    public final CharSequence getPageTitle(int paramInt) {
        return ((AgeGroup)this.titles.get(paramInt)).getName();
    }
}
