// Stand-in for com.bumptech.glide.request.BaseRequestOptions (the app calls it r5.a_2): the
// options a request is built with. Each setter changes this object and returns it (the app's
// subclasses narrow the return type).
package r5;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import diskcache.DiskCachePolicy;

public class a_2 implements Cloneable {
    public int overrideWidth = -1;
    public int overrideHeight = -1;
    public Object signature;
    public DiskCachePolicy diskCacheStrategy = DiskCachePolicy.AUTOMATIC;
    public List<c5.r_2> transformations = new ArrayList<>();
    public Drawable placeholder;
    public Class<?> decodeClass;
    public c5.m_2 downsample = c5.m_2.AT_LEAST;
    /** the options are locked (autoClone) */
    public boolean W;
    public boolean locked;

    /** apply(other): takes the other's set values */
    public a_2 a(a_2 other) {
        if (other.overrideWidth != -1) {
            overrideWidth = other.overrideWidth;
            overrideHeight = other.overrideHeight;
        }
        if (other.signature != null) {
            signature = other.signature;
        }
        if (other.diskCacheStrategy != DiskCachePolicy.AUTOMATIC) {
            diskCacheStrategy = other.diskCacheStrategy;
        }
        if (!other.transformations.isEmpty()) {
            transformations = new ArrayList<>(other.transformations);
        }
        if (other.placeholder != null) {
            placeholder = other.placeholder;
        }
        if (other.decodeClass != null) {
            decodeClass = other.decodeClass;
        }
        return this;
    }

    public a_2 apply(a_2 other) {
        return a(other);
    }

    /** autoClone */
    public a_2 b() {
        W = true;
        return this;
    }

    /** centerCrop */
    public a_2 c() {
        return y(new transforms.CropTransform());
    }

    /** transform(Transformation...) */
    public a_2 C(c5.r_2[] transformations) {
        this.transformations = new ArrayList<>(java.util.Arrays.asList(transformations));
        return this;
    }

    public a_2 transform(c5.r_2... transformations) {
        return C(transformations);
    }

    /** lock */
    public a_2 D() {
        locked = true;
        return this;
    }

    /** dontTransform */
    public a_2 d() {
        transformations = new ArrayList<>();
        return this;
    }

    public a_2 noTransform() {
        return d();
    }

    /** clone */
    public a_2 e_3() {
        try {
            a_2 copy = (a_2) super.clone();
            copy.transformations = new ArrayList<>(transformations);
            copy.locked = false;
            copy.W = false;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** decode(resourceClass) */
    public a_2 f(Class resourceClass) {
        decodeClass = resourceClass;
        return this;
    }

    /** diskCacheStrategy */
    public a_2 g(DiskCachePolicy strategy) {
        diskCacheStrategy = strategy;
        return this;
    }

    public a_2 diskCacheStrategy(DiskCachePolicy strategy) {
        return g(strategy);
    }

    /** transform(Transformation) given as an option */
    public a_2 h(l5.m_2 option) {
        return y(option.transformation);
    }

    /** dontAnimate: shown at once anyway */
    public a_2 i() {
        return this;
    }

    /** lock without cloning */
    public a_2 l() {
        W = true;
        return this;
    }

    /** fitCenter: the ImageView's scale type decides */
    public a_2 m() {
        return this;
    }

    /** centerInside: the ImageView's scale type decides */
    public a_2 n() {
        return this;
    }

    /** optionalCenterCrop */
    public a_2 o() {
        return c();
    }

    /** override(width, height) */
    public a_2 q(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
        return this;
    }

    public a_2 override(int width, int height) {
        return q(width, height);
    }

    /** override(size) */
    public a_2 V(int size) {
        return q(size, size);
    }

    /** placeholder */
    public a_2 r(Drawable drawable) {
        placeholder = drawable;
        return this;
    }

    /** signature */
    public a_2 signature(Object key) {
        signature = key;
        return this;
    }

    /** circleCrop-like optional transforms are not used by the app's views */
    public a_2 s() {
        return this;
    }

    /** optionalTransform(downsample, transformation) */
    public a_2 v(c5.m_2 downsample, l5.m_2 transformation) {
        this.downsample = downsample;
        return y(transformation.transformation);
    }

    /** transition options: shown at once anyway */
    public a_2 w(u5.b_2 options) {
        return this;
    }

    /** skipMemoryCache(false) */
    public a_2 x() {
        return this;
    }

    /** transform(Transformation) */
    public a_2 y(c5.r_2 transformation) {
        return z(transformation, true);
    }

    public a_2 z(c5.r_2 transformation, boolean required) {
        transformations = new ArrayList<>();
        transformations.add(transformation);
        return this;
    }

    /** the part of the cache key the options add */
    public String key() {
        StringBuilder sb = new StringBuilder();
        sb.append(overrideWidth).append('x').append(overrideHeight).append('|').append(signature);
        for (c5.r_2 t : transformations) {
            sb.append('|').append(t.id());
        }
        return sb.toString();
    }
}
