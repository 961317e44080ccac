/*
 * Wraps one SQLite database behind the DBController operations and also exposes its tables as a
 * ContentProvider. init builds a DatabaseHelper that runs a raw SQL script when the database is
 * first created; on a version change it drops every table that script names and runs the script
 * again. The direct methods use the handle stored by open, so callers bracket them with open and
 * close. The provider methods take the table name from the URI path, open and close around each
 * write themselves, and notify observers of that URI.
 */
package com.dorratec.firstfanli.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.dorratec.firstfanli.util.MyLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DBControllerImpl extends ContentProvider implements DBController {

	private static MyLogger logger = MyLogger.getLogger("DBControllerImpl");
	public static final String AUTHORITY = "com.dorratec.firstfanli.datashare";

	/**
	 * The helper is static, so every instance shares the one from the last init, and the provider
	 * instance relies on init having run in the same process.
	 */
	private static DatabaseHelper DBHelper;
	private SQLiteDatabase sqliteDB;
	private Context mContext;
	private int dataScriptId;

	@Override
	public void close() {
		DBHelper.close();
	}

	@Override
	public boolean delete(String tableName, String whereCondition) {
		// Returns true only when at least one row was removed; a null condition deletes every row.
		return sqliteDB.delete(tableName, whereCondition, null) > 0;
	}

	@Override
	public void dropTable(String tableName) throws SQLException {
		// The table name is concatenated into the SQL text, so it must be a bare identifier.
		sqliteDB.execSQL("DROP TABLE IF EXISTS  " + tableName);
	}

	@Override
	public void init(Context context, String newdbName, int newdbVersion,
			int dataScriptId) {
		mContext = context;
		this.dataScriptId = dataScriptId;
		DBHelper = new DatabaseHelper(context, newdbName, null, newdbVersion);
	}

	@Override
	public DBControllerImpl open() throws SQLException {
		// Stores the writable handle that every direct operation uses, so open must be called
		// before them.
		sqliteDB = DBHelper.getWritableDatabase();
		return this;
	}

	@Override
	public Cursor query(String tableName, String[] projection, String selection) {
		// The first argument true makes the query DISTINCT, so identical rows in the projection
		// come back once.
		return sqliteDB.query(true, tableName, projection, selection, null,
				null, null, null, null);
	}

	@Override
	public Cursor queryAll(String tableName, String[] projection) {
		return sqliteDB.query(true, tableName, projection, null, null, null,
				null, null, null);
	}

	@Override
	public long save(String tableName, ContentValues contentValues) {
		// Returns the new row id, or -1 when the insert fails.
		return sqliteDB.insert(tableName, null, contentValues);
	}

	@Override
	public boolean update(String tableName, String whereCondition,
			ContentValues contentValues) {
		return sqliteDB.update(tableName, contentValues, whereCondition, null) > 0;
	}

	/********************************* Implements ContentProvider for ShareData *****************************************/

	@Override
	public boolean onCreate() {
		logger.e("--------------provider onCreate-------");
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		logger.e("--------------------provider insert---------------");
		// Only URIs under AUTHORITY are served; any other authority raises
		// IllegalArgumentException, and the other provider methods apply the same rule.
		if (AUTHORITY.equals(uri.getAuthority())) {
			open();
			save(uri.getPath().substring(1), values); // uri.getPath()返回的路径包含了一个/字符，
														// 比如/user,所以这里用substring截去字符串起始的一个字符
			close();
			getContext().getContentResolver().notifyChange(uri, null); // 这行代码将通知所有已注册的监听器uri对应的数据已发生变化
		} else {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		// Returns the request URI itself, not a URI for the inserted row.
		return uri;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		logger.e("--------------------provider delete---------------");
		int count;
		if (AUTHORITY.equals(uri.getAuthority())) {
			open();
			// Unlike the direct delete, this passes selectionArgs, so ? placeholders in the
			// selection are bound.
			count = sqliteDB.delete(uri.getPath().substring(1), selection, selectionArgs);
			close();
			getContext().getContentResolver().notifyChange(uri, null); // 这行代码将通知所有已注册的监听器uri对应的数据已发生变化
		} else {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String whereClause,
			String[] whereArgs) {
		logger.e("--------------------provider update---------------");
		int count;
		if (AUTHORITY.equals(uri.getAuthority())) {
			open();
			count = sqliteDB.update(uri.getPath().substring(1), values, whereClause, whereArgs);
			close();
			getContext().getContentResolver().notifyChange(uri, null); // 这行代码将通知所有已注册的监听器uri对应的数据已发生变化
		} else {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return count;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		// 查询数据
		logger.e("--------------------provider query---------------");
		if (AUTHORITY.equals(uri.getAuthority())) {
			SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
			builder.setTables(uri.getPath().substring(1));
			// The database is neither opened nor closed here, because the returned cursor must
			// stay readable after this method returns.
			Cursor cursor = builder.query(DBHelper.getReadableDatabase(), // 读取已创建的sqlite数据库
					projection, selection, selectionArgs, null, null, sortOrder);
			cursor.setNotificationUri(getContext().getContentResolver(), uri); // 当cursor的数据被改变时，一并改变uri中指定的数据
			return cursor;
		} else {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	@Override
	public String getType(Uri uri) {
		logger.e("--------------------provider getType---------------");
		return null;
	}

	/********************************* Define DatabaseHelper subclass *****************************************/
	private class DatabaseHelper extends SQLiteOpenHelper {
		/**
		 * Collects the table names declared by each script run. Every run appends to it, so names
		 * repeat after an upgrade; repeats are harmless to DROP TABLE IF EXISTS.
		 */
		private List<String> tables = new ArrayList<String>();

		public DatabaseHelper(Context context, String databaseName,
				SQLiteDatabase.CursorFactory cursorFactory, int version) {
			super(context, databaseName, cursorFactory, version);
		}

		private void executeSqlScript(SQLiteDatabase db,
				BufferedReader bufReader) {
			String line;
			StringBuilder sbld = new StringBuilder();
			try {
				while ((line = bufReader.readLine()) != null) {
					// 跳过注释行和空行
					if (line.startsWith("#") || line.equals("")) {
						continue;
					}

					// 表名
					if (line.startsWith("=")) {
						// replaceAll strips every =, so a marker line =home_table= records
						// home_table.
						String tablename = line.replaceAll("=", "");
						tables.add(tablename);
						continue;
					}

					// sql语句的结束分号
					int pos = line.indexOf(";");
					// pos > 0 ends a statement only when ; is not the first character. The text
					// before it is appended and executed, and anything after it on that line is
					// dropped. Lines are joined with no separator, so "CREATE TABLE t (" followed
					// by "id INTEGER);" runs as CREATE TABLE t (id INTEGER).
					if (pos > 0) {
						sbld.append(line.substring(0, pos));
						db.execSQL(sbld.toString());
						sbld = new StringBuilder();
						continue;
					}

					// sql语句字串
					sbld.append(line);
				}
			} catch (SQLException ex) {
				// A failing statement or read stops the script at that point; later statements are
				// not run, and the error is only printed.
				ex.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		/**
		 * 在创建表的时候调用
		 * */
		@Override
		public void onCreate(final SQLiteDatabase sqliteDB) {
			// 读取脚本
			InputStream is = mContext.getResources().openRawResource(
					dataScriptId);
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader bufReader = new BufferedReader(isr);

			// 执行初始sql语句
			executeSqlScript(sqliteDB, bufReader);
			try {
				bufReader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		/**
		 * 在升级本地sqlite数据库版本的时候调用
		 * */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// 表名只在建表时记录，先在内存数据库上执行脚本取得表名
			SQLiteDatabase memoryDB = SQLiteDatabase.create(null);
			onCreate(memoryDB);
			memoryDB.close();
			Iterator<String> ite = tables.iterator();
			while (ite.hasNext()) {
				String tablename = ite.next();
				// Every listed table is dropped with its rows, so an upgrade discards all stored
				// data before the script rebuilds the schema.
				db.execSQL("DROP TABLE IF EXISTS  " + tablename);
			}
			// 按脚本重新建表
			onCreate(db);
		}

	}

}
