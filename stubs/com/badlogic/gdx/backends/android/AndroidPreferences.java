// Stand-in for the game engine's preferences: Android SharedPreferences; puts go to an editor
// and are written on flush(); reads see what was flushed.
package com.badlogic.gdx.backends.android;

import android.content.SharedPreferences;

import app.contracts.SettingsStore;

public class AndroidPreferences implements SettingsStore {
    private static final String REWARD_TIME = "lastRewardTime";
    private static final String RATED = "hasRated";

    private final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public AndroidPreferences(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    private SharedPreferences.Editor edit() {
        if (editor == null) {
            editor = prefs.edit();
        }
        return editor;
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    @Override
    public int getInt(int defaultValue, String key) {
        return prefs.getInt(key, defaultValue);
    }

    /** The time of the last daily reward, 0 when none was given. */
    @Override
    public long getLong() {
        return prefs.getLong(REWARD_TIME, 0);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    /** Whether the player has rated the game. */
    @Override
    public boolean isEnabled() {
        return prefs.getBoolean(RATED, false);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        edit().putBoolean(key, value);
    }

    @Override
    public void putInt(int value, String key) {
        edit().putInt(key, value);
    }

    @Override
    public void putLong(long value) {
        edit().putLong(REWARD_TIME, value);
    }

    @Override
    public void putString(String key, String value) {
        edit().putString(key, value);
    }

    @Override
    public void flush() {
        if (editor != null) {
            editor.commit();
            editor = null;
        }
    }

    /** The stored string, or null when the key is absent. */
    @Override
    public String readValue(String key) {
        return prefs.getString(key, null);
    }
}
