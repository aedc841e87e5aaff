/*
 * Persists a single first-launch flag in a private preferences file that the constructor opens
 * once, keeping one editor for every later write.
 */
package com.dalnetor.trxsuspensionworkouts.IntroSlider;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {
    // Shared preferences file name
    private static final String PREF_NAME = "bosuballworkoutswelcome";
    /**
     * Value 0 is Context.MODE_PRIVATE, so only this app can read the file.
     */
    int PRIVATE_MODE = 0;
    // All Shared Preferences Keys
    private static final String IS_FIRST_TIME_LAUNCH = "bosuballworkoutsIsFirstTimeLaunch";
    // Shared Preferences
    SharedPreferences pref;
    // Editor for Shared preferences
    SharedPreferences.Editor editor;
    // Context
    Context _context;
    public PrefManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }
    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        editor.commit();
    }
    public boolean isFirstTimeLaunch() {
        // Returns true until setFirstTimeLaunch(false) has been committed, because an absent key
        // falls back to the default true.
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }
}
