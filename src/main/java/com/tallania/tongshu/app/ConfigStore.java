/*
 * Process-wide store for string settings, kept as a Java properties file named config inside the
 * app's private config directory. Every read reloads the file. Every change loads the file,
 * applies the edit and rewrites the whole file, so later calls see the change without any
 * in-memory copy.
 */
package com.tallania.tongshu.app;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public final class ConfigStore {

	private static ConfigStore instance;
	
	private  Context context;
	
	/**
	 * The first caller's context is kept, and later calls ignore their argument.
	 */
	public static ConfigStore getInstance(Context context){
		if(instance == null){
			instance = new ConfigStore();
			instance.context = context;
		}
		return instance;
	}
	/**
	 * 获取配置文件
	 */
	public  Properties loadProperties() {
		Properties props = new Properties();
		FileInputStream fis = null;
		try {
			//读取app_config目录下的config
			File dirConf = context.getDir("config", Context.MODE_PRIVATE);
			fis = new FileInputStream(dirConf.getPath()+File.separator+"config");

			// A missing or unreadable file leaves props empty instead of failing, so the first use
			// sees no settings.
			props.load(fis);
		} catch (Exception e) {
		} finally {
			try {
				// fis is still null if opening failed, and the exception raised here is swallowed.
				fis.close();
			} catch (Exception e) {
			}
		}
		return props;
	}

	private  void setProps(Properties p) {
		FileOutputStream fos = null;
		try {
			//把config建在(自定义)app_config的目录下
			File dirConf = context.getDir("config", Context.MODE_PRIVATE);
			File conf = new File(dirConf,"config");
			fos = new FileOutputStream(conf);

			// A null comment means no caller-supplied header line is written above the entries.
			p.store(fos, null);
			fos.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			try{
				fos.close();
			}catch(Exception e1){
				
			}
		}
	}

	public  void setProperty(String key, String value) {
		Properties props = loadProperties();
		props.setProperty(key, value);
		setProps(props);
	}
	
	public void setProperties(Properties ps) {
		Properties props = loadProperties();
		props.putAll(ps);
		setProps(props);
	}
	
	public String getProperty(String key) {
		String res = null;
		Properties props = loadProperties();
		// props is never null, because loadProperties always returns an object; a missing key
		// gives null.
		if(props != null)
			res = props.getProperty(key);
		return res;
	}
	
	/**
	 * Removes every given key with one load and one write; keys that are absent are ignored.
	 */
	public void removeProperty(String... key) {
		Properties props = loadProperties();
		for(String k:key)
			props.remove(k);
		setProps(props);
	}


}
