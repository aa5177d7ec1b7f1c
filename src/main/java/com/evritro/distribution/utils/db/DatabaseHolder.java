/*
 * Process-wide holder for a single SQLite connection. initialize must run before getInstance,
 * which otherwise throws IllegalStateException. openDatabase counts calls and gets the writable
 * database from the helper only on the first, then returns that same handle to every later caller.
 */
package com.evritro.distribution.utils.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.atomic.AtomicInteger;

public class DatabaseHolder {
    private static DatabaseHolder instance;
    private static SQLiteOpenHelper helper;

    private SQLiteDatabase database;
    private AtomicInteger openCount = new AtomicInteger();

    private DatabaseHolder() {
    }

    public static synchronized DatabaseHolder getInstance() {
        if (null == instance) {
            throw new IllegalStateException(DatabaseHolder.class.getSimpleName() + " is not initialized, call initializeInstance(..) method first.");
        }
        return instance;
    }

    public static synchronized void initialize(SQLiteOpenHelper helper) {
        // Only the first call stores its helper. Later calls keep the existing instance and ignore
        // the helper passed in.
        if (null == instance) {
            instance = new DatabaseHolder();
            DatabaseHolder.helper = helper;
        }
    }

    public synchronized SQLiteDatabase openDatabase() {
        // Only the first open fetches the database. Calls after that reuse the stored handle.
        if (openCount.incrementAndGet() == 1) {
            database = helper.getWritableDatabase();
        }
        return database;
    }
}
