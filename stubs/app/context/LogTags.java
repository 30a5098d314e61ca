// Stand-in for kotlinx.coroutines' EmptyCoroutineContext as the context a failed task is reported
// under (the app calls it app.context.LogTags.DEFAULT).
package app.context;

public final class LogTags {
    public static final String DEFAULT = "EmptyCoroutineContext";

    private LogTags() {
    }
}
