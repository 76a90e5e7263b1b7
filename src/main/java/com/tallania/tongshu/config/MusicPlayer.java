package com.tallania.tongshu.config;

import android.content.Context;
import android.media.MediaPlayer;

import com.tallania.tongshu.R;
import com.tallania.tongshu.collect.SessionData;
import com.tallania.tongshu.util.AppConfig;

import java.io.File;
import java.util.ArrayList;

/**
 * Book narration and the page-turn sound. The narration of page n is entry n of
 * SessionData.playImgList; a downloaded copy of it is played when there is one, else the url.
 */
public final class MusicPlayer {
	/** Narration of the current page; null when nothing is loaded. */
	public static MediaPlayer player;
	/** Page-turn sound. */
	static MediaPlayer turnSound;
	static Context context;

	/**
	 * Starts the narration of page index; a page without audio stops the previous one.
	 */
	public static void play(Context ctx, int index) {
		context = ctx.getApplicationContext();
		stop();
		ArrayList list = SessionData.getPlayImgList();
		if (list == null || index < 0 || index >= list.size())
			return;
		String url = (String) list.get(index);
		if (url == null || url.equals(""))
			return;
		MediaPlayer mp = new MediaPlayer();
		try {
			mp.setDataSource(audioPath(url));
			mp.prepare();
			mp.start();
			player = mp;
		} catch (Exception e) {
			e.printStackTrace();
			mp.release();
		}
	}

	/**
	 * The downloaded file of url for the current book, or url itself.
	 */
	static String audioPath(String url) {
		String tplId = SessionData.getTplName();
		String name = CacheFileNames.urlToFileNameNoQuery(url);
		String[] paths = {
				AppConfig.cacheRootDir + tplId + AppConfig.imageSubDirName + name,
				AppConfig.cacheRoot + tplId + AppConfig.separator + name };
		for (String path : paths) {
			if (new File(path).isFile())
				return path;
		}
		return url;
	}

	public static void stop() {
		if (player != null) {
			try {
				player.stop();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
			player.release();
			player = null;
		}
	}

	public static void pause() {
		if (player != null && player.isPlaying())
			player.pause();
	}

	public static void resume() {
		if (player != null && !player.isPlaying())
			player.start();
	}

	/**
	 * Narration of the page the reader has turned to.
	 */
	public static void playPageSound(int page) {
		if (context != null)
			play(context, page);
	}

	/**
	 * The page-turn sound; a call while it plays changes nothing.
	 */
	public static void playSound() {
		if (context == null)
			return;
		if (turnSound == null)
			turnSound = MediaPlayer.create(context, R.raw.open);
		if (turnSound != null && !turnSound.isPlaying())
			turnSound.start();
	}

	/**
	 * Stops the page-turn sound when a turn is taken back.
	 */
	public static void stopSound() {
		if (turnSound != null && turnSound.isPlaying()) {
			turnSound.pause();
			turnSound.seekTo(0);
		}
	}
}
