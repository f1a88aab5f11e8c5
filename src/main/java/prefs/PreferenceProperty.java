/*
 * Base for lazily loaded preference values: subclasses supply readValue, and getValue calls it
 * once and caches the result for every later call.
 */
package prefs;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

public abstract class PreferenceProperty<T> {
    public final T defaultValue;
    public String key;
    public T currentValue;
    public boolean loaded;

    abstract public T readValue();

    public PreferenceProperty(
            String key,
            T defaultValue,
            boolean register) {
        Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
        this.key = key;
        this.defaultValue = defaultValue;

        if (register) {
            // Registration is by key, so a second property with the same key replaces the earlier
            // entry in the registry.
            PreferenceStore.registry.put(key, (PreferenceProperty<Object>)this);
        }
    }

    // Null-checks a constructor argument before it is handed to the superclass
    protected static String checkedValue(String value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
        return value;
    }

    public T getValue(Object thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(property, "property");
        if (!loaded) {
            // loaded is set before readValue runs, so if the read throws, later calls skip the
            // read and throw the uninitialized-currentValue exception instead.
            loaded = true;
            currentValue = readValue();
        }

        if (currentValue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentValue");
            throw null;
        } else {
            return currentValue;
        }
    }
}
