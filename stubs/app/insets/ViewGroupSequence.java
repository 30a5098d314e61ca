// Stand-in for androidx.core.view.ViewGroupKt's descendants sequence (the app calls it
// app.insets.ViewGroupSequence, built with kind 1): every descendant of the group, depth first, in
// child order.
package app.insets;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ViewGroupSequence implements Iterable<View> {
    public final ViewGroup group;

    /** The int is the merged class id R8 passes; it selects nothing here. */
    public ViewGroupSequence(ViewGroup group, int kind) {
        this.group = group;
    }

    @Override
    public Iterator<View> iterator() {
        List<View> views = new ArrayList<>();
        ArrayDeque<View> stack = new ArrayDeque<>();
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            stack.push(group.getChildAt(i));
        }
        while (!stack.isEmpty()) {
            View view = stack.pop();
            views.add(view);
            if (view instanceof ViewGroup) {
                ViewGroup child = (ViewGroup) view;
                for (int i = child.getChildCount() - 1; i >= 0; i--) {
                    stack.push(child.getChildAt(i));
                }
            }
        }
        return views.iterator();
    }
}
