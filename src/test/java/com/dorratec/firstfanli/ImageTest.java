/*
 * Checks four image helpers against real pixel data: the bitmap cache singleton, the dot-indicator
 * drawing, dip and pixel conversion, and decoding a file as RGB_565.
 */
package com.dorratec.firstfanli;

import android.app.Application;
import android.graphics.Bitmap;

import com.dorratec.firstfanli.util.BitmapLruCache;
import com.dorratec.firstfanli.util.ImageUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** Native graphics: the legacy mode neither draws pixels nor fails to decode a missing file. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void bitmapCacheGivesBackWhatWasPut() {
		Bitmap first = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		Bitmap second = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		BitmapLruCache cache = BitmapLruCache.getInstance(app);
		cache.putBitmap("http://127.0.0.1/1.png", first);
		cache.putBitmap("http://127.0.0.1/2.png", second);
		// Reads through a second getInstance call, so the same cache object must come back; a key
		// that was never put gives null.
		assertSame(first, BitmapLruCache.getInstance(app).getBitmap("http://127.0.0.1/1.png"));
		assertSame(second, cache.getBitmap("http://127.0.0.1/2.png"));
		assertNull(cache.getBitmap("http://127.0.0.1/3.png"));
	}

	@Test
	public void drawPointMarksTheSelectedDot() {
		Bitmap dots = ImageUtil.drawPoint(1, app, 3);
		// For 3 dots the bitmap is 3 * 10 + 6 = 36 px wide and 13 px high.
		assertEquals(3 * 10 + 6, dots.getWidth());
		assertEquals(10 + 3, dots.getHeight());
		// Samples the middle row at x 5, 15 and 25, one point per dot; only dot index 1 has the
		// selected colour.
		assertEquals(0xff999999, dots.getPixel(5, 5));
		assertEquals(0xffff5500, dots.getPixel(15, 5));
		assertEquals(0xff999999, dots.getPixel(25, 5));
	}

	@Test
	public void dipAndPixelsFollowTheDensity() {
		RuntimeEnvironment.setQualifiers("hdpi");
		// hdpi has density 1.5, so 10 dip gives 15 px and 15 px converts back to 10 dip.
		assertEquals(15, ImageUtil.dip2px(app, 10));
		assertEquals(10, ImageUtil.px2dip(app, 15));
	}

	@Test
	public void bitmapIsDecodedFromAFileAsRgb565() throws Exception {
		File file = folder.newFile("photo.png");
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(7, 5, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// The file was written from an RGB_565 bitmap and must decode to that config; a missing
		// path returns null instead of throwing.
		Bitmap bitmap = ImageUtil.getBitmapFromFile(file.getPath());
		assertEquals(7, bitmap.getWidth());
		assertEquals(Bitmap.Config.RGB_565, bitmap.getConfig());
		assertNull(ImageUtil.getBitmapFromFile(new File(folder.getRoot(), "missing.png").getPath()));
	}
}
