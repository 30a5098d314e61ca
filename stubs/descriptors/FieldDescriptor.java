// Stand-in for com.google.firebase.encoders.FieldDescriptor.Builder (the encoders' field names).
package descriptors;

public final class FieldDescriptor {
    public final String name;
    public Object tag;

    public FieldDescriptor(String name) {
        this.name = name;
    }
}
