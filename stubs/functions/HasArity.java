// Stand-in for kotlin.jvm.internal.FunctionBase (the app calls it functions.HasArity).
package functions;

public interface HasArity {
    int getArity();
}
