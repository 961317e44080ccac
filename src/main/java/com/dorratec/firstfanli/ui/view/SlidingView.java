/*
 * Slides a single content child sideways with a Scroller so the menu view beneath shows through;
 * showLeftView starts each animation and computeScroll advances it frame by frame.
 */
package com.dorratec.firstfanli.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * Holds the center content over the menu and slides it aside to reveal the menu.
 */
public class SlidingView extends FrameLayout {
	private Scroller mScroller;
	private View mMenuView;

	public SlidingView(Context context) {
		super(context);
		mScroller = new Scroller(context);
	}

	public void setView(View view) {
		removeAllViews();
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenuView(View view) {
		mMenuView = view;
	}

	/**
	 * 显示左侧菜单：内容右移菜单的宽度；再次调用时移回
	 */
	public void showLeftView() {
		// Toggle: with a menu 200 px wide, scrollX 0 gives target -200 (the content moves right),
		// and any other scrollX, even mid-slide, gives target 0. setMenuView must come first and
		// the menu must already be laid out.
		int targetX = getScrollX() == 0 ? -mMenuView.getWidth() : 0;
		mScroller.startScroll(getScrollX(), 0, targetX - getScrollX(), 0);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
	}
}
