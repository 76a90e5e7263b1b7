/*
 * Adapter behind PhotoActivity's grid, with one PhotoGridItem per Item in the shared album. Each
 * cell shows the photo's media-store thumbnail rotated by its EXIF degree and cached by position,
 * plus a check icon set from the item's selected flag. Both the picture and the icon send clicks
 * to the hosting activity, which tells them apart by tag.
 */
package com.tallania.tongshu.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 定义显示选择照片（用户以网格的形式选择一组图片）的适配器
 *
 */
public final class PhotoGridAdapter extends BaseAdapter {

	private Context context;
	private PhotoAlbum album;// 保存数据，相册

	/**
	 * Maps position, as a string, to its rotated thumbnail so scrolling back reuses the bitmap
	 * instead of querying and rotating again.
	 */
	private Map cache = new HashMap();

	public PhotoGridAdapter(Context context, PhotoAlbum pa) {
		this.context = context;
		this.album = pa;
	}

	@Override
	public final int getCount() {
		return album.getItems().size();
	}

	@Override
	public final Object getItem(int location) {
		return album.getItems().get(location);
	}

	@Override
	public final long getItemId(int id) {
		return id;
	}

	// 用于用户来选择图片，其中checkicon图片主要实现图片被选中的对号
	@Override
	public final View getView(int index, View view, ViewGroup parent) {
		PhotoGridItem gridItem;
		if (view == null) {
			// The context must implement View.OnClickListener, because new cells cast it to one.
			gridItem = new PhotoGridItem(context);
			gridItem.setLayoutParams(new AbsListView.LayoutParams(-1, -1));
			// The grid's screen tells a tap on the check icon (select) from one on the picture
			// (preview) by their tags.
			gridItem.getCheckIcon().setOnClickListener((View.OnClickListener) context);
			gridItem.getImageView().setOnClickListener((View.OnClickListener) context);
		} else {
			gridItem = (PhotoGridItem) view;// 转换view为此类的类型
		}
		// Tags are set on every bind because a recycled cell moves to a new position.
		gridItem.getCheckIcon().setTag("select_" + index);// 设定选择对号的tag
		gridItem.getImageView().setTag("image_" + index); // 设定图片的tag
		if (cache.get(String.valueOf(index)) == null) {// 如果缓存中没有数据
			Bitmap bitmap = BitmapUtils.rotateBitmap(MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), ((Item) album.getItems().get(index)).getPhotoId(), 3, null),
					BitmapUtils.readPictureDegree(((Item) album.getItems().get(index)).getPath()));

			gridItem.setBitmap(bitmap);

			cache.put(String.valueOf(index), bitmap);
		} else {
			gridItem.setBitmap((Bitmap) cache.get(String.valueOf(index)));
		}
		// Set on every bind, since a recycled cell still shows its previous check state.
		gridItem.setChecked(((Item) album.getItems().get(index)).isSelected());
		return gridItem;
	}
}
