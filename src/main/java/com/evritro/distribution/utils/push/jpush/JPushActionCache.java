/*
 * Keeps a process-wide lookup of pending JPush actions keyed by the operation's sequence number,
 * created lazily from the application context. Each handle method reads the result's sequence,
 * looks it up and logs when no entry exists; a found entry is not acted on.
 */
package com.evritro.distribution.utils.push.jpush;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.util.SparseArrayCompat;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;

public class JPushActionCache {
    private static final String TAG = JPushActionCache.class.getSimpleName();
    private Context context;
    @SuppressLint("StaticFieldLeak")
    private static volatile JPushActionCache instance;

    /**
     * Maps sequence numbers to actions; SparseArrayCompat stores int keys without boxing them.
     */
    private SparseArrayCompat<CachedAction> cache;

    private JPushActionCache(Context context) {
        cache = new SparseArrayCompat<>();
        this.context = context;
    }

    public static JPushActionCache getInstance(Context context) {
        if (null == instance){
            synchronized (JPushActionCache.class){
                if (null == instance){
                    // Double-checked locking on a volatile field creates one instance; storing the
                    // application context keeps the singleton from holding an activity.
                    instance = new JPushActionCache(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public static class CachedAction {

    }

    /**
     * Alias results use the same sequence lookup as tag results; a miss only writes a debug log.
     */
    void handleAliasResult(JPushMessage jPushMessage){
        int sequence = jPushMessage.getSequence();
        CachedAction cachedAction = cache.get(sequence);
        if (null == cachedAction) {
            Log.d(TAG, "没有找到缓存Action");
        }
    }

    public void handleTagResult(JPushMessage jPushMessage) {
        int sequence = jPushMessage.getSequence();
        CachedAction action = cache.get(sequence);
        if (null == action) {
            Log.d(TAG, "没有找到缓存Action");
        }
    }

    public void handleCheckTagResult(JPushMessage jPushMessage) {
        int sequence = jPushMessage.getSequence();
        CachedAction action = cache.get(sequence);
        if (null == action){
            Log.d(TAG, "没有找到缓存Action");
        }
    }

}
