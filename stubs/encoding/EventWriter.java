// Stand-in for com.google.firebase.encoders.ObjectEncoderContext (the encoders only cast to it).
package encoding;

public interface EventWriter {
}
