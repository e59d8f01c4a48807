package com.sylevik.thirukkuralbook.model;

import android.content.Context;
import android.content.SharedPreferences;

public final class SettingPrefer {
    /**
     * All settings share this one preferences file, opened in private mode 0. Writes use commit,
     * which blocks until the value is stored. Unwritten keys read as font size 16 and mode
     * "NIGHT".
     */
    private static final String PREFERENCE_SHAREVALUE = "MY_Setting_Pref";
    public static final SettingPrefer INSTANCE = new SettingPrefer();

    private SettingPrefer() {
    }

    public final void setFontSize(Context context, String key, int size) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCE_SHAREVALUE, 0).edit();
        editor.putInt(key, size);
        editor.commit();
    }

    public final int getFontSize(Context context, String key) {
        return context.getSharedPreferences(PREFERENCE_SHAREVALUE, 0).getInt(key, 16);
    }

    public final void setMode(Context context, String key, String modee) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCE_SHAREVALUE, 0).edit();
        editor.putString(key, modee);
        editor.commit();
    }

    public final String getMode(Context context, String key) {
        return context.getSharedPreferences(PREFERENCE_SHAREVALUE, 0).getString(key, "NIGHT");
    }
}
