// Stand-in for a nine-field configuration builder (the app calls it ua.b_2); ua.c_2 is what it builds.
package ua;

public final class b_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
    public Object h;
    public Object i;
}
