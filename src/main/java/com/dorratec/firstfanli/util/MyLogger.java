/*
 * Per-name loggers that write to logcat under one tag and append the same lines to a log file,
 * each prefixed with the caller's file, line and method taken from the stack. The one-letter
 * methods write to the file whenever the flags allow and then call the long-named method, which
 * alone checks logLevel before logging to logcat. File output reads FileUtil.LOCAL_LOG_PATH, so
 * FileUtil.setFileStorePath must have run first.
 */
package com.dorratec.firstfanli.util;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Hashtable;

public class MyLogger {

	/**
	 * The lowest priority that reaches logcat; 0 is below Log.VERBOSE (2), so every level passes.
	 */
	public static int logLevel = 0;

	private static boolean logFlag = true;
	private static boolean logWriteToFile = true;
	private String mClassName;
  
	private PrintWriter pw =null;  
	private String LOG_FILE = "duoduofanli_log.txt";
	private String LOG_TAG = "[duoduofanli]"; 
	
	/**
	 * One logger per name, shared by every caller that passes that name.
	 */
	private static Hashtable<String, MyLogger> sLoggerTable = new Hashtable<String, MyLogger>();
	/**
	 * override to avoid use default instantiator
	 * @param name
	 */
	private MyLogger(String name) {
		mClassName = name;
	}

	public static MyLogger getLogger(String className) {
		MyLogger classLogger = sLoggerTable.get(className);
		if (classLogger == null) {
			classLogger = new MyLogger(className);
			sLoggerTable.put(className, classLogger);
		}

		return classLogger;
	}

	// get the name of the calling function
	private String getFunctionName() {
		StackTraceElement[] sts = Thread.currentThread().getStackTrace();

		if (sts == null) {
			return null;
		}

		// The first frame that is not native, not in Thread and not in this class is the code that
		// called the logger.
		for (StackTraceElement st : sts) {
			if (st.isNativeMethod()) {
				continue;
			}

			if (st.getClassName().equals(Thread.class.getName())) {
				continue;
			}

			if (st.getClassName().equals(this.getClass().getName())) {
				continue;
			}

			// Gives text such as "Foo[ <time> main: Foo.java:42 onCreate ]".
			return mClassName + "[ " 
			             + SystemUtil.getSystermTime()
			             + " " + Thread.currentThread().getName()
			             + ": "
			             +  st.getFileName()
			             + ":" + st.getLineNumber()
			             + " " + st.getMethodName()
			             + " ]";
		}

		return null;

	}
    /**
     * Synchronized on this logger only; each call opens the file in append mode, writes one line
     * ending in CRLF and closes it, and any failure is printed and swallowed.
     */
    private synchronized void writeLogToFile(Object obj)
    {
    	//追加写入日志文件
		File file = new File(FileUtil.LOCAL_LOG_PATH + "/"+LOG_FILE); 
		try   
		{   
			if (!file.exists())   
			{ 
				file.createNewFile();    

			}    
			pw = new PrintWriter( new FileOutputStream(file,true));    
			if (pw != null) {    
				pw.print(obj+ "\r\n");   
				pw.flush();    
				pw.close();   
			   }   		  
		  } catch (Exception e) 
		  {    e.printStackTrace(); } 
    }

	public void v(Object strObj) {
		if (logFlag) {
			if(logWriteToFile){
				writeLogToFile(getFunctionName() + "-" + strObj);
			}
			
		    verbose(strObj);
		}
	}

	public void verbose(Object strObj) {
		if (logFlag && (logLevel <= Log.VERBOSE)) {
			String str = getFunctionName();
			if (str != null) {
				Log.v(LOG_TAG, str + " - " + strObj);
			} else {
				// Falls back to the bare message when no caller frame is found.
				Log.v(LOG_TAG, strObj.toString());
			}
		}
	}

	public void d(Object strObj) {
		if (logFlag ) {
			if(logWriteToFile){
				writeLogToFile(getFunctionName() + "-" + strObj);
			}
			
		    debug(strObj);
		}
	}

	public void debug(Object strObj) {
		if (logFlag && (logLevel <= Log.DEBUG)) {
			String str = getFunctionName();
			if (str != null) {
				Log.d(LOG_TAG, str + " - " + strObj);
			} else {
				Log.d(LOG_TAG, strObj.toString());
			}
		}
	}

	public void i(Object strObj) {
		if (logFlag) {
			if(logWriteToFile){
				writeLogToFile (getFunctionName() + "-" + strObj);
			}

		    info(strObj);
		}
	}

	public void info(Object strObj) {
		if (logFlag && (logLevel <= Log.INFO)) {
			String str = getFunctionName();
			if (str != null) {
				Log.i(LOG_TAG, str + " - " + strObj);
				
			} else {
				Log.i(LOG_TAG, strObj.toString());
			}
		}
	}

	public void w(Object strObj) {
		if (logFlag) {
			if(logWriteToFile){
				writeLogToFile(getFunctionName() + "-" + strObj);
			}

			warn(strObj);
		}
	}

	public void warn(Object strObj) {
		if (logFlag && (logLevel <= Log.WARN)) {
			String str = getFunctionName();
			if (str != null) {
				Log.w(LOG_TAG, str + " - " + strObj);
			} else {
				Log.w(LOG_TAG, strObj.toString());
			}
		}
	}

	public void e(Object strObj) {
		if (logFlag) {
			if (logWriteToFile) {
				writeLogToFile (getFunctionName() + "-" + strObj);
			}

			error(strObj);
		}
	}

	public void error(Object strObj) {
		if (logFlag && (logLevel <= Log.ERROR)) {
			String str = getFunctionName();
			if (str != null) {
				Log.e(LOG_TAG, str + " - " + strObj);
			} else {
				Log.e(LOG_TAG, strObj.toString());
			}
		}
	}

	/**
	 * Overload for exceptions: the file gets the exception's toString, and logcat gets the full
	 * stack trace through Log.e's throwable form.
	 */
	public void e(Exception exception) {
		if (logFlag) {
			if (logWriteToFile) {
				writeLogToFile (getFunctionName() + "-" + exception);
			}

			error(exception);
		}
	}

	public void error(Exception exception) {
		if (logFlag && (logLevel <= Log.ERROR)) {
			Log.e(LOG_TAG, "error", exception);
		}
	}

	/**
	 * Unlike the other entries, this ignores logLevel and logs to logcat before the file; the file
	 * copy also gets the full stack trace text.
	 */
	public void e(String logStr, Throwable throwable) {
		if (logFlag) {
			String str = getFunctionName();
			Log.e(LOG_TAG,
					"{Thread:" + Thread.currentThread().getName()
							+ "}" + "[" + mClassName
							+ str + ":] " + logStr
							+ "\n", throwable);
			if (logWriteToFile) {
				writeLogToFile("{Thread:" + Thread.currentThread().getName()
						+ "}" + "[" + mClassName + str
						+ ":] " + logStr + "\n"
						+ Log.getStackTraceString(throwable));
			}
		}
	}
}
