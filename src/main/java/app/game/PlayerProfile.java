/*
 * Holds the player's coin balance, payer flag and inventory. It loads them from a settings store
 * when constructed and writes each change straight back, followed by a flush. Every SettingsStore
 * method is forwarded to that store, so the class also serves as a settings facade for callers.
 * The formatted coin text is recomputed whenever the count changes, so readers get it without
 * formatting again.
 */
package app.game;

import engine.Core;

import app.contracts.SettingsStore;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;

public final class PlayerProfile implements SettingsStore {
    private final NumberFormat numberFormat = NumberFormat.getInstance();
    /**
     * Backing store that every override delegates to; it is taken when the object is built, so
     * Core.app must already be set at that point.
     */
    private SettingsStore preferences = Core.app.d();
    private String coinsText;
    private int coins;
    private boolean isPayer;
    public ArrayList inventory;

    public PlayerProfile() {
        coins = getInt(0, "coins");
        coinsText = numberFormat.format(coins);
        isPayer = getBoolean("isPayer", false);

        if (!isPayer) {
            SceneManager.context.getClass();
        }

        // The inventory is stored in the form produced by Arrays.toString
        String inventoryString = getString("inventory", "");
        if (inventoryString.equals("")) {
            inventory = new ArrayList();
        } else {
            // Strips the surrounding brackets and splits on ", ", so "[board, wheels]" becomes a
            // two-item list; a stored "[]" yields one empty-string element, and an item name
            // containing ", " would be split into two.
            inventory = new ArrayList(Arrays.asList(inventoryString.substring(1, inventoryString.length() - 1).split(", ")));
        }

        new ArrayList();
    }

    /**
     * The item is added only if absent, but the stored inventory is rewritten and flushed on every
     * call, including for a duplicate.
     */
    public final void addToInventory(String item) {
        if (!inventory.contains(item)) {
            inventory.add(item);
        }
        putString("inventory", Arrays.toString(inventory.toArray()));
        flush();
    }

    /**
     * Keeps the raw count and the cached display text in step; for example 12345 formats as
     * "12,345" under an English default locale.
     */
    public final void setCoins(int n) {
        coins = n;
        coinsText = numberFormat.format(n);
        putInt(coins, "coins");
        flush();
    }

    public final void markAsPayer() {
        isPayer = true;
        putBoolean("isPayer", true);
        flush();
    }

    @Override
    public final void putInt(int value, String key) {
        preferences.putInt(value, key);
    }

    @Override
    public final long getLong() {
        return preferences.getLong();
    }

    @Override
    public final int getInt(int defaultValue, String key) {
        return preferences.getInt(defaultValue, key);
    }

    @Override
    public final boolean isEnabled() {
        return preferences.isEnabled();
    }

    @Override
    public final String readValue(String key) {
        return preferences.readValue(key);
    }

    @Override
    public final void putLong(long value) {
        preferences.putLong(value);
    }

    @Override
    public final void flush() {
        preferences.flush();
    }

    @Override
    public final boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    @Override
    public final String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public final String getCoinsText() {
        return coinsText;
    }

    public final int getCoins() {
        return coins;
    }

    public final boolean isPayer() {
        return isPayer;
    }

    @Override
    public final void putBoolean(String key, boolean value) {
        preferences.putBoolean(key, value);
    }

    @Override
    public final void putString(String key, String value) {
        preferences.putString(key, value);
    }
}
