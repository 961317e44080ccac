/*
 * Converts between dp and px using the display density, decodes files and resources into bitmaps,
 * and draws a row of page-indicator dots into a new bitmap.
 */
package com.dorratec.firstfanli.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.dorratec.firstfanli.R;

public class ImageUtil {

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds the result: density 1.5 and 10 dp give 15.5, which is cast to 15.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Density 1.5 and 15 px give 10.5, which is cast to 10.
		return (int) (pxValue / scale + 0.5f);
	} 
	
    /**
     * 根据路径将图片转换为位图
     */
    public static Bitmap getBitmapFromFile(String path) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            options.inDither = false; //Disable Dithering mode
            // RGB_565 uses 2 bytes per pixel and has no alpha.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (Exception e) {
        	e.printStackTrace();
        }
        // Null when decoding throws.
        return bitmap;
    }
    
	/**
	 * 绘制指示点
	 * @param i 选中项的位置
	 * @param con
	 * @param size 点的个数
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static Bitmap drawPoint(int i,Context con,int size)	 
	{
		int width=con.getResources().getDrawable(R.drawable.img_point_off).getIntrinsicWidth();
		int height=con.getResources().getDrawable(R.drawable.img_point_off).getIntrinsicHeight();
		// The width fits size dots side by side plus 6 px, and the height one dot plus 3: three 10
		// px dots give a 36 px wide bitmap, with dots at x 0, 10 and 20 and y 1.
		Bitmap bt = Bitmap.createBitmap(size* width+6, height+3, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bt); 
      //加载图片
		for(int j=0;j<size;j++){
			// An i outside 0..size-1 draws every dot as unselected.
			if (j == i) {  //选中项
				canvas.drawBitmap(CreatImage(con,R.drawable.img_point_down),j* width, 1, null);   
			}  
			else{   //未选中项
				canvas.drawBitmap(CreatImage(con,R.drawable.img_point_off),j* width, 1, null);
			}
		} 
		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();
		return bt; 
	}
  
     /** 
     * 产生一个Image对象
     * */
  	  @SuppressWarnings("deprecation")
	public static final Bitmap CreatImage(Context con,int resid){
  		 // Decodes a new bitmap on every call, so drawPoint decodes one per dot.
  		 return BitmapFactory.decodeResource(con.getResources(), resid);
  	}
}
