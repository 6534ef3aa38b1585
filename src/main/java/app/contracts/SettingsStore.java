/*
 * Declares a key-value settings store: typed getters that take defaults, matching setters, flush
 * and a raw string lookup. getInt and putInt take the value before the key, and getLong and
 * putLong take no key.
 */
package app.contracts;

public interface SettingsStore {
    boolean getBoolean(String key, boolean defaultValue);
    int getInt(int defaultValue, String key);
    long getLong();
    String getString(String key, String defaultValue);
    boolean isEnabled();
    void putBoolean(String key, boolean value);
    void putInt(int value, String key);
    void putLong(long value);
    void putString(String key, String value);
    void flush();
    String readValue(String key);
}
