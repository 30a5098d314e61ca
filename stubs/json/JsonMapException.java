// Stand-in for com.google.gson.JsonSyntaxException (the app catches it as a checked exception).
package json;

public final class JsonMapException extends Exception {
    public JsonMapException(Throwable cause) {
        super(cause);
    }
}
