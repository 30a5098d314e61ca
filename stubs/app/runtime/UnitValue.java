// Stand-in for kotlin.Unit (the app calls it app.runtime.UnitValue).
package app.runtime;

public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
