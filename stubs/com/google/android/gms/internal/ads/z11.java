// Stand-in for the iterator over an ads-SDK immutable collection (the app calls it z11).
package com.google.android.gms.internal.ads;

import java.util.Iterator;

public final class z11 implements n01 {
    private final Iterator<Object> it;

    public z11(z21 holder) {
        this.it = holder.values.iterator();
    }

    @Override
    public boolean hasNext() {
        return it.hasNext();
    }

    @Override
    public Object next() {
        return it.next();
    }
}
