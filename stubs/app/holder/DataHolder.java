// Stand-in for androidx.lifecycle.ViewModelProvider (the app calls it app.holder.DataHolder): the
// view model stored under a key, created by the factory when absent.
package app.holder;

import androidx.lifecycle.ViewModelStoreOwner;

import java.util.Map;

import app.util2.ViewModelFactory;

public class DataHolder {
    public final ViewModelStoreOwner owner;
    public final ViewModelFactory factory;

    public DataHolder(ViewModelStoreOwner owner, ViewModelFactory factory) {
        this.owner = owner;
        this.factory = factory;
    }

    public Object getViewModel(Class modelClass, String key) {
        Map<String, Object> store = owner.getViewModelStore();
        Object model = store.get(key);
        if (!modelClass.isInstance(model)) {
            model = factory.create(modelClass);
            store.put(key, model);
        }
        return model;
    }
}
