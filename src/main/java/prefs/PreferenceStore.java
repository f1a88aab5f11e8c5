/*
 * Static state shared by the preference classes. resources turns key ids into strings during
 * construction, and prefs backs every read and write, so both must be assigned before any
 * preference is created or read.
 */
package prefs;

import android.content.SharedPreferences;
import android.content.res.Resources;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class PreferenceStore {
    public static Resources resources;
    public static SharedPreferences prefs;

    public static final Map<String, PreferenceProperty<Object>> registry;
    public static final Set<String> keyNames;

    public static String getResourceString(int keyResId) {
        if (resources == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resources");
            throw null;
        } else {
            String str = resources.getString(keyResId);
            Intrinsics.checkNotNullExpressionValue(str, "resources.getString(keyResId)");
            return str;
        }
    }

    static {
        // Linked collections keep insertion order, so iterating the registry visits properties in
        // the order each key was first registered.
        registry = new LinkedHashMap<String, PreferenceProperty<Object>>();
        keyNames = new LinkedHashSet<String>();
    }
}
