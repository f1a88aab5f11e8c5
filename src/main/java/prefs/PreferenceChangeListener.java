/*
 * Shared-preference change listener with an extra initPrefs method taking an application, file
 * name and mode.
 */
package prefs;

import android.app.Application;

public interface PreferenceChangeListener
        extends android.content.SharedPreferences.OnSharedPreferenceChangeListener {

    void initPrefs(Application app, String filename, int mode);
}
