/*
 * Default typed getters over the Bundle that getBundle() supplies; BaseActivity supplies the
 * current intent's extras. With a null bundle the number and boolean getters return their default,
 * the object getters return null.
 */
package com.bj.zchj.app.basic.action;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public interface BundleAction {

    Bundle getBundle();

    default int getInt(String key) {
        return getInt(key, 0);
    }

    default int getInt(String key, int defaultValue) {
        Bundle bundle = getBundle();
        return bundle != null ? bundle.getInt(key, defaultValue) : defaultValue;
    }

    default long getLong(String key) {
        return getLong(key, 0);
    }

    /**
     * The long, float and double overloads take an int default that is widened, so getLong("k")
     * with no bundle returns 0L and a fractional default cannot be passed.
     */
    default long getLong(String key, int defaultValue) {
        Bundle bundle = getBundle();
        return bundle == null ? defaultValue : bundle.getLong(key, defaultValue);
    }

    default float getFloat(String key) {
        return getFloat(key, 0);
    }

    default float getFloat(String key, int defaultValue) {
        Bundle bundle = getBundle();
        return bundle == null ? defaultValue : bundle.getFloat(key, defaultValue);
    }

    default double getDouble(String key) {
        return getDouble(key, 0);
    }

    default double getDouble(String key, int defaultValue) {
        Bundle bundle = getBundle();
        return bundle == null ? defaultValue : bundle.getDouble(key, defaultValue);
    }

    default boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    default boolean getBoolean(String key, boolean defaultValue) {
        Bundle bundle = getBundle();
        return bundle != null ? bundle.getBoolean(key, defaultValue) : defaultValue;
    }

    /**
     * There is no default overload here; a missing key and a null bundle both give null.
     */
    default String getString(String key) {
        Bundle bundle = getBundle();
        return bundle == null ? null : bundle.getString(key);
    }

    default <P extends Parcelable> P getParcelable(String key) {
        Bundle bundle = getBundle();
        return bundle == null ? null : bundle.getParcelable(key);
    }

    default <S extends Serializable> S getSerializable(String key) {
        Bundle bundle = getBundle();
        // The cast to S is unchecked, so a stored value of another Serializable type fails with
        // ClassCastException at the caller's assignment, not here.
        return (S) (bundle == null ? (S) null : bundle.getSerializable(key));
    }

    default ArrayList<String> getStringArrayList(String key) {
        Bundle bundle = getBundle();
        return bundle == null ? null : bundle.getStringArrayList(key);
    }

    default ArrayList<Integer> getIntegerArrayList(String key) {
        Bundle bundle = getBundle();
        return bundle == null ? null : bundle.getIntegerArrayList(key);
    }
}
