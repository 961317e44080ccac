/*
 * Lays out a SlidingMenu with a 120 px menu and a plain center view, then calls showLeftView twice
 * and checks that the content container scrolls to -120 and back to 0.
 */
package com.dorratec.firstfanli;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Space;

import com.dorratec.firstfanli.ui.view.SlidingMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SlidingMenuTest {

	@Test
	public void showLeftViewSlidesTheContentByTheMenuWidthAndBack() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		View left = new Space(activity);
		left.setMinimumWidth(120);
		View center = new View(activity);
		SlidingMenu menu = new SlidingMenu(activity);
		menu.addViews(left, center);
		activity.setContentView(menu);
		shadowOf(Looper.getMainLooper()).idle();
		// addViews puts center inside a container at child 1, and that container is what scrolls.
		View content = menu.getChildAt(1);
		assertSame(center.getParent(), content);
		// Space reports its minimum width, so the laid-out menu is 120 px wide.
		assertEquals(120, left.getWidth());

		menu.showLeftView();
		drawAfterTheScroll(menu);
		assertEquals(-120, content.getScrollX());

		menu.showLeftView();
		drawAfterTheScroll(menu);
		assertEquals(0, content.getScrollX());
	}

	/** The host draws no frames: the test draws one once the scroll's time is over. */
	private static void drawAfterTheScroll(View view) {
		// Advancing the clock 1 s lets the scroll's duration pass; drawing then runs
		// computeScroll, which applies the final offset.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
	}
}
