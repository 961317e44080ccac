/*
 * Checks that the storage paths switch with the external storage state, and that the logger writes
 * caller details to both a file and logcat; toasts are read back through Robolectric.
 */
package com.dorratec.firstfanli;

import android.os.Environment;

import com.dorratec.firstfanli.util.DebugUtil;
import com.dorratec.firstfanli.util.FileUtil;
import com.dorratec.firstfanli.util.MyLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StorageAndLoggingTest {

	@Test
	public void storagePathsFollowExternalStorage() {
		String url = "http://127.0.0.1/ad/banner.png";
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		// setFileStorePath must run again after the state changes, because the paths are static
		// fields set on each call.
		FileUtil.setFileStorePath();
		assertEquals(RuntimeEnvironment.getApplication().getCacheDir() + "/firstfanli", FileUtil.LOCAL_PATH);
		assertEquals(FileUtil.LOCAL_PATH + "/log", FileUtil.LOCAL_LOG_PATH);
		// Without mounted storage, no cache file is offered.
		assertNull(FileUtil.getCacheFile(url));

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		FileUtil.setFileStorePath();
		assertEquals(Environment.getExternalStorageDirectory() + "/firstfanli", FileUtil.LOCAL_PATH);
		assertEquals(FileUtil.LOCAL_PATH + "/advertisement", FileUtil.LOCAL_ADVERTISEMENT_PATH);
		File file = FileUtil.getCacheFile(url);
		// The cache file is named after the URL's last segment, and its folder is created.
		assertEquals("banner.png", file.getName());
		assertTrue(file.getParentFile().isDirectory());
		assertEquals("banner.png", FileUtil.getFileName("banner.png"));
	}

	@Test
	public void loggerAppendsCallerLinesToTheLogFileAndToastShows() throws Exception {
		MyLogger.getLogger("StorageAndLoggingTest").e("order synced");
		String log = new String(Files.readAllBytes(new File(FileUtil.LOCAL_LOG_PATH, "duoduofanli_log.txt").toPath()),
				StandardCharsets.UTF_8);
		// Each file line holds the tag, a timestamp, and the caller's file, line and method, then
		// the message, ending in CRLF.
		assertTrue(log, log.matches("(?s).*StorageAndLoggingTest\\[ \\d{4}-\\d\\d-\\d\\d [^\\n]*"
				+ "StorageAndLoggingTest\\.java:\\d+ loggerAppendsCallerLinesToTheLogFileAndToastShows ]-order synced\r\n"));
		List<ShadowLog.LogItem> logcat = ShadowLog.getLogsForTag("[duoduofanli]");
		// The logcat copy names the same caller method but sets the message off with spaces.
		assertTrue(logcat.get(logcat.size() - 1).msg.endsWith(" loggerAppendsCallerLinesToTheLogFileAndToastShows ] - order synced"));

		// DebugUtil.toast shows the text as a toast, which Robolectric reads back here.
		DebugUtil.toast(RuntimeEnvironment.getApplication(), "copied");
		assertEquals("copied", ShadowToast.getTextOfLatestToast());
	}
}
