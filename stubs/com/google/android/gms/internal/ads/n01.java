// Stand-in for the ads SDK's UnmodifiableIterator (the app calls it n01).
package com.google.android.gms.internal.ads;

import java.util.Iterator;

public interface n01 extends Iterator<Object> {
}
