// Stand-in for androidx.fragment.app.Fragment (the app calls it f1.v_2; also ContentFragment,
// BaseFragment, HostFragment, app.callbacks.v_2). Lifecycle hooks under the app's names:
// y = onCreateView, I = onViewCreated, E = onResume, D = onPause, z = onDestroy; each also
// reaches the readable name a subclass may override instead. app.callbacks.FragmentStack
// drives them.
package f1;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.FileDescriptor;
import java.io.PrintWriter;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.w;

import app.BaseToolbarActivity;
import app.callbacks.FragmentStack;
import lifecycle.ObservableLifecycle;

public class v_2 implements LifecycleOwner {
    /** mArguments, under both names the subclasses read it; P() sets both */
    public Bundle arguments;
    public Bundle I;
    /** mCalled, under each name the subclasses set it */
    public boolean called;
    public boolean f0;
    public boolean stateFlag;
    /** mView */
    public View h0;
    /** mLifecycleRegistry: follows this fragment's own lifecycle */
    public w p0 = new w(this);

    BaseToolbarActivity host;
    FragmentStack manager;
    int containerId;
    String tag;
    boolean added;
    boolean resumed;
    boolean started;
    /** mRemoving: set while the manager takes the fragment out */
    public boolean removing;

    public v_2() {
    }

    // --- lifecycle hooks -------------------------------------------------------------------

    public void onCreate(Bundle savedInstanceState) {
        called = true;
    }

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

    public void onDestroyView() {
        called = true;
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        writer.print(prefix);
        writer.println(this);
    }

    /** onDestroy */
    public void z() {
        onDestroy();
    }

    public void onDestroy() {
        called = true;
    }

    // --- accessors -------------------------------------------------------------------------

    @Override
    public ObservableLifecycle getLifecycle() {
        return p0;
    }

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

    public BaseToolbarActivity getHostActivity() {
        return j();
    }

    public BaseToolbarActivity requireHostActivity() {
        return requireActivity();
    }

    /** Starts the activity from the host; the result comes back to the host activity. */
    public void startActivityForResult(Intent intent, int requestCode) {
        requireActivity().startActivityForResult(intent, requestCode);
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
        return o();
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
        I = args;
    }

    public void setArgs(Bundle args) {
        P(args);
    }

    public Bundle getArguments() {
        return arguments;
    }

    public View getView() {
        return h0;
    }

    /** isAdded */
    public boolean r() {
        return added;
    }

    public boolean isAdded() {
        return r();
    }

    /** isHidden: fragments are never hidden here */
    public boolean s() {
        return false;
    }

    /** getResources (of requireContext) */
    public Resources o() {
        return L().getResources();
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
        this.removing = false;
        if (p0.c == androidx.lifecycle.p_2.DESTROYED) {
            p0 = new w(this);
        }
        onCreate(null);
        p0.handleLifecycleEvent(ObservableLifecycle.Event.ON_CREATE);
    }

    /** Keeps the view y() made and calls I() (onViewCreated) with it. */
    public void performViewCreated(View view) {
        this.h0 = view;
        if (view != null) {
            I(view);
        }
    }

    public void performStart() {
        if (!started) {
            started = true;
            onStart();
            p0.handleLifecycleEvent(ObservableLifecycle.Event.ON_START);
        }
    }

    public void performResume() {
        if (!resumed) {
            resumed = true;
            E();
            p0.handleLifecycleEvent(ObservableLifecycle.Event.ON_RESUME);
        }
    }

    public void performPause() {
        if (resumed) {
            resumed = false;
            p0.handleLifecycleEvent(ObservableLifecycle.Event.ON_PAUSE);
            D();
        }
    }

    public void performStop() {
        if (started) {
            started = false;
            p0.handleLifecycleEvent(ObservableLifecycle.Event.ON_STOP);
            onStop();
        }
    }

    /** Called by the manager before it takes the view out of its container. */
    public void performDestroyView() {
        if (h0 != null) {
            onDestroyView();
        }
    }

    public void performDestroy() {
        performPause();
        performStop();
        if (p0.c != androidx.lifecycle.p_2.INITIALIZED) {
            p0.handleLifecycleEvent(ObservableLifecycle.Event.ON_DESTROY);
        }
        z();
        h0 = null;
        added = false;
        host = null;
        manager = null;
    }
}
