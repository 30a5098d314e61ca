// Stand-in for the key types of kotlin.coroutines.CoroutineContext.Key and
// androidx.lifecycle.viewmodel.CreationExtras.Key (the app calls both app.keys.Key): identity keys.
package app.keys;

public class Key {
    /** ContinuationInterceptor.Key */
    public static final Key CONTINUATION_INTERCEPTOR = new Key("ContinuationInterceptor");
    /** ViewModelProvider.VIEW_MODEL_KEY */
    public static final Key VIEW_MODEL_KEY = new Key("VIEW_MODEL_KEY");

    public final String name;

    public Key() {
        this(null);
    }

    public Key(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name != null ? name : super.toString();
    }
}
