// Stand-in for ML Kit's merged init callable (kind 4: the library version of the given component)
package app.callables;

import java.util.concurrent.Callable;

public final class InitCallable implements Callable<Object> {
    public final int kind;
    public final Object owner;

    public InitCallable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /** No library version registry is present here. */
    @Override
    public Object call() {
        return null;
    }
}
