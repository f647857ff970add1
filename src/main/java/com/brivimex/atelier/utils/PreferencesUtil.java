/*
 * Wraps two stores: Hawk for the secure methods, and the default SharedPreferences for the typed
 * keys. The constructor initialises Hawk first, so every secure call on an instance runs after
 * that setup. Ordinary saves use apply, which updates the in-memory values at once and writes to
 * disk in the background, while saveImmediately uses commit to write synchronously.
 */
package com.brivimex.atelier.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.orhanobut.hawk.Hawk;

public class PreferencesUtil {

    private final SharedPreferences preferences;

    public PreferencesUtil(Context context) {
        Hawk.init(context).build();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    // Secure

    public void saveSecure(final String key, final String value) {
        // A NullPointerException from Hawk is swallowed, so a failed secure write goes unnoticed.
        try {
            Hawk.put(key, value);
        } catch (NullPointerException e) {

        }
    }

    /**
     * An empty stored string counts as absent and yields defaultValue, as does a swallowed
     * NullPointerException.
     */
    public String loadSecure(final String key, final String defaultValue) {
        try {
            String fromHawk = Hawk.get(key);
            if (fromHawk != null && !fromHawk.isEmpty()) {
                return fromHawk;
            }
        } catch (NullPointerException e) {

        }
        return defaultValue;
    }

    public void removeSecure(final String key) {
        try {
            Hawk.delete(key);
        } catch (NullPointerException e) {

        }
    }

    // Normal SharedPreferences

    public void save(final String key, final String value) {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public String load(final String key, final String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void save(final String key, final boolean value) {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public boolean load(final String key, final boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void save(final String key, final int value) {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * commit blocks until the write finishes, so the next read is guaranteed to see the new value;
     * the lint warning about preferring apply is suppressed for this reason.
     */
    @SuppressLint("ApplySharedPref")
    public void saveImmediately(final String key, final int value) {
        preferences.edit().putInt(key, value).commit();
    }

    /**
     * Encodes the array as comma-separated text through ObjectUtils.arrayToString, so {3,7} is
     * stored as "3,7".
     */
    public void saveArray(final String key, Integer[] value){
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, ObjectUtils.arrayToString(value));
        editor.apply();
    }

    /**
     * Only a missing key returns defaultValue. An empty stored string decodes to an empty array,
     * and parts that are not integers come back as null entries.
     */
    public Integer[] loadArray(final String key, final Integer[] defaultValue){
        final String value = preferences.getString(key, null);
        if(value==null){
            return defaultValue;
        }
        try{
            return ObjectUtils.stringToArray(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Same lookup as loadInt, but returns a boxed Integer.
     */
    public Integer load(final String key, final int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public int loadInt(final String key, final int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void saveLong(final String key, final long value) {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public long loadLong(final String key, final long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public void remove(String key) {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.apply();
    }

}
