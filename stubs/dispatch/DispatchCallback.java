// Stand-in for androidx.media3.common.util.HandlerWrapper.Message's callback side (marker interface)
package dispatch;

public interface DispatchCallback {
}
