/*
 * Stand-in for the outside com.tcl.framework.db ORM, written from this app's callers.
 */
package com.tcl.framework.db;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

/** One factory per database file of the application; each entity class gets its own table in it. */
public class EntityManagerFactory {
    private static final Map<String, EntityManagerFactory> FACTORIES = new HashMap<>();

    private final Context context;
    private final SQLiteOpenHelper helper;

    private EntityManagerFactory(Context context, int dbVersion, String dbName,
                                 SQLiteDatabase.CursorFactory cursorFactory, DatabaseErrorHandler errorHandler) {
        this.context = context.getApplicationContext();
        helper = new SQLiteOpenHelper(this.context, dbName, cursorFactory, dbVersion, errorHandler) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized EntityManagerFactory getInstance(Context context, int dbVersion, String dbName,
                                                                SQLiteDatabase.CursorFactory cursorFactory,
                                                                DatabaseErrorHandler errorHandler) {
        EntityManagerFactory factory = FACTORIES.get(dbName);
        if (factory == null || factory.context != context.getApplicationContext()) {
            factory = new EntityManagerFactory(context, dbVersion, dbName, cursorFactory, errorHandler);
            FACTORIES.put(dbName, factory);
        }
        return factory;
    }

    public <T> EntityManager<T> getEntityManager(Class<T> type, String table) {
        return new EntityManager<>(helper.getWritableDatabase(), type, table);
    }
}
