// Stand-in for kotlin.jvm.internal.Ref.ObjectRef (the app calls it app.refs.ObjectRef).
package app.refs;

public final class ObjectRef {
    public Object element;
}
