// Stand-in for androidx.appcompat.app.AppCompatActivity (the app calls it app.BaseToolbarActivity,
// i.o_2 and app.o_2). Built on android.app.Activity: the support action bar is the framework's
// action bar set from the Toolbar, the fragment manager is app.callbacks.FragmentStack, the
// lifecycle (field lifecycle) is an androidx.lifecycle.w that follows the activity.
package app;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.w;

import app.callbacks.FragmentStack;
import app.util2.z9_2;
import app.view.ActionModeCallback;
import lifecycle.ObservableLifecycle;
import menuimpl.MenuModel;
import viewsupport.ChangeCallback;

public class BaseToolbarActivity extends Activity implements LifecycleOwner {
    /** mLifecycleRegistry */
    public final w lifecycle = new w(this);
    private FragmentStack fragments;
    private z9_2 supportActionBar;

    /** AppCompatDelegate: only the window feature request is used. */
    public final class Delegate {
        /** requestWindowFeature; must come before setContentView. */
        public boolean h(int featureId) {
            return BaseToolbarActivity.this.requestWindowFeature(featureId);
        }

        public boolean requestFeature(int featureId) {
            return h(featureId);
        }

        public boolean requestWindowFeature(int featureId) {
            return h(featureId);
        }
    }

    private final Delegate delegate = new Delegate();

    /** getDelegate */
    public Delegate v() {
        return delegate;
    }

    public Delegate getDelegate() {
        return delegate;
    }

    public Delegate windowDelegate() {
        return delegate;
    }

    @Override
    public ObservableLifecycle getLifecycle() {
        return lifecycle;
    }

    /** getSupportFragmentManager */
    public FragmentStack t() {
        if (fragments == null) {
            fragments = new FragmentStack(this);
        }
        return fragments;
    }

    public FragmentStack getFragmentStack() {
        return t();
    }

    public FragmentStack fragmentStack() {
        return t();
    }

    /** setSupportActionBar: the Toolbar becomes the window's action bar. */
    public void y(Toolbar toolbar) {
        setActionBar(toolbar);
        supportActionBar = toolbar == null ? null : new z9_2(getActionBar());
    }

    public void setToolbar(Toolbar toolbar) {
        y(toolbar);
    }

    public void setSupportActionBar(Toolbar toolbar) {
        y(toolbar);
    }

    public void setupToolbar(Toolbar toolbar) {
        y(toolbar);
    }

    /** startSupportActionMode: a framework action mode driving the callback; null if none started. */
    public ChangeCallback startSupportActionMode(final ActionModeCallback callback) {
        final ChangeCallback handle = new ChangeCallback(this);
        ActionMode mode = startActionMode(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode m, Menu menu) {
                handle.setMode(m);
                return callback.onCreateActionMode(handle, new MenuModel(menu));
            }

            @Override
            public boolean onPrepareActionMode(ActionMode m, Menu menu) {
                return callback.onPrepareActionMode(handle, new MenuModel(menu));
            }

            @Override
            public boolean onActionItemClicked(ActionMode m, MenuItem item) {
                return callback.onActionItemClicked(handle, item);
            }

            @Override
            public void onDestroyActionMode(ActionMode m) {
                callback.onDestroyActionMode(handle);
            }
        });
        return mode == null ? null : handle;
    }

    /** getSupportActionBar: null until a Toolbar was set. */
    public z9_2 w() {
        return supportActionBar;
    }

    public z9_2 getSupportActionBar() {
        return w();
    }

    public z9_2 getToolbarActionBar() {
        return w();
    }

    public z9_2 getActionBarCompat() {
        return w();
    }

    public z9_2 supportBar() {
        return w();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        t().dispatchStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        t().dispatchResume();
    }

    @Override
    protected void onPause() {
        t().dispatchPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        t().dispatchStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        t().dispatchDestroy();
        super.onDestroy();
    }

    /** Back pops the fragment back stack first, as AppCompat's OnBackPressedDispatcher does. */
    @Override
    public void onBackPressed() {
        if (t().popBackStackImmediate()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
