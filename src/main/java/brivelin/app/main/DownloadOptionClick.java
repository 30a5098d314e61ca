/*
 * Click listener for one row of the download options list, with id choosing the action. Ids 0 to 2
 * select the row through OptionViewHolder.selectOption, and only id 1, the radio itself, passes
 * fromRadio true. Any other id, used for the retry button, locks the option and queues a
 * TaskRunnable for each of its URLs on the shared executor.
 */
package brivelin.app.main;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import app.util.TaskRunnable;

public final class DownloadOptionClick implements View.OnClickListener {
    public final OptionViewHolder holder;
    public final DownloadOptionsAdapter dpa;
    public final int id;

    public DownloadOptionClick(OptionViewHolder holder, DownloadOptionsAdapter dpa, int id) {
        this.id = id;
        this.holder = holder;
        this.dpa = dpa;
    }

    @Override
    public final void onClick(View v) {
        switch (id) {
            case 0: {
                holder.selectOption(dpa, v, false);
            }
            break;
            case 1: {
                holder.selectOption(dpa, v, true);
            }
            break;
            case 2: {
                holder.selectOption(dpa, v, false);
            }
            break;
            default: {
                // The retry action needs an Activity; if the view's context is not one, the click
                // does nothing.
                final Context ctx = v.getContext();
                Activity activity = null;
                if (ctx instanceof Activity) {
                    activity = (Activity) ctx;
                }
                if (activity != null) {
                    int index = holder.c();
                    DownloadOption2 dp = dpa.options[index];
                    // The option is marked locked and not current before being handed back to the
                    // adapter with dpa.f.
                    dp.locked = true;
                    dp.isCurrent = false;
                    dpa.f(index, dp);
                    // Two sources when isDownloadable holds, otherwise one; e.g. 2 adds extraUrl,
                    // and both tasks report into the same DownloadProgress.
                    int remSources = DownloadProgress.isDownloadable(dp) ? 2 : 1;
                    DownloadProgress com = new DownloadProgress(dp, remSources, index);
                    List<String> urls = new ArrayList<>();
                    urls.add(dp.quality.url);
                    if (remSources > 1) {
                        urls.add(dp.quality.extraUrl);
                    }
                    for (String url : urls) {
                        ((ThreadPoolExecutor) AppHelper.getDefaultExecutor()).execute(new TaskRunnable(url, activity, dpa, com, 5, 0));
                    }
                }
            }
            break;
        }
    }
}
