// Stand-in for com.google.gson.reflect.TypeToken (the app calls it aa.a_2): a subclass's type
// argument, read at run time.
package aa;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class a_2<T> {
    public final Type type;

    protected a_2() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
