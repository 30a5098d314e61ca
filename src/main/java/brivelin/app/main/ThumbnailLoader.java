/*
 * Finds or schedules thumbnail images named thumb_<filePath>.jpg under the app's external
 * http_thumb directory, then hands the resulting path to a list or download screen. loadThumbnail
 * builds the path and uses it at once when the file exists. Otherwise it queues a TaskParams in
 * pendingLoads and starts a background RequestTask when the queue was empty. notifyThumbnail posts
 * the path to the target's view, so the path is applied on the UI thread.
 */
package brivelin.app.main;

import android.content.Context;

import f1.v_2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

public final class ThumbnailLoader {
    public final ArrayList pendingLoads;
    public final Context context;
    public final int thumbSize;

    public ThumbnailLoader(Context context) {
        this.context = context;
        this.thumbSize = this.context.getResources().getDimensionPixelSize(R.dimen.vlist_img_max);
        this.pendingLoads = new ArrayList();
        File thumbDir = context.getExternalFilesDir("http_thumb");
        if (thumbDir != null && !thumbDir.exists()) {
            thumbDir.mkdirs();
        }
    }

    /**
     * A position of -1 marks a DownloadFragment target; any other value means a VideoListFragment
     * row at that position, and a target of the wrong type fails the cast.
     */
    public final void notifyThumbnail(int position, v_2 target, String thumbPath) {
        if (position != -1) {

            VideoListFragment listFragment = (VideoListFragment) target;
            androidx.appcompat.widget.y0_2 task = new androidx.appcompat.widget.y0_2(position, 1, this, listFragment, thumbPath);
            listFragment.recyclerView.post(task);

        } else {
            DownloadFragment downloadFragment = (DownloadFragment) target;
            downloadFragment.thumbView.post(new ActionRunnable(this, downloadFragment, thumbPath, 2));
        }
    }

    public final void loadThumbnail(String id,
                                    String filePath,
                                    String reqId,
                                    v_2 target,
                                    int position) {
        File thumbDir = this.context.getExternalFilesDir("http_thumb");
        String thumbPath;
        // getExternalFilesDir can return null when external storage is unavailable, and then
        // nothing is loaded.
        if (thumbDir == null) {
            thumbPath = null;
        } else {
            File thumbFile = new File(thumbDir, "thumb_" + filePath +".jpg");
            thumbPath = isInsideDir(thumbDir, thumbFile) ? thumbFile.getAbsolutePath() : null;
        }
        if (thumbPath == null) return;
        File existing = new File(thumbPath);
        if (existing.exists()) {
            this.notifyThumbnail(position, target, thumbPath);
        } else {
            ArrayList pending = this.pendingLoads;
            boolean wasEmpty = pending.isEmpty();

            pending.add(new TaskParams(position, id, reqId, thumbPath));
            // A task is submitted only when this add made the list non-empty, so while entries are
            // queued, further calls only append.
            if (wasEmpty) {
                ExecutorService executor = AppHelper.getDefaultExecutor();
                RequestTask task = new RequestTask(this, 6, target);
                ((ThreadPoolExecutor) executor).execute(task);
            }
        }
    }

    /**
     * Compares canonical paths with a trailing separator. A sibling directory such as http_thumb2
     * therefore does not match, and a filePath such as a/../../x, which climbs above dir, returns
     * false.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }


}
