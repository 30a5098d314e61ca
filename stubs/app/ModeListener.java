// Stand-in for androidx.appcompat.app.AppCompatCallback as the delegate tells it an action mode ended
package app;

public interface ModeListener {
    void onModeFinished();
}
