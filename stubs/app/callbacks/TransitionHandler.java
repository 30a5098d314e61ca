// Stand-in for androidx.fragment.app.FragmentTransitionImpl
package app.callbacks;

public class TransitionHandler {
}
