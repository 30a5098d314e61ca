// Stand-in for kotlin.coroutines.CoroutineContext (the app calls it fb.i_2): c(key) is get(key).
package fb;

public interface i_2 {
    Object c(Object key);
}
