/*
 * Maps one home-list row between SQLite and Java: the cursor constructor reads the four columns by
 * name, and toContentValues builds the values for an insert or update through a content resolver
 * or provider.
 */
package com.dorratec.firstfanli.db.model;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * home_table 中的一行：首页列表的一项
 */
public class HomeDbModel {
	public static final String ID = "_id";
	public static final String TITLE = "title";
	public static final String PIC_URL = "pic_url";
	public static final String PRICE = "price";

	public static final String[] PROJECTION = { ID, TITLE, PIC_URL, PRICE };

	public long id;
	public String title;
	public String picUrl;
	public String price;

	public HomeDbModel() {
	}

	/**
	 * The cursor must be positioned on a row and include all four columns, for example from a
	 * query with PROJECTION.
	 */
	public HomeDbModel(Cursor cursor) {
		id = cursor.getLong(cursor.getColumnIndex(ID));
		title = cursor.getString(cursor.getColumnIndex(TITLE));
		picUrl = cursor.getString(cursor.getColumnIndex(PIC_URL));
		price = cursor.getString(cursor.getColumnIndex(PRICE));
	}

	/**
	 * 保存用的列值；_id 由数据库生成
	 */
	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		values.put(TITLE, title);
		values.put(PIC_URL, picUrl);
		values.put(PRICE, price);
		return values;
	}
}
