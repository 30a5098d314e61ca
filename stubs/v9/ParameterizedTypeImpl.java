// Stand-in for Gson's $Gson$Types.ParameterizedTypeImpl (shaded; the app calls it v9.ParameterizedTypeImpl)
package v9;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;

public final class ParameterizedTypeImpl implements ParameterizedType {
    private final Type ownerType;
    private final Type rawType;
    private final Type[] typeArguments;

    public ParameterizedTypeImpl(Type ownerType, Type rawType, Type... typeArguments) {
        this.ownerType = ownerType;
        this.rawType = Objects.requireNonNull(rawType);
        this.typeArguments = typeArguments.clone();
        // Only null arguments are rejected here, whereas Gson also rejects primitive type
        // arguments and canonicalizes each one.
        for (Type t : this.typeArguments) {
            Objects.requireNonNull(t);
        }
    }

    @Override
    public Type[] getActualTypeArguments() {
        return typeArguments.clone();
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    @Override
    public Type getOwnerType() {
        return ownerType;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ParameterizedType)) return false;
        ParameterizedType p = (ParameterizedType) o;
        return Objects.equals(ownerType, p.getOwnerType()) && rawType.equals(p.getRawType())
                && Arrays.equals(typeArguments, p.getActualTypeArguments());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(typeArguments) ^ rawType.hashCode() ^ Objects.hashCode(ownerType);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(rawType.getTypeName());
        if (typeArguments.length == 0) return sb.toString();
        sb.append('<');
        for (int i = 0; i < typeArguments.length; i++) {
            if (i > 0) sb.append(", ");
            sb.append(typeArguments[i].getTypeName());
        }
        return sb.append('>').toString();
    }
}
