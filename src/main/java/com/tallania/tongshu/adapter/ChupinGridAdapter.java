/*
 * Lays out WorkItem entries two per row: row n shows items 2n and 2n+1, each with up to two cover
 * images, an avatar, a name and counts. Child views for both halves are cached in a
 * ChupinGridViewHolder when a row is first inflated. Tapping a cover goes through
 * ChupinLoginClickListener with that cover's template id. Tapping an avatar goes through
 * ModelerDetailClickListener with the item's id and name. Cover row heights follow columnWidth,
 * taken from AppConfig.screenWidth once at construction.
 */
package com.tallania.tongshu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallania.tongshu.R;
import com.tallania.tongshu.model.WorkItem;
import com.tallania.tongshu.util.AppConfig;

import java.util.ArrayList;

public final class ChupinGridAdapter extends BaseAdapter
{
    /**
     * Both listener classes cast this to Activity and start activities from it.
     */
    Context context;
    /**
     * Holds WorkItem entries, kept by reference; callers that change the list must call
     * notifyDataSetChanged.
     */
    ArrayList items;
    ImageLoader imageLoader;
    /**
     * Set once in the constructor by integer division, so a 1080-pixel screen gives 360. A later
     * change to AppConfig.screenWidth is not picked up.
     */
    int columnWidth;

    public ChupinGridAdapter(Context paramContext, ArrayList paramArrayList, ImageLoader paramImageLoader)
    {
        this.context = paramContext;
        this.items = paramArrayList;
        this.imageLoader = paramImageLoader;
        this.columnWidth = (AppConfig.screenWidth / 3);
    }

    /**
     * Wraps the item's id and name in a listener that opens ModelerDetail.
     */
    private View.OnClickListener createDetailListener(int paramInt, String paramString)
    {
        return new ModelerDetailClickListener(this, paramInt, paramString);
    }

    /**
     * Wraps a template id and cover URL in a listener that opens LoginAction.
     */
    private View.OnClickListener createLoginListener(String paramString1, String paramString2)
    {
        return new ChupinLoginClickListener(this, paramString1, paramString2);
    }

    // Each row shows two items.
    public final int getCount() {
        // Rounds up so an odd last item still gets its own row: 5 items give 5/2+1 = 3 rows, 4
        // items give 2, and an empty list gives 0.
        if (!this.items.isEmpty()) {
            if (this.items.size() % 2 == 0){
                return this.items.size() / 2;
            }
            else
            {
                return this.items.size() / 2 + 1;
            }
        }
        return 0;
    }

    /**
     * Returns the boxed row position, not a WorkItem.
     */
    public final Object getItem(int paramInt)
    {
        return Integer.valueOf(paramInt);
    }

    public final long getItemId(int paramInt)
    {
        return paramInt;
    }

    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        TableLayout.LayoutParams localLayoutParams;
        ChupinGridViewHolder localHolder;
        // Only a fresh row is inflated and looked up. A recycled row brings its holder back
        // through the tag, so every field below must be reset on each bind.
        if (paramView == null) {
            localHolder = new ChupinGridViewHolder(this);
            paramView = LayoutInflater.from(this.context).inflate(R.layout.chupin_grid_item, null);
            localHolder.imageListLayout1 = ((LinearLayout)paramView.findViewById(R.id.layout_imglist1));
            localHolder.image1 = ((ImageView)paramView.findViewById(R.id.img1));
            localHolder.image2 = ((ImageView)paramView.findViewById(R.id.img2));
            localHolder.userImage1 = ((ImageView)paramView.findViewById(R.id.imgUser1));
            localHolder.nameText1 = ((TextView)paramView.findViewById(R.id.txt_tpname1));
            localHolder.printCountText1 = ((TextView)paramView.findViewById(R.id.txt_printcount1));
            localHolder.favoriteText1 = ((TextView)paramView.findViewById(R.id.txt_favorite1));
            localHolder.countText1 = ((TextView)paramView.findViewById(R.id.txt_count1));
            localHolder.imageListLayout2 = ((LinearLayout)paramView.findViewById(R.id.layout_imglist2));
            localHolder.image21 = ((ImageView)paramView.findViewById(R.id.img21));
            localHolder.image22 = ((ImageView)paramView.findViewById(R.id.img22));
            localHolder.userImage2 = ((ImageView)paramView.findViewById(R.id.imgUser2));
            localHolder.nameText2 = ((TextView)paramView.findViewById(R.id.txt_tpname2));
            localHolder.printCountText2 = ((TextView)paramView.findViewById(R.id.txt_printcount2));
            localHolder.favoriteText2 = ((TextView)paramView.findViewById(R.id.txt_favorite2));
            localHolder.countText2 = ((TextView)paramView.findViewById(R.id.txt_count2));
            paramView.setTag(localHolder);
        } else {
            localHolder = (ChupinGridViewHolder)paramView.getTag();
        }

        // Heights are reapplied on every bind, and -1 is MATCH_PARENT for the width. Each layout
        // gets its own params object, so the two halves never share one instance.
        localLayoutParams = new TableLayout.LayoutParams(-1, this.columnWidth);
        localHolder.imageListLayout1.setLayoutParams(localLayoutParams);
        localLayoutParams = new TableLayout.LayoutParams(-1, this.columnWidth);
        localHolder.imageListLayout2.setLayoutParams(localLayoutParams);
        // The favorite counts of both halves stay hidden in every row.
        localHolder.favoriteText1.setVisibility(View.INVISIBLE);
        localHolder.favoriteText2.setVisibility(View.INVISIBLE);
        TextView localTextView;
        // Given getCount, index 2n always exists. For example, with 5 items row 2 reads index 4,
        // so the left half is always filled.
        if (paramInt * 2 < this.items.size()) {
            // Each cover is read with its template id only when the work has that many images; a
            // cover slot the work does not fill is cleared so a recycled row shows no old cover.
            // Tapping a cover opens login with that cover's template id and URL.
            if (((WorkItem)this.items.get(paramInt * 2)).images.size() > 0) {
                this.imageLoader.displayImage((String)((WorkItem)this.items.get(paramInt * 2)).images.get(0), localHolder.image1);
                // tplIds is read at the same index as images, so it must hold an entry for each
                // cover shown.
                localHolder.image1.setOnClickListener(createLoginListener((String)((WorkItem)this.items.get(paramInt * 2)).tplIds.get(0), (String)((WorkItem)this.items.get(paramInt * 2)).images.get(0)));
            } else {
                // cancelDisplayTask stops a load still running for the previous item, so it cannot
                // land on the slot after the slot is cleared.
                this.imageLoader.cancelDisplayTask(localHolder.image1);
                localHolder.image1.setImageDrawable(null);
                localHolder.image1.setOnClickListener(null);
            }
            if (((WorkItem)this.items.get(paramInt * 2)).images.size() > 1) {
                this.imageLoader.displayImage((String)((WorkItem)this.items.get(paramInt * 2)).images.get(1), localHolder.image2);
                localHolder.image2.setOnClickListener(createLoginListener((String)((WorkItem)this.items.get(paramInt * 2)).tplIds.get(1), (String)((WorkItem)this.items.get(paramInt * 2)).images.get(1)));
            } else {
                this.imageLoader.cancelDisplayTask(localHolder.image2);
                localHolder.image2.setImageDrawable(null);
                localHolder.image2.setOnClickListener(null);
            }
            // The avatar loads from listPhoto, and tapping it opens the detail screen for this
            // item.
            this.imageLoader.displayImage(((WorkItem)this.items.get(paramInt * 2)).listPhoto, localHolder.userImage1);
            localHolder.nameText1.setText(((WorkItem)this.items.get(paramInt * 2)).name);
            // zpCount becomes text by appending an empty string.
            localHolder.printCountText1.setText(((WorkItem)this.items.get(paramInt * 2)).zpCount + "");
            // A viewCount holding the text "null" shows as 0, and any other value is shown as is.
            // The field itself must not be null, or equals would throw.
            if (((WorkItem)this.items.get(paramInt * 2)).viewCount.equals("null")) {
                localTextView = localHolder.countText1;
                localTextView.setText("0");
            } else {
                localTextView = localHolder.countText1;
                localTextView.setText(((WorkItem)this.items.get(paramInt * 2)).viewCount + "");
            }
            localHolder.userImage1.setOnClickListener(createDetailListener(((WorkItem)this.items.get(paramInt * 2)).id, ((WorkItem)this.items.get(paramInt * 2)).name));
        }
        // The right half exists only if index 2n+1 is in range. With 5 items, row 2 would read
        // index 5, which fails the test, so that half is hidden.
        if (paramInt * 2 + 1 < this.items.size()) {
            // Made visible again because a recycled row may have had its right half hidden on an
            // earlier bind.
            localHolder.imageListLayout2.setVisibility(View.VISIBLE);
            if (((WorkItem)this.items.get(paramInt * 2 + 1)).images.size() > 0) {
                this.imageLoader.displayImage((String)((WorkItem)this.items.get(paramInt * 2 + 1)).images.get(0), localHolder.image21);
                localHolder.image21.setOnClickListener(createLoginListener((String)((WorkItem)this.items.get(paramInt * 2 + 1)).tplIds.get(0), (String)((WorkItem)this.items.get(paramInt * 2 + 1)).images.get(0)));
            } else {
                this.imageLoader.cancelDisplayTask(localHolder.image21);
                localHolder.image21.setImageDrawable(null);
                localHolder.image21.setOnClickListener(null);
            }
            if (((WorkItem)this.items.get(paramInt * 2 + 1)).images.size() > 1) {
                this.imageLoader.displayImage((String)((WorkItem)this.items.get(paramInt * 2 + 1)).images.get(1), localHolder.image22);
                localHolder.image22.setOnClickListener(createLoginListener((String)((WorkItem)this.items.get(paramInt * 2 + 1)).tplIds.get(1), (String)((WorkItem)this.items.get(paramInt * 2 + 1)).images.get(1)));
            } else {
                this.imageLoader.cancelDisplayTask(localHolder.image22);
                localHolder.image22.setImageDrawable(null);
                localHolder.image22.setOnClickListener(null);
            }
            this.imageLoader.displayImage(((WorkItem)this.items.get(paramInt * 2 + 1)).listPhoto, localHolder.userImage2);
            localHolder.nameText2.setText(((WorkItem)this.items.get(paramInt * 2 + 1)).name);
            localHolder.printCountText2.setText(((WorkItem)this.items.get(paramInt * 2 + 1)).zpCount + "");
            if (((WorkItem)this.items.get(paramInt * 2 + 1)).viewCount.equals("null")) {
                localTextView = localHolder.countText2;
                localTextView.setText("0");
            } else {
                localTextView = localHolder.countText2;
                localTextView.setText(((WorkItem)this.items.get(paramInt * 2 + 1)).viewCount + "");
            }
            localHolder.userImage2.setOnClickListener(createDetailListener(((WorkItem)this.items.get(paramInt * 2 + 1)).id, ((WorkItem)this.items.get(paramInt * 2 + 1)).name));
        } else {
            // GONE also frees the half's space, so the lone left item sits alone in the last row.
            localHolder.imageListLayout2.setVisibility(View.GONE);
        }
        return paramView;
    }
}
