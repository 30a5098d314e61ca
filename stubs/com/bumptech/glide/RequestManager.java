// Stand-in for com.bumptech.glide.RequestManager (the app also calls it com.bumptech.glide.r_2):
// starts RequestBuilders with its default options, and clears targets. Like Glide's generated
// API, an app subclass of it (GENERATED_CLASS) is the one handed out when present.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.lang.reflect.Constructor;

import r5.f_2;

public class RequestManager {
    /** the app's generated RequestManager subclass, looked up by name as Glide does */
    public static final String GENERATED_CLASS = "brivelin.app.main.GlideRequestManager";

    /** the Glide instance */
    public Glide D;
    /** the application context */
    public Context E;
    /** default request options (setRequestOptions) */
    public f_2 M;

    public RequestManager(Glide glide, Object lifecycle, Object treeNode, Context context) {
        this.D = glide;
        this.E = context;
    }

    public static RequestManager create(Glide glide, Context context) {
        RequestManager manager;
        try {
            Constructor<?> constructor = Class.forName(GENERATED_CLASS).getDeclaredConstructor();
            constructor.setAccessible(true);
            manager = (RequestManager) constructor.newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            manager = new RequestManager(glide, null, null, context);
        }
        manager.D = glide;
        manager.E = context;
        if (manager.M == null) {
            manager.o(new f_2());
        }
        return manager;
    }

    /** setRequestOptions */
    public void o(f_2 options) {
        this.M = options;
    }

    /** as(resourceClass) */
    public RequestBuilder i(Class resourceClass) {
        return new RequestBuilder(D, this, resourceClass, E);
    }

    /** asDrawable */
    public RequestBuilder j() {
        return i(Drawable.class);
    }

    /** clear(target): the view shows nothing and a running load for it is dropped */
    public void k(p_2 target) {
        RequestBuilder.clear(target.view);
    }
}
