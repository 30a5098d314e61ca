// Stand-in for an R8-merged helper the app calls ac.b_2: kotlinx.coroutines.internal.ThreadContextKt
// (a NO_THREAD_ELEMENTS, e updateThreadContext, d restoreThreadContext) and androidx.webkit's
// BoundaryInterfaceReflectionUtil (a(Class, InvocationHandler) = castToSuppLibClass).
package ac;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElement;

public final class b_2 {

    /** NO_THREAD_ELEMENTS */
    public static final Object a = new Object();

    private b_2() {
    }

    /** The context's ThreadContextElements (threadContextElements(context)). */
    public static Object threadContextElements(CoroutineContext context) {
        List<ThreadContextElement<Object>> elements = context.fold(new ArrayList<>(), (list, element) -> {
            if (element instanceof ThreadContextElement) {
                @SuppressWarnings("unchecked")
                ThreadContextElement<Object> threadElement = (ThreadContextElement<Object>) element;
                list.add(threadElement);
            }
            return list;
        });
        return elements.isEmpty() ? a : elements;
    }

    /** The elements' previous states, to hand back to d. */
    private static final class State {
        final List<ThreadContextElement<Object>> elements;
        final List<Object> oldValues = new ArrayList<>();

        State(List<ThreadContextElement<Object>> elements) {
            this.elements = elements;
        }
    }

    /** updateThreadContext(context, countOrElement): a when there is nothing to install. */
    @SuppressWarnings("unchecked")
    public static Object e(CoroutineContext context, Object countOrElement) {
        Object elements = countOrElement != null ? countOrElement : threadContextElements(context);
        if (!(elements instanceof List)) {
            return a;
        }
        State state = new State((List<ThreadContextElement<Object>>) elements);
        for (ThreadContextElement<Object> element : state.elements) {
            state.oldValues.add(element.updateThreadContext(context));
        }
        return state;
    }

    /** restoreThreadContext(context, oldState) */
    public static void d(CoroutineContext context, Object oldState) {
        if (!(oldState instanceof State)) {
            return;
        }
        State state = (State) oldState;
        for (int i = state.elements.size() - 1; i >= 0; i--) {
            state.elements.get(i).restoreThreadContext(context, state.oldValues.get(i));
        }
    }

    /** castToSuppLibClass: a proxy of the interface over the handler. */
    @SuppressWarnings("unchecked")
    public static <T> T a(Class<T> type, InvocationHandler handler) {
        if (handler == null) {
            return null;
        }
        return (T) Proxy.newProxyInstance(b_2.class.getClassLoader(), new Class<?>[]{type}, handler);
    }
}
