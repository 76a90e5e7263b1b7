package com.tallania.tongshu.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.widget.SeekBar;

import com.tallania.tongshu.R;
import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.config.ApiConfig;
import com.tallania.tongshu.config.CacheFileNames;
import com.tallania.tongshu.config.CenteredDialog;
import com.tallania.tongshu.config.HttpUtil;
import com.tallania.tongshu.database.TemplateDatabase;
import com.tallania.tongshu.util.AppConfig;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowStatFs;

import stubserver.StubServer;

/**
 * Downloading a book for offline reading, as the reader's download entry does it: the book the
 * loader put into SessionData is fetched with its cover and sounds and stored in TemplateDatabase.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobTest {

	@Before
	public void setUp() {
		StubServer.start();
		AppContext app = (AppContext) RuntimeEnvironment.getApplication();
		AppConfig.templateDatabase = new TemplateDatabase(app);
		new File(AppConfig.rootDir).mkdirs();
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		// A picture file that is missing or no picture decodes to null, as on a phone.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
	}

	private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int rows(Cursor cursor) {
		int n = cursor.getCount();
		cursor.close();
		return n;
	}

	@Test
	public void bookWithSoundsIsStoredForOfflineReading() throws Exception {
		Activity reader = Robolectric.buildActivity(Activity.class).setup().get();
		// What the book loader does before the reader opens: play info and the first pages.
		assertTrue(new TemplateLoader().getInstance().fetchFromServer(ApiConfig.baseUrl, "101"));
		String playInfo = HttpUtil.get(ApiConfig.baseUrl + "101/1/1");
		String cover = new JSONObject(HttpUtil.get(ApiConfig.bookInfoUrl + "101")).getString("thumb_img");
		ArrayList pages = SessionData.getImageUrls();
		ArrayList sounds = SessionData.getAudioUrls();
		assertEquals(8, pages.size());
		assertEquals(8, sounds.size());
		assertEquals(1, SessionData.getPageTexts());

		CenteredDialog dialog = new CenteredDialog(reader, -2, -2, R.layout.wait_dialog);
		dialog.show();
		SeekBar progress = new SeekBar(reader);
		new DownloadJob(reader, SessionData.getBookInfo(), pages, sounds, SessionData.getPageTexts(),
				progress, dialog, SessionData.getShareUrl()).startDownload("小熊找妈妈", cover, playInfo);
		waitFor(() -> AppConfig.templateDatabase.loadPlayInfo(101) != null && !dialog.isShowing());

		TemplateDatabase db = AppConfig.templateDatabase;
		assertTrue(db.hasTemplate("101"));
		assertEquals(8, rows(db.queryBitUrls("101")));
		assertEquals(8, rows(db.queryAudUrls("101")));
		assertEquals(playInfo, db.loadPlayInfo(101));
		Cursor info = db.queryBookInfo("101");
		info.moveToFirst();
		assertEquals(8, info.getInt(info.getColumnIndex("image_count")));
		assertEquals(1, info.getInt(info.getColumnIndex("audio_available")));
		info.close();

		// Every page where the reader's page provider looks, the cover where the shelf looks, and
		// the sounds.
		for (Object page : pages)
			assertNotNull(BitmapFactory.decodeFile(AppConfig.pageFolder + "101" + AppConfig.imageSubFolder
					+ CacheFileNames.urlToJpgCacheName((String) page)));
		assertTrue(new File(AppConfig.coverCachePath + CacheFileNames.urlToCacheFileName(cover)).isFile());
		for (Object sound : sounds)
			assertTrue(new File(AppConfig.cacheRootDir + "101" + AppConfig.imageSubDirName
					+ CacheFileNames.urlToFileNameNoQuery((String) sound)).isFile());

		// 8 pages + 8 sounds + the cover, all done, and the progress dialog closed.
		assertEquals(17, progress.getMax());
		assertEquals(17, progress.getProgress());
		assertFalse(dialog.isShowing());
	}
}

