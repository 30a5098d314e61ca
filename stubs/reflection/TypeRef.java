// Stand-in for com.google.gson.reflect.TypeToken.get(Type): a generic type handed to JsonMapper.
package reflection;

import java.lang.reflect.Type;

public final class TypeRef<T> {
    public final Type type;

    public TypeRef(Type type) {
        this.type = type;
    }
}
