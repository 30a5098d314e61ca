/*
 * An immutable value holding a library name, a flag and an event type. equals, hashCode and
 * toString all use the same three fields. libraryName must not be null, because equals and
 * hashCode call methods on it.
 */
package app.util2;

public final class LoggingOptions {

    public final String libraryName;
    public final boolean enableFirelog;
    public final int firelogEventType;

    public LoggingOptions(String libraryName, boolean enableFirelog, int firelogEventType) {
        this.libraryName = libraryName;
        this.enableFirelog = enableFirelog;
        this.firelogEventType = firelogEventType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LoggingOptions)) {
            return false;
        }
        LoggingOptions loggingOptions = (LoggingOptions) obj;
        // All three fields must match. The name is compared with equals, and the flag and the
        // number with ==.
        if (this.libraryName.equals(loggingOptions.libraryName) && this.enableFirelog == loggingOptions.enableFirelog
                && this.firelogEventType == loggingOptions.firelogEventType) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the fields with the multiplier 1000003 and uses 1231 or 1237 for the flag, the
        // same values Boolean.hashCode uses. Objects that are equal therefore always hash alike.
        return ((((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ (true != this.enableFirelog ? 1237 : 1231))
                * 1000003) ^ this.firelogEventType;
    }

    @Override
    public final String toString() {
        // The text starts with MLKitLoggingOptions and lists the fields in declaration order.
        // r3.c_2.h appends the event type and the closing brace.
        StringBuilder sb = new StringBuilder("MLKitLoggingOptions{libraryName=");
        sb.append(this.libraryName);
        sb.append(", enableFirelog=");
        sb.append(this.enableFirelog);
        sb.append(", firelogEventType=");
        return r3.c_2.h(sb, this.firelogEventType, "}");
    }
}
