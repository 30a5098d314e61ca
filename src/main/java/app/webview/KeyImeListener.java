package app.webview;

/**
 * What CustomEditText keeps for its Back key before the IME: a DelegateAdapter whose target is the
 * browser activity.
 */
public interface KeyImeListener {
}
