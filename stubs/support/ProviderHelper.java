// Stand-in for androidx.lifecycle.ViewModelProvider (the app calls it support.ProviderHelper and
// app.ViewModelLoader). The ViewModelStore lives per owner; an Activity owner's store is cleared
// when the activity is destroyed for good (not for a configuration change).
package support;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.w0_2;

import java.util.HashMap;
import java.util.WeakHashMap;

public class ProviderHelper {

    private static final WeakHashMap<Object, HashMap<String, w0_2>> STORES = new WeakHashMap<>();

    private final HashMap<String, w0_2> store;

    public ProviderHelper(Object owner) {
        synchronized (STORES) {
            HashMap<String, w0_2> s = STORES.get(owner);
            if (s == null) {
                s = new HashMap<>();
                STORES.put(owner, s);
                if (owner instanceof Activity) {
                    ((Activity) owner).registerActivityLifecycleCallbacks(new StoreClearer());
                }
            }
            store = s;
        }
    }

    public <T extends w0_2> T get(Class<T> modelClass) {
        String name = modelClass.getCanonicalName();
        if (name == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + name;
        synchronized (store) {
            w0_2 vm = store.get(key);
            if (modelClass.isInstance(vm)) {
                return modelClass.cast(vm);
            }
            try {
                T created = modelClass.getDeclaredConstructor().newInstance();
                // Any stored entry under this key that is not of the requested class is simply
                // overwritten here, whereas the library's ViewModelStore.put clears the model it
                // replaces.
                store.put(key, created);
                return created;
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
        }
    }

    static final class StoreClearer implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (!activity.isChangingConfigurations()) {
                synchronized (STORES) {
                    HashMap<String, w0_2> s = STORES.remove(activity);
                    if (s != null) {
                        // This only drops the stored entries, whereas the library's
                        // ViewModelStore.clear also clears each model, running its onCleared.
                        s.clear();
                    }
                }
            }
        }
    }
}
