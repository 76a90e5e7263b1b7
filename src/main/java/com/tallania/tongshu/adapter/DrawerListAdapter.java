/*
 * Shows groups of drawer profiles, at most two visible per list row. For each profile it shows two
 * template thumbnails, a cover, a title, a works count, a name and a view count. getView binds row
 * 1 from the group's first profile and row 2 from every later one. It attaches a
 * DrawerClickListener to each cover, which opens the profile's detail, and a
 * DrawerLoginClickListener to each thumbnail, which opens LoginAction for that template. Both
 * listeners reach the activity through this adapter's package-private field.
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
import com.tallania.tongshu.model.Profile;
import com.tallania.tongshu.model.TemplateItem;

import java.util.List;

public final class DrawerListAdapter extends BaseAdapter {
	/**
	 * Each element is a List of Profile making up one list row.
	 */
	private List groups;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	/**
	 * Package-private so the click listeners can start activities from it.
	 */
	Activity activity;

	public DrawerListAdapter(Activity activiy, List groups,
			ImageLoader imageLoa) {
		this.groups = groups;
		this.activity = activiy;
		this.inflater = LayoutInflater.from(activity);
		this.imageLoader = imageLoa;
	}

	/**
	 * The profile's page number becomes the drawer id passed to DrawerDetail.
	 */
	private View.OnClickListener createDrawerListener(int drawerId,
			String author) {
		return new DrawerClickListener(this, drawerId, author);
	}

	/**
	 * Takes the cover before the name, while DrawerLoginClickListener takes the name before the cover.
	 * Callers must keep this order or the two extras swap.
	 */
	private View.OnClickListener createLoginListener(String tplId,
			String coverUrl, String name) {
		return new DrawerLoginClickListener(this, tplId, name, coverUrl);
	}

	public final int getCount() {
		return groups.size();
	}

	/**
	 * Returns the position itself, boxed, not the group.
	 */
	public final Object getItem(int i) {
		return Integer.valueOf(i);
	}

	public final long getItemId(int i) {
		return (long) i;
	}

	public final View getView(int i, View view, ViewGroup viewgroup) {
		DrawerViewHolder drawerviewholder;
		if (view == null) {
			view = inflater.inflate(R.layout.drawer_list_item,
					null);
			drawerviewholder = new DrawerViewHolder();
			drawerviewholder.row1 = (LinearLayout) view
					.findViewById(R.id.drawer_row1);
			drawerviewholder.image1a = (ImageView) view
					.findViewById(R.id.drawer_image1a);
			drawerviewholder.image1b = (ImageView) view
					.findViewById(R.id.drawer_image1b);
			drawerviewholder.cover1 = (ImageView) view
					.findViewById(R.id.drawer_cover1);
			drawerviewholder.title1 = (TextView) view
					.findViewById(R.id.drawer_title1);
			drawerviewholder.count1 = (TextView) view
					.findViewById(R.id.drawer_count1);
			drawerviewholder.name1 = (TextView) view
					.findViewById(R.id.drawer_name1);
			drawerviewholder.views1 = (TextView) view
					.findViewById(R.id.drawer_views1);
			drawerviewholder.row2 = (LinearLayout) view
					.findViewById(R.id.drawer_row2);
			drawerviewholder.image2a = (ImageView) view
					.findViewById(R.id.drawer_image2a);
			drawerviewholder.image2b = (ImageView) view
					.findViewById(R.id.drawer_image2b);
			drawerviewholder.cover2 = (ImageView) view
					.findViewById(R.id.drawer_cover2);
			drawerviewholder.title2 = (TextView) view
					.findViewById(R.id.drawer_title2);
			drawerviewholder.count2 = (TextView) view
					.findViewById(R.id.drawer_count2);
			drawerviewholder.name2 = (TextView) view
					.findViewById(R.id.drawer_name2);
			drawerviewholder.views2 = (TextView) view
					.findViewById(R.id.drawer_views2);
			view.setTag(drawerviewholder);
		} else {
			drawerviewholder = (DrawerViewHolder) view.getTag();
		}
		List templates = (List) groups.get(i);
		// Both rows are hidden first so a recycled view never keeps a row from an earlier group; a
		// group with one profile leaves row 2 hidden.
		drawerviewholder.row1.setVisibility(View.GONE);
		drawerviewholder.row2.setVisibility(View.GONE);
		// Index 0 fills row 1 and every later index fills row 2, so with three profiles the third
		// overwrites the second.
		for (int j = 0; j < templates.size(); j++) {
			Profile profile = (Profile) templates.get(j);
			// Each profile needs at least one template, since item 0 is read below without a size
			// check.
			List demos = profile.getTemplates();
			if (j == 0) {
				drawerviewholder.row1.setVisibility(View.VISIBLE);
				drawerviewholder.row1.setTag(Integer.valueOf(profile
						.getPage()));
				drawerviewholder.cover1
						.setOnClickListener(createDrawerListener(
								profile.getPage(), profile.getName()));
				// Item 0's thumbnail goes to image1a and every later item's thumbnail goes to
				// image1b in turn.
				for (int k = 0; k < demos.size(); k++) {
					TemplateItem item = (TemplateItem) demos.get(k);
					if (k == 0)
						imageLoader.displayImage(item.getThumbImg(),
								drawerviewholder.image1a);
					else
						imageLoader.displayImage(item.getThumbImg(),
								drawerviewholder.image1b);
				}

				// Template 0 is read unconditionally; template 1 only when the profile has it, else
				// image1b gets no listener.
				drawerviewholder.image1a.setOnClickListener(createLoginListener(
						(new StringBuilder()).append(
								((TemplateItem) profile.getTemplates().get(0))
										.getPage()).toString(),
						((TemplateItem) profile.getTemplates().get(0))
								.getThumbImg(), ((TemplateItem) profile
								.getTemplates().get(0)).getTemplateName()));
				// Setting null when there is no second template clears a listener left on a
				// recycled view.
				if (demos.size() > 1)
					drawerviewholder.image1b
							.setOnClickListener(createLoginListener((new StringBuilder())
									.append(((TemplateItem) profile.getTemplates()
											.get(1)).getPage()).toString(),
									((TemplateItem) profile.getTemplates().get(1))
											.getThumbImg(),
									((TemplateItem) profile.getTemplates().get(1))
											.getTemplateName()));
				else
					drawerviewholder.image1b.setOnClickListener(null);
				// The profile's list photo fills the cover, the view the DrawerClickListener above
				// is attached to.
				imageLoader.displayImage(profile.getListPhoto(),
						drawerviewholder.cover1);
				drawerviewholder.title1.setText(profile.getTitle());
				// The works count and the name are placed into format strings from the resources.
				drawerviewholder.count1
						.setText(activity.getResources()
								.getString(R.string.drawer_works_format,
										new Object[] { profile.getZpCount() }));
				drawerviewholder.name1
						.setText(activity.getResources().getString(
								R.string.drawer_name_format,
										new Object[] { profile.getName() }));
				drawerviewholder.views1.setText(profile.getViewCount());
			} else {
				// Row 2 is bound exactly as row 1, with the row-2 views.
				drawerviewholder.row2.setVisibility(View.VISIBLE);
				drawerviewholder.row2.setTag(Integer.valueOf(profile
						.getPage()));
				drawerviewholder.cover2
						.setOnClickListener(createDrawerListener(
								profile.getPage(), profile.getName()));
				for (int l = 0; l < demos.size(); l++) {
					TemplateItem item1 = (TemplateItem) demos.get(l);
					if (l == 0)
						imageLoader.displayImage(item1.getThumbImg(),
								drawerviewholder.image2a);
					else
						imageLoader.displayImage(item1.getThumbImg(),
								drawerviewholder.image2b);
				}

				// Same preconditions as row 1: the profile must have a template at index 0, and
				// template 1 is used only when present.
				drawerviewholder.image2a.setOnClickListener(createLoginListener(
						(new StringBuilder())
								.append(((TemplateItem) profile.getTemplates()
										.get(0)).getPage()).toString(),
						((TemplateItem) profile.getTemplates().get(0))
								.getThumbImg(), ((TemplateItem) profile
								.getTemplates().get(0)).getTemplateName()));
				if (demos.size() > 1)
					drawerviewholder.image2b
							.setOnClickListener(createLoginListener((new StringBuilder())
									.append(((TemplateItem) profile.getTemplates()
											.get(1)).getPage()).toString(),
									((TemplateItem) profile.getTemplates().get(1))
											.getThumbImg(),
									((TemplateItem) profile.getTemplates().get(1))
											.getTemplateName()));
				else
					drawerviewholder.image2b.setOnClickListener(null);
				imageLoader.displayImage(profile.getListPhoto(),
						drawerviewholder.cover2);
				drawerviewholder.title2.setText(profile.getTitle());
				drawerviewholder.count2
						.setText(activity.getResources()
								.getString(R.string.drawer_works_format,
										new Object[] { profile.getZpCount() }));
				drawerviewholder.name2
						.setText(activity.getResources().getString(
								R.string.drawer_name_format,
										new Object[] { profile.getName() }));
				drawerviewholder.views2.setText(profile.getViewCount());
			}
		}
		return view;
	}

}
