/*
 * Loads a book's template for LoginAction. After a one-second pause it reads the template from the
 * local database if present, otherwise fetches it from the server. It then fills action.message
 * and action.cancelled and signals loadHandler with 1 on success or 2 on failure.
 */
package com.tallania.tongshu.ui;

import com.tallania.tongshu.collect.SessionData;
import com.tallania.tongshu.collect.TemplateLoader;
import com.tallania.tongshu.config.ApiConfig;
import com.tallania.tongshu.util.AppConfig;

final class LoginActionLoader implements Runnable {
	final LoginAction action;
	LoginActionLoader (LoginAction action) {
		this.action = action;
	}
	
	@Override
	public final void run() {
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		//本地存在该书的模板,答案直接显示结果，加载像征性延时1s
		if(AppConfig.templateDatabase.hasTemplate(action.templateId)) {
			new TemplateLoader().getInstance().loadFromDatabase(action.templateId);
			// For a local template, message holds the database play info; for a server fetch, it
			// holds SessionData's current URL.
			action.message = AppConfig.templateDatabase.loadPlayInfo(Integer.parseInt(action.templateId));
			action.cancelled = true;
			action.loadHandler.sendMessage(action.loadHandler.obtainMessage(1));
			
		}//从服务器加载
		else {
			boolean flag = new TemplateLoader().getInstance().fetchFromServer(ApiConfig.baseUrl, action.templateId);
			if (flag) {
				action.message = SessionData.getCurrentUrl();
								
				action.cancelled = false;
				action.loadHandler.sendMessage(action.loadHandler.obtainMessage(1));
			}
			else {
				action.loadHandler.sendMessage(action.loadHandler.obtainMessage(2));
			}
		}
	}
	
}
