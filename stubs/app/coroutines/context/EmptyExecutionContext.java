// Stand-in for kotlin.coroutines.EmptyCoroutineContext (the app calls it
// app.coroutines.context.EmptyExecutionContext).
package app.coroutines.context;

public final class EmptyExecutionContext extends ExecutionContext {
    public static final EmptyExecutionContext INSTANCE = new EmptyExecutionContext();

    private EmptyExecutionContext() {
        super((app.keys.Key) null);
    }
}
