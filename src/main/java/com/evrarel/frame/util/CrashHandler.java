/*
 * Crash reporter that installs itself, on construction, as the process-wide default
 * uncaught-exception handler and keeps the previous one. On a crash it renders the throwable and
 * its cause chain as stack-trace text under a timestamp header and passes it to
 * onHandledException. Only when that returns false is the saved handler invoked.
 */
package com.evrarel.frame.util;

import android.content.Context;

import java.text.SimpleDateFormat;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	
	private Thread.UncaughtExceptionHandler mDefaultHandler;
	private Context mContext ;
	
	public CrashHandler(Context context) {
		
		init(context);
	}
	
	/**
	 * Counts the trailing frames shared by both traces, comparing backwards from the last element
	 * until a mismatch; for example, [a,b,c,d] against [x,c,d] gives 2.
	 */
	private static int countDuplicates(StackTraceElement[] stack, StackTraceElement[] parentStack) {
		int len1 = stack.length;
		int len2 = parentStack.length;

		int i = len1 - 1;
		int j = len2 - 1;
		int duplicates = 0;

		while (i >= 0 && j >= 0) {
			StackTraceElement a = parentStack[j--];
			StackTraceElement b = stack[i--];
			if (a.equals(b))
				duplicates++;
			else
				break;
		}

		return duplicates;
	}

	private static void getThrowableStackTrace(Throwable t, StringBuilder b, StackTraceElement[] parent) {
		b.append(t.toString()).append("\n");

		StackTraceElement[] stack = t.getStackTrace();

		if (stack != null) {
			int duplicates = 0;

			if (parent != null) 
				duplicates = countDuplicates(stack, parent);

			// Frames shared with the enclosing trace are left out and summarized as "... N more",
			// matching the layout of Throwable.printStackTrace.
			for (int i = 0; i < stack.length - duplicates; i++)
				b.append(stack[i].toString()).append("\n");

			if (duplicates > 0) 
				b.append("\t... ").append(duplicates).append(" more\n");
		}

		Throwable cause = t.getCause();

		if (cause != null) {
			b.append("Caused by: ");
			getThrowableStackTrace(cause, b, stack);
		}
	}

	private boolean handleException(Throwable e) {
		StringBuilder b = new StringBuilder();

		getThrowableStackTrace(e, b, null);
		
		// kk is the hour of day in the range 1–24.
		return onHandledException(Util.buildString(
			"\n\n================================================\n\n",
			new SimpleDateFormat("yyyyMMdd kk:mm:ss").format(System.currentTimeMillis()), "\n",
			b.toString()));
		
	}
	
	public void init(Context context) {
		
		mContext = context;
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		// 这句是最关键的
		Thread.setDefaultUncaughtExceptionHandler(this);

	}
	
	/**
	 * 处理客户端异常，必要时可重写
	 */
	public boolean onHandledException(String message) {
		return false;
	}
	
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {

		if (!handleException(ex) && mDefaultHandler != null) {

			mDefaultHandler.uncaughtException(thread, ex);
			
		} 
	}
}
