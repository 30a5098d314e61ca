// Stand-in for kotlin.coroutines.CoroutineContext (the app calls it
// app.coroutines.context.ExecutionContext): an immutable set of elements by key. An element is a
// context holding itself under its key.
package app.coroutines.context;

import java.util.LinkedHashMap;
import java.util.Map;

import app.keys.Key;

public class ExecutionContext {
    final Map<Key, ExecutionContext> elements;
    /** the key this context is an element under; null for a combined or empty context */
    public final Key key;

    protected ExecutionContext(Key key) {
        this.key = key;
        this.elements = new LinkedHashMap<>();
        if (key != null) {
            elements.put(key, this);
        }
    }

    ExecutionContext(Map<Key, ExecutionContext> elements) {
        this.key = null;
        this.elements = elements;
    }

    public ExecutionContext get(Key key) {
        return elements.get(key);
    }

    public Object fold(Object initial, FoldOp operation) {
        Object acc = initial;
        for (ExecutionContext element : elements.values()) {
            acc = operation.apply(acc, element);
        }
        return acc;
    }

    public ExecutionContext plus(ExecutionContext other) {
        if (other.elements.isEmpty()) {
            return this;
        }
        if (elements.isEmpty()) {
            return other;
        }
        Map<Key, ExecutionContext> merged = new LinkedHashMap<>(elements);
        merged.putAll(other.elements);
        return new ExecutionContext(merged);
    }

    public ExecutionContext minusKey(Key key) {
        if (!elements.containsKey(key)) {
            return this;
        }
        Map<Key, ExecutionContext> rest = new LinkedHashMap<>(elements);
        rest.remove(key);
        return rest.isEmpty() ? EmptyExecutionContext.INSTANCE : new ExecutionContext(rest);
    }
}
