// Stand-in for Gson's $Gson$Types.WildcardTypeImpl (shaded; the app calls it v9.WildcardTypeImpl)
package v9;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Arrays;

public final class WildcardTypeImpl implements WildcardType {
    private final Type upperBound;
    private final Type lowerBound;

    public WildcardTypeImpl(Type[] upperBounds, Type[] lowerBounds) {
        // Gson rejects extra bounds and null or primitive ones and canonicalizes each, but none of
        // that happens here, so only the first bound is used.
        if (lowerBounds.length == 1) {
            this.lowerBound = lowerBounds[0];
            this.upperBound = Object.class;
        } else {
            this.lowerBound = null;
            this.upperBound = upperBounds[0];
        }
    }

    @Override
    public Type[] getUpperBounds() {
        return new Type[]{upperBound};
    }

    @Override
    public Type[] getLowerBounds() {
        return lowerBound != null ? new Type[]{lowerBound} : new Type[0];
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WildcardType
                && Arrays.equals(getUpperBounds(), ((WildcardType) o).getUpperBounds())
                && Arrays.equals(getLowerBounds(), ((WildcardType) o).getLowerBounds());
    }

    @Override
    public int hashCode() {
        return (lowerBound != null ? 31 + lowerBound.hashCode() : 1) ^ (31 + upperBound.hashCode());
    }

    @Override
    public String toString() {
        if (lowerBound != null) return "? super " + lowerBound.getTypeName();
        if (upperBound == Object.class) return "?";
        return "? extends " + upperBound.getTypeName();
    }
}
