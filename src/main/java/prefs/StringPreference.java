/*
 * String-valued preference whose key and default are both resolved from resource ids at
 * construction, so resources must be set by then.
 */
package prefs;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public class StringPreference extends PreferenceProperty<String> {

    @Override
    public String readValue() {
        String key = this.key;
        String defaultValue = this.defaultValue;
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(defaultValue, "defValue");
        SharedPreferences prefs = PreferenceStore.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        String value = prefs.getString(key, defaultValue);
        // A null result falls back to the default, which keeps null out of the cached value;
        // getValue would otherwise treat null as uninitialized and throw.
        return value != null ? value : defaultValue;
    }

    public StringPreference(
            int keyResId,
            int defaultResId,
            boolean register) {

        super(
                checkedValue(PreferenceStore.getResourceString(keyResId), "key"),
                checkedValue(PreferenceStore.getResourceString(defaultResId), "defaultValue"),
                register);
    }
}
