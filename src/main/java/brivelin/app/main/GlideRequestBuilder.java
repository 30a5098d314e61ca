/*
 * Request builder subclass of r5.f_2 whose overrides mostly call the superclass method and cast
 * the returned builder back to this class, so a chain of option calls keeps this type. Each of
 * those casts assumes the superclass hands back this instance or another GlideRequestBuilder; any
 * other r5.a_2 would raise a ClassCastException at the cast. A few overrides do not follow the
 * pattern: l() and y() take their own path, and clone() reuses e_3() instead of a separate copy
 * routine.
 */
package brivelin.app.main;

public final class GlideRequestBuilder extends r5.f_2 {
    @Override
    public GlideRequestBuilder a(r5.a_2 arg) {
        return (GlideRequestBuilder) super.a(arg);
    }

    @Override
    public r5.a_2 D() {
        return (GlideRequestBuilder) super.D();
    }

    @Override
    public r5.a_2 f(Class resourceClass) {
        return (GlideRequestBuilder) super.f(resourceClass);
    }

    @Override
    public r5.a_2 n() {
        return (GlideRequestBuilder) super.n();
    }

    @Override
    public r5.a_2 b() {
        return (GlideRequestBuilder) super.b();
    }

    @Override
    public r5.a_2 l() {
        // Unlike the other overrides, l() skips the superclass: it sets the inherited W flag
        // itself and returns this same instance.
        W = true;
        return this;
    }

    @Override
    public r5.a_2 d() {
        throw null;
    }

    @Override
    public r5.a_2 y(c5.r_2 transformation) {
        // y() goes through the inherited z() with true as its second argument rather than through
        // super.y().
        return (GlideRequestBuilder) z(transformation, true);
    }

    @Override
    public r5.a_2 C(c5.r_2[] transformations) {
        throw null;
    }

    @Override
    public r5.a_2 w(u5.b_2 option) {
        return (GlideRequestBuilder) super.w(option);
    }

    @Override
    public r5.a_2 i() {
        return (GlideRequestBuilder) super.i();
    }

    @Override
    public r5.a_2 r(android.graphics.drawable.Drawable key) {
        return (GlideRequestBuilder) super.r(key);
    }

    @Override
    public r5.a_2 g(diskcache.DiskCachePolicy diskCacheStrategy) {
        return (GlideRequestBuilder) super.g(diskCacheStrategy);
    }

    @Override
    public r5.a_2 h(l5.m_2 priority) {
        return (GlideRequestBuilder) super.h(priority);
    }

    @Override
    public r5.a_2 o() {
        return (GlideRequestBuilder) super.o();
    }

    @Override
    public r5.a_2 m() {
        return (GlideRequestBuilder) super.m();
    }

    @Override
    public r5.a_2 q(int overrideWidth, int overrideHeight) {
        return (GlideRequestBuilder) super.q(overrideWidth, overrideHeight);
    }

    @Override
    public r5.a_2 e_3() {
        return (GlideRequestBuilder) super.e_3();
    }

    @Override
    public Object clone() {
        // clone() shares e_3()'s path, so a cloned builder is exactly what super.e_3() produces,
        // cast to this class.
        return (GlideRequestBuilder) super.e_3();
    }

    @Override
    public r5.a_2 x() {
        return (GlideRequestBuilder) super.x();
    }

    @Override
    public r5.a_2 v(c5.m_2 downsampleStrategy, l5.m_2 strategy) {
        return (GlideRequestBuilder) super.v(downsampleStrategy, strategy);
    }

    @Override
    public r5.a_2 s() {
        return (GlideRequestBuilder) super.s();
    }
}
