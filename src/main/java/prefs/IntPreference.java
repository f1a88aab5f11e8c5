/*
 * Integer-valued preference keyed by a resource string and read through PreferenceStore.prefs.
 */
package prefs;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class IntPreference
        extends PreferenceProperty<Integer> {

    @Override
    public Integer readValue() {
        String key = this.key;
        int intValue = defaultValue.intValue();
        Intrinsics.checkNotNullParameter(key, "key");
        // A NullPointerException or ClassCastException from the read, such as a value of another
        // type under this key, is printed and the default is returned. The uninitialized-prefs
        // exception is neither type, so it still propagates.
        try {
            SharedPreferences prefs = PreferenceStore.prefs;
            if (prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
            intValue = prefs.getInt(key, intValue);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return intValue;
    }

    public IntPreference
            (int keyResId,
             int defaultValue,
             boolean register) {

        super(checkedValue(PreferenceStore.getResourceString(keyResId), "keyResIdStr"), defaultValue, register);
    }
}
