/*
 * Sets up process-wide state when the application starts. It publishes itself through static
 * fields, runs the UserInfoUtil and FileUtil setup, builds the SQLite controller and data source
 * manager, configures the shared image loader, and tracks live activities on a stack through
 * lifecycle callbacks. The getters hand out the two database objects built in initialize, and
 * currentActivity reads the top of the stack that the callbacks maintain.
 */
package com.dorratec.firstfanli.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.dorratec.firstfanli.R;
import com.dorratec.firstfanli.db.DBController;
import com.dorratec.firstfanli.db.DBControllerImpl;
import com.dorratec.firstfanli.db.DataSourceManager;
import com.dorratec.firstfanli.util.FileUtil;
import com.dorratec.firstfanli.util.MyLogger;
import com.dorratec.firstfanli.util.UserInfoUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Stack;

public class MyApplication extends Application {
	private MyLogger logger = MyLogger.getLogger("BaseActivity");
	/**
	 * Static and shared by every caller. Activities are pushed when created and removed when
	 * destroyed, so the top is the most recently created activity still alive, which need not be
	 * the one in the foreground.
	 */
	private static Stack<Activity> activityStack = new Stack<Activity>();
	public static MyApplication instance = null;
	public static Context applicationContext;
	private DataSourceManager mDbSourceManager;
	private DBControllerImpl mDbController;
	public static DisplayImageOptions options;

	@Override
	public void onCreate() {
		super.onCreate();
		// Both static fields are set before initialize runs, because initialize passes instance to
		// UserInfoUtil and FileUtil.
		instance = this;
		applicationContext = this;

		initialize();
		initImageLoader(getApplicationContext());
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				activityStack.push(activity);
			}

			@Override
			public void onActivityStarted(Activity activity) {
			}

			@Override
			public void onActivityResumed(Activity activity) {
			}

			@Override
			public void onActivityPaused(Activity activity) {
			}

			@Override
			public void onActivityStopped(Activity activity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
				// Stack.remove drops the given activity wherever it sits in the stack, not only at
				// the top.
				activityStack.remove(activity);
			}
		});
	}

	public void initialize() {
		try {
			UserInfoUtil.init(instance);
			FileUtil.createMyFolder(instance);

			// The controller is only configured here, not opened; DataSourceManager opens and
			// closes it around each operation.
			mDbController = new DBControllerImpl();
			mDbController.init(this, DBController.DB_NAME,
					DBController.DB_VERSION, R.raw.database);
			mDbSourceManager = DataSourceManager.getDbManager(mDbController);

			// 初始化音符设置开关
			if (UserInfoUtil.getMusicFlag() == 0) {
				// Reached only when the stored flag is 0, which is read as unset, so the switch is
				// stored as on (1); the notify flag below follows the same rule.
				UserInfoUtil.saveMusicFlag(1);
			}

			// 初始化通知设置开关
			if (UserInfoUtil.getNotifyFlag() == 0) {
				UserInfoUtil.saveNotifyFlag(1);
			}

		} catch (Exception e) {
			// Any failure is logged with its stack trace and swallowed, so startup continues and
			// the fields assigned after the failing step stay null.
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw, true));
			logger.e("---------> error: " + sw);
		}
	}

	public static void initImageLoader(Context context) {

		// Loader threads run at NORM_PRIORITY - 2 = 3. The disk cache is limited to 50 * 1024 *
		// 1024 = 52,428,800 bytes, with MD5-named files, and LIFO order loads the most recently
		// requested image first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheSize(50 * 1024 * 1024) // 50 Mb
				.threadPoolSize(5).tasksProcessingOrder(QueueProcessingType.LIFO)
				.writeDebugLogs()
				.build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);

		// Shared display options use one placeholder drawable for loading, an empty URI and
		// failure, and cache in both memory and disk; RGB_565 uses 2 bytes per pixel instead of 4.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.img_image_load_bg)
				.showImageForEmptyUri(R.drawable.img_image_load_bg)
				.showImageOnFail(R.drawable.img_image_load_bg).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

	}

	/** 获取屏幕顶部的Activity */
	public static Activity currentActivity() {
		// Throws NoSuchElementException when no activity is on the stack.
		return activityStack.lastElement();
	}

	public DBControllerImpl getDbController() {
		return mDbController;
	}

	public DataSourceManager getDbSourceManager() {
		return mDbSourceManager;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

}
