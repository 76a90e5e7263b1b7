/*
 * Serves two roles. As an exception, it carries an error type and code chosen by its static
 * factories, and showToast maps that type to a localized toast. As a thread uncaught-exception
 * handler made by create(), it keeps the default handler that existed when it was built. On a
 * crash it gathers the app version, the Android release and model, and the stack trace into one
 * report and logs it. If no context can be obtained, it passes the crash on to the kept handler
 * instead.
 */
package com.tallania.tongshu.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.tallania.tongshu.R;

public final class AppException extends Exception implements Thread.UncaughtExceptionHandler{
    /**
     * These are the error categories stored in errorType; showToast switches on them to pick its
     * message.
     */
    private static final byte TYPE_NETWORK = 1;
    private static final byte TYPE_REQUEST_FAIL = 2;
    private static final byte TYPE_RUN = 3;
    private static final byte TYPE_APP_NULL = 4;
    private static final byte TYPE_SVNUNKNOWN_Error = 5;
    private static final byte TYPE_NOT_LOGIN = 6;
    private static final byte TYPE_IO = 7;
    /**
     * 手机内部解析文档失败
     */
    private static final byte TYPE_PARSE_INTERNAL = 8;

    /**
     * Only TYPE_RUN uses this, where showToast formats it into the message; the other factories
     * pass 0.
     */
    private int errorCode;
    private byte errorType;
	
    /**
     * Read once by the no-argument constructor, so it holds whatever handler was the default when
     * create() ran.
     */
    private Thread.UncaughtExceptionHandler defaultHandler; //系统默认的UncaughtException处理类 

	/**
	 * This builds a handler-only instance: errorType stays 0, so calling showToast on it matches
	 * no case and shows nothing.
	 */
	private  AppException() {  
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    } 
		 
	/**
	 * createWithCode passes a null cause, which gives an exception with no cause attached.
	 */
	private AppException(byte type, int code, Exception excp) {
        super(excp);
        this.errorType = type;
        this.errorCode = code;
	}
	
	public static AppException create()
	{
		return new AppException();
	}
	
	public static AppException createWithCode(int errorCode)
	{
		return new AppException(TYPE_RUN, errorCode, null);
	}

	public static AppException wrapServerError(Exception cause)
	{
		return new AppException(TYPE_APP_NULL, 0, cause);
	}
	
	public static AppException wrapInternalError(Exception cause)
	{
		return new AppException(TYPE_PARSE_INTERNAL, 0, cause);
	}

	public static AppException wrapNetworkError(Exception cause)
	{
		return new AppException(TYPE_NETWORK, 0, cause);
	}

	/**
	 * It uses the same type as wrapNetworkError, so both show the network-error toast.
	 */
	public static AppException createFromHttp(Exception cause)
	{
		return new AppException(TYPE_NETWORK, 0, cause);
	}

	/**
	 * An IOException is a network error; anything else is a general error.
	 */
	public static AppException createFromException(Exception cause)
	{
		return new AppException(cause instanceof java.io.IOException ? TYPE_NETWORK : TYPE_IO, 0, cause);
	}
	


	public void showToast(Context context){
		switch (errorType) {
		case TYPE_NETWORK:
			Toast.makeText(context, R.string.http_exception_error, Toast.LENGTH_SHORT).show();
			break;
		case TYPE_REQUEST_FAIL:
			Toast.makeText(context, R.string.http_request_error, Toast.LENGTH_SHORT).show();;
			break;
		case TYPE_RUN:
			// The code is substituted into the app_run_code_error format string, so
			// createWithCode(7) shows a message containing 7.
			Toast.makeText(context, context.getString(R.string.app_run_code_error, errorCode), Toast.LENGTH_SHORT).show();;
			break;
		case TYPE_APP_NULL:
			Toast.makeText(context, R.string.app_server_data_null, Toast.LENGTH_SHORT).show();;
			break;
		case TYPE_SVNUNKNOWN_Error:
			Toast.makeText(context, R.string.app_server_unknown_error, Toast.LENGTH_SHORT).show();;
			break;
		case TYPE_NOT_LOGIN:
			Toast.makeText(context, R.string.app_user_uid_error, Toast.LENGTH_SHORT).show();;
			break;
		case TYPE_IO:
			Toast.makeText(context, R.string.app_common_error, Toast.LENGTH_SHORT).show();;
			break;
		case TYPE_PARSE_INTERNAL:
			Toast.makeText(context, R.string.xml_parser_failed, Toast.LENGTH_SHORT).show();;
			break;
		// Any other type value, including the 0 of a create() instance, shows no toast.
		default:
			break;
		}
	}

	/** 
     * 自定义异常处理:收集错误信息
     */ 
    public void uncaughtException(Thread thread, Throwable ex) 
    { 
    	boolean res = false;
        // A null throwable makes the handler return without logging and without calling the
        // default handler.
        if(ex != null){

            // init runs before getContext; the context can still come back null, which is handled
            // next.
            CacheHelper.init();
            Context context = CacheHelper.getContext();
    		if(context==null){
    			// Without a context no report can be built, so the crash goes to the earlier
    			// handler; if there was none, the exception stops here.
    			if(defaultHandler != null){
    				defaultHandler.uncaughtException(thread, ex);
    			}
    			return ;
    			}
            
            // Requires the Application object to be an AppContext, because the cast would fail
            // otherwise.
            AppContext appContext = (AppContext) context.getApplicationContext();
            PackageInfo packageInfo = appContext.getPackageInfo();
            //收集信息
            StringBuffer exceptionStr = new StringBuffer();
            exceptionStr.append("Version: "+packageInfo.versionName+"("+packageInfo.versionCode+")\n");
            exceptionStr.append("Android: "+Build.VERSION.RELEASE+"("+Build.MODEL+")");
            exceptionStr.append("Exception: "+ex.getMessage()+"\n");
    		Log.i("exception",String.valueOf(ex.getMessage()));
            StackTraceElement[] elements = ex.getStackTrace();
    		// Appends one line per stack frame, innermost first, in the order getStackTrace
    		// returns them.
    		for (int i = 0; i < elements.length; i++) {
    			exceptionStr.append(elements[i].toString()+"\n");
    			}
    		Log.i("exception info",exceptionStr.toString());
    		exceptionStr.toString();
    		// 启动一个带消息循环的线程
    		new LooperThread(this).start();
    		res = true;
        }
    }
}
