// Stand-in for androidx.lifecycle.SavedStateHandleAttacher: restores the handles' state when the
// owner is created.
package androidx.lifecycle;

public class SavedStateHandleAttacher {
    public final SavedStateHandlesProvider provider;

    public SavedStateHandleAttacher(SavedStateHandlesProvider provider) {
        this.provider = provider;
    }

    /** ON_CREATE */
    public void onCreate() {
        provider.b();
    }
}
