// Stand-in for the ads SDK's future over a gms Task (the app calls it dz0): g = set, h = setException.
package com.google.android.gms.internal.ads;

import java.util.concurrent.CompletableFuture;

public class dz0 extends CompletableFuture<Object> {
    public final Object task;

    public dz0(Object task) {
        this.task = task;
    }

    public boolean g(Object value) {
        return complete(value);
    }

    public boolean h(Throwable t) {
        return completeExceptionally(t);
    }
}
