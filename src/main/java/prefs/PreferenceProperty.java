package prefs;

import java.util.Map;

import delegation.DelegatedProperty;

import s3.nv;

/**
 * Reads a stored preference lazily through readValue and caches the result for later getValue
 * calls.
 */
public abstract class PreferenceProperty<T> {
    public final T defaultValue;
    public String key;
    public T cachedValue;
    public boolean loaded;

    abstract public T readValue();

    public PreferenceProperty(
            String key,
            T defaultValue,
            boolean register) {
        nv.e(defaultValue, "defaultValue");
        this.key = key;
        this.defaultValue = defaultValue;

        // Registration keys the property by key in PreferenceStore.registry. A later property with
        // the same key replaces the earlier one.
        if (register) {
            PreferenceStore preferenceStore = PreferenceStore.INSTANCE;
            Map<String, PreferenceProperty<Object>> registry = PreferenceStore.registry;
            registry.put(key, (PreferenceProperty<Object>)this);
        }
    }

    // Null-checks a constructor argument before it is handed to the superclass
    protected static String checkedValue(String value, String name) {
        nv.e(value, name);
        return value;
    }

    public T getValue(Object thisRef, DelegatedProperty<?> property) {
        nv.e(property, "property");
        // loaded is set before the read, so readValue runs at most once even if it fails.
        if (!loaded) {
            loaded = true;
            cachedValue = readValue();
        }

        // throw null raises a NullPointerException when the cached value is null.
        if (cachedValue == null) {
            nv.h("currentValue");
            throw null;
        } else {
            return cachedValue;
        }
    }
}
