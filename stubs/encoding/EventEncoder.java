// Stand-in for com.google.firebase.encoders.ObjectEncoder (the ML Kit logging encoders implement it).
package encoding;

public interface EventEncoder {
    void encode(Object value, Object context);
}
