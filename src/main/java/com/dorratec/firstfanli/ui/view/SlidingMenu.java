/*
 * Stacks a full-height left view under a full-size SlidingView that wraps the center content,
 * hands the left view to that SlidingView, and forwards showLeftView to it.
 */
package com.dorratec.firstfanli.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SlidingMenu extends RelativeLayout{
	private View mLeftView;
	private SlidingView mCenterView;
	
	public SlidingMenu(Context context) {
		super(context);
	}
	
	public SlidingMenu(Context context,AttributeSet attrs){
		super(context,attrs);
	}
	
	public SlidingMenu(Context context,AttributeSet attrs,int defStyle){
    	super(context,attrs,defStyle);
    }
	
	/**
	 * 添加View
	 * @param leftView 
	 * @param centerView
	 */
	public void addViews(View leftView,View centerView){
		// The left view must be set first, so that it sits beneath the center layer and mLeftView
		// is non-null before setCenterView passes it on.
		setLeftView(leftView);
		setCenterView(centerView);
	}
	
	public void setCenterView(View view){
		LayoutParams params=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Each call creates and adds another SlidingView layer; showLeftView needs at least one
		// call, since mCenterView starts null.
		mCenterView=new SlidingView(getContext());
		this.addView(mCenterView,params);
		
		mCenterView.setView(view);
		mCenterView.invalidate();
		
		mCenterView.setMenuView(mLeftView);
	}
	
	public void setLeftView(View view){
		LayoutParams params=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		this.addView(view,params);
		mLeftView=view;
	}
	
	public void showLeftView(){
		mCenterView.showLeftView();
	}
}
