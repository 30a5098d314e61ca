// Stand-in for androidx.lifecycle.SavedStateHandle: a key-value map a view model keeps across
// process death; f are the value classes a Bundle can hold.
package androidx.lifecycle;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public class SavedStateHandle {
    public static final Class[] f = {Boolean.class, Integer.class, Long.class, Double.class, Float.class,
            String.class, CharSequence.class, Bundle.class, android.os.Parcelable.class, java.io.Serializable.class};

    public final Map<String, Object> values = new LinkedHashMap<>();

    public SavedStateHandle(Map<String, Object> initial) {
        values.putAll(initial);
    }

    public Object get(String key) {
        return values.get(key);
    }

    public void set(String key, Object value) {
        values.put(key, value);
    }
}
