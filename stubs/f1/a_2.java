// Stand-in for androidx.fragment.app.FragmentTransaction / BackStackRecord (the app calls it
// f1.a_2; also FragmentTransactionBuilder, StackTransaction). Records add/replace/remove ops;
// app.callbacks.FragmentStack runs them and keeps the record on its back stack.
package f1;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.FragmentStack;

public class a_2 {
    public static final int OP_ADD = 1;
    public static final int OP_REPLACE = 2;
    public static final int OP_REMOVE = 3;

    /** One recorded operation. */
    public static final class Op {
        public final int cmd;
        public final v_2 fragment;
        public final int containerId;
        public final String tag;
        /** fragments a replace took out, put back when the record is popped */
        public final List<v_2> removed = new ArrayList<>();

        Op(int cmd, v_2 fragment, int containerId, String tag) {
            this.cmd = cmd;
            this.fragment = fragment;
            this.containerId = containerId;
            this.tag = tag;
        }
    }

    private final FragmentStack manager;
    private final List<Op> ops = new ArrayList<>();
    private boolean addToBackStack;
    private boolean committed;

    public a_2(FragmentStack manager) {
        this.manager = manager;
    }

    public List<Op> ops() {
        return ops;
    }

    public boolean isAddToBackStack() {
        return addToBackStack;
    }

    /** doAddOp(containerViewId, fragment, tag, opcmd) */
    public void f(int containerViewId, v_2 fragment, String tag, int opcmd) {
        ops.add(new Op(opcmd, fragment, containerViewId, tag));
    }

    public void addFragment(int containerViewId, v_2 fragment, String tag, int opcmd) {
        f(containerViewId, fragment, tag, opcmd);
    }

    public void addEntry(int containerViewId, v_2 fragment, String tag, int opcmd) {
        f(containerViewId, fragment, tag, opcmd);
    }

    public a_2 add(int containerViewId, v_2 fragment) {
        f(containerViewId, fragment, null, OP_ADD);
        return this;
    }

    public a_2 replace(int containerViewId, v_2 fragment) {
        f(containerViewId, fragment, null, OP_REPLACE);
        return this;
    }

    public a_2 remove(v_2 fragment) {
        f(fragment.getContainerId(), fragment, null, OP_REMOVE);
        return this;
    }

    /** addToBackStack(null) */
    public void c() {
        addToBackStack = true;
    }

    public void markReady() {
        c();
    }

    public void pushToBackStack() {
        c();
    }

    /** commitInternal(allowStateLoss): the manager runs it on the main thread's next turn. */
    public int e(boolean allowStateLoss) {
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
        return manager.enqueue(this);
    }

    public int commit(boolean allowStateLoss) {
        return e(allowStateLoss);
    }

    public int commitEntry(boolean allowStateLoss) {
        return e(allowStateLoss);
    }
}
