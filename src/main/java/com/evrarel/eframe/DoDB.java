/*
 * Keeps one DoDB per process, which opens a writable SQLite database through DatabaseHelper and
 * hands it out through static methods.
 */
package com.evrarel.eframe;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DoDB {
	private DatabaseHelper mOpenHelper;
	private SQLiteDatabase db;
	private Context context;
	private static DoDB mDB;

	public DoDB(Context context){
		this.context = context;
	}
	
	private void open() {
		if( mOpenHelper == null ) {
	        mOpenHelper = new DatabaseHelper(this, context);
	        db = mOpenHelper.getWritableDatabase();
		}
    }
	
	/**
	 * Only the Context from the first call is kept. Later calls reuse it and open the database
	 * again only after close() has run.
	 */
	public static DoDB getInstance(Context c){
		if( mDB == null ){
			mDB = new DoDB(c);
		}
		
		mDB.open();
		
		return mDB;
	}
	
	public void close() {
		if( mOpenHelper != null ){
			db.close();
			mOpenHelper.close();
			mOpenHelper = null;
		}
    }
	
	public static void closeDB(){
		if( DoDB.getDoDB() != null ){
			DoDB.getDoDB().close();
			mDB = null;
		}
	}
	
	private static DoDB getDoDB(){
		return mDB;
	}
	
	/**
	 * getInstance must run first. After closeDB, mDB is null and this call throws a
	 * NullPointerException.
	 */
	public static SQLiteDatabase getDB(){
		return getDoDB().db;
	}
	
}
