/*
 * Keeps decoded bitmaps in one process-wide LRU memory cache keyed by URL, sized to a quarter of
 * the app's memory class, and adds each bitmap that leaves the cache to a shared set of soft
 * references.
 */
package com.dorratec.firstfanli.util;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;
import java.util.HashSet;

public class BitmapLruCache {
	private LruCache<String, Bitmap> mMemoryCache;
	private static BitmapLruCache mInstance;
	public static HashSet<SoftReference<Bitmap>> mReusableBitmaps =
                new HashSet<SoftReference<Bitmap>>();

	private BitmapLruCache(Context context) {
		ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
		int memoryClassBytes = am.getMemoryClass() * 1024 * 1024;
		// The budget is in bytes: a 64 MB memory class gives 67,108,864 / 4 = 16,777,216 bytes.
		mMemoryCache = new LruCache<String, Bitmap>(memoryClassBytes / 4) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// Measures each entry in bytes so that it counts against the byte budget.
				return bitmap.getRowBytes() * bitmap.getHeight();
			}
			@Override
	        protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
	            // Runs on eviction and also on replacement or explicit removal, because the
	            // evicted flag is not checked.
	            mReusableBitmaps.add(new SoftReference<Bitmap>(oldValue));
	        }
		};
	}

	public static BitmapLruCache getInstance(Context context) {
		// The context is used only on the first call; later calls return the same instance.
		if (mInstance == null) {
			mInstance = new BitmapLruCache(context);
		}
		return mInstance;
	}

	public Bitmap getBitmap(String url) {
		return mMemoryCache.get(url);
	}

	public void putBitmap(String url, Bitmap bitmap) {
		mMemoryCache.put(url, bitmap);
	}
}
