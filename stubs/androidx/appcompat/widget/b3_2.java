// Stand-in for a library triple of components (a, b, c; the app calls it androidx.appcompat.widget.b3_2)
package androidx.appcompat.widget;

public class b3_2 {
    public Object a;
    public Object b;
    public Object c;
}
