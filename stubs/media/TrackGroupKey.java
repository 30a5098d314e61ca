// Stand-in for androidx.media3.common.TrackGroup (the app calls it media.TrackGroupKey): one group
// of tracks of the same content, the key of a track selection override.
package media;

public final class TrackGroupKey {

    public final String id;
    public final int length;

    public TrackGroupKey(String id, int length) {
        this.id = id;
        this.length = length;
    }
}
