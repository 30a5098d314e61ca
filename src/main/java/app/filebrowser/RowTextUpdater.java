/*
 * Runnable that writes a file's name with a bracketed label into one TextView of the holder and a
 * position-of-total counter into another.
 */
package app.filebrowser;

import android.widget.TextView;

import java.io.File;

public final class RowTextUpdater implements Runnable {
    public final androidx.appcompat.widget.y_2 holder;
    public final File file;
    public final String label;
    public final int position;
    public final int total;

    public RowTextUpdater(androidx.appcompat.widget.y_2 holder, File file, String name, int position, int total) {
        this.holder = holder;
        this.file = file;
        this.label = name;
        this.position = position;
        this.total = total;
    }

    @Override
    public void run() {
        TextView text = (TextView) this.holder.c,
                 pos = (TextView) this.holder.b;
        // For clip.mp4 with label HD, position 3 and total 10, this shows clip.mp4 [HD] and 3/10.
        text.setText(file.getName() + " [" + label + "]");
        pos.setText(position + "/" + total);
    }
}
