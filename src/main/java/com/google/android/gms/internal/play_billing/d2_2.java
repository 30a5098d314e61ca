package com.google.android.gms.internal.play_billing;

import com.google.android.gms.internal.ads.jr0;
import android.os.Parcel;

import descriptors.FieldDescriptor;
import wrapper.RemoteWrapper;

/** String joins and checks that many classes share. */
public final class d2_2 {

    /** Reads the IObjectWrapper a binder reply holds, then frees the reply. */
    public static RemoteWrapper h(Parcel reply) {
        RemoteWrapper wrapper = RemoteWrapper.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }

    public static String i(String a, int b) {
        return a + b;
    }

    public static String k(String a, int b, String c, int d) {
        return a + b + c + d;
    }

    public static String l(String a, String b) {
        return a + b;
    }

    public static String m(String a, String b, String c) {
        return a + b + c;
    }

    public static StringBuilder n(String a) {
        return new StringBuilder(a);
    }

    public static StringBuilder o(String a, String b) {
        return new StringBuilder(a).append(b);
    }

    public static StringBuilder p(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    public static StringBuilder q(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    /** Tags {@code field} and starts the next field's descriptor. */
    public static FieldDescriptor s(jr0 tag, FieldDescriptor field, String next) {
        w(tag, field);
        return new FieldDescriptor(next);
    }

    public static void w(jr0 tag, FieldDescriptor field) {
        field.tag = tag;
    }

    /** The cast R8 left behind; its target type is gone, so there is nothing left to check. */
    public static void z(Object o) {
    }
}
