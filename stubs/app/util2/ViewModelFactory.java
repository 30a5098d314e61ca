// Stand-in for ML Kit's SharedPrefManager-style singleton getInstance (the app calls it app.util2.ViewModelFactory)
package app.util2;

public final class ViewModelFactory {
    private static final ViewModelFactory INSTANCE = new ViewModelFactory();

    public static ViewModelFactory getInstance() {
        return INSTANCE;
    }

    // Also the view-model factory of the saved-state support (kind 1 creates SavedStateHandlesVM).
    public final int kind;

    private ViewModelFactory() {
        this(0);
    }

    public ViewModelFactory(int kind) {
        this.kind = kind;
    }

    public Object create(Class modelClass) {
        try {
            return modelClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }

    /** SavedStateHandle.createHandle(restoredState, defaultState): restored values win. */
    public static androidx.lifecycle.SavedStateHandle createHandle(android.os.Bundle restored, android.os.Bundle defaults) {
        java.util.Map<String, Object> values = new java.util.LinkedHashMap<>();
        for (android.os.Bundle b : new android.os.Bundle[]{defaults, restored}) {
            if (b != null) {
                for (String key : b.keySet()) {
                    values.put(key, b.get(key));
                }
            }
        }
        return new androidx.lifecycle.SavedStateHandle(values);
    }
}
