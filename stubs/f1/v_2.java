// Stand-in for androidx.fragment.app.Fragment (the app calls it f1.v_2; also ContentFragment,
// BaseFragment, HostFragment, app.callbacks.v_2). Lifecycle hooks under the app's names:
// y = onCreateView, I = onViewCreated, E = onResume, D = onPause, z = onDestroy; each also
// reaches the readable name a subclass may override instead. app.callbacks.FragmentStack
// drives them.
package f1;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.BaseToolbarActivity;
import app.callbacks.FragmentStack;

public class v_2 {
    /** mArguments */
    public Bundle arguments;
    /** mCalled, under both names the subclasses set it */
    public boolean called;
    public boolean f0;

    BaseToolbarActivity host;
    FragmentStack manager;
    View view;
    int containerId;
    String tag;
    boolean added;
    boolean resumed;
    boolean started;

    public v_2() {
    }

    // --- lifecycle hooks -------------------------------------------------------------------

    /** onCreateView */
    public View y(LayoutInflater inflater, ViewGroup container) {
        return onCreateView(inflater, container);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** onViewCreated */
    public void I(View view) {
        onViewCreated(view);
    }

    public void onViewCreated(View view) {
    }

    public void onStart() {
        called = true;
    }

    /** onResume */
    public void E() {
        onResume();
    }

    public void onResume() {
        called = true;
    }

    /** onPause */
    public void D() {
        onPause();
    }

    public void onPause() {
        called = true;
    }

    public void onStop() {
        called = true;
    }

    /** onDestroy */
    public void z() {
        onDestroy();
    }

    public void onDestroy() {
        called = true;
    }

    // --- accessors -------------------------------------------------------------------------

    /** getActivity */
    public BaseToolbarActivity j() {
        return host;
    }

    public BaseToolbarActivity getActivity() {
        return j();
    }

    public BaseToolbarActivity requireActivity() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    /** getContext */
    public Context l() {
        return host;
    }

    public Context getContext() {
        return l();
    }

    /** requireContext */
    public Context L() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return host;
    }

    public Resources getResources() {
        return L().getResources();
    }

    /** getParentFragmentManager */
    public FragmentStack k() {
        if (manager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return manager;
    }

    /** setArguments */
    public void P(Bundle args) {
        arguments = args;
    }

    public void setArgs(Bundle args) {
        P(args);
    }

    public Bundle getArguments() {
        return arguments;
    }

    public View getView() {
        return view;
    }

    public boolean isAdded() {
        return added;
    }

    public String getTag() {
        return tag;
    }

    // --- driven by app.callbacks.FragmentStack ---------------------------------------------

    public int getContainerId() {
        return containerId;
    }

    public void performAttach(BaseToolbarActivity host, FragmentStack manager, int containerId, String tag) {
        this.host = host;
        this.manager = manager;
        this.containerId = containerId;
        this.tag = tag;
        this.added = true;
    }

    /** Keeps the view y() made and calls I() (onViewCreated) with it. */
    public void performViewCreated(View view) {
        this.view = view;
        if (view != null) {
            I(view);
        }
    }

    public void performStart() {
        if (!started) {
            started = true;
            onStart();
        }
    }

    public void performResume() {
        if (!resumed) {
            resumed = true;
            E();
        }
    }

    public void performPause() {
        if (resumed) {
            resumed = false;
            D();
        }
    }

    public void performStop() {
        if (started) {
            started = false;
            onStop();
        }
    }

    public void performDestroy() {
        performPause();
        performStop();
        z();
        view = null;
        added = false;
        host = null;
        manager = null;
    }
}
