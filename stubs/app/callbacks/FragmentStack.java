// Stand-in for androidx.fragment.app.FragmentManager (the app calls it app.callbacks.FragmentStack,
// f1.o0_2 and app.callbacks.o0_2). Runs f1.a_2 transactions: inflates each added fragment's view
// into its container in the activity (y = onCreateView, then I = onViewCreated), keeps the back
// stack, pops it, counts it, and passes the activity's lifecycle on to the added fragments.
package app.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.BaseToolbarActivity;
import f1.a_2;
import f1.v_2;

/**
 * Runs fragment transactions and back-stack pops in order on the main looper, attaches each added
 * fragment's view to its container, and undoes a transaction's ops in reverse when it is popped.
 * The added fragments follow the lifecycle value kept in state. Unlike AndroidX, it keeps no saved
 * state, so a commit made after the activity's state is saved is not refused, and it plays no
 * transitions or animations.
 */
public class FragmentStack {
    private final BaseToolbarActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<v_2> added = new ArrayList<>();
    private final List<a_2> backStack = new ArrayList<>();
    private final List<a_2> pending = new ArrayList<>();
    private int pendingPops;
    private boolean scheduled;
    private int state; // 0 created, 1 started, 2 resumed, -1 destroyed

    public FragmentStack(BaseToolbarActivity activity) {
        this.activity = activity;
    }

    /** FragmentManager.isLoggingEnabled(level): fragment logging is off. */
    public static boolean isLoggingEnabled(int level) {
        // Always false in this stub, whereas AndroidX returns true when the FragmentManager log
        // tag is loggable at that level.
        return false;
    }

    public static boolean isLogLevelEnabled(int level) {
        return isLoggingEnabled(level);
    }

    // --- back stack ------------------------------------------------------------------------

    /** getBackStackEntryCount */
    public int C() {
        return backStack.size();
    }

    public int getEntryCount() {
        return C();
    }

    public int size() {
        return C();
    }

    public int getCount() {
        return C();
    }

    public int backStackCount() {
        return C();
    }

    /** popBackStack: pops the top entry when pending work runs. */
    public void O() {
        pendingPops++;
        schedule();
    }

    public void popBackStack() {
        O();
    }

    public void pop() {
        O();
    }

    public void popBack() {
        O();
    }

    /** popBackStackImmediate: runs pending work, then pops at once; false if nothing to pop. */
    public boolean popBackStackImmediate() {
        executePendingTransactions();
        if (backStack.isEmpty()) {
            return false;
        }
        popTop();
        return true;
    }

    public boolean popImmediate() {
        return popBackStackImmediate();
    }

    public List<v_2> getFragments() {
        return new ArrayList<>(added);
    }

    public v_2 findFragmentById(int id) {
        for (int i = added.size() - 1; i >= 0; i--) {
            if (added.get(i).getContainerId() == id) {
                return added.get(i);
            }
        }
        return null;
    }

    // --- transactions ----------------------------------------------------------------------

    /** beginTransaction */
    public a_2 beginTransaction() {
        return new a_2(this);
    }

    /** Called by a_2.commit: the transaction runs on the main thread's next turn. */
    public int enqueue(a_2 transaction) {
        pending.add(transaction);
        schedule();
        return transaction.isAddToBackStack() ? backStack.size() + pending.size() - 1 : -1;
    }

    /** Called by a_2.commitNow. */
    public void runNow(a_2 transaction) {
        executePendingTransactions();
        run(transaction);
    }

    public boolean executePendingTransactions() {
        boolean did = false;
        while (!pending.isEmpty() || pendingPops > 0) {
            did = true;
            if (!pending.isEmpty()) {
                run(pending.remove(0));
            } else {
                pendingPops--;
                if (!backStack.isEmpty()) {
                    popTop();
                }
            }
        }
        return did;
    }

    private void schedule() {
        if (scheduled) {
            return;
        }
        scheduled = true;
        handler.post(() -> {
            scheduled = false;
            if (state >= 0) {
                executePendingTransactions();
            }
        });
    }

    private void run(a_2 transaction) {
        for (a_2.Op op : transaction.ops()) {
            switch (op.cmd) {
                case a_2.OP_ADD:
                    addFragment(op.fragment, op.containerId, op.tag);
                    break;
                case a_2.OP_REPLACE:
                    for (v_2 old : new ArrayList<>(added)) {
                        if (old.getContainerId() == op.containerId) {
                            op.removed.add(old);
                            removeFragment(old);
                        }
                    }
                    addFragment(op.fragment, op.containerId, op.tag);
                    break;
                case a_2.OP_REMOVE:
                    removeFragment(op.fragment);
                    break;
                default:
                    break;
            }
        }
        if (transaction.isAddToBackStack()) {
            backStack.add(transaction);
        }
    }

    private void popTop() {
        a_2 transaction = backStack.remove(backStack.size() - 1);
        List<a_2.Op> ops = transaction.ops();
        for (int i = ops.size() - 1; i >= 0; i--) {
            a_2.Op op = ops.get(i);
            switch (op.cmd) {
                case a_2.OP_ADD:
                    removeFragment(op.fragment);
                    break;
                case a_2.OP_REPLACE:
                    removeFragment(op.fragment);
                    for (v_2 old : op.removed) {
                        addFragment(old, op.containerId, old.getTag());
                    }
                    op.removed.clear();
                    break;
                case a_2.OP_REMOVE:
                    addFragment(op.fragment, op.containerId, op.tag);
                    break;
                default:
                    break;
            }
        }
    }

    private void addFragment(v_2 fragment, int containerId, String tag) {
        if (fragment.isAdded()) {
            return;
        }
        ViewGroup container = null;
        if (containerId != 0) {
            container = (ViewGroup) activity.findViewById(containerId);
            if (container == null) {
                throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(containerId)
                        + " for fragment " + fragment);
            }
        }
        fragment.performAttach(activity, this, containerId, tag);
        added.add(fragment);
        View view = fragment.y(LayoutInflater.from(activity), container);
        if (view != null && container != null) {
            container.addView(view);
        }
        fragment.performViewCreated(view);
        if (state >= 1) {
            fragment.performStart();
        }
        if (state >= 2) {
            fragment.performResume();
        }
    }

    private void removeFragment(v_2 fragment) {
        if (!added.remove(fragment)) {
            return;
        }
        fragment.removing = true;
        fragment.performPause();
        fragment.performStop();
        fragment.performDestroyView();
        View view = fragment.getView();
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        fragment.performDestroy();
    }

    /**
     * dispatchPrepareOptionsMenu, reached by the Toolbar's menu providers: fragments here take no
     * part in the options menu, so none asks for it to be shown.
     */
    public boolean s() {
        // Always false in this stub, whereas AndroidX returns true when any added, visible
        // fragment has an options menu.
        return false;
    }

    // --- the activity's lifecycle ----------------------------------------------------------

    public void dispatchStart() {
        state = 1;
        executePendingTransactions();
        for (v_2 fragment : new ArrayList<>(added)) {
            fragment.performStart();
        }
    }

    public void dispatchResume() {
        state = 2;
        executePendingTransactions();
        for (v_2 fragment : new ArrayList<>(added)) {
            fragment.performResume();
        }
    }

    public void dispatchPause() {
        state = 1;
        for (v_2 fragment : new ArrayList<>(added)) {
            fragment.performPause();
        }
    }

    public void dispatchStop() {
        state = 0;
        for (v_2 fragment : new ArrayList<>(added)) {
            fragment.performStop();
        }
    }

    public void dispatchDestroy() {
        state = -1;
        // Pending transactions and pops are dropped without running, whereas AndroidX executes
        // pending actions before it destroys.
        pending.clear();
        pendingPops = 0;
        for (v_2 fragment : new ArrayList<>(added)) {
            fragment.performPause();
            fragment.performStop();
            fragment.performDestroyView();
            fragment.performDestroy();
        }
        added.clear();
        backStack.clear();
    }
}
