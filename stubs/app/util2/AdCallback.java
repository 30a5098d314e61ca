// Stand-in for com.google.firebase.encoders.proto.Protobuf (the app calls it app.util2.AdCallback):
// the field-tag annotation; its elements are read through the app's ProtobufTagAnnotation.
package app.util2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AdCallback {
}
