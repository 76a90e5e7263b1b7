/*
 * Background loader for SchoolDetail: fetches the page list for a query and page through the
 * activity's AppContext and sends one Message to the given handler. what holds the result's total
 * with the School in obj, -1 with the AppException, or -14 without network, and arg1 carries the
 * request id so the handler knows whether to replace or append.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.School;

final class SchoolDetailLoadThread extends Thread {
	final SchoolDetail owner;
	private final String query;
	private final int page;
	private final int requestId;
	private final Handler resultHandler;
	
	SchoolDetailLoadThread(SchoolDetail schooldetail,String query,int page,int requestid, Handler handler) {
		super();
		owner = schooldetail;
		this.query=query;
		this.page=page;
		requestId = requestid;
		resultHandler = handler; 
	}

	public final void run() {
		Message msg = new Message();
        School result = null;
        if( owner.appContext.isNetworkAvailable() ) {
            try {                                               
                result = owner.appContext.fetchPageList(query,page);
                msg.what = result.getTotal();
                msg.obj = result;
            } catch( final AppException e ) {
                e.printStackTrace();
                msg.what = -1;
                msg.obj  = e;
            }
        } else {
        	msg.what=-14;
        }
        msg.arg1 = requestId;
        resultHandler.sendMessage(msg);
	}
}
