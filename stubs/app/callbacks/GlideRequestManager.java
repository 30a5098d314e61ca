// Stand-in for Glide's request-runner callback (runs the requests that waited for the manager)
package app.callbacks;

public interface GlideRequestManager {
    void executePending();
}
