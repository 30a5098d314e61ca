// Stand-in for kotlin.jvm.internal.ReflectionFactory's lambda rendering (the app calls it
// functions.LambdaRenderer): the lambda's function interface, without the kotlin.jvm.functions.
// prefix.
package functions;

public class LambdaRenderer {
    public static String render(Object lambda) {
        java.lang.reflect.Type[] interfaces = lambda.getClass().getGenericInterfaces();
        String rendered = interfaces.length > 0 ? interfaces[0].toString() : lambda.getClass().getName();
        return rendered.startsWith("kotlin.jvm.functions.") ? rendered.substring("kotlin.jvm.functions.".length()) : rendered;
    }
}
