/*
 * Handles picks from the aspect ratio popup menu, whose item IDs are indices into
 * RatioOption.registry. A fixed option sets the dialog's label and frame size directly. An option
 * whose label ends in Custom Ratio instead opens the custom crop dialog and leaves the update to a
 * CustomRatioTask. Both branches return true, marking the click as handled.
 */
package app.convert;

import android.view.MenuItem;
import android.widget.PopupMenu;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class RatioMenuListener
implements PopupMenu.OnMenuItemClickListener
{
    public final ConvertDialog host;

    public RatioMenuListener(ConvertDialog convertdialog) {
        host = convertdialog;
    }

    public final boolean onMenuItemClick(MenuItem menuitem) {
        int itemId = menuitem.getItemId();
        ArrayList registry = RatioOption.registry;
        RatioOption ro = (RatioOption) registry.get(itemId);
        String lb = ro.label;
        boolean ret;
        if (lb.endsWith("Custom Ratio")) {
            WrappedCallable callable = new WrappedCallable();
            Callable customTask = new CustomRatioTask(this, callable, itemId);
            // The task is placed in the same wrapper whose start and end values it later reads.
            callable.task = customTask;
            CropHelper.showCustomCropDialog(host.context, callable);
            ret = true;
        } else {
            host.aspectRatioValue.setText(lb);
            int[] ratio = ro.ratio;
            host.frameSize = ratio;
            ret = true;
        }
        return ret;
    }
}
