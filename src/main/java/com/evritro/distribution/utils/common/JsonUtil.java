/*
 * JSON helpers that convert between strings and objects with one shared Moshi instance built at
 * class load.
 */
package com.evritro.distribution.utils.common;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public class JsonUtil {

        private static Moshi moshi = new Moshi.Builder().build();


        public static <T> T fromJson(String json, Type type) {
            // The adapter is looked up for the requested type on every call.
            JsonAdapter<T> jsonAdapter = moshi.adapter(type);
            T result = null;
            try {
              result = jsonAdapter.fromJson(json);
            } catch (IOException e) {
                // Parse errors are printed and null is returned, so callers must check for null.
                e.printStackTrace();
            }
            return result;
        }

        public static String toJson(Object obj) {
            // A null object is rejected with IllegalArgumentException.
            if (obj == null)
                throw new IllegalArgumentException();
            // Moshi's Object adapter chooses the adapter from the value's runtime class.
            return moshi.adapter(Object.class).toJson(obj);
        }
}
