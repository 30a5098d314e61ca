// Stand-in for Firebase components' ComponentFactory (the app calls it resolve.ValueResolver):
// resolveValue = create.
package resolve;

public interface ValueResolver {
    Object resolveValue(ResolveContext context);
}
