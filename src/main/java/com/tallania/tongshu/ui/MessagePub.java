/*
 * Runs the screen for composing a message with text, emoji, up to nine photos and voice input, and
 * keeps up to two saved drafts. Camera and album photos go through loadScaledBitmap, which
 * downsamples them, applies the EXIF rotation and re-encodes them as JPEG. They are then shown in
 * photoAdapter and uploaded either on the single-thread uploadExecutor or by an ImageUploadTask.
 * uploadingPaths marks paths that are queued or failed, and uploadedUrls maps each local path to
 * the image URL the server returns. The toolbar post button stores the text and its joined photo
 * paths as a draft, and saveDrafts writes the first two merged drafts to the draft database.
 * onCreate must run before anything else, because it builds the views, the emoji pages and the
 * executor and loads the stored drafts.
 */
package com.tallania.tongshu.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.cloud.speech.SpeechListener;
import com.iflytek.cloud.speech.SpeechUser;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.tallania.tongshu.R;
import com.tallania.tongshu.adapter.ImageGridAdapter;
import com.tallania.tongshu.adapter.ImageResourceAdapter;
import com.tallania.tongshu.adapter.ViewListPagerAdapter;
import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.config.ApiConfig;
import com.tallania.tongshu.config.ImageUploader;
import com.tallania.tongshu.database.DraftDatabase;
import com.tallania.tongshu.model.EmojiData;
import com.tallania.tongshu.photo.Item;
import com.tallania.tongshu.photo.PhotoAlbumActivity;
import com.tallania.tongshu.util.EmojiHtml;
import com.tallania.tongshu.util.EmojiParser;
import com.tallania.tongshu.util.StringUtils;
import com.tallania.tongshu.util.ToastUtil;
import com.tallania.tongshu.widget.SildingFinishLayout;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks on the draft, post and voice views and item clicks from every emoji grid; the
 * other views get separate listener classes that hold this activity.
 */
public class MessagePub extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
	
	private TextView  draftCountText;
	private LinearLayout toolbarLayout;
	private Button postButton;
	private ImageView backButton;
	ImageView uploadButton;
	private ImageView photoButton;
	ImageView emojiButton;
	private ImageView voiceButton;
	EditText contentEdit;
	TextView countText;
	ImageGridAdapter photoAdapter;
	ImageGridAdapter listAdapter;
	private GridView emojiGrid;
	private LinearLayout dotContainer;
	private DraftDatabase draftStore;
	ProgressDialog progressDialog;
	PopupWindow draftPopup;
	/**
	 * Only read and written through the saved instance state in this activity.
	 */
	private int billCount = 0;
	/**
	 * Recycled when request 4 returns with isFinish, just before the screen finishes.
	 */
	Bitmap cachedBitmap;
	/**
	 * Removed from pendingBitmaps when an album selection comes back.
	 */
	Bitmap currentBitmap;
	Dialog retryDialog;
	String tag;
	/**
	 * Restored from the saved state when there is one, otherwise taken from the launching intent's
	 * extras, and saved again in onSaveInstanceState.
	 */
	private Bundle myBundle_New;
	/**
	 * Its "volum" entry decides whether the voice button is shown.
	 */
	private SharedPreferences volumePrefs;
	/**
	 * One worker thread, built by initUploadExecutor and stopped with shutdownNow in onDestroy or
	 * when request 4 finishes the screen.
	 */
	ThreadPoolExecutor uploadExecutor;
	InputMethodManager imm;// 软键盘管理类
	
	AppContext appContext;
	
	private final int requestPhoto = 3023;
	private final int requestAlbum = 3021;
	private final int requestCrop = 2016;
	
	/**
	 * Kept across recreation under "outputFileUri"; the camera result uses its path when imagePath
	 * is empty.
	 */
	Uri photoUri;
	String imagePath;
	int catalog;
	private SharedPreferences prefs;
	private Toast toast;
	/**
	 * Local paths of the selected photos in the order they were added; the delete result for
	 * request 3 uses the same position for this list and for photoAdapter.
	 */
	ArrayList<String> selectedPaths = new ArrayList<String>();
	ArrayList<String> deletedPaths = new ArrayList<String>();

	/**
	 * Created in onCreate if it does not exist or is not a directory.
	 */
	private final File photoDir = new File(Environment.getExternalStorageDirectory()
			+ "/Android/data/com.photo.choosephotos");

//语音相关配置
	private RecognizerDialog recognizerDialog;
	/**
	 * Index into emojiAdapters that onItemClick reads; it is 0 while the pager shows item 1,
	 * because item 0 of emojiViews is a blank page with no adapter.
	 */
	int currentPage = 0;
	
	ArrayList<Bitmap> pendingBitmaps = new ArrayList<Bitmap>();
	ArrayList<Bitmap> bitmapList = new ArrayList<Bitmap>();
	ArrayList<String> pathList = new ArrayList<String>();
	ArrayList<String> failedList = new ArrayList<String>();
	private ArrayList unusedList = new ArrayList();
	/**
	 * uploadWithRetry stops once its round counter exceeds this, so a call starting at 0 makes at
	 * most 11 rounds.
	 */
	private int maxRetry = 10;
	int pendingCount = 0;
	private boolean isSend = false;
	
	/**
	 * Used as a set, with the path as both key and value; uploadImage does not queue a path that
	 * is already in it.
	 */
	HashMap uploadingPaths = new HashMap();
	/**
	 * Local path to the "imageurl" string from a successful upload response.
	 */
	HashMap uploadedUrls = new HashMap();
	/**
	 * Drafts loaded from the database, mapping draft text to catalog.
	 */
	HashMap draftMap = new LinkedHashMap();
	/**
	 * Drafts added in this session, mapping draft text to catalog, in insertion order.
	 */
	HashMap newDraftMap = new LinkedHashMap();
	/**
	 * Draft text to the draft's photo paths joined by "*".
	 */
	LinkedHashMap draftContents = new LinkedHashMap();

	ViewPager emojiPager;
	View emojiPanel;
	private SpeechListener speechListener = new SpeechCompletionListener(this);
	
	RecognizerDialogListener recognizerListener = new SpeechRecognizerDialogListener(this);
	
	private View.OnClickListener photoClickListener = new ImagePickClickListener(this);
	private View.OnClickListener toolbarClickListener = new ContentCheckClickListener(this);
	private View.OnClickListener emojiClickListener = new SubmitClickListener(this);
	private View.OnClickListener uploadClickListener = new SubmitMessageClickListener(this);

	Handler handler = new AdapterRefreshHandler(this);
	
	/**
	 * 选择图片：检查登录、网络与图片数量后弹出图片来源选择框
	 */
	static void showUploadDialog(MessagePub pub) {
		// Hides the emoji panel and the soft keyboard before checking login, network type and
		// photo count.
		pub.resetEmojiPanel();
		pub.imm.hideSoftInputFromWindow(pub.contentEdit.getWindowToken(), 0);
		if (!pub.appContext.isLoggedIn()) {
			ToastUtil.openActivity(pub, Login.class, new BasicNameValuePair[0]);
		} else if (pub.appContext.getNetworkType() == 2 && pub.selectedPaths.size() > 0) {
			Toast.makeText(pub,
					"您当前使用的2G网络，为节省流量，您需要切换到wifi或3G网络下才能继续使用照片上传功能！",
					5000).show();
		} else if (pub.photoAdapter.isFull()) {
			ToastUtil.showToast(pub, "最多上传9张图片！");
		} else {
			// Item 0 is the album and item 1 the camera; ImagePickDialogListener receives the
			// chosen index.
			CharSequence[] items = {pub.getString(R.string.social_upload_album), pub.getString(R.string.social_upload_camera)};
			new AlertDialog.Builder(pub).setTitle("上传图片").setIcon(android.R.drawable.btn_star)
					.setItems(items, new ImagePickDialogListener(pub)).create().show();
		}
	}

	/**
	 * 切换表情面板与软键盘
	 */
	static void toggleEmojiPanel(MessagePub pub) {
		// A null tag means the panel is hidden; tag 1 marks it as open with the keyboard icon
		// showing.
		if (pub.emojiButton.getTag() == null) {
			pub.imm.hideSoftInputFromWindow(pub.contentEdit.getWindowToken(), 0);
			pub.emojiButton.setImageResource(R.drawable.widget_bar_keyboard);
			pub.emojiButton.setTag(Integer.valueOf(1));
			pub.emojiPanel.setVisibility(View.VISIBLE);
		} else {
			pub.imm.showSoftInput(pub.contentEdit, 0);
			// Reopening the keyboard also hides the panel and clears the tag, so the next press
			// shows the panel again.
			pub.resetEmojiPanel();
		}
	}
	
	/**
	 * Puts back the face icon and the null tag that toggleEmojiPanel reads as "panel closed".
	 */
	final void resetEmojiPanel()
	  {
	    this.emojiButton.setImageResource(R.drawable.widget_bar_face);
	    this.emojiButton.setTag(null);
	    this.emojiPanel.setVisibility(View.GONE);
	  }
	/**
	 * 读取照片Exif信息中的旋转角度
	 * 
	 * @param path
	 *            照片路径
	 * @return 角度
	 */
	private static int readExifRotation(String path) {
		// Maps EXIF orientation to clockwise degrees; every other orientation value, flips
		// included, and any IOException give 0.
		try {

			ExifInterface exifInterface = new ExifInterface(path);
			// 读取图片中相机方向信息
			int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			int degree = 0;
			switch (ori) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			default:
				degree = 0;
				break;
			}
			return degree;
		}catch (IOException e) {
			e.printStackTrace();
		}
		return 0;
	}

	  /**
	   * Builds the pager pages: a blank view, one 7-column grid per 20 emoji, then another blank
	   * view. For example, 45 emoji give ceil(45 / 20.0) = 3 grids and 5 pages. emojiAdapters
	   * holds only the grid adapters, so adapter i belongs to pager item i + 1.
	   */
	  private void initEmojiPages()
	  {
	    this.emojiViews = new ArrayList();
	    
	    View firstView = new View(this);
	    this.emojiViews.add(firstView);
	    this.emojiAdapters = new ArrayList();
	    
	    // Dividing by 20.0 keeps the fraction, so a partial last page still gets a grid.
	    int pageCount = (int)Math.ceil(EmojiData.idList.size() / 20.0);
	    for (int j = 0; j < pageCount; j++)
	    {
	      GridView gridView = new GridView(this);

	      ImageResourceAdapter adapter = new ImageResourceAdapter(this, EmojiParser.getInstance().getPage(j));
	      gridView.setAdapter(adapter);
	      this.emojiAdapters.add(adapter);
	      // Every grid shares onItemClick, which finds the right adapter through currentPage.
	      gridView.setOnItemClickListener(this);
	      gridView.setNumColumns(7);
		  gridView.setBackgroundColor(Color.TRANSPARENT);
		  gridView.setHorizontalSpacing(1);
		  gridView.setVerticalSpacing(1);
		  gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		  gridView.setCacheColorHint(0);
		  gridView.setPadding(5, 0, 5, 0);
		  gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		  gridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 
		    ViewGroup.LayoutParams.WRAP_CONTENT));
		  gridView.setGravity(Gravity.CENTER);
	      this.emojiViews.add(gridView);
	    }
	    
	    
	    View lastView = new View(this);
	    
	    lastView.setBackgroundColor(0);
	    this.emojiViews.add(lastView);
	  }

	
	
	/**
	 * 按比例缩小、按Exif方向旋转并压缩图片
	 */
	static Bitmap loadScaledBitmap(String str) {
		// The first decode reads only the image size, so no pixels are loaded before inSampleSize
		// is chosen.
		final BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(str, opts);
		opts.inJustDecodeBounds = false;
		int width = opts.outWidth;
		int height = opts.outHeight;
		float maxSize = 480F;
		int inSampleSize = 1;
		// Landscape images wider than 480 are sampled by width / 480, and portrait images taller
		// than 800 by height / 800. A 1920x1080 photo gives 4, about 480x270; a 1080x1920 photo
		// gives int(2.4) = 2. Square images, and smaller ones, keep 1.
		if (width > height && width > maxSize) {
			inSampleSize = (int) (opts.outWidth / maxSize);
		} else if (width < height && height > 800) {
			inSampleSize = (int) (opts.outHeight / 800F);
		}
		if (inSampleSize <= 0) {
			inSampleSize = 1;
		}
		opts.inSampleSize = inSampleSize;
		// 使用压缩式的bitmap
		Bitmap bitmap = BitmapFactory.decodeFile(str, opts);


		// 获取图片的旋转属性
		int rotation = readExifRotation(str);
		Matrix matrix = new Matrix();
		matrix.postRotate(rotation);
		// A file that cannot be decoded returns null; both callers skip null bitmaps.
		if (bitmap == null) {
			Log.i("NULL", "XXXXXXXXXXXXXXXXXNULL");
			return null;
		}

		// The matrix applies the EXIF rotation, so a 90-degree photo comes out with width and
		// height swapped.
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		// If the quality-100 JPEG is larger than 1000 KB, it is encoded again at quality 80.
		if ((out.toByteArray().length / 1024) > 1000) {
			out.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		}
		// The result is decoded from the JPEG bytes, so it has the rotated size but carries the
		// compression loss.
		return BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()), null, null);

	}

	  
	  /**
	   * One indicator per entry of emojiViews, blank pages included.
	   */
	  ArrayList dotViews;
	  private ArrayList emojiViews;
	  private List<ImageResourceAdapter> emojiAdapters;
	  /**
	   * Adds one 8x8 dot per page. The dots for the two blank end pages are hidden, and dot 1
	   * starts selected to match the pager's first item, 1.
	   */
	  private void initDots()
	  {
	    this.dotViews = new ArrayList();
	    for (int i = 0; i < this.emojiViews.size(); i++)
	    {
	       ImageView dotView = new ImageView(this);
		 dotView.setBackgroundResource(R.drawable.d1);
		 LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				     new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,			     
				     ViewGroup.LayoutParams.WRAP_CONTENT));
		 params.leftMargin = 10;
		 params.rightMargin = 10;
		 params.width = 8;
		 params.height = 8;
		 this.dotContainer.addView(dotView, params);
		if (i == 0 || i == this.emojiViews.size() - 1)
		 {
		   dotView.setVisibility(View.GONE);
		 }
		 if (i == 1)
		 {
		   dotView.setBackgroundResource(R.drawable.d2);
		 }
		 this.dotViews.add(dotView);
	    }
	  }
	  
	  /**
	   * 合并草稿：新草稿（倒序）在前，已保存的草稿在后
	   */
	  private LinkedHashMap mergeDrafts()
	  {
	    // Builds one LinkedHashMap: the keys of newDraftMap in reverse insertion order come first,
	    // then the keys of draftMap in their order. A key found in both keeps its first position,
	    // and its later put overwrites the value.
	    LinkedHashMap mergedDrafts = new LinkedHashMap();
	    ArrayList allKeys = new ArrayList();
	    ArrayList allValues = new ArrayList();
	    ArrayList oldKeys = new ArrayList();
	    ArrayList newKeys = new ArrayList();
	    ArrayList oldValues = new ArrayList();
	    ArrayList newValues = new ArrayList();
	    
	    Iterator oldIterator = draftMap.entrySet().iterator();
	    for (Map.Entry entry : (Set<Map.Entry>) newDraftMap.entrySet())
	    {
	      newKeys.add((String) entry.getKey());
	      newValues.add((Integer) entry.getValue());
	    }
	    Collections.reverse(newKeys);
	    while (oldIterator.hasNext())
	    {
	      Map.Entry entry = (Map.Entry) oldIterator.next();
	      oldKeys.add((String) entry.getKey());
	      oldValues.add((Integer) entry.getValue());
	    }
	    allKeys.addAll(newKeys);
	    allKeys.addAll(oldKeys);
	    allValues.addAll(newValues);
	    allValues.addAll(oldValues);
	    
	    // The value for each key is taken from the same index in allValues, which lists the new
	    // draft values, then the stored ones, in their iteration order.
	    for (int i = 0; i < allKeys.size(); i++)
	    {
	      mergedDrafts.put((String) allKeys.get(i), (Integer) allValues.get(i));
	    }
	    
	    return mergedDrafts;
	  }
	  
	  
	  /**
	   * Keeps the first two entries of mergeDrafts: k becomes 1 and 2 for them, and every later
	   * entry fails k < 3. No drafts gives an empty map.
	   */
	  private LinkedHashMap takeRecentDrafts()
	  {
	    LinkedHashMap recentDrafts = new LinkedHashMap();
	    
	    Set entrySet = mergeDrafts().entrySet();
	    Iterator iterator = entrySet.iterator();
	    int k = 0;
	    Object entry = null;
	    for (;;){
	    if ((entry = iterator.hasNext() ? (Map.Entry)iterator.next() : null) == null) {
	      break;
	    }
	     k++;
	    if (k < 3)
	    {
	      recentDrafts.put((String)((Map.Entry)entry).getKey(), (Integer)((Map.Entry)entry).getValue());
	    }
	    }
	    return recentDrafts;
	  }

	  /**
	   * The positive button hands resending to SendConfirmDialogListener and the negative one to
	   * ClearDialogListener; the dialog is kept in retryDialog.
	   */
	  static void showResendDialog(MessagePub pub) {
		  AlertDialog.Builder builder = new AlertDialog.Builder(pub);
		  builder.setTitle("温馨提示");
		  builder.setMessage("发帖失败，是否重新发送");
		  builder.setPositiveButton("重新发送", new SendConfirmDialogListener(pub));
		  builder.setNegativeButton("取消", new ClearDialogListener(pub));
		  pub.retryDialog = builder.create();
		  pub.retryDialog.show();
	  }
	
	  /**
		 * 上传用线程池
		 */
	  final void initUploadExecutor() {
		  // One core and one maximum thread with an unbounded queue, so upload tasks run one at a
		  // time in submit order.
		  uploadExecutor = new ThreadPoolExecutor(
				  1,
				  1,
				  0,
				  TimeUnit.SECONDS ,
				  new LinkedBlockingQueue<Runnable>());
		  // The queue is unbounded, so tasks are rejected only after shutdown; this handler then
		  // drops them without throwing.
		  uploadExecutor.setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardOldestPolicy());
		  
	  }

	public final void selectDot(int position)
	  {
	    // Starts at 1 because dot 0 is always hidden; the selected position gets d2 and every
	    // other dot d1.
	    for (int i = 1; i < this.dotViews.size(); i++)
	    {
	       if (position == i) {
		       ((ImageView)this.dotViews.get(i)).setBackgroundResource(R.drawable.d2);
		     } else {
		       ((ImageView)this.dotViews.get(i)).setBackgroundResource(R.drawable.d1);
		     }
	    }
	  }
	  
	/**
	 * 上传图片（线程池调用）
	 * @param path 图片路径
	 */
	final void uploadImage(String path) {

		// A path already marked is not queued again until something removes its mark.
		if (!uploadingPaths.containsKey(path)) {
			uploadingPaths.put(path, path);
			uploadExecutor.submit(new SingleUploadRunnable(this, path));
		}
	}

	/**
	 * 重新上传
	 * @param path
	 * @param bitmap
	 */
	final void retryUpload(final String path,final Bitmap bitmap){
		Log.i("loadFail", path);
		
		// Acts only on a path that is currently marked. It clears and resets the mark, then queues
		// an ImageUploadRunnable with the given bitmap instead of decoding the file again.
		if (uploadingPaths.containsKey(path)) {
			uploadingPaths.remove(path);
		
					if (path != null && bitmap != null &&  !uploadingPaths.containsKey(path)) {
						uploadingPaths.put(path, path);
						  
						uploadExecutor.submit(new ImageUploadRunnable(this, path, bitmap));
					
			}
			}
		
	}
	
	/**
	 * 批量上传图片（线程池调用）
	 * @param bitmaps：图片集合
	 * @param paths：图片路径集合
	 */
	final void uploadImages(final ArrayList bitmaps, final ArrayList paths) {
		// New failure lists for each batch; BatchUploadRunnable receives them together with the
		// bitmaps and paths.
		final ArrayList failedBitmaps = new ArrayList();
		final ArrayList failedPaths = new ArrayList();
		  
		uploadExecutor.submit(new BatchUploadRunnable(this, bitmaps, paths, failedBitmaps, failedPaths));
	}
	
	/**
	 * 循环上传，失败的图片重试，次数超过maxRetry后停止
	 */
	final void uploadWithRetry(ArrayList bitmaps, ArrayList paths,int retry) {
		
		// Uploads on the calling thread, in rounds. Each round tries every path that has a bitmap,
		// and the next round gets only the failures. For example, 3 photos with 1 failure lead to
		// a second round with 1 photo at retry 1. The loop ends when a round has no failures or
		// retry passes maxRetry.
		while (true) {
			
			Log.e("ceshiceshi", retry+"-------------"+bitmaps.size());
			if (retry > maxRetry) {
				return;
			}
			final ArrayList failedBitmaps = new ArrayList();
			final ArrayList failedPaths = new ArrayList();
			for (int i = 0; i < bitmaps.size(); i++) {
				String path = (String) paths.get(i);//拿到路径，STRING
				final Bitmap bitmap = (Bitmap) bitmaps.get(i);//拿到图片，BITMAP
				Log.i("loadFail", path);
				
				// The mark is cleared first, so the check below passes for any non-null path and
				// bitmap.
				if (uploadingPaths.containsKey(path)) {
					uploadingPaths.remove(path);
				}  
					if (path != null && bitmap != null &&  !uploadingPaths.containsKey(path)) {
						File fileSrc = new File(path);
						/*上传返回 */
						String imgurl = null;
						JSONObject jobj;
						// A non-null response must be JSON whose "msg" is "1" for success; the URL
						// is then read from "imageurl".
						imgurl = ImageUploader.uploadBitmap(fileSrc, bitmap, ApiConfig.UPLOAD_IMAGE_URL);
						try {
							if(imgurl!=null){
								jobj = new JSONObject(imgurl);/*解析后得到相应状态码*/
								// A failed path gets its mark back, while a successful one is
								// cleared and stored in uploadedUrls.
								if(!jobj.getString("msg").equals("1")){
									
									if (!uploadingPaths.containsKey(path)) {
										uploadingPaths.put(path, path);
							       	   }
									failedBitmaps.add(bitmap);
									failedPaths.add(path);
								}else{
									/*返回imgurl*/
									imgurl = jobj.getString("imageurl");
									if (uploadingPaths.containsKey(path)) {
										uploadingPaths.remove(path);
									}
									uploadedUrls.put(path,imgurl);
									Log.i("loadSucess", path);
								} 
							}else{/*返回为空*/
							// A null response counts as a failure and is retried in the next
							// round.
							failedBitmaps.add(bitmap);
							failedPaths.add(path);
						}} 
						catch (JSONException e) {
							failedBitmaps.add(bitmap);
							failedPaths.add(path);
							e.printStackTrace();}
					}
							 
				}
			 if(failedBitmaps.size() <= 0){
				break;
			}
			retry++;
			// Entries skipped for a null path or bitmap are in neither list, so they are never
			// retried.
			paths = failedPaths;
			bitmaps = failedBitmaps;
		}
	}



	/**
	 * 发布帖子
	 */
	final void publishPost() {
		// The send button stays disabled while PostThread runs; the progress dialog cannot be
		// cancelled, and PostResultHandler receives the outcome.
		uploadButton.setEnabled(false);
		progressDialog = ProgressDialog.show(this, null, "发送中···", true, false);
		PostResultHandler sendHandler = new PostResultHandler(this);
		new PostThread(this, sendHandler).start();
	}

	final void requeueUpload(String path) {
		Log.i("loadFail", path);
		// Only a marked path is requeued; the mark is removed first so that uploadImage accepts
		// it.
		if (uploadingPaths.containsKey(path)) {
			uploadingPaths.remove(path);
			uploadImage(path);
		}
	}

	/**
	 * 把最近的两条草稿写入数据库
	 */
	final void saveDrafts()
	{
	  // The table is cleared first, so the database then holds only the first two merged drafts,
	  // each with its catalog and its photo-path string from draftContents.
	  this.draftStore.clearDrafts();
	  int i = 0;
	  Set entrySet = mergeDrafts().entrySet();
	  Iterator iterator = entrySet.iterator();
	  Object entry = null;
	  while ((entry = iterator.hasNext() ? (Map.Entry)iterator.next() : null) != null)
	  {
	    i++;
	    if (i < 3)
	    {
	      this.draftStore.insertDraft((String)((Map.Entry)entry).getKey(), ((Integer)((Map.Entry)entry).getValue()).intValue());
	      this.draftStore.insertPicUrl((String)((Map.Entry)entry).getKey(), (String)this.draftContents.get(((Map.Entry)entry).getKey()));
	    }
	  }
	}

	final void saveDraft(String content)
	{
	  this.draftCountText.setVisibility(View.VISIBLE);
	  // Null or empty text, or text that already exists as a draft, is not stored again, but the
	  // count label update, grid clearing and input reset below still run.
	  if ((content != null) && (!content.equals("")) && (!this.newDraftMap.containsKey(content)) && (!this.draftMap.containsKey(content)))
	  {
	    this.newDraftMap.put(content, Integer.valueOf(this.catalog));
	    LinkedHashMap contents = this.draftContents;
	    // 图片路径以"*"分隔
	    StringBuffer pathBuffer = new StringBuffer();
	    for (int i = 0; i < this.selectedPaths.size(); i++)
	    {
	      if (i != this.selectedPaths.size() - 1)
	      {
	        pathBuffer.append(this.selectedPaths.get(i).toString() + "*");
	      }
	      else
	      {
	        pathBuffer.append(this.selectedPaths.get(i).toString());
	      }
	    }
	    contents.put(content, pathBuffer.toString()); 
	  }
	  // Only two drafts are written to the database, so the label never shows more than 2.
	  int i = this.draftMap.size() + this.newDraftMap.size();
	  if (i > 2)
	  {
	   this.draftCountText.setText("草稿 (2)");
	  }
	  else
	  {
	    this.draftCountText.setText("草稿 (" + i + ")");
	  }

		Log.i("fileUrl.size",""+selectedPaths.size());

	  // Removes one grid item per selected path, from the highest index down, for example 2, 1, 0
	  // for three paths, so the remaining indices stay valid; selectedPaths itself is cleared by
	  // the caller.
	  int k = 0;
	  while (k < this.selectedPaths.size()){
		  this.photoAdapter.removeItem(this.selectedPaths.size() - k - 1);
			  k++;
	  }
	    this.contentEdit.setText("");
	}

	protected final void openPhotoAlbum()
	{
	  try
	  {
	    // The spinner is dismissed after 1000 ms by ProgressDismissRunnable, whether or not the
	    // album has opened by then.
	    ProgressDialog progress = new ProgressDialog(this);
	    progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	    progress.setMessage("数据加载中...");
	    progress.setIndeterminate(false);
	    progress.show();
	    Handler delayHandler = new Handler();
	    Runnable dismissTask = new ProgressDismissRunnable(this, progress);
	    long l = 1000L;
	    delayHandler.postDelayed(dismissTask, l);
	    Intent intent = new Intent(this, PhotoAlbumActivity.class);
	    intent.putExtra("selectedNum",this.photoAdapter.getCount()-1);
	    // The picked photos come back in onActivityResult as request 0.
	    startActivityForResult(intent, 0);
	  }
	  catch (ActivityNotFoundException e)
	  {
	    Toast.makeText(this, "图库中找不到照片", Toast.LENGTH_LONG).show();
	  }
	}
	 
	final void deleteDraft(String content)
	{

	  // Empty text is ignored; otherwise the draft is removed from all three maps before the
	  // database is rewritten.
	  if ((content == null) || (content.equals("")))
	    return;
	  if (this.newDraftMap.containsKey(content))
	    this.newDraftMap.remove(content);
	  if (this.draftMap.containsKey(content))
	    this.draftMap.remove(content);
	  if (this.draftContents.containsKey(content))
	    this.draftContents.remove(content);
	  saveDrafts();
	  // Both maps are reloaded from the database, so afterwards draftMap holds what saveDrafts
	  // wrote.
	  this.draftContents = this.draftStore.queryPicUrls();
	  this.draftMap = this.draftStore.queryDrafts();
	  // The popup is dismissed in both branches; the label is shown only while stored drafts
	  // remain.
	  if (this.draftMap.size() > 0)
	  {
	  
	    this.draftCountText.setVisibility(View.VISIBLE);
	    this.draftCountText.setText("草稿 (" + this.draftMap.size() + ")");
	    if (this.draftPopup != null)
	    {
	      this.draftPopup.dismiss();
	    }
	  }
	  else
	  {
	    this.draftCountText.setVisibility(View.GONE);
	    if (this.draftPopup != null)
	    {
	      this.draftPopup.dismiss();
	    }
	  }
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		int index = 0;
		// -1 is Activity.RESULT_OK; every other result is ignored.
		if (resultCode == -1) {
			if (requestCode == 1) {
				// Request 1 is the camera. imagePath is used when it is set, otherwise the path of
				// photoUri.
				if (StringUtils.isEmpty(imagePath) && photoUri == null) {
					ToastUtil.showToast(this, "抱歉，图片保存失败，请重试");
				} else {
					Bitmap bitmap;
					if (!StringUtils.isEmpty(imagePath)) {
						bitmap = loadScaledBitmap(imagePath);
					} else {
						bitmap = loadScaledBitmap(photoUri.getPath());
						imagePath = photoUri.getPath();
					}
					// A photo that cannot be decoded is dropped without a message.
					if (bitmap == null) {
						return;
					}
					photoAdapter.addItem(bitmap);
					selectedPaths.add(imagePath);
					String path = imagePath;
					// The upload starts at once through an ImageUploadTask unless the path is
					// already marked.
					if (path != null && bitmap != null && !uploadingPaths.containsKey(path)) {
						uploadingPaths.put(path, path);
						new ImageUploadTask(this, path, bitmap).execute(new Void[0]);
					}
				}
			} else if (requestCode == 3) {
				// Request 3 returns a delete choice; the path is removed from selection and upload
				// tracking before the grid item is removed.
				if (data != null && data.getExtras().getBoolean("isDel")) {
					int position = data.getExtras().getInt("position", 0);
					if (selectedPaths.size() > position) {
						deletedPaths.add(selectedPaths.get(position));
						String path = selectedPaths.get(position);
						if (uploadingPaths.containsKey(path)) {
							uploadingPaths.remove(path);
						}
						if (uploadedUrls.containsKey(path)) {
							uploadedUrls.remove(path);
						}
						selectedPaths.remove(position);
					}
					// The grid item is removed even when position is outside selectedPaths.
					photoAdapter.removeItem(position);
				}
			} else if (requestCode == 4) {
				// Request 4 with isFinish saves the drafts, stops uploads, recycles cachedBitmap
				// and closes the screen.
				if (data.getExtras().getBoolean("isFinish")) {
					saveDrafts();
					uploadExecutor.shutdownNow();
					if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
						cachedBitmap.recycle();
						System.gc();
					}
					finish();
				}
			} else if (requestCode == 0) {
				new ArrayList<>();
				// Request 0 returns the album picks as Item objects. bitmapList and pathList are
				// cleared first, so the batch uploads only this selection, and undecodable files
				// are skipped.
				ArrayList fileNames = data.getParcelableArrayListExtra("fileNames");
				Log.e("test", "被选中的照片" + fileNames);
				if (fileNames != null) {
					pendingBitmaps.remove(currentBitmap);
					bitmapList.clear();
					pathList.clear();
					for (; index < fileNames.size(); index++) {
						String path = ((Item) fileNames.get(index)).getPath();
						Bitmap bitmap = loadScaledBitmap(path);
						if (bitmap == null) {
							continue;
						}
						photoAdapter.addItem(bitmap);
						selectedPaths.add(path);
						bitmapList.add(bitmap);
						pathList.add(path);
						bitmap.getByteCount();
					}
					uploadImages(bitmapList, pathList);
					return;
				}
			} else if (requestCode == 6) {
				// Request 6 inserts "@name " at the cursor.
				String name = "@" + data.getStringExtra("name") + " ";
				contentEdit.getText().insert(contentEdit.getSelectionStart(), name);
			}
		}
	}
	
	@Override
	public void onBackPressed()
	  {
	    super.onBackPressed();
	   
	     // The slide-out animation is applied after the default back handling.
	     overridePendingTransition(0,
	      R.anim.base_slide_right_out);
	  }

	@Override
	protected void onDestroy()
	  {
	    if (uploadExecutor != null) {
	      // shutdownNow interrupts a running upload and drops the queued ones.
	      uploadExecutor.shutdownNow();
	    }
	    super.onDestroy();
	  }

	@Override
	public void onClick(View view)
	  {
	    switch (view.getId())
	    {
	    case R.id.message_pub_toolbar_draft:
	    {
	      // 草稿框的逻辑
	      ArrayList drafts = new ArrayList();
	      // Up to two drafts in merge order: new drafts, newest first, then stored ones.
	      Set entrySet = takeRecentDrafts().entrySet();
	      Iterator iterator = entrySet.iterator();
	      Object entry = null;
	      for (;;){
	      if ((entry = iterator.hasNext() ? (Map.Entry)iterator.next() : null) == null) {
		        break;
		      }
	      drafts.add((String)((Map.Entry)entry).getKey());
	      }    
	      
	      LayoutInflater inflater = LayoutInflater.from(this);
	      View popupView = inflater.inflate(R.layout.showdraftdialog, null);
	      
	      // -1 for both sizes is MATCH_PARENT, so the popup covers the screen.
	      this.draftPopup = new PopupWindow(popupView, -1, -1);
	      
	      PopupWindow popup = this.draftPopup;
	      View anchorView = findViewById(R.id.sildingFinishLayout);
	      // 17 is Gravity.CENTER.
	      popup.showAtLocation(anchorView, 17, 0, 0);
	      
	      TextView firstDraftText = (TextView)popupView.findViewById(R.id.account_draft_firstdraftnow);
	      TextView secondDraftText = (TextView)popupView.findViewById(R.id.account_draft_seconddraftnow);
	      ImageButton draftBackButton = (ImageButton)popupView.findViewById(R.id.account_draft_back);
	      ImageButton firstDeleteButton = (ImageButton)popupView.findViewById(R.id.account_draft_firstdelete);
	      ImageButton secondDeleteButton = (ImageButton)popupView.findViewById(R.id.account_draft_seconddelete);
	      
	      draftBackButton.setOnClickListener(new DraftDismissClickListener(this));
	     // With one draft the second row is hidden; with none, neither text is set.
	     if (drafts.size() == 1)
	      {
	        firstDraftText.setText("草稿1:" + drafts.get(0).toString());
	        secondDraftText.setVisibility(View.INVISIBLE);
	        secondDeleteButton.setVisibility(View.INVISIBLE);
	      }
	      else if (drafts.size() == 2)
	      {
	        firstDraftText.setText("草稿1:" + drafts.get(0).toString());
	        secondDraftText.setText("草稿2:" + drafts.get(1).toString());
	      }
	      
	      this.draftPopup.update();
	      
	      // Each listener receives the drafts list so it can act on the entry at its index.
	      firstDraftText.setOnClickListener(new DraftFirstClickListener(this, drafts));
	      firstDeleteButton.setOnClickListener(new DraftFirstDeleteClickListener(this, drafts));
	      secondDraftText.setOnClickListener(new DraftSecondClickListener(this, drafts));
	      secondDeleteButton.setOnClickListener(new DraftSecondDeleteClickListener(this, drafts));
	      break;
	    }
	    case R.id.message_pub_toolbar_postbtn:
	    {
	      // 发送按钮
	      String str = this.contentEdit.getText().toString();
	      // An empty input shows a toast and leaves the selected photos as they are.
	      if ((str == null) || (str.equals("")))
	      {
	        Toast.makeText(this, "请输入信息", Toast.LENGTH_LONG).show();
	        return;
	      }
	      
	      // The text is stored as emoji codes, not as image spans, and saveDraft also clears the
	      // input and the photo grid.
	      saveDraft(EmojiParser.toEmojiCode(this.contentEdit.getEditableText()));
	      // The draft keeps its photo paths; the next draft and post start without them.
	      this.selectedPaths.clear();
	      this.uploadingPaths.clear();
	      this.uploadedUrls.clear();
	      break;
	    }
		case R.id.message_pub_toolbar_voice:
		{
			// The recognizer dialog is created again only if it is null.
			if (recognizerDialog == null)
				recognizerDialog = new RecognizerDialog(this);
			// 设置参数
			String domain = prefs.getString(getString(R.string.pref_key_iat_engine), getString(R.string.pref_default_iat_engine));
			recognizerDialog.setParameter("cloud_grammar", null);
			recognizerDialog.setParameter("domain", domain);
			String sampleRate = prefs.getString(getString(R.string.pref_key_iat_rate), getString(R.string.pref_default_iat_rate));

			// "rate8k" selects 8000 Hz; any other stored value selects 16000.
			if (sampleRate.equals("rate8k")) {
				recognizerDialog.setParameter("sample_rate", "8000");
			} else {
				recognizerDialog.setParameter("sample_rate", "16000");
			}

			recognizerDialog.setListener(recognizerListener);
			recognizerDialog.show();
			String txt = getString(R.string.text_begin);
			// The one shared toast is reused for the start hint instead of making a new one.
			if (!TextUtils.isEmpty(txt)) {
				toast.setText(txt);
				toast.show();
			}
			break;
		}
		default:
	      break;
	    }
	  }
	
	@Override
	public void onConfigurationChanged(Configuration configuration)
	  {
	    super.onConfigurationChanged(configuration);
	  }
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	  {
		
		super.onCreate(savedInstanceState);

		// Restores the launch bundle, billCount and the camera output URI after recreation.
		if(savedInstanceState!=null){
			myBundle_New = savedInstanceState.getBundle("bundle");
			
			this.billCount = savedInstanceState.getInt("billCount");

			this.photoUri = savedInstanceState.getParcelable("outputFileUri");
		}
		
		
	// On a fresh start the launch bundle comes from the intent extras.
	if (myBundle_New == null){
		myBundle_New = getIntent().getExtras();	
	}
			
	    setContentView(R.layout.message_pub);
	   
	    // 判断文件夹是否存在
		if (!photoDir.exists()
			|| !photoDir.isDirectory()) {
			// Makes sure the photo directory exists before any camera or album flow runs.
			photoDir.mkdirs();
		}
	    //语音配置
   		SpeechUser.getUser().login(this, null, null
	   			, "appid=YOUR_IFLYTEK_APPID", speechListener);
	    
	   		// A recognizer dialog is created here and again on the first voice click if it is
	   		// null.
	   		recognizerDialog = new RecognizerDialog(this);
	   		
	   		prefs = this.getSharedPreferences(getPackageName(), MODE_PRIVATE);
	   		
	   		toast = Toast.makeText(this, "", Toast.LENGTH_LONG);
	   		this.imm = ((InputMethodManager)getSystemService("input_method"));
	   		catalog = getIntent().getIntExtra("catalog", 1);
	   		this.emojiPager = ((ViewPager)findViewById(R.id.emoji_pager));
	   		this.dotContainer = ((LinearLayout)findViewById(R.id.emoji_pager_dots));
	   		this.emojiPanel = findViewById(R.id.emoji_panel);
	   		this.draftCountText = ((TextView)findViewById(R.id.message_pub_toolbar_draft));
	   		this.postButton = ((Button)findViewById(R.id.message_pub_toolbar_postbtn));
	   		this.backButton = (ImageView)findViewById(R.id.message_pub_back);
	   		this.uploadButton = ((ImageView)findViewById(R.id.message_pub_send));
	   		this.toolbarLayout = ((LinearLayout)findViewById(R.id.messag_pub_toolbar));
	   		this.countText = ((TextView)findViewById(R.id.message_pub_content_count));
	   		this.toolbarLayout.setOnClickListener(toolbarClickListener);
	   		this.contentEdit = ((EditText)findViewById(R.id.message_pub_content_input));
			contentEdit.addTextChangedListener(new CharCountTextWatcher(this));
	   		this.contentEdit.setOnClickListener(new InputClickListener(this));
	   		 // Input is capped at 1500 characters.
	   		 InputFilter[] filters = {new InputFilter.LengthFilter(1500)}; 
	   		 contentEdit.setFilters(filters);
	   		this.emojiGrid = ((GridView)findViewById(R.id.emoji_grid));
	   		
	   		// The grid with id emoji_grid shows the selected photos through photoAdapter.
	   		this.photoAdapter = new ImageGridAdapter(this, (byte) 0);
	   		this.emojiGrid.setAdapter(this.photoAdapter);
	   		this.emojiGrid.setOnItemClickListener(new ImageItemClickListener(this));
	   		this.photoButton = ((ImageView)findViewById(R.id.message_pub_toolbar_photo));
	   		this.photoButton.setOnClickListener(photoClickListener);
	   		this.emojiButton = ((ImageView)findViewById(R.id.message_pub_toolbar_emoji));
	   		this.emojiButton.setOnClickListener(emojiClickListener);
	   		this.voiceButton = ((ImageView)findViewById(R.id.message_pub_toolbar_voice));
	   		volumePrefs = getSharedPreferences("tallania.yuedu", MODE_PRIVATE);
			// The voice button is shown only when the stored "volum" value is "1"; a missing or
			// different value hides it.
			if(volumePrefs.contains("volum")){
				if(volumePrefs.getString("volum", "").equals("1")){
					this.voiceButton.setVisibility(View.VISIBLE);
				}else{
					this.voiceButton.setVisibility(View.GONE);
				}
			}else{
				this.voiceButton.setVisibility(View.GONE);
			}
			this.voiceButton.setOnClickListener(this);

	   		this.backButton.setOnClickListener(new BackClickListener(this));
	   		
	   		
	   		this.uploadButton.setOnClickListener(this.uploadClickListener);
	   		this.uploadButton.setEnabled(true);
	   		this.draftCountText.setOnClickListener(this);
	   		this.postButton.setOnClickListener(this);
	   		
	   		
	   		this.appContext = ((AppContext)getApplication());
	   		new DraftDatabase(this);
		
	   		this.draftStore = DraftDatabase.getInstance(this);
	   		initEmojiPages();
	   		initDots();
	   	
	   		// Stored drafts and their photo paths are loaded before the draft label is set.
	   		this.draftContents = this.draftStore.queryPicUrls();
	   		this.draftMap = this.draftStore.queryDrafts();
	   		
	   		if (this.draftMap.size() > 0)
	   		{
	   			this.draftCountText.setVisibility(View.VISIBLE);
	   			this.draftCountText.setText("草稿 (" + this.draftMap.size() + ")");
	   		}
	   		else
	   		{
	   			this.draftCountText.setVisibility(View.GONE);
	   		}
	   		this.emojiPager.setAdapter(new ViewListPagerAdapter(this.emojiViews));
	   		// Item 1 is the first emoji grid; item 0 is a blank page.
	   		this.emojiPager.setCurrentItem(1);
	   		this.currentPage = 0;
	   		this.emojiPager.setOnPageChangeListener(new PageChangeListener(this));
	   	// The executor must exist before any album or retry upload is submitted.
	   	initUploadExecutor();
	   	SildingFinishLayout sildingFinishLayout = (SildingFinishLayout) this.findViewById(R.id.sildingFinishLayout);
	   	sildingFinishLayout.setOnSildingFinishListener(new MessagePubFinishListener(this));
		
		// 滑动关闭页面
		sildingFinishLayout.setTouchView(sildingFinishLayout);
	  }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	        // The clicked value is a drawable id from the adapter of the current emoji page.
	        Integer item = (Integer)((ImageResourceAdapter)this.emojiAdapters.get(this.currentPage)).getItem(position);
	        int selectionStart = this.contentEdit.getSelectionStart();	
	        // 删除按钮：删除整个表情标签或前一个字符
	        if (item.intValue() == R.drawable.face_del_icon)
	        {
	          String str = this.contentEdit.getText().toString();
	          // The tag branch runs only when the cursor is at the very end and the text ends with
	          // ">", because the substring runs to the end of the text. It then deletes back to
	          // the last "<" in the whole text, or deletes only the ">" when there is none. In
	          // every other case one character is deleted, and nothing is deleted at position 0.
	          if (selectionStart > 0)
	          {
	            if (">".equals(str.substring(selectionStart - 1)))
	            {
	              int lastIndexOf = str.lastIndexOf("<");
	              this.contentEdit.getText().delete(lastIndexOf < 0 ? selectionStart - 1 : lastIndexOf, selectionStart);
	            }
	            else
	            {
	              this.contentEdit.getText().delete(selectionStart - 1, selectionStart);
	            }
	          }
	        }
	        else
	        {
	          // Inserts the emoji as an HTML image tag turned into a span, using its name from
	          // EmojiData.nameMap and the image getter from EmojiHtml.
	          this.contentEdit.getText().insert(selectionStart, Html.fromHtml(EmojiHtml.emojiImageTag(EmojiData.nameMap.get(item.intValue()).toString()), EmojiHtml.createImageGetter(this), null));//为光标出插入表情
	        }
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		boolean flag = true;
		// Back with selected photos or non-empty text opens the exit dialog and consumes the key;
		// otherwise default handling runs.
		if((keyCode == KeyEvent.KEYCODE_BACK)&&(selectedPaths.size()>0||!StringUtils.isEmpty(contentEdit.getText().toString()))){
			ToastUtil.showExitDialog(this);
		}else{
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	@Override
	protected void onSaveInstanceState(Bundle outState)
	  {
	  
	    // Keeps the camera output URI so a camera result that arrives after recreation can still
	    // find the file.
	    outState.putParcelable("outputFileUri", this.photoUri);
	    
	    outState.putBundle("bundle",myBundle_New);
	    
	    outState.putInt("billCount",this.billCount);
	    super.onSaveInstanceState(outState);
	  }
}
