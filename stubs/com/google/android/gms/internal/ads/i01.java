// Stand-in for Guava's Splitter.Strategy as the ads SDK shades it (the app calls it i01): b
// splits a sequence.
package com.google.android.gms.internal.ads;

import java.util.Iterator;

public interface i01 {
    Iterator b(xw0 splitter, CharSequence sequence);
}
