// Stand-in for a callback interface DelegateAdapter implements without its own methods (the app
// calls it app.listener.UpdateListener).
package app.listener;

public interface UpdateListener {
}
