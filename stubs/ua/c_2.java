// Stand-in for the configuration ua.b_2 builds (the app calls it ua.c_2).
package ua;

public final class c_2 {
    public final Object a, b, c, d, e, f, g, h, i;

    public c_2(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h, Object i) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }
}
