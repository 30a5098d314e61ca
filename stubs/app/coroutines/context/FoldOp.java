// Stand-in for the (R, Element) -> R operation kotlin.coroutines.CoroutineContext.fold takes.
package app.coroutines.context;

public interface FoldOp {
    Object apply(Object accumulated, ExecutionContext element);
}
