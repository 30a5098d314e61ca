package com.google.android.gms.internal.ads;

import v4.n_2;

/**
 * A pair of strings: the dl_btn labels (btn1, btn2), the slow-speed dialog texts (dyn_thr,
 * dyn_ch), a dialog's title and button text, a log tag and prefix, a product id and type.
 */
public final class g80 {
    public String D;
    public String E;
    public final int kind;

    public g80() {
        this.kind = 0;
    }

    public g80(String first, String second) {
        this(first, second, 0);
    }

    public g80(String first, String second, int kind) {
        this.D = first;
        this.E = second;
        this.kind = kind;
    }

    /** As the billing product builder: builds the product (D = product id, E = product type). */
    public final n_2 a() {
        if (D == null) {
            throw new IllegalArgumentException("Product id must be provided.");
        }
        if (E == null) {
            throw new IllegalArgumentException("Product type must be provided.");
        }
        return new n_2(D, E);
    }
}
