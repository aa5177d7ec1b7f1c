/*
 * Moshi adapters that turn JSON null into false or zero for boolean, short, int, float and double.
 * Primitive fields then receive a default instead of failing on null, and non-null values pass
 * through unchanged.
 */
package com.evritro.distribution.data.json;

import com.evritro.distribution.di.annotation.Nullable;
import com.squareup.moshi.FromJson;

public final class JsonSafeAdapter {
    @FromJson
    public boolean booleanFromJson(@Nullable Boolean b) {
        return b != null && b;
    }

    @FromJson
    public short shortFromJson(@Nullable Short s) {
        return s == null ? 0 : s;
    }

    @FromJson
    public int intFromJson(@Nullable Integer i) {
        return i == null ? 0 : i;
    }

    @FromJson
    public float floatFromJson(@Nullable Float aFloat) {
        return aFloat == null ? 0f : aFloat;
    }

    @FromJson
    public double doubleFromJson(@Nullable Double aDouble) {
        return aDouble == null ? 0 : aDouble;
    }
}
