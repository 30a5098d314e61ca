/*
 * Runs after the custom crop dialog, reading the two numbers left in its WrappedCallable. It
 * stores them as the ConvertDialog's frame size and shows a label built from both numbers and the
 * Custom Ratio text. The new option shares that same frameSize array.
 */
package app.convert;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class CustomRatioTask implements Callable {

    public final RatioMenuListener holder;
    public final WrappedCallable option;
    public final int index;

    public CustomRatioTask(RatioMenuListener ratiomenulistener, WrappedCallable wrappedcallable, int i) {
        holder = ratiomenulistener;
        option = wrappedcallable;
        index = i;
    }

    public final Object call() {
        ConvertDialog cd = holder.host;
        int[] rate = new int[2];
        rate[0] = option.startIndex;
        rate[1] = option.endIndex;
        cd.frameSize = rate;
        String label = r3.c_2.h(new StringBuilder().append(option.startIndex).append(":"), option.endIndex, " Custom Ratio");
        RatioOption r = new RatioOption(label, holder.host.frameSize);
        ArrayList registry = RatioOption.registry;
        // Replacing the entry in place keeps the registry indices, which serve as menu item IDs,
        // unchanged.
        registry.set(index, r);
        holder.host.aspectRatioValue.setText(label);
        return null;
    }
}
