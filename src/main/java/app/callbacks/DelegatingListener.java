package app.callbacks;

/**
 * onEvent only calls getClass on the fragment, which throws NullPointerException when it is null.
 */
public final class DelegatingListener implements FragmentListener {
    public final BaseFragment fragment;

    public DelegatingListener(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override
    public final void onEvent() {
        this.fragment.getClass();
    }
}
