// Stand-in for androidx.media3.ui.TrackSelectionView.TrackInfo (the app calls it tracks.TrackItem):
// one track row of the view, tagged on its CheckedTextView.
package tracks;

import media.TrackGroupKey;

public final class TrackItem {

    /** Stand-in for androidx.media3.common.Tracks.Group. */
    public static final class Group {
        public final TrackGroupKey trackGroup;
        public final boolean adaptive;

        public Group(TrackGroupKey trackGroup, boolean adaptive) {
            this.trackGroup = trackGroup;
            this.adaptive = adaptive;
        }
    }

    public final Group group;
    public final int trackIndex;

    public TrackItem(Group group, int trackIndex) {
        this.group = group;
        this.trackIndex = trackIndex;
    }
}
