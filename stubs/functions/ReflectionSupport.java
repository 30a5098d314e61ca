// Stand-in for kotlin.jvm.internal.Reflection (the app calls it functions.ReflectionSupport):
// factory is its ReflectionFactory.
package functions;

public final class ReflectionSupport {
    public static final LambdaRenderer factory = new LambdaRenderer();
}
