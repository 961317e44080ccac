/*
 * Drives SyncImageLoader against a local HTTP server that serves one 7x5 PNG for any path ending
 * in .png and a 404 otherwise. Tests call loadImage, then unlockUntil releases the loader and runs
 * the main looper until the listener has recorded the expected events. The server's latch and cut
 * counter record whether two downloads overlapped and how often a broken one was requested. A last
 * test checks the app-wide image loader with its shared display options.
 */
package com.dorratec.firstfanli;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;

import com.dorratec.firstfanli.app.MyApplication;
import com.dorratec.firstfanli.util.FileUtil;
import com.dorratec.firstfanli.util.MD5Util;
import com.dorratec.firstfanli.util.SyncImageLoader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Images come from an HTTP server of the test's own on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoadingTest {
	private HttpServer server;
	private final List<String> events = new ArrayList<String>();
	/**
	 * Counted down once by each /slow request; reaching zero means two downloads were open at the
	 * same time.
	 */
	private final CountDownLatch inFlight = new CountDownLatch(2);
	private final List<Boolean> overlapped = Collections.synchronizedList(new ArrayList<Boolean>());
	/**
	 * Counts every /cut request; only the first one is broken off.
	 */
	private int cuts = 0;
	private final SyncImageLoader.OnImageLoadListener listener = new SyncImageLoader.OnImageLoadListener() {
		@Override
		public void onImageLoad(Integer position, Drawable drawable) {
			// Records position and decoded size, e.g. "0:7x5", so the size proves the PNG was
			// decoded.
			events.add(position + ":" + drawable.getIntrinsicWidth() + "x" + drawable.getIntrinsicHeight());
		}

		@Override
		public void onError(Integer position) {
			events.add(position + ":error");
		}
	};

	@Before
	public void startServer() throws IOException {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		final byte[] body = png.toByteArray();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String path = exchange.getRequestURI().getPath();
				boolean found = path.endsWith(".png");
				// The short-circuit runs cuts++ only for /cut paths, so the first /cut request
				// sees 0 and is cut, and later ones are served whole.
				boolean cut = path.startsWith("/cut") && cuts++ == 0;
				if (path.startsWith("/slow")) {
					// a slow download waits up to 3 s for the other one to arrive
					inFlight.countDown();
					try {
						// Adds true if the other slow request arrived within 3 s and false on
						// timeout, so two downloads run one after the other would record false.
						overlapped.add(inFlight.await(3, TimeUnit.SECONDS));
					} catch (InterruptedException e) {
						throw new IOException(e);
					}
				}
				// URL.getContent() on the JVM gives a stream only for a non-image type
				exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
				// Length 0 means chunked and -1 means no body, so a 404 has no body and a found
				// image is sent with its exact byte count.
				exchange.sendResponseHeaders(found ? 200 : 404, cut ? 0 : found ? body.length : -1);
				OutputStream out = exchange.getResponseBody();
				if (cut) {
					// the first answer is chunked and breaks off halfway
					out.write(body, 0, body.length / 2);
					out.flush();
					throw new IOException("connection dropped");
				}
				if (found) {
					out.write(body);
				}
				out.close();
			}
		});
		// A thread pool lets two slow requests be handled at once; without it the server handles
		// one exchange at a time.
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	/** Unlocks until the listener has heard count times, then lets any late callback in. */
	private void unlockUntil(SyncImageLoader loader, int count) throws InterruptedException {
		// Up to 500 rounds of 20 ms, about 10 s; each round unlocks the loader and runs queued
		// main-thread callbacks.
		for (int i = 0; i < 500 && events.size() < count; i++) {
			loader.unlock();
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The final wait lets any extra callback arrive, so the exact-list assertions catch it.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listImagesLoadOncePerRequestAndCacheOnDisk() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		FileUtil.createMyFolder(MyApplication.instance);
		SyncImageLoader loader = new SyncImageLoader();
		loader.loadImage(0, url("/a.png"), listener);
		loader.loadImage(1, url("/b.png"), listener);
		loader.loadImage(2, url("/missing"), listener);
		unlockUntil(loader, 3);
		// Callbacks arrive in any order, so events are sorted before comparing.
		events.sort(null);
		assertEquals(Arrays.asList("0:7x5", "1:7x5", "2:error"), events);
		// The disk cache file is named by the MD5 of the full URL.
		assertTrue(new File(FileUtil.LOCAL_ARTICLE_IMAGE_PATH, MD5Util.GetMD5Code(url("/a.png"))).isFile());

		// after lock() only positions inside the load window are loaded
		events.clear();
		loader.lock();
		loader.setLoadLimit(5, 6);
		// Position 3 lies outside the window 5 to 6, so it must produce no event, even though its
		// image is already cached.
		loader.loadImage(3, url("/a.png"), listener);
		loader.loadImage(5, url("/c.png"), listener);
		unlockUntil(loader, 1);
		assertEquals(Arrays.asList("5:7x5"), events);
	}

	@Test
	public void downloadsRunOutsideTheLockAndABrokenOneIsFetchedAgain() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		FileUtil.createMyFolder(MyApplication.instance);
		SyncImageLoader loader = new SyncImageLoader();
		loader.loadImage(0, url("/slow0.png"), listener);
		loader.loadImage(1, url("/slow1.png"), listener);
		unlockUntil(loader, 2);
		// Both slow requests saw each other, which needs the loader to run two downloads at once.
		assertEquals(Arrays.asList(true, true), overlapped);

		try {
			SyncImageLoader.loadImageFromUrl(url("/cut.png"));
			fail();
		} catch (IOException expected) {
		}
		// the broken file is not kept, so the next load fetches the image again
		SyncImageLoader.loadImageFromUrl(url("/cut.png"));
		// A count of 2 shows the second call reached the server.
		assertEquals(2, cuts);
	}

	@Test
	public void appImageLoaderLoadsByUrlWithTheSharedOptions() {
		// Uses the singleton the app configured at startup together with its shared options.
		Bitmap bitmap = ImageLoader.getInstance().loadImageSync(url("/d.png"), MyApplication.options);
		assertEquals(7, bitmap.getWidth());
		assertEquals(5, bitmap.getHeight());
	}
}
