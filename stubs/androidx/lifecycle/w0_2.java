// Stand-in for androidx.lifecycle.ViewModel (the app calls it androidx.lifecycle.w0_2;
// a = mBagOfTags).
package androidx.lifecycle;

import java.util.HashMap;

public abstract class w0_2 {

    /** mBagOfTags */
    public final HashMap<String, Object> a = new HashMap<>();

    public w0_2() {
    }
}
