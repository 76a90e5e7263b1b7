/*
 * Handler for the book-loading step. Message 1 opens ShowBook with the loaded template details
 * unless exit was requested. Message 2 stops the animation and shows a slow-network text along
 * with the load button.
 */
package com.tallania.tongshu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

final class LoginActionHandler extends Handler {
	final LoginAction action;
	LoginActionHandler (LoginAction action) {
		this.action = action;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// When exitRequested is set, message 1 does nothing, so no ShowBook is started.
			if(!action.exitRequested){
				loadNextHandler();
			}
			break;
		case 2:
			action.animation.stop();
			action.loadingText.setText("好像网速不给力~~");
			action.loadingText.setVisibility(View.VISIBLE);
			action.loadButton.setVisibility(View.VISIBLE);
			break;
	    default:
	    	break;
		}
		System.out.println("msg.whatmsg.whatmsg.whatmsg.what:"+msg.what);
		super.handleMessage(msg);
	}
	
	private final void loadNextHandler() {
		Intent intent;
		Log.i("LoginAction", "打开书本");
		intent = new Intent(action, ShowBook.class);
		Bundle onBundle = new Bundle();
		onBundle.putString("tpl_id", action.templateId);
		onBundle.putString("name", action.bookName);
		onBundle.putString("cover_url", action.coverUrl);
		onBundle.putString("bookResult", action.message);
		// bLocal carries cancelled, which the loader sets to true for a database load and false
		// for a server load.
		onBundle.putBoolean("bLocal", action.cancelled);
		onBundle.putBoolean("bMyshelf", action.fromBookShelf);
		onBundle.putString("name", action.bookName);
		intent.putExtras(onBundle);
		action.startActivity(intent);
		// Finishing removes this screen, so back from ShowBook does not return to it.
		action.finish();
	}
}
