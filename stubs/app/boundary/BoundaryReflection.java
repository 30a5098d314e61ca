// Stand-in for androidx.webkit's BoundaryInterfaceReflectionUtil.castToSuppLibClass (the app calls
// it app.boundary.BoundaryReflection): a proxy of the interface over the provider's handler.
package app.boundary;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class BoundaryReflection {
    private BoundaryReflection() {
    }

    public static Object castTo(Class iface, Object handler) {
        if (handler == null) {
            return null;
        }
        return Proxy.newProxyInstance(iface.getClassLoader(), new Class[]{iface}, (InvocationHandler) handler);
    }
}
