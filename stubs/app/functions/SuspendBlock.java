// Stand-in for a suspend lambda (receiver, continuation) -> result (the app calls it
// app.functions.SuspendBlock).
package app.functions;

public interface SuspendBlock {
    Object invoke(Object receiver, Object continuation);
}
