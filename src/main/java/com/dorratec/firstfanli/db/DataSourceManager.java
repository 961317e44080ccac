/*
 * Reads and writes home_table through a DBController, opening the database before each operation
 * and closing it after. getDbManager keeps one instance for the process, built from the controller
 * passed on its first call.
 */
package com.dorratec.firstfanli.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.dorratec.firstfanli.db.model.HomeDbModel;

import java.util.ArrayList;
import java.util.List;

public class DataSourceManager {
	DBController mDbController;
	Cursor mCursor;

	private static DataSourceManager mManager;

	public DataSourceManager(DBController controller) {
		mDbController = controller;
	}

	static public DataSourceManager getDbManager(DBController controller) {
		// Later calls return that first instance and ignore their controller argument.
		if (mManager == null) {
			mManager = new DataSourceManager(controller);
		}
		return mManager;
	}

	public void deleteUserFriend() {
		mDbController.open();
		// A null condition removes every row of home_table.
		mDbController.delete("home_table", null);
		mDbController.close();
	}

	public List<HomeDbModel> getFriend() {
		List<HomeDbModel> modelList = new ArrayList<HomeDbModel>();
		mDbController.open();
		Cursor cursor = mDbController.queryAll("home_table",
				HomeDbModel.PROJECTION);

		// An empty table yields an empty list, never null.
		if (cursor.getCount() > 0) {
			// 游标初始位于第一行之前，moveToNext 依次读取每一行
			while (cursor.moveToNext()) {
				modelList.add(new HomeDbModel(cursor));
			}
			cursor.close();
			mDbController.close();
		} else {
			cursor.close();
			mDbController.close();
			return modelList;
		}
		return modelList;
	}

	public void saveFriend(HomeDbModel homeDbModel) {
		ContentValues values = homeDbModel.toContentValues();
		mDbController.open();
		mDbController.save("home_table", values);
		mDbController.close();
	}
}
