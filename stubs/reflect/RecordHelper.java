// Stand-in for Gson's ReflectionHelper.RecordHelper (the app's RecordSupportStub extended it under
// the name app.util2.HttpRequest, which elsewhere named the HTTP exchange): what a JVM knows of
// record classes.
package reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class RecordHelper {
    /** The int is the merged class id R8 passes; it selects nothing here. */
    public RecordHelper(int kind) {
    }

    public abstract boolean isRecord(Class<?> type);

    public abstract String[] getRecordComponentNames(Class<?> type);

    public abstract Method getAccessor(Class<?> type, Field field);

    public abstract Constructor<?> getRecordConstructor(Class<?> type);
}
