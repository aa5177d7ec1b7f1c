/*
 * Tracks which messages exist and whether each has been read, using the message table. All
 * instances share one static connection from DatabaseHolder. Each constructor makes sure the
 * holder is initialized and opens the database again, which raises its open count. put adds a row,
 * containsKey and isRead look at the first matching row, and markRead updates every row with that
 * id.
 */
package com.evritro.distribution.utils.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class MessageReadHelper {
    private static SQLiteDatabase db;
    private static Context context;
    public MessageReadHelper(Context context){
        this.context=context.getApplicationContext();
        // Only the first initialize call takes effect, so helpers created by later constructions
        // are unused.
        DatabaseHolder.initialize(new MessageDbHelper(context));
        db = DatabaseHolder.getInstance().openDatabase();
    }

    /**
     * 插入一个消息
     */
    public void put(String smMessageId,String isRead){
        if(db==null||smMessageId==null){
            return;
        }
        // Values are bound as parameters. No uniqueness is enforced, so calling put twice with the
        // same id stores two rows.
        db.execSQL("insert into message(smMessageId,isRead) values(?,?)",new Object[]{smMessageId,isRead});
    }

    /**
     * 消息是否存在
     */
    public boolean containsKey(String smMessageId){
        if(db==null||smMessageId==null){
            return false;
        }
        Cursor cur=db.rawQuery("select * from message where smMessageId=? ",new String[]{smMessageId});
        // The loop body returns on the first row, so this is a single existence check that closes
        // the cursor on both paths.
        while (cur.moveToNext()){
            cur.close();
            return true;
        }
        cur.close();
        return false;
    }

    /**
     * 消息是否已被读取过
     */
    public boolean isRead(String smMessageId){
        if(db==null||smMessageId==null){
            return false;
        }
        Cursor cur=db.rawQuery("select * from message where smMessageId=? ",new String[]{smMessageId});
        while (cur.moveToNext()){
            // Only the first matching row's flag is read. The stored text "1" means read.
            String isRead=cur.getString(cur.getColumnIndex("isRead"));
            cur.close();
            if(isRead.equals("1")){
                return true;
            }
            return false;
        }
        cur.close();
        return false;
    }

    /**
     * 将一个消息设置为已读
     */
    public void markRead(String MessageId){
        if(db==null||MessageId==null){
            return;
        }
        // Binds the integer 1. The varchar column has text affinity, so SQLite stores it as "1",
        // which is the text isRead compares against.
        Object[] bindArgs={1,MessageId};
        // Every row with this id is set to read. An id with no row changes nothing.
        db.execSQL("update message set isRead=? where smMessageId=?",bindArgs);
    }
}
