/*
 * Declares the local database operations the app uses, plus the name and version that the
 * application passes to init. init must come first, and open must precede and close follow the
 * table operations.
 */
package com.dorratec.firstfanli.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

public interface DBController {
	// 数据库版本号
	public static final int DB_VERSION = 1;
	// 数据库名
	public static final String DB_NAME = "duoduofanli.db";

	/**
	 * dataScriptId is a raw resource id for the SQL script that builds the tables on creation and
	 * rebuilds them on upgrade.
	 */
	public void init(Context context, String newDbName, int newDbVersion,
			int dataScriptId);

	// 打开数据库
	public DBController open() throws SQLException;

	// 关闭数据库
	public void close();

	// 根据条件删除数据
	public boolean delete(String tableName, String sqlWhereCondition);

	// 删除表
	public void dropTable(String tableName) throws SQLException;

	// 根据不同的条件查询表
	public Cursor query(String tableName, String[] projection, String selection);

	// 查询整张表
	public Cursor queryAll(String tableName, String[] projection);

	// 保存数据
	public long save(String tableName, ContentValues contentValues);

	// 更新表
	public boolean update(String tableName, String sqlWhereCondition,
			ContentValues contentValues);
}
