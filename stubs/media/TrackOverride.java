// Stand-in for androidx.media3.common.TrackSelectionOverride (the app calls it media.TrackOverride):
// the tracks picked in one group.
package media;

import java.util.Collections;
import java.util.List;

public final class TrackOverride {

    public final TrackGroupKey mediaTrackGroup;
    public final List trackIndices;

    public TrackOverride(TrackGroupKey group, List trackIndices) {
        this.mediaTrackGroup = group;
        this.trackIndices = Collections.unmodifiableList(trackIndices);
    }
}
