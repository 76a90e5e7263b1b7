/*
 * Draws a bookshelf in rows of three, where row position holds the books at indexes position * 3
 * to position * 3 + 2 of bookFiles. getCount decides how many rows exist, and getView fills each
 * slot whose book has a cover file under AppConfig.coverCachePath, sizing its views through
 * CoverSizeAdapter. Each cover gets one of the Template click listeners, which read templateIds
 * and templateNames at the same index, so those lists line up with bookFiles.
 */
package com.tallania.tongshu.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tallania.tongshu.R;
import com.tallania.tongshu.util.AppConfig;
import com.tallania.tongshu.config.CacheFileNames;
import com.tallania.tongshu.config.CoverSizeAdapter;

import java.io.File;
import java.util.ArrayList;

public final class LocalBookShelfAdapter extends BaseAdapter {
    Context context;
    /**
     * Strings passed to urlToCacheFileName to locate each cached cover.
     */
    ArrayList bookFiles;
    ArrayList templateIds;
    ArrayList templateNames;
    int cellHeight;
    int cellWidth;

    public LocalBookShelfAdapter(Context context, ArrayList bookFiles,
                                 ArrayList templateIds, ArrayList templateNames) {
        this.context = context;
        this.bookFiles = bookFiles;
        this.templateIds = templateIds;
        this.templateNames = templateNames;
        // Row height is a third of the screen height after 100 units are set aside, and cover
        // width is the screen width less 50; a screenHeight of 1280 gives (1280 - 100) / 3 = 393
        // with integer division.
        this.cellHeight = (AppConfig.screenHeight - 100) / 3;
        this.cellWidth = AppConfig.screenWidth - 50;
    }

    // Three books per shelf row; at least four rows are shown.
    @Override
    public int getCount() {
        Log.i("MyLocalBookShelfAdapter", "1");
        int count = 4;
        if (bookFiles == null) {
            Log.i("MyLocalBookShelfAdapter", "2");
        } else if ((int) Math.ceil(bookFiles.size() / 3F) > 2) {
            Log.i("MyLocalBookShelfAdapter", "3");
            // Once the books fill more than two rows, one extra row is added after them. For
            // example, 7 books give ceil(7/3) + 1 = 4 rows and 10 books give 5. With no list, or
            // up to 6 books, the count stays 4.
            count = 1 + (int) Math.ceil(bookFiles.size() / 3F);
        } else {
            Log.i("MyLocalBookShelfAdapter", "4");
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so no cover,
        // background or visibility from another row carries over.
        convertView = LayoutInflater.from(context).inflate(
                R.layout.res_bookshelf_volume, null);

        ImageView imgCover1 = (ImageView) convertView
                .findViewById(R.id.image_view_book_1);
        ImageView imgCover2 = (ImageView) convertView
                .findViewById(R.id.image_view_book_2);
        ImageView imgCover3 = (ImageView) convertView
                .findViewById(R.id.image_view_book_3);
        ImageView imgFrame1 = (ImageView) convertView
                .findViewById(R.id.image_view_frame_1);
        ImageView imgFrame2 = (ImageView) convertView
                .findViewById(R.id.image_view_frame_2);
        ImageView imgFrame3 = (ImageView) convertView
                .findViewById(R.id.image_view_frame_3);

        ImageView edge = (ImageView) convertView.findViewById(R.id.res_edge);
        ImageView edge_right = (ImageView) convertView
                .findViewById(R.id.res_edge_right);
        LinearLayout layout = (LinearLayout) convertView
                .findViewById(R.id.res_layout);

        // Both edge images and the row layout take cellHeight, so every shelf row has the same
        // height whatever the covers are.
        edge.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, cellHeight));

        edge_right.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, cellHeight));

        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, cellHeight));

        LinearLayout layout1 = (LinearLayout) convertView
                .findViewById(R.id.layout_layout_book_1);
        LinearLayout layout2 = (LinearLayout) convertView
                .findViewById(R.id.layout_layout_book_2);
        LinearLayout layout3 = (LinearLayout) convertView
                .findViewById(R.id.layout_layout_book_3);

        LinearLayout subLayout1 = (LinearLayout) convertView
                .findViewById(R.id.layout_book_1);
        LinearLayout subLayout2 = (LinearLayout) convertView
                .findViewById(R.id.layout_book_2);
        LinearLayout subLayout3 = (LinearLayout) convertView
                .findViewById(R.id.layout_book_3);

        // All three inner book layouts start hidden, and nothing in this method shows them again.
        subLayout1.setVisibility(View.GONE);
        subLayout2.setVisibility(View.GONE);
        subLayout3.setVisibility(View.GONE);

        Log.i("MyLocalBookShelfAdapter", "5");

        // The test is true only when position * 3 + 1 > size, that is, when index position * 3 has
        // no book. Example with 7 books: row 2 draws book 6 in slot one and finds slots two and
        // three empty.
        if (position * 3 + 1 >= bookFiles.size()
                && (position * 3 + 1 != bookFiles.size())) {

            // Empty slots in rows 0 and 1 stay visible, showing the bare shelf; from row 2 on they
            // turn INVISIBLE, which hides them but keeps their space.
            if (position > 1) {

                layout1.setVisibility(View.INVISIBLE);
            }

        } else {

            // A slot whose cover file is not cached is left with no image and no book background.
            if (new File(AppConfig.coverCachePath
                    + CacheFileNames.urlToCacheFileName((String) bookFiles
                    .get(0 + position * 3))).exists()) {
                Bitmap bitmap1 = BitmapFactory.decodeFile(AppConfig.coverCachePath
                        + CacheFileNames.urlToCacheFileName((String) bookFiles
                        .get(0 + position * 3)));

                // The CoverSizeAdapter is built only for its effect on the cover and frame views; the
                // instance is not kept.
                new CoverSizeAdapter(cellHeight, cellWidth, bitmap1.getHeight(),
                        bitmap1.getWidth(), imgCover1, imgFrame1);

                imgCover1.setImageBitmap(bitmap1);

                layout1.setBackgroundResource(R.drawable.book_background);

            }

        }
        // Same test for slot two, index position * 3 + 1: empty when position * 3 + 2 > size.
        if (position * 3 + 2 >= bookFiles.size()
                && (position * 3 + 2 != bookFiles.size())) {
            if (position > 1) {

                layout2.setVisibility(View.INVISIBLE);
            }

        } else {

            if (new File(AppConfig.coverCachePath
                    + CacheFileNames.urlToCacheFileName((String) bookFiles
                    .get(1 + position * 3))).exists()) {
                // The second and third slots repeat the first slot's decode, sizing and background
                // steps on their own views.
                Bitmap bitmap1 = BitmapFactory.decodeFile(AppConfig.coverCachePath
                        + CacheFileNames.urlToCacheFileName((String) bookFiles
                        .get(1 + position * 3)));

                new CoverSizeAdapter(cellHeight, cellWidth, bitmap1.getHeight(),
                        bitmap1.getWidth(), imgCover2, imgFrame2);

                imgCover2.setImageBitmap(bitmap1);
                layout2.setBackgroundResource(R.drawable.book_background);

            }

        }
        // Same test for slot three, index position * 3 + 2; with 6 books, row 1 gives 6 >= 6 but 6
        // == 6, so book 5 is drawn.
        if (position * 3 + 3 >= bookFiles.size()
                && (position * 3 + 3 != bookFiles.size())) {

            if (position > 1) {

                layout3.setVisibility(View.INVISIBLE);
            }

        } else {


            if (new File(AppConfig.coverCachePath
                    + CacheFileNames.urlToCacheFileName((String) bookFiles
                    .get(2 + position * 3))).exists()) {
                Bitmap bitmap1 = BitmapFactory.decodeFile(AppConfig.coverCachePath
                        + CacheFileNames.urlToCacheFileName((String) bookFiles
                        .get(2 + position * 3)));
                new CoverSizeAdapter(cellHeight, cellWidth, bitmap1.getHeight(),
                        bitmap1.getWidth(), imgCover3, imgFrame3);
                imgCover3.setImageBitmap(bitmap1);
                layout3.setBackgroundResource(R.drawable.book_background);

            }

        }

        // Listeners go on all three covers; each captures position and reads templateIds and
        // templateNames only when clicked.
        imgCover1.setOnClickListener(new TemplateFirstClickListener(this,
                position));
        imgCover2.setOnClickListener(new TemplateSecondClickListener(this,
                position));
        imgCover3.setOnClickListener(new TemplateThirdClickListener(this,
                position));

        return convertView;

    }

}
