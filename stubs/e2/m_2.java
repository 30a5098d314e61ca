// Stand-in for androidx.media3.extractor.DiscardingTrackOutput (the app calls it e2.m_2): a track
// output that keeps nothing.
package e2;

public final class m_2 implements e0_2 {
}
