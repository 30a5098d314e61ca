// Stand-in for kotlinx.coroutines' foldCopies merge operation (the app calls it
// app.coroutines.CopyableMergeFold): adds each element of the scope's context; the leftover added
// context is kept in the ObjectRef.
package app.coroutines;

import app.coroutines.context.ExecutionContext;
import app.coroutines.context.FoldOp;
import app.refs.ObjectRef;

public final class CopyableMergeFold implements FoldOp {
    public final ObjectRef leftover;

    public CopyableMergeFold(ObjectRef leftover) {
        this.leftover = leftover;
    }

    @Override
    public Object apply(Object accumulated, ExecutionContext element) {
        return ((ExecutionContext) accumulated).plus(element);
    }
}
