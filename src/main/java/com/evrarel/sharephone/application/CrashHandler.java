/*
 * Uncaught-exception hook that writes each crash, with a timestamp and the full cause chain, to
 * the crash log file, then passes the exception to the handler that was installed before. init
 * must run once, early, to save that previous handler and install this singleton in its place.
 */
package com.evrarel.sharephone.application;

import android.content.Context;

import com.evrarel.sharephone.display.AppUtils;

import java.text.SimpleDateFormat;

@SuppressWarnings("deprecation")
class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static CrashHandler INSTANCE = new CrashHandler();
	private Context context;
	private Thread.UncaughtExceptionHandler defaultHandler;

	private CrashHandler() {		
	}

	public static CrashHandler getInstance() {
		return INSTANCE;
	}	

    /**
     * Always returns false, so uncaughtException always forwards to the previous default handler
     * after logging.
     */
    private boolean reportCrash(Throwable e) {

        StringBuilder fullLog = new StringBuilder();
        AgentApplication.appendThrowable(e, fullLog, null);


        // "kk" is the 1 to 24 hour field, so midnight prints as 24.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd kk:mm:ss");
        long startTime = System.currentTimeMillis();
        String logTime = df.format(startTime);

        String message = AppUtils.buildString("\n\n================================================\n\n",
                logTime, "\n",
                fullLog.toString());

        AgentApplication.appendCrashLog(message);

        return false;
	}

	public void init(Context context) {
		this.context = context;
		// The previous handler is saved before replacing it, so the usual crash handling still
		// runs afterward.
		this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}	

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
        if (!reportCrash(ex)) {
            // If no handler was installed before, nothing runs after logging.
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, ex);
            }
        }
	}



}
