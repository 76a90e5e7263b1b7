/*
 * Thread that prepares a Looper and runs its message loop until the loop is quit.
 */
package com.tallania.tongshu.app;

import android.os.Looper;

final class LooperThread extends Thread
{
	final AppException exception;
	
	LooperThread(AppException appException){
	    exception = appException;
	}
	
    public final void run()
    {
    	Looper.prepare();
    	Looper.loop();
    }
}
