package brivelin.app.main;

import android.graphics.Bitmap;

import bitmap.DownsampleMode;
import bitmap.ScaleMode;
import cache.CacheStrategy;
import com.bumptech.glide.RequestBuilder;
import drawable.ProgressSpinnerDrawable;
import key.ModelKey;
import media.ItemDiffCallback;
import option.RequestOption;
import request.RequestOptionsBase;
import request.RequestTransformation;
import transition.TransitionFactory;

/**
 * Re-declares the Glide builder's chain methods so they return AppRequestBuilder and callers can
 * chain without casting. Each cast holds only while the superclass returns this builder or another
 * AppRequestBuilder.
 */
public final class AppRequestBuilder extends RequestBuilder {
    @Override
    public final RequestOptionsBase D() {
        return (AppRequestBuilder) super.D();
    }

    @Override
    public final RequestBuilder E(RequestTransformation transformation) {
        return (AppRequestBuilder) super.E(transformation);
    }

    @Override
    public final RequestBuilder L(ModelKey key) {
        // Goes through N rather than super.L, the same path loadUrl uses.
        return (AppRequestBuilder) N(key);
    }

    @Override
    public final RequestBuilder load(Bitmap bitmap) {
        return (AppRequestBuilder) super.load(bitmap);
    }

    @Override
    public final AppRequestBuilder a(RequestOptionsBase options) {
        return (AppRequestBuilder) super.a(options);
    }

    @Override
    public final AppRequestBuilder e_3() {
        return (AppRequestBuilder) super.e_3();
    }
    @Override
    public final AppRequestBuilder g(CacheStrategy strategy) {
        return (AppRequestBuilder) super.g(strategy);
    }

    @Override
    public final AppRequestBuilder i() {
        return (AppRequestBuilder) super.i();
    }
    @Override
    public final AppRequestBuilder K(ItemDiffCallback diffCallback) {
        return (AppRequestBuilder) super.K(diffCallback);
    }

    public final AppRequestBuilder loadUrl(String s) {
        return (AppRequestBuilder) N(s);
    }

    /**
     * Uses one value for both sides, so sizeSquare(200) requests q(200, 200).
     */
    public final AppRequestBuilder sizeSquare(int i) {
        return (AppRequestBuilder) q(i, i);
    }

    @Override
    public final AppRequestBuilder q(int i, int i2) {
        return (AppRequestBuilder) super.q(i, i2);
    }

    @Override
    public final AppRequestBuilder r(ProgressSpinnerDrawable progressSpinnerDrawable) {
        return (AppRequestBuilder) super.r(progressSpinnerDrawable);
    }

    @Override
    public final AppRequestBuilder w(TransitionFactory transitionFactory) {
        return (AppRequestBuilder) super.w(transitionFactory);
    }

    @Override
    public final RequestOptionsBase f(Class resourceClass) {
        return (AppRequestBuilder) super.f(resourceClass);
    }
    @Override
    public final RequestOptionsBase h(RequestOption option) {
        return (AppRequestBuilder) super.h(option);
    }
    /**
     * Sets W directly and returns this without calling the superclass version.
     */
    @Override
    public final RequestOptionsBase l() {
        W = true;
        return this;
    }
    @Override
    public final RequestOptionsBase m() {
        return (AppRequestBuilder) super.m();
    }
    @Override
    public final RequestOptionsBase n() {
        return (AppRequestBuilder) super.n();
    }
    @Override
    public final RequestOptionsBase o() {
        return (AppRequestBuilder) super.o();
    }
    @Override
    public final RequestOptionsBase s() {
        return (AppRequestBuilder) super.s();
    }

    @Override
    public final RequestOptionsBase v(DownsampleMode downsample, RequestOption option) {
        return (AppRequestBuilder) super.v(downsample, option);
    }

    @Override
    public final RequestOptionsBase x() {
        return (AppRequestBuilder) super.x();
    }
    /**
     * Always passes true as the second argument of z.
     */
    @Override
    public final RequestOptionsBase y(ScaleMode scale) {
        return (AppRequestBuilder) z(scale, true);
    }

    /**
     * Copying goes through e_3, so clone and e_3 produce the same kind of copy.
     */
    @Override
    public final Object clone() { return e_3(); }

    /**
     * Passes null for all four superclass arguments.
     */
    protected AppRequestBuilder() {		super(null, null, null, null); }
}
