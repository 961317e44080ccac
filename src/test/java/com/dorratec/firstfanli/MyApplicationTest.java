/*
 * Checks what application startup leaves behind: storage folders, a database built on first open,
 * the two settings flags and the image loader, and that the current activity follows activities as
 * they are created and destroyed.
 */
package com.dorratec.firstfanli;

import android.app.Activity;
import android.database.Cursor;

import com.dorratec.firstfanli.app.MyApplication;
import com.dorratec.firstfanli.db.model.HomeDbModel;
import com.dorratec.firstfanli.util.FileUtil;
import com.dorratec.firstfanli.util.UserInfoUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Boots the app as its host does; README's start command runs this class. */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

	@Test
	public void startPreparesFoldersDatabaseFlagsAndImageLoader() {
		// Robolectric creates the application before the test runs, so instance already points at
		// it.
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		assertSame(app, MyApplication.instance);
		for (String path : new String[] { FileUtil.LOCAL_WELCOME_PATH, FileUtil.LOCAL_ARTICLE_IMAGE_PATH,
				FileUtil.LOCAL_ARTICLE_AUDIO_PATH, FileUtil.LOCAL_ADVERTISEMENT_PATH,
				FileUtil.LOCAL_USER_INFO_PATH, FileUtil.LOCAL_LOG_PATH }) {
			// The path doubles as the failure message, so a missing folder is named.
			assertTrue(path, path.startsWith(FileUtil.LOCAL_PATH) && new File(path).isDirectory());
		}

		// the database is built from R.raw.database when it is first opened
		Cursor cursor = app.getDbController().open().queryAll("home_table", HomeDbModel.PROJECTION);
		// Zero rows: the schema exists but startup inserts no home items.
		assertEquals(0, cursor.getCount());
		cursor.close();
		app.getDbController().close();
		assertTrue(app.getDatabasePath("duoduofanli.db").exists());

		// Startup gives both flags 1; a value saved afterwards survives another initialize, so
		// startup does not overwrite a stored flag.
		assertEquals(1, UserInfoUtil.getMusicFlag());
		assertEquals(1, UserInfoUtil.getNotifyFlag());
		UserInfoUtil.saveMusicFlag(2);
		app.initialize();
		assertEquals(2, UserInfoUtil.getMusicFlag());
		assertEquals(1, UserInfoUtil.getNotifyFlag());

		assertTrue(ImageLoader.getInstance().isInited());
		assertNotNull(MyApplication.options);
	}

	@Test
	public void currentActivityIsTheTopOfTheStack() {
		ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).create();
		// Each created activity becomes current; destroying the top one hands back the one below.
		assertSame(first.get(), MyApplication.currentActivity());
		ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).create();
		assertSame(second.get(), MyApplication.currentActivity());
		second.destroy();
		assertSame(first.get(), MyApplication.currentActivity());
	}
}
