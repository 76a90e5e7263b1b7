/*
 * Application object that the rest of the app shares: at startup it installs a crash handler,
 * activity lifecycle callbacks, app config and the image loader, and afterwards it serves as the
 * single entry point for settings, login state, a file cache and server calls. Settings and user
 * fields are key-value pairs kept by ConfigStore, read through getPref and written through
 * savePref or setProperties. Cached data is Java-serialized into private app files named by a
 * cache key, and isCacheExpired decides when those files must be fetched again. List loaders
 * follow one path: check expiry, fetch through ApiClient, write only the first page to the cache,
 * and fall back to the cached copy if the fetch throws. The firstRun flag is shared by every key,
 * so only the first expiry check in a process treats an existing file of any age as fresh. Most
 * other methods just forward arguments to ApiClient, and several return the sentinel -14 without
 * calling it when no network is up.
 */
package com.tallania.tongshu.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.tallania.tongshu.model.ChapterListResult;
import com.tallania.tongshu.model.ChapterStatus;
import com.tallania.tongshu.model.CountResult;
import com.tallania.tongshu.model.DrawerList;
import com.tallania.tongshu.model.ImageUploadResult;
import com.tallania.tongshu.model.ListResult;
import com.tallania.tongshu.model.LoginInfo;
import com.tallania.tongshu.model.MyStore;
import com.tallania.tongshu.model.Post;
import com.tallania.tongshu.model.Post2;
import com.tallania.tongshu.model.PostItem;
import com.tallania.tongshu.model.PostPage;
import com.tallania.tongshu.model.Profile;
import com.tallania.tongshu.model.ProductGrid;
import com.tallania.tongshu.model.RecommendPage;
import com.tallania.tongshu.model.School;
import com.tallania.tongshu.model.SchoolList;
import com.tallania.tongshu.model.TemplateCatalog;
import com.tallania.tongshu.model.TemplateList;
import com.tallania.tongshu.model.TopTemplates;
import com.tallania.tongshu.model.WorkList;
import com.tallania.tongshu.network.ApiClient;
import com.tallania.tongshu.util.AppConfig;
import com.tallania.tongshu.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

public class AppContext extends Application
{
	/**
	 * Read and cleared by isCacheExpired; it starts true once per process and is shared by all
	 * cache keys, so whichever key is checked first is the only one that skips the age test.
	 */
	public boolean firstRun=true;
	
    /**
     * 检测网络是否可用
     */
    public boolean isNetworkAvailable()
    {
        // getActiveNetworkInfo returns null when no network is active, so the null check is what
        // makes the result false rather than a crash.
        ConnectivityManager cm = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnectedOrConnecting();
    }

    /**
     * 获取网络类型: 0 无网络, 1 WiFi, 2 GPRS/EDGE/CDMA, 3 其他移动网络
     */
    public int getNetworkType()
    {
        // Stays 0 when there is no active network.
        int netType = 0;
        NetworkInfo ni = ((ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (ni != null)
        {
            int type = ni.getType();
            // For type 0, subtypes 1, 2 and 4 map to 2 and any other subtype maps to 3; for other
            // types, 1 maps to 1 and everything else maps to 0. For example, type 0 with subtype
            // 13 gives 3.
            if (type == 0)
            {
                int subtype = ni.getSubtype();
                netType = subtype != 4 && subtype != 2 && subtype != 1 ? 3 : 2;
            } else
            {
                netType = type == 1 ? 1 : 0;
            }
        }
        return netType;
    }

    /**
     * 获取app唯一标识
     */
    public String getUniqueId()
    {

        // The id is generated only once, when the stored value is empty, and is then persisted, so
        // later calls return the same string until the preference is removed, for example by
        // checkVersionChanged.
        String UNIQUE_ID = this.getPref("APP_UNIQUEID");
        if (StringUtils.isEmpty(UNIQUE_ID))
        {
            UNIQUE_ID = UUID.randomUUID().toString();
            this.savePref("APP_UNIQUEID", UNIQUE_ID);
        }
        return UNIQUE_ID;

    }

    /**
     * 写入默认配置
     */
    public void checkAppUpdate()
    {
        // Writes whatever defaults DefaultUserProperties holds into the config store; no update
        // check or network call is made here.
        setProperties(new DefaultUserProperties(this));

    }

    /**
     * 获取配置信息
     * 
     * @param key
     */
    public String getPref(String key)
    {
        // Every setting accessor below goes through this shared ConfigStore instance, so they all
        // read and write the same store.
        return ConfigStore.getInstance(this).getProperty(key);
    }

    /**
     * 保存appconfig
     * 
     * @param property
     * @param value
     */
    public void savePref(String property, String value)
    {
        ConfigStore storeHelper = ConfigStore.getInstance(this);
        storeHelper.setProperty(property, value);
    }

    public void removeProperty(String key)
    {
        ConfigStore.getInstance(this).removeProperty(key);
    }

    /**
     * Merges a whole Properties set into the store at once; the user, guest and version writers
     * all use it.
     */
    private void setProperties(Properties properties)
    {
        ConfigStore.getInstance(this).setProperties(properties);
    }

    /**
     * 获取App安装包信息
     */
    public PackageInfo getPackageInfo()
    {
        PackageInfo info = null;
        try
        {
            // The app always queries its own package, so NameNotFoundException is not expected; it
            // is still handled so callers never get null.
            info = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace(System.err);
        }
        // When the lookup fails, an empty PackageInfo is returned so callers can read its fields
        // without a null check.
        if (info == null)
            info = new PackageInfo();
        return info;
    }

    @Override
    public void onCreate()
    {
    	super.onCreate();
    	// Installed first, so exceptions thrown during the rest of initialization already reach
    	// the app's handler.
    	Thread.setDefaultUncaughtExceptionHandler(AppException.create());
    	registerActivityLifecycleCallbacks(CacheHelper.init());
    	AppConfig.init(this);
    	//初始化ImageLoader
        Context context=getApplicationContext();
        
        // Display defaults for every image request: the view is cleared before each load, images
        // are also cached on disk, and bitmaps are drawn with corners rounded by 5.
        DisplayImageOptions options=new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .cacheOnDisc(true)
                .displayer(new RoundedBitmapDisplayer(5))
                .build();
        
        // Loader threads run at two steps below normal priority, only one size per image is kept
        // in memory, and the newest queued request is served first (LIFO), which suits scrolling
        // lists.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY-2)
                .denyCacheImageMultipleSizesInMemory()
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(options)
                .writeDebugLogs()
                .build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
	}

    /**
     * 删除目录中早于指定时间修改的文件
     * 
     * @param dir
     *            目录
     * @param curTime
     *            当前系统时间
     * @return int 清除的文件数量
     */
    private int deleteFilesOlderThan(File dir, long curTime)
    {
        // Recursive: the count includes files and directories deleted at every depth. For example,
        // two old files plus a subfolder holding one old file gives 1 from the recursion, 1 for
        // the emptied subfolder and 2 for the files, so 4.
        int deletedFiles = 0;
        if (dir == null || !dir.isDirectory())
            return deletedFiles;
        try
        {
            for (File child : dir.listFiles())
            {
                // Children are cleared before the directory itself is tested, because File.delete
                // only removes empty directories.
                if (child.isDirectory())
                {
                    deletedFiles += deleteFilesOlderThan(child, curTime);
                }
                if (child.lastModified() < curTime)
                {
                    if (child.delete())
                    {
                        deletedFiles++;
                        Log.i("child.delete()", deletedFiles + "");
                    }
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return deletedFiles;
    }

    /**
     * 保存登录信息
     * 
     * @param user
     */
    public void saveUserInfo(LoginInfo user)
    {
    	Log.i("user.type", String.valueOf(user.getUserType()));
        // Writes the Properties built by UserProperties for this LoginInfo; the user.* keys read
        // by buildUserInfo and getUid come from this store.
        setProperties(new UserProperties(this, user));
    }

    /**
     * 未登录时写入游客用户信息
     */
    public void cleanLoginInfo()
    {
        // buildUserInfo always returns a new object, so the test that matters is uid <= 0; guest
        // values are written only when no logged-in uid is stored.
        LoginInfo user = buildUserInfo();
        if (user == null || user.getUid() <= 0)
        {
            this.syncUserInfo();
        }
    }

    /**
     * 写入游客用户信息
     */
    public void syncUserInfo()
    {
        setProperties(new GuestUserProperties(this));
    }

    /**
     * 是否发出提示音
     */
    public boolean isVoice()
    {
        // Only the normal ringer mode allows a sound; in silent or vibrate mode the preference is
        // not consulted.
        if (((AudioManager) this.getSystemService(Context.AUDIO_SERVICE))
                .getRingerMode() == AudioManager.RINGER_MODE_NORMAL)
        {
            String perf_voice = getPref("perf_voice");
            // 默认是发出提示音
            if (StringUtils.isEmpty(perf_voice))
                return true;
            else
                return StringUtils.toBool(perf_voice);
        } else
            return false;
    }

    /**
     * 是否启动检查更新
     */
    public boolean isCheckup()
    {
        // An empty or missing value counts as enabled; otherwise StringUtils.toBool decides.
        String perf_checkup = getPref("perf_checkup");
        // 默认是开启
        if (StringUtils.isEmpty(perf_checkup))
            return true;
        else
            return StringUtils.toBool(perf_checkup);
    }

    /**
     * 保存头像URL
     * 
     * @param faceURL
     */
    public void saveFace(String faceURL)
    {
        this.savePref("user.face", faceURL);
    }

    /**
     * 获取头像URL
     */
    public String getUserFace()
    {
        return getPref("user.face");
    }

    /**
     * 获取用户类型
     */
    public int getUserType()
    {
        // Uses Integer.parseInt rather than StringUtils.toInt, so a stored value that is not a
        // decimal integer throws NumberFormatException instead of falling back to a default.
        return Integer.parseInt(getPref("user.type"));
    }

    /**
     * 获取登录用户id
     */
    public int getUid()
    {
        return StringUtils.toInt(getPref("user.uid"));
    }
    
    /**
     * 获取用户密码
     */
    public String getPassword()
    {
        return getPref("user.pwd");
    }
    
    public String getUserName()
    {
        return getPref("user.name");
    }
    

    /**
     * 判断用户是否登陆
     */
    public boolean isLoggedIn()
    {
        // Login state is derived only from the stored uid, so writing a uid <= 0 (as a guest write
        // may) reads as logged out.
        return getUid() > 0;
    }

    /**
     * 获取当前登陆用户信息
     */
    public LoginInfo buildUserInfo()
    {
        // Assembled fresh from stored settings on every call; changes to the returned object are
        // not saved back.
        LoginInfo info = new LoginInfo();
        info.setUid(StringUtils.toInt(getPref("user.uid")));
        info.setUsername(getPref("user.name"));
        info.setAvatar(getPref("user.face"));
        info.setEmail(getPref("user.email"));
        info.setNickname(getPref("user.pwd"));
        info.setStatus(StringUtils.toInt(getPref("user.newmsgsize")));
        info.setUserType(StringUtils.toInt(getPref("user.type")));
        return info;
    }

    /**
     * 验证用户登录
     * 
     * @param account
     * @param pwd
     * @throws AppException
     */
    public LoginInfo loginUser(String account, String pwd) throws AppException
    {
        return ApiClient.validateUser(this, account, pwd);
    }

    /**
     * 注册用户
     * 
     * @param mobile
     * @param nick
     * @param pwd
     * @param sex
     * @param avatar
     * @throws AppException
     */
    public LoginInfo registerUser(String mobile, String nick, String pwd,
            int sex, String avatar) throws AppException
    {
        // Sent as form parameters; sys is fixed to 2 for every registration, and no files are
        // attached.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("mobile", mobile);
        params.put("nick", nick);
        params.put("pwd", pwd);
        params.put("sex", sex);
        params.put("avatar", avatar);
        params.put("sys", 2);
        // 第四个参数为上传文件，此处为空
        String response = ApiClient.httpPost(this, "https://api.picturebook.example/common/mobile_register", params, null);
        return LoginInfo.parseBrief(response);
    }

    /**
     * 上传图片
     * 
     * @param file
     * @throws AppException
     */
    public ImageUploadResult uploadImage(File file) throws AppException
    {
        // The image is sent as the single multipart field img, with no other form parameters.
        Map<String, File> files = new HashMap<String, File>();
        files.put("img", file);
        String response = ApiClient.httpPost(this, "http://api.picturebook.example/common/imageup", null, files);
        return ImageUploadResult.parse(response);
    }

    /**
     * 读取缓存
     * 
     * @param cacheKey
     */
    public Serializable readCache(String cacheKey)
    {
        Serializable seri = null;
        // Cache files live in the app's private files directory under the raw key, so a key must
        // be a valid file name.
        File data = getFileStreamPath(cacheKey);
        if (data.exists())
        {
            FileInputStream fis = null;
            ObjectInputStream ois = null;
            try
            {
                fis = openFileInput(cacheKey);
                ois = new ObjectInputStream(fis);
                // Returns null when the file is missing or cannot be read; callers cast the result
                // to the type they expect.
                seri = (Serializable) ois.readObject();
            } catch (FileNotFoundException e)
            {
            } catch (Exception e)
            {
                e.printStackTrace();
                // 反序列化失败 - 删除缓存文件
                if (e instanceof InvalidClassException)
                {
                    data.delete();
                }
            } finally
            {
                // Close failures, including on streams that were never opened, are swallowed so
                // they cannot replace the result.
                try
                {
                    ois.close();
                } catch (Exception e)
                {
                }
                try
                {
                    fis.close();
                } catch (Exception e)
                {
                }

            }
        }
        return seri;
    }

    /**
     * 保存缓存
     * 
     * @param seri
     * @param cacheKey
     */
    public boolean writeCache(Serializable seri, String cacheKey)
    {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
    	Log.i("cace", "save"+cacheKey);
        try
        {
            // MODE_PRIVATE replaces any previous file for this key, and its new modification time
            // is what isCacheExpired later measures.
            fos = openFileOutput(cacheKey, Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(seri);
            oos.flush();
            // The finally block still runs and closes both streams after this return; false is
            // returned only when opening or writing threw.
            return true;
        } catch (Exception e)
        {
            e.printStackTrace();
        } finally
        {
            try
            {
                oos.close();
            } catch (Exception e)
            {
            }
            try
            {
                fos.close();
            } catch (Exception e)
            {
            }
        }
        return false;
    }

    // 缓存文件不存在，或非首次检查且已超过8小时，视为过期
    private boolean isCacheExpired(String key)
    {
    	File data=getFileStreamPath(key);
    	// Expired when the file is missing, or when it exists, is older than 8 hours and this is
    	// not the first check. For example, on the first call in a process a two-day-old file
    	// still counts as fresh, while on a later call the same file counts as expired.
    	boolean expired = data.exists() && (System.currentTimeMillis()-data.lastModified()>28800000) && !firstRun || !data.exists();
    	// Cleared on every call, whatever the key, so the first-run grace applies once per
    	// process.
    	firstRun = false;
    	return expired;
    }
    
    /**
     * 获取当前app的版本号
     */
    private int getVersionCode()
    {
        // Stays 0 if the lookup fails.
        int versionCode = 0;
        try
        {
            versionCode = this.getPackageManager().getPackageInfo(
                    this.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace(System.err);
        }
        return versionCode;
    }

    public boolean checkVersionChanged()
    {
        int cur_version_code = this.getVersionCode();
        // A missing localVerNum converts to a value that normally differs from the real version
        // code, so a first install also takes the reset path.
        if (StringUtils.toInt(this.getPref("localVerNum")) != cur_version_code)
        {
            SharedPreferences settings = this.getSharedPreferences(
                    "tallania.yuedu", Context.MODE_PRIVATE);
            // Empties this one named SharedPreferences file; the settings in ConfigStore are
            // cleared separately below.
            settings.edit().clear().commit();
            // Passing the current time deletes essentially everything already present, including
            // the serialized cache files written by writeCache in the files directory.
            deleteFilesOlderThan(this.getFilesDir(), System.currentTimeMillis());
            deleteFilesOlderThan(this.getCacheDir(), System.currentTimeMillis());
            // getExternalCacheDir needs API level 8; deleteFilesOlderThan returns 0 if it gives
            // null, for example when external storage is unavailable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
            {
                deleteFilesOlderThan(this.getExternalCacheDir(),
                        System.currentTimeMillis());
            }
            // Keys are collected first and then removed one by one, so every stored setting,
            // including the unique id and login data, is gone before the new version is recorded.
            Properties props = ConfigStore.getInstance(this).loadProperties();
            for (Object key : props.keySet())
            {
                ConfigStore.getInstance(this).removeProperty(key.toString());

            }
            cur_version_code = this.getVersionCode();
            // The new version is written last, so the next call compares equal and returns false.
            setProperties(new VersionProperties(this,cur_version_code));
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * 加载抽屉列表，第一页写入缓存
     */
    public DrawerList loadDrawerList(int penman,boolean refresh) throws AppException
    {
        // One cache file per penman value, but only penman 1 is ever written, so other values
        // always miss the cache unless a file already exists.
        String key = "drawerlist_"+penman;
        DrawerList list=null;
        // isCacheExpired runs even when refresh is true, so the shared firstRun flag is cleared
        // either way.
        if ((isCacheExpired(key)) || refresh)
        {
        	try {
                list = ApiClient.getPenmanList(this,penman);
                if (list != null && penman == 1)
                {
                    list.setLabel(key);
                    writeCache(list, key);
                }
            }
             catch (AppException e)
            {
                // A failed fetch is hidden if a cached copy exists; the exception is rethrown only
                // when there is nothing to fall back on.
                if ((list = (DrawerList) readCache(key)) == null)
                {
                    e.printStackTrace();
                    throw e;
                }
            }
        } else
        {
        	list = (DrawerList) readCache(key);
            if (list == null)
            {
                // On the cached path the caller always gets a non-null, possibly empty list.
                list = new DrawerList();
            }
        }
        return list;
    }

    public Profile fetchBookDetail(String sale, int user)
            throws AppException
    {
      return ApiClient.getPublisherTplList(this, sale, user);
    }
    public School fetchPageList(String plan, int user)
    throws AppException
    {
   return ApiClient.getYeryTplList(this, plan, user);
    }

    public Profile fetchBook(String sale, int user) throws AppException
    {

        return ApiClient.getBrandTplList(this, sale, user);
    }

    public Profile fetchBookCover(String sale, int user) throws AppException
    {
        return ApiClient.getCataMtplList(this, sale, user);
    }

    public Profile fetchBookChapter(String sale, int user)
            throws AppException
    {
    	
        return ApiClient.getModelTplList(this, sale, user);
    }

    public Profile fetchBookPage(String sale, int user)
            throws AppException
    {
        return ApiClient.getPenmanTplList(this, sale, user);
    }

    public TopTemplates loadWeishuList(AppContext ac, int ages, int update)
            throws AppException
    {
        // The key joins ages and update with no separator, so, for example, ages 1 with update 11
        // and ages 11 with update 1 both give weishulist111.
        String key = "weishulist"+ages + update;
        TopTemplates list=null;
        if (isCacheExpired(key))
        {
        	Log.i("cach", "no");
        	try {
                list = TopTemplates.fetchTopBooks(ac, ages, update);
                if (list != null && update == 1)
                {
                	// The stored copy is written with page size 0, and the original size is
                	// restored afterwards on the object handed back to the caller.
                	int size=list.getPageSize();
                	list.setPageSize(0);
                    list.setLabel(key);
                    writeCache(list, key);
                    list.setPageSize(size);
                }
            } catch (AppException e)
            {
                // As in loadDrawerList, fetch errors are replaced by the cached copy when one
                // exists.
                if ((list = (TopTemplates) readCache(key)) == null)
                    throw e;
            }
        } else
        {
            Log.i("cach", "yes");
            list = (TopTemplates) readCache(key);
            if(list == null)
            {
            	list=new TopTemplates();
            }
            // Runs on a new thread after the cached copy is read; this method returns without
            // waiting for the task.
            new Thread(new BookCacheTaskWithType(this, ac, ages,update, key)).start();
        }
        return list;
    }
    
    public TopTemplates loadYuduList(AppContext ac,int page)
    throws AppException
{
// Only page 1 is written below, so other pages are served from the cache only if a file for that
// key already exists.
String key = "yudutoplist"+page;
TopTemplates list=null;
if (isCacheExpired(key))
{
	Log.i("cach", "no");
	try {
        list = TopTemplates.fetchTopTemplates(ac,page);
        if (list != null && page == 1)
        {
        	int size=list.getPageSize();
        	list.setPageSize(0);
            list.setLabel(key);
            writeCache(list, key);
            list.setPageSize(size);
        }
    }
     catch (AppException e)
    {
        if ((list = (TopTemplates) readCache(key)) == null)
            throw e;
    }
} else
{
    Log.i("cach", "yes");
    list = (TopTemplates) readCache(key);
    if(list == null)
    {
    	list=new TopTemplates();
    }
    // Started after the cached list has been read; the caller gets that list right away.
    new Thread(new BookCacheTask(this, ac, page, key)).start();
}
return list;
}
    public WorkList loadModelList(int id) throws AppException
    {
    	// The id is appended as the last path segment of the request URL.
    	String url="http://api.picturebook.example/bookv2/bookshop/model_list/"+id;
    	Log.i("YuduModel URL", url);
    	String result=ApiClient.httpGet(this, url);
        // The second argument names the part of the response that parseWorkList reads, and it
        // matches the endpoint name.
        return WorkList.parseWorkList(result,"model_list");
    }
    
    public WorkList loadPublisherList(int id) throws AppException
    {
    	String url="http://api.picturebook.example/bookv2/bookshop/publisher_list/"+id;
    	Log.i("urls", url);
    	String result=ApiClient.httpGet(this, url);
        // Parsed with publisher_list in the same way loadModelList uses model_list.
        return WorkList.parseWorkList(result,"publisher_list");
    }
    
    public RecommendPage loadRecommendList(boolean refresh) throws AppException
    {
    	 String key="getRecommendList_";
		 RecommendPage res;
		 // This cache has no age check: data is fetched only when no cached copy exists or refresh
		 // is requested, and a null response is returned without being cached.
		 if(readCache(key)==null||refresh)
		 {
			 res=ApiClient.getBookshopIndex(this);
			 if(res!=null)
			 {
				 res.setLabel(key);
				 this.writeCache(res, key);
			 }
		 }
		 else
		 {
	         res=(RecommendPage)readCache(key);
		 }
		 return res;	 
    }  

    /**
     * Overload of fetchBookPage that takes an int id and extra fields and returns a Post2 from
     * sendReply.
     */
    public Post2 fetchBookPage(int id,String bookName,int cid,int user,String from) throws AppException
    {
        return ApiClient.sendReply(this,id,bookName,cid,user,from);
    }
    /**
     * Same call as above but without a user argument.
     */
    public Post2 fetchBookPageSimple(int id,String bookName,int cid,String from) throws AppException
    {
        return ApiClient.sendReply(this,id,bookName,cid,from);
    }
    public TemplateList fetchSummary(int book_id,int user_id) throws AppException
    {
    	
    	return  ApiClient.getAgeList(this, book_id, user_id);
    }
    public TemplateList fetchSearchResult(String sale, int user, String title) throws AppException
    {
        return ApiClient.getPagedList(this,sale,user,title);
    }
    
    public TemplateCatalog fetchChannel()
    {
        // The pre-built object is discarded: the result is either what the server returned or null
        // on AppException, so callers must check for null.
        TemplateCatalog list = new TemplateCatalog();
        try
        {
            list=ApiClient.getAllAgeList(this);
        } catch (AppException e)
        {
        	list=null;
        	e.printStackTrace();
        }
    	return list;
    }
    
    public PostItem fetchDetail(int appId, String Id, int type) throws AppException
    {
            // Thin pass-through; any AppException propagates to the caller.
            return ApiClient.addFavorite(this, appId, Id, type);
    }
 
    public Post postForm(int appId, String postUrl, String params, Map<String, String> files, int what)
            throws AppException
    {
        return ApiClient.publishPost(this, appId, postUrl, params, files,
                what);
    }
   
    public ListResult fetchMessageDetail(int appId, int msgId, String Id, int type ) throws AppException
    {
        // The parameters are passed to ApiClient in a different order than they are declared here
        // (type, msgId, Id, appId).
        return ApiClient.getUserMsg(this, type, msgId, Id, appId);
    }
    
    public CountResult fetchMessageList(int appId, int curPage, int pageSize, int what) throws AppException
    {
        return ApiClient.getUserTopics(this, appId, curPage,pageSize, what);
    }
    
    public int postAction(int appId, String appUrl, int what) throws AppException
    {
        // Without a network the server is not contacted and the sentinel -14 is returned instead.
        return isNetworkAvailable() ? ApiClient.addAttention(this, appId, appUrl,
        		what) : -14;
    }
    
    public int postInt(int appId, String appUrl, int what) throws AppException
    {
        return isNetworkAvailable() ? ApiClient.deleteMessage(this, appId, appUrl,
        		what) : -14;
    }
    
    public ChapterStatus fetchChapterStatus(int appId, int curPage) throws AppException
    {
        // When offline, an empty ChapterStatus with total -14 is returned rather than null.
        ChapterStatus status = null;
        if (isNetworkAvailable())
        {
            status = ApiClient.getUserFans(this, appId, curPage);
        } else
        {
            status = new ChapterStatus();
            status.setTotal(-14);
        }
        return status;
    }
    
    public CountResult loadMessageList(int appId, int curPage,
            boolean refresh,int page_size) throws AppException
    {
    	CountResult list = null;
        // The key includes page, page size and appId, so each combination has its own cache file.
        String key = "messagelist_" + curPage+"_"+page_size+"_"+appId;
        System.out.println("xxxxxxxxxx"+key);
        // When offline, isCacheExpired is not called at all, so the firstRun flag stays set and
        // the code falls through to the cached branch.
        if (isNetworkAvailable() && (isCacheExpired(key) || refresh))
        {
            try
            {
                // The uid comes from the stored login settings, so a logged-out session requests
                // with whatever toInt makes of the missing value.
                list = ApiClient.getTopicList(this, StringUtils.toInt(this
                                .getPref("user.uid")), appId, page_size, curPage);
                if (list != null && curPage == 1)
                {
                	int size=list.getPageSize();
                	list.setPageSize(0);
                    list.setLabel(key);
                    writeCache(list, key);
                    list.setPageSize(size);
                }
            } catch (AppException e)
            {
                // A failed fetch falls back to the cached copy, and the error is rethrown only
                // when none exists.
                if ((list = (CountResult) readCache(key)) == null)
                {
                	throw e;
                }
            }
        } else
        {
            list = (CountResult) readCache(key);
            if (list == null)
                list = new CountResult();
            // The cached branch is also taken when online with a fresh cache; only the offline
            // case gets total -14.
            if (!isNetworkAvailable())
            list.setTotal(-14);
        }
        return list;
    }
    
    public MyStore fetchSummaryItem(int appId, int curPage) throws AppException
    {
        MyStore list = null;
        if (isNetworkAvailable())
        {
            // No caching here: each call goes to the server when online.
            list = ApiClient.getUserFav(this, appId, curPage);
        } else
        {
            list = new MyStore();
            if (!isNetworkAvailable())
                list.setTotal(-14);
        }
        return list;
    }
    public PostPage fetchNoticeStatus(int user,int cid) throws AppException
    {
    	PostPage status =null;
        if (isNetworkAvailable())
        {
            status = ApiClient.getArticle(this, user, cid);
        } else
        {
            // The offline sentinel is carried in total, matching the other status fetchers.
            status = new PostPage();
            status.setTotal(-14);
        }
        return status;
    	
    }
    public ChapterListResult fetchStatus(int uid, int user) throws AppException
    {
    	ChapterListResult status = null;
        if (isNetworkAvailable())
        {
            // The inner network check below repeats the outer one, so an offline result still gets
            // total -14.
            status = ApiClient.getUserNotes(this, uid, user);
        } else
        {
            status = new ChapterListResult();
            if (!isNetworkAvailable())
                status.setTotal(-14);
        }
        return status;
    }
    public int sendRating(int appId, String appUrl, int what) throws AppException
    {
        // Same offline contract as postAction: -14 without contacting the server.
        return isNetworkAvailable() ? ApiClient.deleteReply(this, appId, appUrl,
        		what) : -14;
    }
    public int sendDeleteRequest(int appId, String appUrl, int what) throws AppException
    {
        return isNetworkAvailable() ? ApiClient.cancelAttention(this, appId, appUrl,
        		what) : -14;
    }
    public int sendUpdate(int appId, String appUrl, int what) throws AppException
    {
        return isNetworkAvailable() ? ApiClient.deletePosts(this, appId, appUrl,
        		what) : -14;
    }
    public ProductGrid fetchBookSearch(int ages, String sale, int user)
    throws AppException
{

// Thin pass-through to getUserWorks; errors propagate.
return ApiClient.getUserWorks(this, ages, sale, user);
}
 
    public ChapterListResult fetchResult(int uid) throws AppException
    {
    return ApiClient.getAtUserList(this,uid);
    }
    
    public SchoolList loadSchoolList(int cataName, boolean isRefresh) throws AppException
    {
        SchoolList list=null;
        String key = "SchoolList_"+cataName;
        // refresh is tested first, so with isRefresh true isCacheExpired is not called and
        // firstRun stays unchanged.
        if (isRefresh || (isCacheExpired(key)))
        {
            // Unlike the other loaders, there is no fallback to the cache: an AppException here
            // propagates even if a cached copy exists.
            list=ApiClient.getSchoolList(this, cataName);
            // Only the list for cataName 1 is cached; other categories are fetched every time
            // unless a file for that key already exists.
            if (list != null && cataName == 1)
            {
                list.setLabel(key);
                writeCache(list, key);
            }
        } else
        {
            list = (SchoolList) readCache(key);
            if (list == null)
            {
                list = new SchoolList();
            }
        }
        return list;
    }

}
