// Stand-in for Guava's Splitter.SplittingIterator as the ads SDK shades it (the app calls it
// e01). Its strategy's separator is not known here, so the whole sequence is the one part.
package com.google.android.gms.internal.ads;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class e01 implements Iterator<String> {
    public final Object strategy;
    private CharSequence remaining;

    public e01(Object strategy, CharSequence sequence) {
        this.strategy = strategy;
        this.remaining = sequence;
    }

    @Override
    public boolean hasNext() {
        return remaining != null;
    }

    @Override
    public String next() {
        if (remaining == null) {
            throw new NoSuchElementException();
        }
        String part = remaining.toString();
        remaining = null;
        return part;
    }
}
