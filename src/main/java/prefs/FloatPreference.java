/*
 * Float-valued preference whose key comes from a resource id. It reads through
 * PreferenceStore.prefs, falling back to the declared default, and writes with an asynchronous
 * apply().
 */
package prefs;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class FloatPreference
        extends PreferenceProperty<Float> {

    public FloatPreference(
            int keyResId,
            float defaultValue,
            boolean register,
            int defaultsMask) {
        // Bit 2 of defaultsMask forces the default to 0.0F and bit 4 forces register to false; for
        // example a mask of 6 gives default 0.0F and no registration, while a mask of 0 keeps both
        // arguments as passed.
        super(
                checkedValue(PreferenceStore.getResourceString(keyResId), "keyResIdStr"),
                (defaultsMask & 2) != 0 ? 0.0F : defaultValue,
                (defaultsMask & 4) != 0 ? false : register);
    }

    @Override
    public Float readValue() {
        String key = this.key;
        float floatValue = defaultValue.floatValue();
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences prefs = PreferenceStore.prefs;
        // prefs must be assigned before the first read or write; otherwise the
        // uninitialized-property exception is thrown.
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        return prefs.getFloat(key, floatValue);
    }

    public void setValue(Object value) {
        float floatValue = ((Number) value).floatValue();
        String key = this.key;
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences prefs = PreferenceStore.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        prefs.edit().putFloat(key, floatValue).apply();
    }
}
