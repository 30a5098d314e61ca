// Stand-in for kotlinx.coroutines.CancellableContinuationImpl (the app calls it
// concurrent.CancellableTask): releaseClaimed = releaseClaimedReusableContinuation, which drops a
// reusable claim.
package concurrent;

public class CancellableTask {
    public volatile boolean claimed;

    public void releaseClaimed() {
        claimed = false;
    }
}
