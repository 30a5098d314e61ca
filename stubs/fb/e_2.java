// Stand-in for kotlin.coroutines.Continuation (the app calls it fb.e_2, and coroutines/ names it
// as the completion of its continuations): its context, and resumeWith to hand on a result.
package fb;

public interface e_2 {
    app.coroutines.context.ExecutionContext getContext();

    void resumeWith(Object result);
}
