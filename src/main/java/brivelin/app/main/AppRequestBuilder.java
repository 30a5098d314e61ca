/*
 * Subclass of Glide's RequestBuilder whose overrides mostly call the superclass method and cast
 * the result to AppRequestBuilder, so chained calls keep this type. A few differ: l sets W
 * directly and returns this, L and loadUrl go through N, y goes through z, and clone goes through
 * e_3.
 */
package brivelin.app.main;

import android.graphics.Bitmap;

import com.bumptech.glide.RequestBuilder;

public final class AppRequestBuilder extends RequestBuilder {
    @Override
    public final r5.a_2 D() {
        return (AppRequestBuilder) super.D();
    }

    @Override
    public final RequestBuilder E(RequestBuilder transformation) {
        return (AppRequestBuilder) super.E(transformation);
    }

    @Override
    public final RequestBuilder L(Object key) {
        // L and loadUrl both hand their argument to N; loadUrl only narrows it to a String.
        return (AppRequestBuilder) N(key);
    }

    @Override
    public final RequestBuilder load(Bitmap bitmap) {
        return (AppRequestBuilder) super.load(bitmap);
    }

    @Override
    public final AppRequestBuilder a(r5.a_2 options) {
        return (AppRequestBuilder) super.a(options);
    }

    @Override
    public final AppRequestBuilder e_3() {
        return (AppRequestBuilder) super.e_3();
    }
    @Override
    public final AppRequestBuilder g(diskcache.DiskCachePolicy strategy) {
        return (AppRequestBuilder) super.g(strategy);
    }

    @Override
    public final AppRequestBuilder i() {
        return (AppRequestBuilder) super.i();
    }
    @Override
    public final AppRequestBuilder K(r5.e_2 diffCallback) {
        return (AppRequestBuilder) super.K(diffCallback);
    }

    public final AppRequestBuilder loadUrl(String s) {
        return (AppRequestBuilder) N(s);
    }

    public final AppRequestBuilder sizeSquare(int i) {
        // Uses the same value for both dimensions: sizeSquare(200) calls q(200, 200).
        return (AppRequestBuilder) q(i, i);
    }

    @Override
    public final AppRequestBuilder q(int i, int i2) {
        return (AppRequestBuilder) super.q(i, i2);
    }

    @Override
    public final AppRequestBuilder r(android.graphics.drawable.Drawable progressSpinnerDrawable) {
        return (AppRequestBuilder) super.r(progressSpinnerDrawable);
    }

    @Override
    public final AppRequestBuilder w(u5.b_2 transitionFactory) {
        return (AppRequestBuilder) super.w(transitionFactory);
    }

    @Override
    public final r5.a_2 f(Class resourceClass) {
        return (AppRequestBuilder) super.f(resourceClass);
    }
    @Override
    public final r5.a_2 h(l5.m_2 option) {
        return (AppRequestBuilder) super.h(option);
    }
    @Override
    public final r5.a_2 l() {
        // Sets W on this builder and returns it, without calling the superclass version.
        W = true;
        return this;
    }
    @Override
    public final r5.a_2 m() {
        return (AppRequestBuilder) super.m();
    }
    @Override
    public final r5.a_2 n() {
        return (AppRequestBuilder) super.n();
    }
    @Override
    public final r5.a_2 o() {
        return (AppRequestBuilder) super.o();
    }
    @Override
    public final r5.a_2 s() {
        return (AppRequestBuilder) super.s();
    }

    @Override
    public final r5.a_2 v(c5.m_2 downsample, l5.m_2 option) {
        return (AppRequestBuilder) super.v(downsample, option);
    }

    @Override
    public final r5.a_2 x() {
        return (AppRequestBuilder) super.x();
    }
    @Override
    public final r5.a_2 y(c5.r_2 scale) {
        // Calls z with true as the second argument rather than calling super.y.
        return (AppRequestBuilder) z(scale, true);
    }

    @Override
    public final Object clone() { return e_3(); }

    /**
     * Hands the Glide instance, its request manager, the resource class and the context on.
     */
    public AppRequestBuilder(com.bumptech.glide.Glide glide, com.bumptech.glide.RequestManager requestManager, Class resourceClass, android.content.Context context) {		super(glide, requestManager, resourceClass, context); }
}
