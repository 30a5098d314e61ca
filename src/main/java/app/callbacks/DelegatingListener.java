/*
 * Holds one fragment, and onEvent only calls getClass on it, so a null fragment makes each event
 * throw NullPointerException.
 */
package app.callbacks;

import f1.v_2;

public final class DelegatingListener implements FragmentListener {
    public final v_2 fragment;

    public DelegatingListener(v_2 baseFragment) {
        this.fragment = baseFragment;
    }

    @Override
    public final void onEvent() {
        this.fragment.getClass();
    }
}
