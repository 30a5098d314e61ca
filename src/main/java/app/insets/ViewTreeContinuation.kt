/*
 * Lazily yields the given view first, then, for a ViewGroup, whatever ViewGroupSequence yields
 * from it.
 */
package app.insets

import android.view.View
import android.view.ViewGroup

internal fun viewTree(view: View): Sequence<View> = sequence {
    yield(view)
    if (view is ViewGroup) {
        yieldAll(ViewGroupSequence(view, 1))
    }
}
