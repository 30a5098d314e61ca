// Stand-in for kotlinx.coroutines.internal.ContextScope (the app calls it
// app.coroutines.scope.ContextScope).
package app.coroutines.scope;

import app.coroutines.context.ExecutionContext;

public class ContextScope {
    public final ExecutionContext context;

    public ContextScope(ExecutionContext context) {
        this.context = context;
    }
}
