// Stand-in for kotlinx.coroutines.internal.Symbol (the app calls it app.touch.TouchDetector where
// built as (27, name)): a unique marker object with a name.
package app.touch;

public final class TouchDetector {
    public final int kind;
    public final String symbol;

    public TouchDetector(int kind, String symbol) {
        this.kind = kind;
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
