// Stand-in for Glide's ByteArrayLoader.Converter (the app calls it app.loader.ByteConverter).
package app.loader;

public interface ByteConverter {
    Object convert(byte[] data);

    Class getDataClass();
}
