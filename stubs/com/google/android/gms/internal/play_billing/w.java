// Stand-in for the Play Billing library's shaded ImmutableList (m = copyOf)
package com.google.android.gms.internal.play_billing;

import java.util.Collection;

import g9.h1_2;

public final class w<E> extends h1_2<E> {
    private w(Collection<? extends E> items) {
        super(items);
    }

    public static <E> w<E> m(Collection<? extends E> items) {
        return new w<E>(items);
    }
}
