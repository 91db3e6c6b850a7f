/*
 * Creates and upgrades the SQLite database for DoDB, taking the file name, version and SQL scripts
 * from the constants in Do.
 */
package com.evrarel.eframe;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evrarel.sharephone.display.AppUtils;

public class DatabaseHelper extends SQLiteOpenHelper {
	final DoDB doDB;

	DatabaseHelper(DoDB doDB, Context context) {
		super(context, Do.DB_NAME, null, Do.DB_VERSION);
		this.doDB = doDB;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		AppUtils.log("Create:", Do.CREATEDB);
		for( String sql : Do.CREATEDB ){
        	db.execSQL(sql);
        }
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String[][] UPGRADE = Do.UPDATEDB;
		// Each version step runs its own script. Going from version 1 to 3 runs UPDATEDB[0] and
		// then UPDATEDB[1], so UPDATEDB needs one row per step, in order.
		for( int i=oldVersion;i<newVersion;i++ ){
			for( String sql : UPGRADE[i-1] ){
				db.execSQL(sql);
	        }
		}
	}
}
