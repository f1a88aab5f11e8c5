package prefs;

import android.content.SharedPreferences;

import s3.nv;

public class StringPreference extends PreferenceProperty<String> {

    @Override
    public String readValue() {
        PreferenceStore preferenceStore = PreferenceStore.INSTANCE;
        String key = this.key;
        String defaultValue = this.defaultValue;
        nv.e(key, "key");
        nv.e(defaultValue, "defValue");
        SharedPreferences prefs = PreferenceStore.prefs;
        if (prefs == null) {
            nv.h("prefs");
            throw null;
        }
        String value = prefs.getString(key, defaultValue);
        // This falls back to the default if getString returns null.
        return value != null ? value : defaultValue;
    }

    public StringPreference(
            int keyResId,
            int defaultResId,
            boolean register) {

        // Both the key and the default come from string resources. The default is resolved once,
        // at construction.
        super(
                checkedValue(PreferenceStore.INSTANCE.getResourceString(keyResId), "key"),
                checkedValue(PreferenceStore.INSTANCE.getResourceString(defaultResId), "defaultValue"),
                register);
    }
}
