/*
 * Feeds a list of PhotoAlbum entries to an AdapterView, showing each album's micro thumbnail and a
 * "name ( count )" title. Row views are recycled through a ViewHolder stored as the view's tag,
 * and thumbnails are cached per position.
 */
package com.tallania.tongshu.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.tallania.tongshu.R;

public final class ThumbnailAdapter extends BaseAdapter
{
    private Context context;
    /**
     * Reused on each call; it only points at the holder of the row being bound.
     */
    private ViewHolder holder;
    private List items;
    /**
     * Keyed by the position as a string; an entry stays tied to its position, not its album, for
     * the adapter's lifetime.
     */
    private Map thumbnailCache;
    
    public ThumbnailAdapter(final List items, final Context context) {
        this.thumbnailCache = new HashMap();
        this.items = items;
        this.context = context;
    }
    
    public final int getCount() {
        return this.items.size();
    }
    
    public final Object getItem(final int n) {
        return this.items.get(n);
    }
    
    public final long getItemId(final int n) {
        return n;
    }
    
    public final View getView(final int n, View linearLayout, final ViewGroup viewGroup) {
        // A null view means no row to recycle, so one is inflated and its two children are looked
        // up once and kept in the tag.
        if (linearLayout == null) {
            linearLayout = (LinearLayout)LayoutInflater.from(this.context).inflate(R.layout.list_album_item, (ViewGroup)null);
            this.holder = new ViewHolder();
            this.holder.thumbnail = (ImageView)linearLayout.findViewById(R.id.album_thumbnail);
            this.holder.title = (TextView)linearLayout.findViewById(R.id.album_title);
            linearLayout.setTag((Object)this.holder);
        }
        else {
            this.holder = (ViewHolder)linearLayout.getTag();
        }
        if (this.thumbnailCache.get(new StringBuilder(String.valueOf(n)).toString()) == null) {
            // The cover id picks the micro thumbnail from MediaStore, rotated by the degree read
            // from the album's first item path, so each album needs at least one item.
            final Bitmap rotateBitmap = BitmapUtils.rotateBitmap(MediaStore.Images.Thumbnails.getThumbnail(this.context.getContentResolver(), ((PhotoAlbum)this.items.get(n)).getCoverId(), MediaStore.Images.Thumbnails.MICRO_KIND, null), BitmapUtils.readPictureDegree(((PhotoAlbum)this.items.get(n)).getItems().get(0).getPath()));
            this.holder.thumbnail.setImageBitmap(rotateBitmap);
            this.thumbnailCache.put(new StringBuilder(String.valueOf(n)).toString(), (Object)rotateBitmap);
        }
        else {
            this.holder.thumbnail.setImageBitmap((Bitmap)this.thumbnailCache.get(new StringBuilder(String.valueOf(n)).toString()));
        }
        // E.g. an album named Camera with 12 photos reads "Camera ( 12 )".
        this.holder.title.setText((CharSequence)(String.valueOf(((PhotoAlbum)this.items.get(n)).getName()) + " ( " + ((PhotoAlbum)this.items.get(n)).getCount() + " )"));
        return linearLayout;
    }
}
