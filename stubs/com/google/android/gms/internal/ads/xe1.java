// Stand-in for Tink's ProtoParametersSerialization (the app calls it xe1): d() is its key
// template proto.
package com.google.android.gms.internal.ads;

public class xe1 {
    public Object template;

    public Object d() {
        return template;
    }
}
