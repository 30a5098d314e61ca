// Stand-in for kotlin.coroutines.Continuation (the app calls it coroutinecontext.Resumable).
package coroutinecontext;

import app.coroutines.context.ExecutionContext;

public interface Resumable {
    ExecutionContext getContext();

    void resumeWith(Object result);
}
