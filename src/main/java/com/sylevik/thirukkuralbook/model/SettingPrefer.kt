/*
 * A stateless singleton of four accessors that reopen the same preferences file on every call.
 * Callers pass the key, so the file can hold several sizes or modes under different keys; the home
 * screen's dialog stores "DAY" or "NIGHT" under "MODE".
 */
package com.sylevik.thirukkuralbook.model

import android.content.Context

object SettingPrefer {
    /**
     * All settings share this one preferences file, opened in private mode. Writes use commit,
     * which blocks until the value is stored. Unwritten keys read as font size 16 and mode
     * "NIGHT".
     */
    private const val PREFERENCE_SHAREVALUE = "MY_Setting_Pref"

    fun setFontSize(context: Context, key: String, size: Int) {
        val editor = context.getSharedPreferences(PREFERENCE_SHAREVALUE, Context.MODE_PRIVATE).edit()
        editor.putInt(key, size)
        editor.commit()
    }

    fun getFontSize(context: Context, key: String): Int {
        return context.getSharedPreferences(PREFERENCE_SHAREVALUE, Context.MODE_PRIVATE).getInt(key, 16)
    }

    fun setMode(context: Context, key: String, mode: String) {
        val editor = context.getSharedPreferences(PREFERENCE_SHAREVALUE, Context.MODE_PRIVATE).edit()
        editor.putString(key, mode)
        editor.commit()
    }

    fun getMode(context: Context, key: String): String? {
        return context.getSharedPreferences(PREFERENCE_SHAREVALUE, Context.MODE_PRIVATE).getString(key, "NIGHT")
    }
}
