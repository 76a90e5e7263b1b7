package com.tallania.tongshu.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.tallania.tongshu.R;
import com.tallania.tongshu.collect.SessionData;
import com.tallania.tongshu.util.AppConfig;
import com.tallania.tongshu.view.CurlView;
import com.tallania.tongshu.view.TitledPageSource;

/**
 *This Object will be used to paint bitmap on CurlView
 *and other important information while painting on CurlView
 */
public final class CurlPageProvider implements TitledPageSource {

	//CurlView Object helps page flip 
	public CurlView curlView = null;
	
	//last bitmap loaded for a page
	public Bitmap currentBitmap;
	
	//Context from Activity
	private Context context;

	/**
	 * Set by setFilePath; read once by the next fillTitledPage.
	 */
	String filePath;
	
	//folder path for pages
	public String folder;
	
	//flipped is true when page is flipped
	boolean flipped = false;
	
	//true after setFilePath, until the next page is filled
	boolean pathChanged = false;
	
	//pageIndex used to paint a bitmap on current page
	private int pageIndex;

	/**
	 * constructor
	 * @param context  context from activity
	 * @param curlView curlview to pagination
	 * @param folder   page folder
	 */
	public CurlPageProvider(Context context, CurlView curlView, String folder) {
		this.context = context;
		this.curlView = curlView;
		this.folder = folder;
	}

	/**
	 * @param pageWidth  page width
	 * @param pageHeight page height
	 * @param index      index of the image url
	 * @param side       "front" or "back", selects the default picture
	 * @return Bitmap
	 * @throws InterruptedException 
	 */
	private Bitmap createPageBitmap(int pageWidth, int pageHeight, int index,
			String side) throws InterruptedException {
		Bitmap bitmap = Bitmap.createBitmap(pageWidth, pageHeight,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		String hashKey = index < SessionData.getImageUrls().size()
				? (String) SessionData.getImageUrls().get(index) : null;
		// Looks up the cached image for the url at this index, e.g. ".../p3.png?x" is read from
		// "p3.jpg.cach" under the book folder.
		currentBitmap = hashKey == null ? null : BitmapFactory.decodeFile(AppConfig.pageFolder + folder+AppConfig.imageSubFolder+CacheFileNames.urlToJpgCacheName(hashKey));
		//如果查不到本地的文件，直接从drawable载入默认图片
		if(currentBitmap==null){
			// Falls back to the bundled cover by side. Any other side value returns null.
			if(side.equals("front")){
				currentBitmap = BitmapFactory.decodeResource(context.getResources(),
						R.drawable.cover_default_right);
			}
			else if(side.equals("back")){
				currentBitmap = BitmapFactory.decodeResource(context.getResources(),
						R.drawable.cover_default_left);
			}
		}
		return currentBitmap;
	}

	/**
	 * get Page Count
	 */
	@Override
	public int getPageCount() {
		// Each page shows two images: 5 images give 3 pages, and the last page has no back image.
		int result = (int) Math.ceil(SessionData.getCount() / 2f);
		return result;
	}

	/**
	 * This method painting Bitmap on CurlView
	 */
	@Override
	public void fillTitledPage(PageData page, int pageWidth, int pageHeight,
			int index, String side) {
		// Page n uses image 2n for the front and 2n+1 for the back. After a flip, pageIndex is
		// used with 0 raised to 1. Otherwise side "right" sets pageIndex to index+1, a null side
		// sets it to index, and any other side leaves it unchanged.
		Bitmap redBitmap = null;
		Bitmap blackBitmap = null;
		Bitmap flipPic = null;
		try {
			if (flipped) {
				if (pageIndex == 0) {
					pageIndex = 1;
				}
				redBitmap = createPageBitmap(pageWidth, pageHeight,
						2 * pageIndex, "front");
				blackBitmap = createPageBitmap(pageWidth, pageHeight,
						2 * pageIndex + 1, "back");
				flipped = false;
			} else {
				if (side != null) {
					if (side.equals("right")) {
						pageIndex = index + 1;
					}
				} else {
					pageIndex = index;
				}
				redBitmap = createPageBitmap(pageWidth, pageHeight, 2 * index,
						"front");
				blackBitmap = createPageBitmap(pageWidth, pageHeight,
						2 * index + 1, "back");
			}
			if (pathChanged) {
				pathChanged = false;

				// Consumed once. The front is replaced by the png named after the path's last
				// segment up to its first dot: "/x/page7.jpg" gives pngFolder+"page7.png".
				redBitmap = BitmapFactory.decodeFile(AppConfig.pngFolder + filePath.split("/")[filePath.split("/").length-1].split("\\.")[0]+".png");
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Bitmap backbm = Bitmap.createBitmap(blackBitmap.getWidth(),
				blackBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas backc = new Canvas(backbm);
		backc.drawBitmap(blackBitmap, 0f, 0f, null);

		Matrix matrix = new Matrix();
		// Mirrors the back image horizontally. A non-identity matrix makes createBitmap return a
		// new bitmap, so recycling blackBitmap afterwards leaves flipPic valid.
		matrix.postScale(-1, 1);
		flipPic = Bitmap.createBitmap(blackBitmap, 0, 0, blackBitmap.getWidth(),
				blackBitmap.getHeight(), matrix, true);
		if (blackBitmap != null && !(blackBitmap.isRecycled())) {
			blackBitmap.recycle();
		}
		if (blackBitmap != null && !(blackBitmap.isRecycled())) {
			blackBitmap.recycle();
		}
		// Front goes into slot 1 and the mirrored back into slot 2.
		page.setBitmap(redBitmap, 1);
		page.setBitmap(flipPic, 2);
	}

	/**
	 * set FilePath
	 * @param str
	 */
	public void setFilePath(String str) {
		// The next filled page takes its front image from this file's png.
		pathChanged = true;
		filePath = str;
	}

}
