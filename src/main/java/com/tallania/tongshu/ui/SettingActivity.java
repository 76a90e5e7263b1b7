/*
 * Runs the settings screen, with one onClick that dispatches on view id, including buttons inside
 * the dialogs it creates. Changing the avatar goes from a choice dialog, to the album or camera,
 * to onActivityResult, to a square crop, to avatarBitmap, and then to SaveAvatarRunnable on a new
 * thread; uploadAvatar posts the result through RequestExecutor. Clearing the cache opens a size
 * summary (menuDialog), then a confirm dialog (clearDialog), and runs ClearCacheRunnable on a new
 * thread. The caller gets result code 3 for back and 4 for logout.
 */
package com.tallania.tongshu.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallania.tongshu.R;
import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.config.ApiUrls;
import com.tallania.tongshu.config.CenteredDialog;
import com.tallania.tongshu.net.HttpRequest;
import com.tallania.tongshu.net.RequestExecutor;
import com.tallania.tongshu.net.NameValuePair;
import com.tallania.tongshu.util.AppConfig;
import com.tallania.tongshu.util.UpdateManager;
import com.tallania.tongshu.widget.SildingFinishLinearLayout;
import com.umeng.newxp.controller.ExchangeDataService;
import com.umeng.newxp.view.ExchangeViewManager;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends Activity implements View.OnClickListener{
	private ImageButton backButton;
	private RelativeLayout aboutLayout;
	private RelativeLayout updateLayout;
	private RelativeLayout clearLayout;
	private RelativeLayout logoutLayout;
	private RelativeLayout adLayout;
	ImageView avatarView;
	private TextView nameView;
	AppContext app;
	Bitmap avatarBitmap = null;
	ImageLoader imageLoader;
	
	private ImageButton editAvatarButton;
	private ExchangeDataService exchangeService;
	private int adSlot;
	
	
	ProgressDialog progressDialog;
    Handler uiHandler = new SettingActivityHandler(this);
	
	
	/**
	 * Adds up file lengths recursively; directories count only through their contents.
	 */
	private static long getDirSize(File dir) {  
		long dirSize=0;  
		File[] files=dir.listFiles();  
		for(int i=0;i<files.length;i++){  
		if(files[i].isDirectory()){  
		dirSize+=getDirSize(files[i]);   
		}else{  
		dirSize+=files[i].length();  
		}  
		}  
		
		return dirSize;  
		}  
	
	 /**
	  * Uses megabytes when the size reaches 1 MB and kilobytes otherwise, with at most two
	  * decimals. 3,670,016 bytes gives "3.5M" and 512,000 bytes gives 0.49 MB, so it falls back to
	  * "500KB"; zero gives "0KB".
	  */
	 private static String formatSize(long size) {  
        String unit = "M";  
          
        DecimalFormat df = new DecimalFormat("###.##");  
        float f = (float)((float)size / (1024 * 1024));  
          
        if(f < 1.0){  
            f = (float)((float)size / 1024);  
            unit = "KB";  
        }  
          
        Double result = new Double(f);  
          
        return String.valueOf(df.format(result.doubleValue()))+unit;  
        }  

	// Uploads the new avatar for the logged-in user.
	void uploadAvatar(String avatar) {
		// The reply is handled by BookCoverCallback, which receives this message.
		Message message = new Message();
		// Sends the user's uid, password and the avatar value as form pairs.
		List list = new ArrayList();
		list.add(new NameValuePair("uid", String.valueOf(app.getUid())));
		list.add(new NameValuePair("pwd", app.getPassword()));
		list.add(new NameValuePair("avatar", avatar));
		HttpRequest request = new HttpRequest(ApiUrls.UPLOAD_AVATAR, list,
				new BookCoverCallback(this, message));
		// The getInstance result is thrown away; execute is called statically.
		RequestExecutor.getInstance();
		RequestExecutor.execute(request);
	}
	
	/**
	 * cacheSize is kept between openings of the summary dialog so that the storage figure can
	 * subtract it.
	 */
	long cacheSize = 0;
	long totalSize = 0;
	long bookCount;
	String bookSize;
	String otherSize;
	Dialog menuDialog;
	TextView usedSizeView;
	TextView bookCountView;
	TextView otherSizeView;
	Button clearButton;

	
	Dialog clearDialog;
	ProgressBar clearProgress;
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.setting_back:
				setResult(3);
				finish();
				break;	
			case R.id.setting_avatar_edit:
				new AlertDialog.Builder(SettingActivity.this).setMessage("请选择头像").setNegativeButton("相册",
					new AlbumPickListener(SettingActivity.this)).setPositiveButton("拍照",
					new CameraCaptureListener(SettingActivity.this)).show();
				break;
			case R.id.setting_about:
				startActivity(new Intent(SettingActivity.this, AboutUsActivity.class));
				overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
				break;
			case R.id.setting_update:
				UpdateManager.getInstance().checkUpdate(SettingActivity.this, true);
				break;
			case R.id.setting_clear_open:
				 // The open button sits inside menuDialog, so this case only runs after the
				 // setting_clear case has created menuDialog, which is closed here.
				 clearDialog = new CenteredDialog(SettingActivity.this,-2, -2, R.layout.choice);
				 
				 ImageButton clear_cancel_button = (ImageButton) clearDialog.findViewById(R.id.setting_clear_cancel);
				 ImageButton clear_ok_button = (ImageButton) clearDialog.findViewById(R.id.setting_clear_ok);			
				 clearProgress = (ProgressBar) clearDialog.findViewById(R.id.setting_clear_loading);
				 // The progress bar stays hidden until OK is pressed; the cancel case reads its
				 // visibility to know whether a clear is running.
				 clearProgress.setVisibility(View.GONE);
				 
				 clear_cancel_button.setOnClickListener(this);
				 clear_ok_button.setOnClickListener(this);				 
				 // Touching outside does not close the dialog, so it closes only through the
				 // cancel button.
				 clearDialog.setCanceledOnTouchOutside(false);
				 clearDialog.show();	
				 
				 menuDialog.dismiss();
				break;
			case R.id.setting_clear_ok:
				clearProgress.setVisibility(View.VISIBLE);
				// Clearing needs mounted external storage; otherwise the progress is hidden again
				// and nothing runs.
				String state = Environment.getExternalStorageState();
				if (!state.equals(Environment.MEDIA_MOUNTED)) {
					Toast.makeText(this, "请确定你的sdcard状态", Toast.LENGTH_LONG).show();
					clearProgress.setVisibility(View.GONE);
				}
				else {
					// The clearing work runs off the UI thread, and the progress bar stays visible
					// while it does.
					new Thread(new ClearCacheRunnable(this)).start();
				}
				break;
			
			case R.id.setting_clear_cancel:				
				// Cancel is ignored while the progress bar shows, so the dialog cannot be closed
				// during a clear.
				if (clearProgress.getVisibility()!=View.VISIBLE)
					clearDialog.dismiss();
				break;
			
			case R.id.setting_clear:
				menuDialog = new CenteredDialog(SettingActivity.this,-2, -2, R.layout.fragment_4);				
				
				usedSizeView = (TextView) menuDialog.findViewById(R.id.setting_clear_used_size);
				bookCountView = (TextView) menuDialog.findViewById(R.id.setting_clear_count);;
				otherSizeView = (TextView) menuDialog.findViewById(R.id.setting_clear_other_size);
				clearButton = (Button) menuDialog.findViewById(R.id.setting_clear_open);
				
				try {
					File file = new File(AppConfig.cacheDir);
				
					
				if (!file.exists()) {
					bookCount = 0;
					cacheSize = 0;
					bookSize = "0 M";
				} else {
					// The used figure is the size of the cache directory, and the count comes from
					// the template database.
					cacheSize = getDirSize(new File(AppConfig.cacheDir));					
					bookSize = formatSize(cacheSize);					
					bookCount = AppConfig.templateDatabase.countBookInfo();
				}
				
				file = new File(AppConfig.storageDir);
				
				if (!file.exists()) {							
					otherSize = "0 M";
				} else {
					totalSize = getDirSize(new File(AppConfig.storageDir));
					// Other data is the storage total minus the cache, so 10 MB of storage with 4
					// MB of cache shows "6M".
					otherSize = formatSize(totalSize - cacheSize);	
				}				
				
					bookCountView.setText("本地书籍" + bookCount + "本");
					usedSizeView.setText("已用(可释放)空间:" + bookSize);
					otherSizeView.setText("其他数据 :" +otherSize); 				
				
				} catch (Exception e) {
					// If sizing fails, the dialog still gets its listener and is shown, with the
					// text views left as they were before.
					e.printStackTrace();
				}
				
				clearButton.setOnClickListener(this);	
				menuDialog.show();
				break;
			case R.id.option_ad:
				new ExchangeViewManager(SettingActivity.this, exchangeService).addView(adSlot, null, new  Object[0]);
				break;
				
			case R.id.setting_logout:
				// The user info is synced before returning result 4 and finishing.
				app.syncUserInfo();
				setResult(4);
				finish();
				break;
			}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      
        // A cancelled camera, album or crop step ends the flow with no change.
        if (resultCode == RESULT_CANCELED) {
                return;
        }

        // request codes: 1 camera, 2 album, 3 crop
        if (requestCode == 1) {
                // The camera branch reads temp.jpg from the external storage root without looking
                // at data, so it still runs when the result Intent is null.
                File tempFile = new File(Environment.getExternalStorageDirectory() + "/" + "temp.jpg");
                cropImage(Uri.fromFile(tempFile));
        }
        
        if (data != null) {
            if (requestCode == 2) {
                        Uri uri = data.getData();
                        cropImage(uri);
            }
        
            if (requestCode == 3) {
        		// Sends message 4 to uiHandler before reading the cropped bitmap.
        		uiHandler.sendMessage(uiHandler.obtainMessage(4));
                final Bundle extras = data.getExtras();

                if (extras != null) {
                        // The bitmap is in the "data" extra because cropImage asks for
                        // return-data; saving it runs on a new thread.
                        avatarBitmap = extras.getParcelable("data");                       
                        new Thread(new SaveAvatarRunnable(SettingActivity.this)).start();
                }
            }

            // The superclass is only called when data is non-null.
            super.onActivityResult(requestCode, resultCode, data);      
        }
	}
	
	private void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");

        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");

        // aspectX aspectY 宽高的比例  
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX outputY 裁剪图片宽高  
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);

        intent.putExtra("return-data", true);
        // Request code 3 sends the crop result to the crop branch of onActivityResult.
        startActivityForResult(intent, 3);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature is requested before the content is set, which Android requires.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settingactivity);	
		
		
		imageLoader = ImageLoader.getInstance();		
		app = (AppContext) this.getApplication();
		
		exchangeService = new ExchangeDataService("YOUR_UMENG_SLOT_ID");
		adSlot = 7;
		
		editAvatarButton = (ImageButton) findViewById(R.id.setting_avatar_edit);
		backButton = (ImageButton) findViewById(R.id.setting_back);
		aboutLayout = (RelativeLayout) findViewById(R.id.setting_about);
		updateLayout = (RelativeLayout) findViewById(R.id.setting_update);
		clearLayout = (RelativeLayout) findViewById(R.id.setting_clear);	
		logoutLayout = (RelativeLayout) findViewById(R.id.setting_logout);
		adLayout = (RelativeLayout) findViewById(R.id.option_ad);
		
		avatarView = (ImageView) findViewById(R.id.setting_avatar);		
		nameView = (TextView) findViewById(R.id.setting_name);
			
		
		// The avatar edit and logout controls only show for a logged-in user; otherwise a bundled
		// head image and a fixed name are shown.
		if (app.isLoggedIn() == true) {
			editAvatarButton.setVisibility(View.VISIBLE);
			imageLoader.displayImage(app.getUserFace(), avatarView);
			nameView.setText(app.getUserName());
			logoutLayout.setVisibility(View.VISIBLE);
		} else {
			editAvatarButton.setVisibility(View.INVISIBLE);
			avatarView.setImageBitmap(BitmapFactory.decodeResource(getResources(),
				R.drawable.head));
			nameView.setText("小树苗");
			logoutLayout.setVisibility(View.GONE);
		}
		
		backButton.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		updateLayout.setOnClickListener(this);
		clearLayout.setOnClickListener(this);
		logoutLayout.setOnClickListener(this);
		adLayout.setOnClickListener(this);
		editAvatarButton.setOnClickListener(this);
		
		SildingFinishLinearLayout siding = (SildingFinishLinearLayout) findViewById(R.id.settting_layout);
		// Sliding the layout finishes the activity through ActivityFinishListener.
		siding.setOnSildingFinishListener(new ActivityFinishListener(SettingActivity.this));
		siding.setTouchView(siding);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Set after super so that the slide-out animation replaces the default exit transition.
		overridePendingTransition(0, R.anim.base_slide_right_out);
	}
}
