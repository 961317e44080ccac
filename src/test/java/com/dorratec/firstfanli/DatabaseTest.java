/*
 * Exercises the app's SQLite storage under Robolectric along three paths: the data-source
 * manager's save, list and clear calls; the content provider's insert, query, update and delete
 * through a ContentResolver, including observer notifications and rejection of a foreign
 * authority; and opening the database at the next version to trigger an upgrade.
 */
package com.dorratec.firstfanli;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import com.dorratec.firstfanli.app.MyApplication;
import com.dorratec.firstfanli.db.DBController;
import com.dorratec.firstfanli.db.DBControllerImpl;
import com.dorratec.firstfanli.db.DataSourceManager;
import com.dorratec.firstfanli.db.model.HomeDbModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
	private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

	private static HomeDbModel item(String title, String price) {
		HomeDbModel model = new HomeDbModel();
		model.title = title;
		model.picUrl = "http://127.0.0.1/" + title + ".png";
		model.price = price;
		return model;
	}

	@Test
	public void homeListIsSavedReadBackAndEmptied() {
		DataSourceManager manager = app.getDbSourceManager();
		manager.saveFriend(item("shoes", "9.90"));
		manager.saveFriend(item("bag", "19.90"));

		// Rows come back in insertion order: index 0 is the first saved item and index 1 the
		// second.
		List<HomeDbModel> rows = manager.getFriend();
		assertEquals(2, rows.size());
		assertEquals("shoes", rows.get(0).title);
		assertEquals("http://127.0.0.1/shoes.png", rows.get(0).picUrl);
		assertEquals("19.90", rows.get(1).price);

		manager.deleteUserFriend();
		assertTrue(manager.getFriend().isEmpty());
	}

	@Test
	public void providerInsertsQueriesUpdatesDeletesAndNotifies() {
		ContentResolver resolver = app.getContentResolver();
		Uri uri = Uri.parse("content://" + DBControllerImpl.AUTHORITY + "/home_table");
		// A one-element array lets the anonymous observer count callbacks; with a null handler,
		// onChange runs directly on the notifying thread.
		final int[] changes = { 0 };
		resolver.registerContentObserver(uri, true, new ContentObserver(null) {
			@Override
			public void onChange(boolean selfChange) {
				changes[0]++;
			}
		});

		resolver.insert(uri, item("shoes", "9.90").toContentValues());
		resolver.insert(uri, item("bag", "19.90").toContentValues());
		ContentValues price = new ContentValues();
		price.put(HomeDbModel.PRICE, "8.80");
		resolver.update(uri, price, "title = ?", new String[] { "shoes" });
		Cursor cursor = resolver.query(uri, HomeDbModel.PROJECTION, null, null, null);
		assertTrue(cursor.moveToFirst());
		// The first row is the shoes row, now holding the updated price.
		assertEquals("8.80", new HomeDbModel(cursor).price);
		cursor.close();

		resolver.delete(uri, "title = ?", new String[] { "bag" });
		cursor = resolver.query(uri, HomeDbModel.PROJECTION, null, null, null);
		assertEquals(1, cursor.getCount());
		cursor.close();
		// Four changes: two inserts, one update and one delete, each notifying once.
		assertEquals(4, changes[0]);

		ContentProviderClient client = resolver.acquireContentProviderClient(DBControllerImpl.AUTHORITY);
		// The provider instance is called directly so its own URI check runs, instead of the
		// resolver's routing by authority.
		final DBControllerImpl provider = (DBControllerImpl) client.getLocalContentProvider();
		final Uri other = Uri.parse("content://other.authority/home_table");
		// Each operation rejects a URI with another authority, even though the table path is
		// valid.
		assertThrows(IllegalArgumentException.class, () -> provider.insert(other, price));
		assertThrows(IllegalArgumentException.class, () -> provider.query(other, null, null, null, null));
		assertThrows(IllegalArgumentException.class, () -> provider.update(other, price, null, null));
		assertThrows(IllegalArgumentException.class, () -> provider.delete(other, null, null));
		client.close();
	}

	@Test
	public void upgradeInANewProcessRebuildsTheScriptTables() {
		app.getDbSourceManager().saveFriend(item("shoes", "9.90"));
		// A second controller at DB_VERSION + 1 takes the upgrade path, which rebuilds the tables
		// from the raw script, so the row saved just before is gone.
		DBControllerImpl upgraded = new DBControllerImpl();
		upgraded.init(app, DBController.DB_NAME, DBController.DB_VERSION + 1, R.raw.database);
		Cursor cursor = upgraded.open().queryAll("home_table", HomeDbModel.PROJECTION);
		assertEquals(0, cursor.getCount());
		cursor.close();
		upgraded.close();
	}
}
