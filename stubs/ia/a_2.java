// Stand-in for com.google.mlkit.vision.barcode.common.Barcode (the app calls it ia.a_2): its raw
// value is read as a.a.F.
package ia;

public class a_2 {
    /** the barcode's source (zza) */
    public static class Source {
        public final Value a;

        public Source(Value a) {
            this.a = a;
        }
    }

    /** the barcode's decoded values; F = rawValue */
    public static class Value {
        public final String F;

        public Value(String rawValue) {
            F = rawValue;
        }
    }

    public final Source a;

    public a_2(String rawValue) {
        a = new Source(new Value(rawValue));
    }

    /** Barcode(source): a barcode the scanner module returned as a parcel */
    public a_2(ka.a_2 source) {
        this(source.a.rawValue);
    }
}
