// Stand-in for ML Kit's barcode source over a parcelled barcode (the app calls it ka.a_2): a =
// the parcelled barcode.
package ka;

import app.util2.id;

public class a_2 {
    public final id a;

    public a_2(id barcode) {
        this.a = barcode;
    }
}
