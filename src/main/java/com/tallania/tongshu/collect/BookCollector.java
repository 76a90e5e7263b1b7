/*
 * Saves a book to the user's collection on the server and shows a wait dialog until the outcome is
 * known. collectBook sends the request at once when the local database already holds collected
 * ids. Otherwise it starts a CollectTask thread that first loads the server's collection and then
 * calls sendCollectRequest. CollectCallback, or CollectTask when the status is bad, posts what 1
 * or 2 to handler, and CollectHandler closes the dialog. The fields are package-visible because
 * these helper classes read them.
 */
package com.tallania.tongshu.collect;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup.LayoutParams;

import com.tallania.tongshu.R;
import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.config.ApiConfig;
import com.tallania.tongshu.config.CenteredDialog;
import com.tallania.tongshu.util.AppConfig;
import com.tallania.tongshu.net.RequestExecutor;
import com.tallania.tongshu.net.HttpRequest;
import com.tallania.tongshu.net.NameValuePair;

import java.util.ArrayList;

public final class BookCollector {

	Context context;
	String uid;
	String pwd;
	CenteredDialog loadingDialog;
	AppContext appContext;
	Long timestamp;

	/**
	 * The Handler is created during construction, so it binds to the constructing thread's Looper,
	 * and other threads post results here.
	 */
	Handler handler = new CollectHandler(this);


	public BookCollector(Context context, String uid, String pwd ) {
		this.context = context;
		this.uid = uid;
		this.pwd = pwd;
		appContext = (AppContext) context.getApplicationContext();
		loadingDialog = new CenteredDialog(context, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				R.layout.wait_dialog);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
	}

	public final void collectBook(String category, String bookId, String title) {
		
		ArrayList<String> bookIdList = AppConfig.templateDatabase.queryCollectTplIds(uid);
		
		// A non-empty local list is sent with the new id appended; an empty one means the server's
		// collection must be fetched first.
		if (bookIdList.size() > 0) {
			bookIdList.add(bookId);
			sendCollectRequest(bookIdList, category, bookId, title);
		}else{
			new Thread(new CollectTask(this, bookId, bookIdList,category,title)).start();
		}
		
	}

	final void sendCollectRequest(ArrayList<String> bookList, String category,
			String bookId, String title) {
		// The timestamp is in seconds since the epoch; an empty list replaces it with a fixed
		// value and sends an empty bookids.
		timestamp = System.currentTimeMillis() / 1000;
		
		StringBuffer bookIds = new StringBuffer();
		
		if (bookList.size() == 0) {
			timestamp = 1000000000l;
		}else{
			// Joins the ids with commas, so [a, b, c] gives "a,b,c".
			for(int i=0; i< bookList.size(); i++) {
				if(i != bookList.size() -1){
					bookIds.append(bookList.get(i).toString() + ",");
				}else{
					bookIds.append(bookList.get(i).toString());
				}
			}
		}
		Log.i("StringBuffer", bookIds.toString() );
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new NameValuePair("uid", uid));
		nameValuePairs.add(new NameValuePair("pwd", pwd));
		nameValuePairs.add(new NameValuePair("bookids", bookIds.toString()+""));
		nameValuePairs.add(new NameValuePair("timestamp",  timestamp +""));
		
		HttpRequest request = new HttpRequest(ApiConfig.collectUrl,
				nameValuePairs, new CollectCallback(this,bookList, bookId,category,title));
		RequestExecutor.init();
		RequestExecutor.execute(request);
	}
}
