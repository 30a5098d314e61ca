/*
 * Value object for a Protobuf-style tag annotation, holding a tag number and an AdUtil encoding.
 * equals, hashCode and toString all use both fields.
 */
package app.util2;

public final class ProtobufTagAnnotation implements AdCallback {
    public final int tag;
    public final AdUtil intEncoding;

    public ProtobufTagAnnotation(int tag, AdUtil intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public final Class annotationType() {
        // Reports AdCallback, not this class, so comparisons by annotation type see AdCallback.
        return AdCallback.class;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ProtobufTagAnnotation)) {
            return false;
        } else {
            ProtobufTagAnnotation annotation = (ProtobufTagAnnotation) o;
            // intEncoding must be non-null, or equals and hashCode throw NullPointerException.
            return this.tag == annotation.tag && this.intEncoding.equals(annotation.intEncoding);
        }
    }

    @Override
    public final int hashCode() {
        // The tag and the encoding's hash are each XORed with a fixed constant and then added.
        return (tag ^ 0xde0d66) + (this.intEncoding.hashCode() ^ 0x79ad669e);
    }

    @Override
    public final String toString() {
        // With tag 3 the text reads "...Protobuf(tag=3intEncoding=" followed by the encoding's
        // string and ")".
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + this.tag + "intEncoding=" + this.intEncoding + ")";
    }
}
