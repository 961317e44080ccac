/*
 * Loads images on background threads, using a soft-referenced memory cache and, when external
 * storage is mounted, a disk copy named by the URL's MD5, then posts the result or the error back
 * through a Handler. Each request thread blocks until unlock() is called. It then loads only if
 * loading is allowed and either firstLoad is set or its position lies within the range from
 * setLoadLimit. lock(), unlock() and restore() switch these flags.
 */
package com.dorratec.firstfanli.util;

import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @description 异步从网络上下载图片显示
 */
public class SyncImageLoader {
	private Object lock = new Object();
	private boolean mAllowLoad = true;
	private boolean firstLoad = true;
	private int mStartLoadLimit = 0;
	private int mStopLoadLimit = 0;

	/**
	 * Created on the thread that constructs the loader, so listener callbacks run on that thread's
	 * Looper, which must exist.
	 */
	final Handler handler = new Handler();
	private Map<String, SoftReference<Drawable>> imageCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Drawable>>());

	public interface OnImageLoadListener {
		public void onImageLoad(Integer position, Drawable drawable);

		public void onError(Integer position);
	}

	private void loadImage(final String url, final Integer position,
			final OnImageLoadListener listener) {
		if (imageCache.containsKey(url)) {
			SoftReference<Drawable> softReference = imageCache.get(url);
			// The soft reference may have been cleared; if so, the image is loaded again.
			final Drawable cachedDrawable = softReference.get();
			if (cachedDrawable != null) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (mAllowLoad) {
							listener.onImageLoad(position, cachedDrawable);
						}
					}
				});

				return;
			}
		}

		try {

			final Drawable drawable = loadImageFromUrl(url);

			if (drawable != null) {
				imageCache.put(url, new SoftReference<Drawable>(drawable));
				Log.e("syncimagelodae", "url__________" + url);
			}

			handler.post(new Runnable() {
				@Override
				public void run() {
					// The result is dropped if loading was disallowed while it ran; errors are
					// posted without this check.
					if (mAllowLoad) {
						Log.e("syncimagelodae", "url____111111______" + url);
						listener.onImageLoad(position, drawable);
					}
				}
			});

		} catch (IOException e) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					listener.onError(position);
				}
			});
			e.printStackTrace();
		}
	}
	/**
	 * 根据url获取网络图片Drawable
	 * @param url
	 * @return
	 * @throws IOException
	 */
	public static Drawable loadImageFromUrl(String url) throws IOException {
		DebugUtil.debug(url);
		Drawable d = null;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// The disk file is named by the URL's MD5 under the article image folder.
			File file = new File(FileUtil.LOCAL_ARTICLE_IMAGE_PATH + "/"
					+ MD5Util.GetMD5Code(url));
			// 如果本地存在该图片
			if (file.exists()) {
				InputStream inputStream = new FileInputStream(file);
				d = Drawable.createFromStream(inputStream, "src");
				inputStream.close();
			} else {
				InputStream is = (InputStream) new URL(url).getContent();
				DataInputStream in = new DataInputStream(is);
				 
				int len;
				byte[] b = new byte[1024];
				FileOutputStream fos = new FileOutputStream(file);
				try {
					while (true) {
						len = in.read(b);
						if (len == -1) {
							break;
						} else {
							fos.write(b, 0, len);
						}
					}
				} catch (IOException e) {
					// 下载中断时删除不完整的文件，下次重新下载
					file.delete();
					throw e;
				} finally {
					in.close();
					fos.close();
				}
				d = Drawable.createFromStream(is, "src");
				// After saving, the method calls itself, and that call finds the file and decodes
				// it from disk.
				d = loadImageFromUrl(url);
			}
		} else {
			// Without external storage, the image is decoded straight from the network and no disk
			// copy is kept.
			InputStream is = (InputStream) new URL(url).getContent();
			d = Drawable.createFromStream(is, "src");
		}
		return d;
	}

	public void loadImage(final Integer position, final String imageUrl,
			final OnImageLoadListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (!mAllowLoad) {
					DebugUtil.debug("prepare to load");
				}
				try {
					synchronized (lock) {
						// Every request waits here, even on the first load, until unlock() calls
						// notifyAll; a thread that starts waiting after that call waits for the
						// next one.
						lock.wait();
					}
					if (mAllowLoad && firstLoad) {
						loadImage(imageUrl, position, listener);
					}
					else if (mAllowLoad
							&& position <= mStopLoadLimit
							&& position >= mStartLoadLimit) {
						// Example: after setLoadLimit(3, 8), position 5 loads and position 10 is
						// skipped.
						loadImage(imageUrl, position, listener);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}
		}).start();
	}

	public void lock() {
		mAllowLoad = false;
		// firstLoad stays false until restore(), so later loads follow the limits.
		firstLoad = false;
	}

	public void unlock() {
		mAllowLoad = true;
		synchronized (lock) {
			lock.notifyAll();
		}
	}

	public void restore() {
		mAllowLoad = true;
		firstLoad = true;
	}

	public void setLoadLimit(int startLoadLimit, int stopLoadLimit) {
		// An inverted range such as (8, 3) is ignored, and the old limits stay.
		if (startLoadLimit > stopLoadLimit) {
			return;
		}
		mStartLoadLimit = startLoadLimit;
		mStopLoadLimit = stopLoadLimit;
	}

}
