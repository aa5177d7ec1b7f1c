/*
 * SQLiteOpenHelper for message.db at schema version 2. It creates the message table that records
 * message ids with a read flag.
 */
package com.evritro.distribution.utils.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MessageDbHelper extends SQLiteOpenHelper {


    public MessageDbHelper(Context context) {
        super(context, "message.db", null, 2);
    }

    /**
     * 创建一张表
     * 字段为 id ,smMessageId,isRead
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // "if not exists" lets this run safely even when the table is already present.
        sqLiteDatabase.execSQL("create table if not exists message("
                + "id integer primary key autoincrement ,"
                + "smMessageId varchar(50), isRead varchar(10)"
                + ")");
    }

    /**
     * The body is empty, so upgrading from an older version leaves existing tables as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
