/*
 * Holds constants shared across the app: a server URL, channel and publisher values, a thread
 * limit, the database name, version and SQL scripts, folders on external storage, and shared
 * holders of resource ids.
 */
package com.evrarel.eframe;

import com.evrarel.frame.util.Util;
import com.evrarel.sharephone.ArrayIds;
import com.evrarel.sharephone.LayoutIds;
import com.evrarel.sharephone.SharePhoneDrawableIds;
import com.evrarel.sharephone.StringIds;
import com.evrarel.sharephone.StyleResources;
import com.evrarel.sharephone.StyleableIds;
import com.evrarel.sharephone.ViewIds;

import java.io.File;

public class Do extends Util {
	public static final String MAIN_URL = "http://applock.example/";
	
	public static final int CHANNEL_ID = 1;
	public static final String PID = "YOUR_PUBLISHER_ID";
	
	public static final int THREAD_MAX = 2; 
	
	public static final String 	DB_NAME 	= "examplesoft_kidtime.db";
	/**
	 * Raising DB_VERSION needs a matching new row in UPDATEDB, because onUpgrade reads the row at
	 * the old version minus one. At version 1 with an empty array, no upgrade script exists.
	 */
	public static final int        DB_VERSION  = 1;
	public static final String[]   CREATEDB = {
	    "CREATE TABLE IF NOT EXISTS apps (_id INTEGER PRIMARY KEY, pname TEXT,classname TEXT)"
	};
	public static final String[][] UPDATEDB = {
	};
	
	/**
	 * Built from SDCardPath inherited from Util and ends with a separator, so ImageCache can
	 * append folder names directly.
	 */
	public static final String doFolder = buildString(SDCardPath, File.separator, "examplesoft", File.separator);
	public static final String doCacheFolder = buildString(doFolder, ".cache", File.separator);
	            
	/**
	 * One shared instance of each id holder, reached as Do.string, Do.layout and so on.
	 */
	public static final StyleableIds styleable = new StyleableIds();
	public static final SharePhoneDrawableIds drawable = new SharePhoneDrawableIds();
	public static final StringIds string = new StringIds();
	public static final LayoutIds layout = new LayoutIds();
	public static final StyleResources style = new StyleResources();
    public static final ArrayIds menu = new ArrayIds();
    public static final ViewIds id = new ViewIds();
}
