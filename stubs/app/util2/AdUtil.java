// Stand-in for com.google.firebase.encoders.proto.Protobuf.IntEncoding (the app calls it
// app.util2.AdUtil).
package app.util2;

public enum AdUtil {
    DEFAULT,
    SIGNED,
    FIXED
}
