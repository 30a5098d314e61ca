/*
 * Stands in for RecordHelper on a JVM without record support. isRecord answers false for every
 * class, and the lookups for component names, accessors and the record constructor each throw
 * UnsupportedOperationException, so a caller has to test isRecord first and must never go further
 * for any class here.
 */
package app.compat;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import reflect.RecordHelper;

// Fallback for JVMs without record support; only isRecord may be called.
public final class RecordSupportStub extends RecordHelper {
    public RecordSupportStub() {
        super(0);
    }

    @Override
    public final String[] getRecordComponentNames(Class<?> type) {
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }

    @Override
    public final boolean isRecord(Class<?> type) {
        // Because this is false for every type, a caller that checks it never reaches the throwing
        // methods.
        return false;
    }

    @Override
    public final Method getAccessor(Class<?> type, Field field) {
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }

    @Override
    public final Constructor<?> getRecordConstructor(Class<?> type) {
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }
}
