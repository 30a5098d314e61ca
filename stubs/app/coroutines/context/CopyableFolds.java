// Stand-in for kotlinx.coroutines' CoroutineContext folds over CopyableThreadContextElement (the
// app calls them app.coroutines.context.CopyableFolds). No element of the stand-in is copyable, so
// HAS_COPYABLE keeps false and COPY_FOR_CHILD adds each element as it is.
package app.coroutines.context;

public final class CopyableFolds {
    public static final FoldOp HAS_COPYABLE = new FoldOp() {
        @Override
        public Object apply(Object accumulated, ExecutionContext element) {
            return accumulated;
        }
    };

    public static final FoldOp COPY_FOR_CHILD = new FoldOp() {
        @Override
        public Object apply(Object accumulated, ExecutionContext element) {
            return ((ExecutionContext) accumulated).plus(element);
        }
    };

    private CopyableFolds() {
    }
}
