/*
 * Formats the current time to the millisecond in the device's default time zone.
 */
package com.dorratec.firstfanli.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SystemUtil {

	/**
	 * 获取当前系统时间
	 * @return 形如 2014-01-01 12:00:00.000 的时间
	 */
	public static String getSystermTime() {
		// A new formatter on each call, because SimpleDateFormat is not thread-safe.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
		return format.format(new Date());
	}
}
