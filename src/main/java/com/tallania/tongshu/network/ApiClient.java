/*
 * Wraps the app's server API as static calls. Each public method builds an endpoint URL or a
 * form-field map from its arguments, sends it through httpGet or httpPost, and hands the response
 * text to a model class's parse method, returning that object or an int result code. httpGet
 * retries transport failures up to RETRY_TIME attempts with a one-second pause between them, while
 * httpPost makes a single multipart request. Both turn any non-200 status into an AppException.
 * Every request uses a fresh HttpClient from createHttpClient and the User-Agent string that
 * getUserAgent builds once and keeps in a static field.
 */
package com.tallania.tongshu.network;

import android.os.Build;
import android.util.Log;

import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.config.ApiConfig;
import com.tallania.tongshu.model.BookDetail;
import com.tallania.tongshu.model.BookResult;
import com.tallania.tongshu.model.ChapterListResult;
import com.tallania.tongshu.model.ChapterStatus;
import com.tallania.tongshu.model.CommentList;
import com.tallania.tongshu.model.CountResult;
import com.tallania.tongshu.model.DrawerList;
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
import com.tallania.tongshu.model.SchoolList;
import com.tallania.tongshu.model.School;
import com.tallania.tongshu.model.TemplateCatalog;
import com.tallania.tongshu.model.TemplateList;
import com.tallania.tongshu.model.UpdateInfo;
import com.tallania.tongshu.util.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.cookie.CookiePolicy;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.apache.commons.httpclient.params.HttpMethodParams;

/**
 * API客户端接口：用于访问网络数据
 */
public   final class ApiClient {

	/**
	 * Connection-establishment timeout in milliseconds (20 seconds), set on each new client's
	 * connection manager in createHttpClient.
	 */
	private final static int TIMEOUT_CONNECTION = 20000;
	/**
	 * Read timeout in milliseconds, set both on the connection manager and on every GET and POST
	 * method object.
	 */
	private final static int TIMEOUT_SOCKET = 20000;
	/**
	 * Total attempts httpGet makes, counting the first one: with 3, a request is tried at most
	 * three times, with two one-second pauses between tries.
	 */
	private final static int RETRY_TIME = 3;//重试次数
	public static String cachedUrl;
	/**
	 * Cached header value, filled lazily by getUserAgent on the first request and returned
	 * unchanged to every later caller.
	 */
	private static String userAgent;

	

	

	/**
	 * The URL ends in ListUrl/page, so ListUrl "12" and page 2 request .../penman_tpl_list/12/2,
	 * and the body is read by Profile.parsePenman.
	 */
	public static Profile getPenmanTplList(AppContext appContext, String ListUrl,int page) throws AppException {
		String postListUrl="http://api.storybook.example/bookv2/bookshop/penman_tpl_list/"+ListUrl+"/"+page;
		 System.out.println("Drawer=="+postListUrl);
		 return  Profile.parsePenman(httpGet(appContext, postListUrl));
	}
	/**
	 * Same URL pattern as getPenmanTplList on the publisher path, but the body goes to
	 * Profile.parsePublisher, so each list path is paired with its own parser.
	 */
	public static Profile getPublisherTplList(AppContext appContext, String ListUrl,int page) throws AppException {
		String postListUrl="http://api.storybook.example/bookv2/bookshop/publisher_tpl_list/"+ListUrl+"/"+page;
		 System.out.println("Drawer=="+postListUrl);
		 return  Profile.parsePublisher(httpGet(appContext, postListUrl));
	}
	
	/**
	 * Returns a School rather than a Profile, because this response is read by School.parseDetail.
	 */
	public static School getYeryTplList(AppContext appContext, String ListUrl,int page) throws AppException {
		String postListUrl="http://api.storybook.example/bookv2/bookshop/yery_tpl_list/"+ListUrl+"/"+page;
		return  School.parseDetail(httpGet(appContext, postListUrl));
		 
	}

	
	/**
	 * Brand list: the same ListUrl/page path shape, read by Profile.parseBrand.
	 */
	public static Profile getBrandTplList(AppContext appContext, String ListUrl,int page) throws AppException {
		String postListUrl="http://api.storybook.example/bookv2/bookshop/brand_tpl_list/"+ListUrl+"/"+page;
		 System.out.println("Drawer=="+postListUrl);
		 return  Profile.parseBrand(httpGet(appContext, postListUrl));
	}
	
	public static Profile getModelTplList(AppContext appContext, String ListUrl,int page) throws AppException {
		String postListUrl="http://api.storybook.example/bookv2/bookshop/model_tpl_list/"+ListUrl+"/"+page;
		 System.out.println("Drawer=="+postListUrl);
		 return  Profile.parseModel(httpGet(appContext, postListUrl));
	}

	/**
	 * Unlike its sibling template lists, this one appends a fixed segment 1 after the page, so
	 * page 3 requests .../cata_mtpl_list/<ListUrl>/3/1.
	 */
	public static Profile getCataMtplList(AppContext appContext, String ListUrl,int page) throws AppException {
		String postListUrl="http://api.storybook.example/bookv2/bookshop/cata_mtpl_list/"+ListUrl+"/"+page+"/"+1;
		 System.out.println("Drawer=="+postListUrl);
		 return  Profile.parseCatalog(httpGet(appContext, postListUrl));
	}
	
	
	
	public static CommentList getRecordList(AppContext appContext, String ListUrl,
			int page) throws AppException {
		// ListUrl is appended to ApiConfig.RECORD_LIST with no separator, so any slash between
		// them must already be part of one of the two strings.
		String postListUrl=ApiConfig.RECORD_LIST+ListUrl+"/"+page;
		return CommentList.parse(httpGet(appContext,postListUrl));
	}
	
	public static TemplateList getAgeList(AppContext appContext, int type,
			int page) throws AppException {
		// The path is type, then a fixed 1, then page: type 4 with page 2 requests
		// .../age_list/4/1/2.
		String postListUrl="http://api.storybook.example/bookv2/bookshop/age_list/"+type+"/1/"+page;
		System.out.println("urls======"+postListUrl);
		return TemplateList.parseAgeTemplates(httpGet(appContext, postListUrl));
	}
	
	public static SchoolList getSchoolList(AppContext appContext,int page) throws AppException {
		// The first path segment is fixed at 0; only the page number varies.
		String  postListUrl="http://api.storybook.example/bookv2/bookshop/yery_list/0/"+page;
		System.out.println("SchoolList urls======="+postListUrl);
		return SchoolList.parseList(httpGet(appContext, postListUrl));
	}
	public static TemplateCatalog getAllAgeList(AppContext appContext) throws AppException {
		// Single unpaged request; the catalog parser receives the whole response body.
		return TemplateCatalog.parse(httpGet(appContext,"http://api.storybook.example/bookv2/bookshop/all_age_list/"));
	}
	
	public static RecommendPage getBookshopIndex(AppContext appContext) throws AppException {
		// The index is per user: the current uid from AppContext goes into the path, followed by a
		// fixed 1, and the parser also receives appContext.
		String postListUrl="http://api.storybook.example/bookv2/bookshop/index_data/"+appContext.getUid()+"/1";
		Log.i("0000000000000url：", postListUrl);
		return RecommendPage.parse(appContext, httpGet(appContext,postListUrl));
	}
	public static DrawerList getPenmanList(AppContext appContext,int page) throws AppException {
		String postListUrl="http://api.storybook.example/bookv2/bookshop/penman_list/"+page;
		 System.out.println(postListUrl);
		return DrawerList.parse(httpGet(appContext,postListUrl));
	}

	/**
	 * Credentials are sent as the form fields username and pwd. An AppException from the request
	 * or the parser passes through unchanged, and any other exception is wrapped by
	 * AppException.createFromException. Several methods below repeat this pattern.
	 */
	public static LoginInfo validateUser(AppContext appContext,String username,String passwd) throws AppException {
			Map<String, String> params = new HashMap<String, String>();
			params.put("username", username);
			params.put("pwd", passwd);

			try {
				String response = httpPost(appContext, "https://api.storybook.example/common/validateUser", params, null);
				return LoginInfo.parse(response);
					
			} catch (Exception e) {
				if (e instanceof AppException)
					throw (AppException) e;
				throw AppException.createFromException(e);
			}
		

	}
	
	/**
	 * Sends uid and app_id 8 as form fields, with the same 8 also used as the last path segment,
	 * and parses the reply into UpdateInfo.
	 */
	public static UpdateInfo getSysInfo(AppContext appContext)throws AppException{
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("uid", appContext.getUid());
			params.put("app_id",8);
			String response = httpPost(appContext, "http://api.storybook.example/common/sys_info/8", params, null);
			return UpdateInfo.parse(response);
		} catch (Exception e) {
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.createFromException(e);
		}
		
	}
	
	
	
	public static ChapterStatus getUserFans(AppContext appContext,int id,int curPage) throws AppException {
		// id and curPage become the last two path segments, and ChapterStatus.parse reads the
		// body.
		String fansUrl="http://api.storybook.example/familyHelper/ucenter/user_fans/"+id+"/"+curPage;
		System.out.println("getFansList uri="+fansUrl);
		return ChapterStatus.parse(httpGet(appContext, fansUrl));
	}
	

	/**
	 * title is always sent empty, sys is fixed at 2, and typeid carries id. imagePaths must not be
	 * null, because size() is called on it. When the map is empty, no imgs field is sent at all.
	 */
	public static Post publishPost(AppContext appContext, int uid, String pwd,
			String newtxt, Map<String, String> imagePaths, int id)
			throws AppException {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("pwd", pwd);
		params.put("title", "");
		params.put("txt", newtxt);
		params.put("sys", 2);
		params.put("typeid", id);
		System.out.println("typeid"+id);
		if (imagePaths.size() > 0) {
			StringBuffer sb = new StringBuffer();
			// Separator written before each value: empty before the first value, then ";". Values
			// a.jpg and b.jpg therefore become "a.jpg;b.jpg". Only the map's values are sent, in
			// the map's iteration order; the keys are ignored.
			String flag = "";
			for (Map.Entry<String, String> entry : imagePaths.entrySet()) {
				sb.append(flag);
				sb.append(entry.getValue());
				Log.i("entry", entry.getValue());
				if (StringUtils.isEmpty(flag)) {
					flag = ";";
				}

			}
			 params.put("imgs", sb.toString());
		}

		try {
			String response = httpPost(appContext, "https://api.storybook.example/familyHelper/quanzi/pushPost",
					params, null);
			return Post.parseResult(response);
		} catch (Exception e) {
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.createFromException(e);
		}
	}
	
	/**
	 * Posts uid, pwd and auid=otherId and returns the code from BookDetail.parseResultCode. There
	 * is no wrapping step, so the AppException thrown by httpPost reaches the caller directly.
	 */
	public static int addAttention(AppContext appContext,int uid,String pwd,int otherId) throws AppException {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("pwd", pwd);
		params.put("auid", otherId);
		return	BookDetail.parseResultCode(httpPost(appContext, "https://api.storybook.example/familyHelper/ucenter/attention", params, null));
	}
	
	/**
	 * Same fields as addAttention on the cancel_attention endpoint, but the code is read by
	 * ChapterListResult.parseResultCode.
	 */
	public static int cancelAttention(AppContext appContext,int uid,String pwd,int otherId) throws AppException {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("pwd", pwd);
		params.put("auid", otherId);
		return	ChapterListResult.parseResultCode(httpPost(appContext, "https://api.storybook.example/familyHelper/ucenter/cancel_attention", params, null));
	}
	
	
	public static ChapterListResult getAtUserList(AppContext appContext, int fid) throws AppException
			 {
		// fid is the only path segment, and the response is read by
		// ChapterListResult.parseAtUsers.
		String atUrl = "http://api.storybook.example/familyHelper/quanzi/at_user_list/" + fid;
		
		return ChapterListResult.parseAtUsers(httpGet(appContext,atUrl));

				
	}
	
	public static ProductGrid getUserWorks(AppContext appContext, int uid,String pwd,int page) throws AppException {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("pwd", pwd);
		params.put("page",page);
		// Logs the request in query-string form with the password masked as ***. The real call
		// sends these fields in a multipart POST body, not in a query string.
		System.out.println("https://api.storybook.example/diybook/user_works"+"uid="+uid+"&pwd=***"+"&page="+page);
		try {
			return ProductGrid.parse(httpPost(appContext, "https://api.storybook.example/diybook/user_works", params, null));
		} catch (Exception e) {
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.createFromException(e);
		}
	}
	
	

	public static PostPage getArticle(AppContext appContext, int tid, int curPage) throws AppException
	 {

			// tid and curPage form the last two path segments. Failures go through the same
			// rethrow-or-wrap step as validateUser.
			String articleUrl = "http://api.storybook.example/familyHelper/quanzi/marticle/" + tid +"/"+curPage;
			System.out.println("newUrl==="+articleUrl);

			try {
				String response = httpGet(appContext, articleUrl);
				return PostPage.parse(response);
				
			} catch (Exception e) {
				if (e instanceof AppException)
					throw (AppException) e;
				throw AppException.createFromException(e);
			}
		

	}

	/**
	 * Sends uid, pwd and tid with no try block, so unlike deletePosts there is no step that wraps
	 * other exceptions.
	 */
	public static PostItem addFavorite(AppContext appContext, int userID,String password, int tid) throws AppException {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", userID);
		params.put("pwd", password);
		params.put("tid", tid);
			return PostItem.parse(httpPost(appContext,"https://api.storybook.example/familyHelper/quanzi/addFav",params,null));
	}
	
	
	public static int deletePosts(AppContext appContext, int uid, String pwd,
			int postID) throws AppException {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("pwd", pwd);
		params.put("tid", postID);
		try {
			String resStr = httpPost(appContext, "https://api.storybook.example/familyHelper/ucenter/delPosts", params,
					null);
			// The code from Post.parseResultCode is returned as-is; what counts as success is left
			// to the caller.
			return Post.parseResultCode(resStr);
		} catch (Exception e) {
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.createFromException(e);
		}

	}
	
	/**
	 * Sends uid, pwd, id=postID and txt to mreply, with sys fixed at 2.
	 */
	public static Post2 sendReply(AppContext appContext, int userId,
			String userPwd, int postID, String newtxt) throws AppException {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", userId);
		params.put("pwd", userPwd);
		params.put("id", postID);
		params.put("txt", newtxt);
		params.put("sys", 2);
		return Post2.parse(httpPost(appContext, "https://api.storybook.example/familyHelper/quanzi/mreply",params, null));
	}
	
	/**
	 * Overload that adds a cid field to the same mreply request; every other field matches the
	 * five-argument version.
	 */
	public static Post2 sendReply(AppContext appContext, int userId,
			String userPwd, int postID, int cid,String newtxt) throws AppException {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", userId);
		params.put("pwd", userPwd);
		params.put("id", postID);
		params.put("cid",cid);
		params.put("txt", newtxt);
		params.put("sys", 2);
		return Post2.parse(httpPost(appContext, "https://api.storybook.example/familyHelper/quanzi/mreply",params, null));
	}
	
	
	public static int deleteReply(AppContext appContext, int uid, String pwd,
			int cid) throws AppException {
		Map<String, Object> params = new HashMap<String, Object>();
		 params.put("uid", uid);
		params.put("pwd", pwd);
		params.put("cid",cid);
		// Debug output masks the password as *** while printing uid and cid.
		System.out.println("delXXXXXXXXXXstr删除成功3"+uid+"pwd"+"***"+"cid"+cid);
		try {
			String str = httpPost(appContext, "https://api.storybook.example/familyHelper/quanzi/delReply", params,null);
			// The reply-delete result shares Post.parseResultCode with deletePosts.
			return Post.parseResultCode(str);
		} catch (Exception e) {
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.createFromException(e);
		}
	}
	
	public static CountResult getTopicList(AppContext appContext, int uid,
			int tid, int sortType,int curPage)
			throws AppException {
		// sortType 1 selects the mtopic path. Every other value, including 0 or negatives, selects
		// mtopicByTime. Both use the same uid/tid/curPage segments.
		String newUrl = null;
		if(sortType==1){
		newUrl = "http://api.storybook.example/familyHelper/quanzi/mtopic/" + uid + "/" + tid
				+"/"+curPage;
		}else{
			newUrl="http://api.storybook.example/familyHelper/quanzi/mtopicByTime/" + uid + "/" + tid
					+"/"+curPage;
		}
		System.out.println("newUrl:"+newUrl);
		try {
			// tid and uid are passed to the parser alongside the body, together with appContext.
			return CountResult.parseTopics(appContext,httpGet(appContext, newUrl),tid,uid);
		} catch (Exception e) {
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.createFromException(e);
		}

	}
	
	
	
	public static ListResult getUserMsg(AppContext appContext, int type,
			int id, String userPwd, int curPage) throws AppException
			{
		// The message list is fetched by POST rather than GET. is_new is fixed at 2, and paging
		// uses the cur_page field.
		String postListUrl = "https://api.storybook.example/familyHelper/ucenter/usermsg";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", id);
		params.put("pwd", userPwd);
		params.put("is_new", 2);
		params.put("type", type);
		params.put("cur_page", curPage);
		try {
			String str = httpPost(appContext, postListUrl, params, null);
			return ListResult.parse(str);
		} catch (AppException e) {
			e.printStackTrace();
			throw e;
		}
	
	}
	public static CountResult getUserTopics(AppContext appContext, int uid,int type,
			int page,int pageSize) throws AppException
			 {

				//访问网络的地址
		       String postListUrl = "http://api.storybook.example/familyHelper/ucenter/usertopic/" + uid + "/" + type + "/"+ page+"/"+pageSize;
				System.out.println("postURL=="+postListUrl);
				// Path order is uid/type/page/pageSize, so uid 5, type 1, page 2 and pageSize 20
				// request .../usertopic/5/1/2/20.
				return CountResult.parse(httpGet(appContext, postListUrl));
	

	}
	
	public static MyStore getUserFav(AppContext appContext, int id,int page) throws AppException {
		String favUrlStr="http://api.storybook.example/familyHelper/ucenter/userfav/"+id+"/"+page;
		// id and page become the last two path segments, and MyStore.parse reads the body.
		return MyStore.parse(httpGet(appContext, favUrlStr));
	}
	
	public static ChapterListResult getUserNotes(AppContext appContext, int id,int page) throws AppException {
		String noteUrl="http://api.storybook.example/familyHelper/ucenter/user_notes/"+id+"/"+page;
		// Same id/page path shape, read by ChapterListResult.parseNotes.
		return ChapterListResult.parseNotes(httpGet(appContext, noteUrl));
	}
	
	public static int deleteMessage(AppContext appContext, int userid,String pass, int mid) throws AppException
			 {
		String msgUrl = "https://api.storybook.example/familyHelper/ucenter/delMsg";

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", userid);
		params.put("pwd", pass);
		params.put("id", mid);

		// No try block, so an AppException from httpPost reaches the caller directly. On success,
		// the code from BookResult.parseResultCode is returned.
		String str = httpPost(appContext, msgUrl, params, null);
			
		return BookResult.parseResultCode(str);
	}
	
	

	/**
	 * 图片模板列表---根据url获得json数据
	 */
	public static TemplateList getPagedList(AppContext appContext, String url,
			int curPage, String extraStr) throws AppException {
		// The prefix and list path are joined directly, then "/" and the page are added: extraStr
		// "P/", url "x" and curPage 3 give "P/x/3".
		String newUrl = extraStr + url + "/" + curPage;

		return TemplateList.parseTemplates(httpGet(appContext, newUrl));
	}
	
	/**
	 * url 请求
	 * @param appContext
	 * @param url
	 *            请求
	 * @return 响应数据
	 */
	public static String httpGet(AppContext appContext, String url) throws AppException {
		Log.i("url",url);
		// Resolved once before the loop, so every retry sends the same header.
		String userAgent=getUserAgent(appContext);
		
		HttpClient httpClient = null;
		GetMethod httpGet = null;
		String responseBody = "";
		// Counts failed attempts. The loop ends either by break on success or by a throw once time
		// reaches RETRY_TIME.
		int time = 0;
		do {
			try {
				// A new client and a new method are made for each attempt, so a retry never reuses
				// a method whose connection was already released.
				httpClient = createHttpClient();
				httpGet = createHttpGet(url, userAgent);
				int statusCode = httpClient.executeMethod(httpGet);
				// Any status other than 200, including other 2xx codes, is turned into an
				// AppException carrying that code.
				if(statusCode != HttpStatus.SC_OK){
					throw AppException.createWithCode(statusCode);
				}
				responseBody = httpGet.getResponseBodyAsString();
				break;
			} catch (HttpException e) {
				// Trace with RETRY_TIME 3: failures one and two raise time to 1 and 2, sleep one
				// second and retry. The third failure makes time 3 and throws, so at most three
				// attempts are made.
				time++;
				if(time < RETRY_TIME){
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
						// If the pause is interrupted, the thread's interrupt flag is restored and
						// the error is thrown at once instead of retrying.
						Thread.currentThread().interrupt();
						throw AppException.createFromHttp(e);
					}
					continue;
				}
				e.printStackTrace();
				throw AppException.createFromHttp(e);
			} catch (IOException e) {
				// Transport errors other than HttpException follow the same count-sleep-retry
				// path, but are wrapped with createFromException.
				time++;
				if(time < RETRY_TIME){
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
						Thread.currentThread().interrupt();
						throw AppException.createFromException(e);
					}
					continue;
				}
				e.printStackTrace();
				throw AppException.createFromException(e);
			}finally{
				// Runs after every attempt, including the continue and throw paths, so each
				// method's connection is released before the next attempt starts.
				httpGet.releaseConnection();
			}
		} while (time < RETRY_TIME);
		// Reached only through the break, so it holds the body of a 200 response.
		return responseBody;
	}
	
	/**
	 * 数据请求
	 * @param appContext
	 * @param url
	 * @param params
	 * @param files
	 * @return 响应数据
	 */
	public static String httpPost(AppContext appContext, String url,
			Map<String, ?> params, Map<String, File> files) throws AppException {
			System.out.println("post_url==> " + url);
		

		// Same cached header as the GET path.
		String userAgent = getUserAgent(appContext);

		HttpClient httpClient = null;
		PostMethod httpPost = null;

		// post表单参数处理
		int length = (params == null ? 0 : params.size())
				+ (files == null ? 0 : files.size());
		Part[] parts = new Part[length];
		int i = 0;
		if (params != null)
			for (String name : params.keySet()) {
				// Every value is sent as UTF-8 text through String.valueOf, so an int becomes its
				// decimal digits and a null value becomes the text "null".
				parts[i++] = new StringPart(name, String.valueOf(params
						.get(name)), "UTF-8");
			}
		if (files != null)
			for (String file : files.keySet()) {
				try {
					// The map key becomes the part name, and the File supplies the content.
					parts[i++] = new FilePart(file, files.get(file));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}

		String responseBody = "";
		try {
			httpClient = createHttpClient();
			httpPost = createHttpPost(url, userAgent);
			// The body is always multipart, even when there are no files, and it is built with the
			// method's parameters.
			httpPost.setRequestEntity(new MultipartRequestEntity(parts,
					httpPost.getParams()));
			int statusCode = httpClient.executeMethod(httpPost);

			// This path has no loop of its own. Beyond whatever the client's retry handler does, a
			// single non-200 status becomes an AppException.
			if (statusCode != HttpStatus.SC_OK) {
				throw AppException.createWithCode(statusCode);
			}
			// The body is read as a stream through StringUtils.inputStreamToString, rather than
			// with getResponseBodyAsString as in httpGet.
			responseBody = StringUtils.inputStreamToString(httpPost
					.getResponseBodyAsStream());
		} catch (HttpException e) {
			// 发生致命的异常，可能是协议不对或者返回的内容有问题
			e.printStackTrace();
			throw AppException.createFromHttp(e);
		} catch (IOException e) {
			// 发生网络异常
			e.printStackTrace();
			throw AppException.createFromException(e);
		} finally {
			// 释放连接
			httpPost.releaseConnection();
		}
		return responseBody;
	}
	
	
	/**
	 * 获取HttpClient对象
	 * @return
	 */
	private static HttpClient createHttpClient() {
		// 创建HttpClient实例
		HttpClient httpClient = new HttpClient();
		// 设置 HttpClient 接收 Cookie,用与浏览器一样的策略
		httpClient.getParams().setCookiePolicy(CookiePolicy.BROWSER_COMPATIBILITY);

		// 设置默认的超时重试处理策略
		httpClient.getParams().setParameter(HttpMethodParams.RETRY_HANDLER,
				new DefaultHttpMethodRetryHandler());

		// 设置 连接超时时间
		httpClient.getHttpConnectionManager().getParams()
				.setConnectionTimeout(TIMEOUT_CONNECTION);

		// 设置 读数据超时时间
		httpClient.getHttpConnectionManager().getParams()
				.setSoTimeout(TIMEOUT_SOCKET);

		// 设置 字符集
		httpClient.getParams().setContentCharset("UTF-8");
		// Each call returns an independent client with its own state, so cookies accepted on one
		// request are not carried to the next.
		return httpClient;
	}
	
	/**
	 * 创建HttpPost
	 * @param url
	 * @param userAgent
	 * @return
	 */
	private static PostMethod createHttpPost(String url,
			String userAgent) {
		// The read timeout is set here on the method as well as on the client's connection
		// manager.
		PostMethod httpPost = new PostMethod(url);
		// 设置 请求超时时间
		httpPost.getParams().setSoTimeout(TIMEOUT_SOCKET);
		// The Host header is pinned to the API host on every POST, whatever host the url names.
		// GET requests leave Host to the library.
		httpPost.setRequestHeader("Host", "api.storybook.example");
		httpPost.setRequestHeader("Connection", "Keep-Alive");
		httpPost.setRequestHeader("User-Agent", userAgent);
		return httpPost;
	}
	
	/**
	 * 创建HttpGet
	 * @param url
	 * @param userAgent
	 * @return
	 */
	private static GetMethod createHttpGet(String url,
			String userAgent) {
		// Same setup as createHttpPost but without the Host header.
		GetMethod httpGet = new GetMethod(url);
		// 设置 请求超时时间
		httpGet.getParams().setSoTimeout(TIMEOUT_SOCKET);
		httpGet.setRequestHeader("Connection", "Keep-Alive");
		httpGet.setRequestHeader("User-Agent", userAgent);
		return httpGet;
	}
	
	
	private static String getUserAgent(AppContext appContext){
		if(userAgent == null || userAgent==""){
			StringBuilder ua = new StringBuilder("www.storybook.example");
			ua.append('/'+appContext.getPackageInfo().versionName+'_'+appContext.getPackageInfo().versionCode);//App版本
			ua.append("/Android");
			ua.append("/"+Build.VERSION.RELEASE);//手机系统版本
			ua.append("/"+Build.MODEL); //手机型号
			ua.append("/"+appContext.getUniqueId());//客户端唯一标识
			userAgent = ua.toString();
		}
		return userAgent;
	}

}
