// Stand-in for androidx.fragment.app.Fragment.OnStartEnterTransitionListener (the app calls it
// app.callbacks.FragmentListener): onEvent = onStartEnterTransition.
package app.callbacks;

public interface FragmentListener {
    void onEvent();
}
