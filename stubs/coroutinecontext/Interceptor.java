// Stand-in for kotlin.coroutines.ContinuationInterceptor (the app calls it
// coroutinecontext.Interceptor); its key is app.keys.Key.CONTINUATION_INTERCEPTOR. KEY is the int
// R8 left where the code reads the key; nothing selects on it.
package coroutinecontext;

public interface Interceptor {
    int KEY = 0;
}
