/*
 * Album list screen: it queries every image on external storage sorted by date taken, newest
 * first, groups rows by bucket id into PhotoAlbum objects and shows them in a grid through
 * ThumbnailAdapter. Each album's first row, its newest photo, becomes the cover and starts the
 * count at 1; each later row adds one. The selectedNum extra is kept in a field for the item click
 * listener, which is built on this activity.
 */
package com.tallania.tongshu.photo;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.app.ActivityRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 选择图片相册界面
 *
 */
public class PhotoAlbumActivity extends Activity {

	AdapterView.OnItemClickListener itemClickListener = new AlbumItemClickListener(this);
	List albums;
	int selectedNum;	// 已选择的照片

	private GridView gridView;
	/**
	 * The loop reads columns by position, so this order matters: 3 is _ID, 4 bucket id, 5 bucket
	 * name, 6 file path and 7 date taken.
	 */
	private final static String[] PROJECTION = new String[] { MediaStore.Images.ImageColumns.DISPLAY_NAME, MediaStore.Images.ImageColumns.LATITUDE, MediaStore.Images.ImageColumns.LONGITUDE, MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
			MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN };

	//点击左上角的图片进行退出
	public void cancel(View view) {
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_photo_album);
		Intent intent = getIntent();
		selectedNum = intent.getIntExtra("selectedNum",0);
		ActivityRegistry.putActivity(PhotoAlbumActivity.this, "PhotoAlbumActivity");
		gridView = (GridView) findViewById(R.id.gridview);

		List list = new ArrayList();//格式数据对象（照片的相关信息）
		String buckId;
		String buckName;

		
		ContentResolver resolver = getContentResolver();
		Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, //获取所有图像文件的URI
				PROJECTION,	//要提取的列
				null,// 筛选条件，如where age>10;
				null, MediaStore.Images.Media.DATE_TAKEN + " desc");// 排序

		PhotoAlbum album = null;
		Map map = new HashMap();//格式数据对象（照片的相关信息）
		while (cursor.moveToNext()) {//按所在目录把图片分组到相册
			buckId = cursor.getString(4);
			buckName = cursor.getString(5);
			
			String photoId = cursor.getString(3);
			String path = cursor.getString(6);
			String takeDate = cursor.getString(7);
			
			// A bucket id seen for the first time starts an album with count "1" and this photo as
			// its cover.
			if (!map.containsKey(buckId)) {
				album = new PhotoAlbum();
				album.setName(buckName);//对应的文件目录名
				album.setCoverId(Integer.parseInt(photoId));//文件目录下的照片名称（ID）
				album.setCount("1");//默认一张
				album.getItems().add(new Item(Integer.valueOf(photoId), path, takeDate));//添加到对应的目录中
				map.put(buckId, album);
				continue;
			}else{
				album = (PhotoAlbum) map.get(buckId);//获取同包数据目录的指针
				// The count is text, so it is parsed, incremented and written back: "4" becomes
				// "5".
				album.setCount(String.valueOf(Integer.parseInt(album.getCount()) + 1));//目录数量+1
				album.getItems().add(new Item(Integer.valueOf(photoId), path, takeDate));
			}
		}
		cursor.close();
		// HashMap iteration order is unspecified, so albums appear in no fixed order, unlike the
		// date-ordered photos inside each one.
		for (Iterator it = map.keySet().iterator(); it.hasNext();) {
			list.add(map.get(it.next()));
		}
		albums = list;//转换格式
		ThumbnailAdapter adapter = new ThumbnailAdapter(albums, this);

		gridView.setAdapter(adapter);
		// With no images found the list is empty and the album_empty view shows instead of the
		// grid.
		gridView.setEmptyView(findViewById(R.id.album_empty));
		gridView.setOnItemClickListener(itemClickListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}
}
