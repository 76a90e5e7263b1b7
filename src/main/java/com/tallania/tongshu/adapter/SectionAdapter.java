/*
 * Renders each element of sections, itself a List of School, as one row with two school blocks
 * built from section_list_item. The first school fills the first block and any later school fills
 * the second. Each block shows the school's photo, view count, name, a formatted count and two
 * template thumbnails. Taps go through SchoolClickListener on the photo and LoginClickListener on
 * the thumbnails, and both listeners read the package-visible activity field.
 */
package com.tallania.tongshu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallania.tongshu.R;
import com.tallania.tongshu.model.School;
import com.tallania.tongshu.model.TemplateItem;

import java.util.List;

/**
 * 用于显示一个section
 *
 */
public final class SectionAdapter extends BaseAdapter {
    /**
     * Read by the click listeners to start screens, and used here for the inflater and string
     * resources.
     */
    Activity activity;
    private List sections;
    private ImageLoader imageLoader;
    private LayoutInflater inflater;

    public SectionAdapter(Activity activity, List sections, ImageLoader imageLoader) {
        this.sections = sections;
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.imageLoader = imageLoader;
    }

    /**
     * Callers pass the school's page number as schoolId.
     */
    private View.OnClickListener createSchoolListener(int schoolId, String schoolName) {
        return new SchoolClickListener(this, schoolId, schoolName);
    }

    /**
     * Takes coverUrl before name but passes them to LoginClickListener in the order tplId, name,
     * coverUrl, so keep both orders in mind when changing either signature.
     */
    private View.OnClickListener createLoginListener(String tplId, String coverUrl, String name) {
        return new LoginClickListener(this, tplId, name, coverUrl);
    }

    @Override
    public int getCount() {
        return sections.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the section list.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SectionHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.section_list_item, null);

            holder = new SectionHolder();
            holder.firstHeader = (LinearLayout) view.findViewById(R.id.section_header_1);
            holder.firstImageLeft = (ImageView) view.findViewById(R.id.section_header_1_image_left);
            holder.firstImageRight = (ImageView) view.findViewById(R.id.section_header_1_image_right);
            holder.firstImageMore = (ImageView) view.findViewById(R.id.section_header_1_image_more);
            holder.firstTitle = (TextView) view.findViewById(R.id.section_header_1_title);
            holder.firstSubtitle = (TextView) view.findViewById(R.id.section_header_1_subtitle);
            holder.firstCount = (TextView) view.findViewById(R.id.section_header_1_count);

            holder.secondLayout = (LinearLayout) view.findViewById(R.id.section_header_2);
            holder.secondImageLeft = (ImageView) view.findViewById(R.id.section_header_2_image_left);
            holder.secondImageRight = (ImageView) view.findViewById(R.id.section_header_2_image_right);
            holder.secondImageMore = (ImageView) view.findViewById(R.id.section_header_2_image_more);
            holder.secondTitle = (TextView) view.findViewById(R.id.section_header_2_title);
            holder.secondSubtitle = (TextView) view.findViewById(R.id.section_header_2_subtitle);
            holder.secondCount = (TextView) view.findViewById(R.id.section_header_2_count);

            view.setTag(holder);
        } else {
            holder = (SectionHolder) view.getTag();
        }

        // Raw cast; each element of sections must be a List whose entries are School.
        List section = (List) sections.get(i);
        // Both blocks start hidden, and only blocks reached by the loop are shown. A recycled row
        // therefore keeps no block from an earlier section, and an empty section shows neither.
        holder.firstHeader.setVisibility(View.GONE);
        holder.secondLayout.setVisibility(View.GONE);
        for (int j = 0; j < section.size(); ++j) {
            School school = (School) section.get(j);
            List templates = school.getTemplates();

            // Index 0 goes to the first block and every higher index to the second, so with three
            // schools the third overwrites the second's contents and listeners.
            if (j == 0) {
                holder.firstHeader.setVisibility(View.VISIBLE);
                // The school's page is stored as an Integer tag on the block.
                holder.firstHeader.setTag(Integer.valueOf(school.getPage()));
                holder.firstImageMore.setOnClickListener(createSchoolListener(school.getPage(), school.getName()));
                // Thumbnail 0 goes left and each later one overwrites the right image. For
                // example, three templates leave the third on the right, while the right click
                // target still uses template 1.
                for (int k = 0; k < templates.size(); k++) {
                    TemplateItem temp = (TemplateItem) templates.get(k);
                    if (k == 0) {
                        imageLoader.displayImage(temp.getThumbImg(), holder.firstImageLeft);
                    } else {
                        imageLoader.displayImage(temp.getThumbImg(), holder.firstImageRight);
                    }
                }

                // Both listeners read templates 0 and 1 directly, so every school must have at
                // least two templates or get throws IndexOutOfBoundsException.
                holder.firstImageLeft.setOnClickListener(createLoginListener("" + ((TemplateItem) school.getTemplates().get(0)).getPage(), ((TemplateItem) school.getTemplates().get(0)).getThumbImg(), ((TemplateItem) school.getTemplates().get(0)).getTemplateName()));
                holder.firstImageRight.setOnClickListener(createLoginListener("" + ((TemplateItem) school.getTemplates().get(1)).getPage(), ((TemplateItem) school.getTemplates().get(1)).getThumbImg(), ((TemplateItem) school.getTemplates().get(1)).getTemplateName()));

                imageLoader.displayImage(school.getPhoto(), holder.firstImageMore);
                // The title view shows the view count and the subtitle shows the school name; the
                // count line formats zpCount into the schoolCount string resource.
                holder.firstTitle.setText(school.getViewCount());
                holder.firstSubtitle.setText(school.getName());
                holder.firstCount.setText(activity.getResources().getString(R.string.schoolCount, school.getZpCount()));
            } else {
                // Mirrors the first block on the second block's views, with the same two-template
                // requirement.
                holder.secondLayout.setVisibility(View.VISIBLE);
                holder.secondLayout.setTag(Integer.valueOf(school.getPage()));
                holder.secondImageMore.setOnClickListener(createSchoolListener(school.getPage(), school.getName()));
                for (int k = 0; k < templates.size(); k++) {
                    TemplateItem temp = (TemplateItem) templates.get(k);
                    if (k == 0) {
                        imageLoader.displayImage(temp.getThumbImg(), holder.secondImageLeft);
                    } else {
                        imageLoader.displayImage(temp.getThumbImg(), holder.secondImageRight);
                    }
                }

                holder.secondImageLeft.setOnClickListener(createLoginListener("" + ((TemplateItem) school.getTemplates().get(0)).getPage(), ((TemplateItem) school.getTemplates().get(0)).getThumbImg(), ((TemplateItem) school.getTemplates().get(0)).getTemplateName()));
                holder.secondImageRight.setOnClickListener(createLoginListener("" + ((TemplateItem) school.getTemplates().get(1)).getPage(), ((TemplateItem) school.getTemplates().get(1)).getThumbImg(), ((TemplateItem) school.getTemplates().get(1)).getTemplateName()));

                imageLoader.displayImage(school.getPhoto(), holder.secondImageMore);
                holder.secondSubtitle.setText(school.getName());
                holder.secondTitle.setText(school.getViewCount());
                holder.secondCount.setText(activity.getResources().getString(R.string.schoolCount, school.getZpCount()));
            }
        }

        return view;
    }
}
