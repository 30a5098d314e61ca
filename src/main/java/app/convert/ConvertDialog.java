/*
 * Builds and shows the media conversion dialog, then fills it in from a background probe. The
 * constructor takes its source either from a VideoEditFragment (its player's MediaSourceInfo, file
 * and uri) or from a path string. It inflates hvid_convert_dia, keeps its views in final fields
 * and at first shows only the progress bar. It then runs a MediaProbeTask on the AppHelper default
 * executor, which writes outputExt, probeResult, durationMs, outWidth and outHeight back into this
 * object. The mode string picks the output kind, and isResizeMode groups the modes that produce
 * MP4 output.
 */
package app.convert;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.internal.ads.g80;

import app.download.DialogClickListener;

import app.DialogBuilder;
import app.Dialog2;

import brivelin.app.main.AppHelper;
import brivelin.app.main.R;

import java.io.File;
import java.util.Formatter;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import app.filebrowser.FolderClickActions;

public final class ConvertDialog {
    public final Context context;
    public final View scroller;
    public final View progressBar;
    public final View settingsView;
    public final View resizeContainer;
    public final View fpsContainer;
    public final EditText fpsField;
    public final EditText widthField;
    public final EditText heightField;
    public final EditText nameField;
    public final View resizeTitle;
    public final View aspectRatioView;
    public final View aspectRatioClick;
    public final TextView aspectRatioValue;
    public final CheckBox proportionCheck;
    public final ImageView thumbnailView;
    public final TextView resolutionView;
    public final TextView durationView;
    /**
     * One builder and formatter pair is reused for duration text; the formatter writes into
     * timeBuilder, and MediaProbeTask passes both to its time formatting helpers from its worker
     * thread.
     */
    public final StringBuilder timeBuilder = new StringBuilder();
    public final Formatter timeFormatter = new Formatter(this.timeBuilder, Locale.getDefault());
    /**
     * Read by MediaProbeTask: "gif" gives .gif, "mp3" gives .mp3, any isResizeMode value gives
     * .mp4, and anything else keeps the source file's extension.
     */
    public final String mode;
    public final String outputLabel;
    public File file;
    public Uri uri;
    /**
     * Set only when the owner is a VideoEditFragment. When it is null the portion picker is shown,
     * and MediaProbeTask skips the trim span and the crop size.
     */
    public MediaSourceInfo info;
    public int[] frameSize;
    public ConversionSettings probeResult;
    public String outputExt;
    /**
     * Output size in pixels, set by MediaProbeTask from the probed size. The two values are
     * swapped for 90 or 270 degree rotation, replaced by the crop size when a cropper exists, and
     * rounded down to even values.
     */
    public int outWidth;
    public int outHeight;
    public long durationMs;
    public VideoEditFragment fragment;
    public boolean isDone;

    public ConvertDialog(Object owner, String path, String outputLabel, int type, String mode, Callable callable, g80 texts) {
        this.mode = mode;
        this.outputLabel = outputLabel;
        // The owner must be either a VideoEditFragment or a Context; any other object fails the
        // cast in the else branch.
        if (owner instanceof VideoEditFragment) {
            this.fragment = (VideoEditFragment) owner;
            this.context = this.fragment.context;
            this.info = (MediaSourceInfo) this.fragment.playerController.player.b().b.g;
            this.file = this.info.file;
            this.uri = this.info.uri;
        } else {
            this.context = (Context) owner;
            if (path.startsWith("file")) {
                this.file = new File(Uri.parse(path).getPath());
            } else {
                this.uri = Uri.parse(path);
            }
        }
        View view = LayoutInflater.from(this.context).inflate(R.layout.hvid_convert_dia, null);
        ((TextView) view.findViewById(R.id.hvid_convert_dia_title)).setText(texts.D);
        this.scroller = view.findViewById(R.id.hvid_convert_scroller);
        this.progressBar = view.findViewById(R.id.hvid_convert_pb);
        this.settingsView = view.findViewById(R.id.hvid_convert_dia_settings);
        this.fpsContainer = view.findViewById(R.id.hvid_convert_gif_fps_cont);
        this.resizeContainer = view.findViewById(R.id.hvid_convert_resize_cont);
        TextView aspectRatioText = (TextView) view.findViewById(R.id.hvid_convert_ar);
        this.proportionCheck = (CheckBox) view.findViewById(R.id.hvid_convert_resize_proportion);
        this.resizeTitle = view.findViewById(R.id.hvid_convert_resize_title);
        this.aspectRatioView = view.findViewById(R.id.hvid_convert_resize_aspect_ratio);
        this.aspectRatioValue = (TextView) view.findViewById(R.id.hvid_convert_resize_aspect_ratio_val);
        this.aspectRatioClick = view.findViewById(R.id.hvid_convert_resize_aspect_ratio_click);
        this.fpsField = (EditText) this.fpsContainer.findViewById(R.id.hvid_convert_gif_fps);
        this.widthField = (EditText) this.resizeContainer.findViewById(R.id.hvid_convert_resize_width);
        this.heightField = (EditText) this.resizeContainer.findViewById(R.id.hvid_convert_resize_height);
        ((ImageButton) view.findViewById(R.id.hvid_convert_dia_save)).setOnClickListener(new MenuClickListener(this, 0));
        // Loading state: the progress bar is visible, and the settings and scroller stay hidden
        // until the probe result is posted back.
        this.progressBar.setVisibility(View.VISIBLE);
        this.settingsView.setVisibility(View.GONE);
        this.scroller.setVisibility(View.GONE);
        // Only type 4 reveals the hvid_convert_unsupported_text view; other values leave it as
        // laid out.
        if (type == 4) {
            view.findViewById(R.id.hvid_convert_unsupported_text).setVisibility(View.VISIBLE);
        }
        this.settingsView.setOnClickListener(new MenuClickListener(this, 1));
        this.thumbnailView = (ImageView) view.findViewById(R.id.hvid_convert_img);
        this.thumbnailView.setClipToOutline(true);
        this.resolutionView = (TextView) view.findViewById(R.id.hvid_convert_resolution);
        this.durationView = (TextView) view.findViewById(R.id.hvid_convert_duration);
        this.nameField = (EditText) view.findViewById(R.id.hvid_convert_name);
        DialogBuilder builder = new DialogBuilder(this.context).setView(view);
        // The texts.E button gets no listener here; its DialogClickListener is attached after
        // show(), to the view returned by dialog.k(-1).
        builder.b(texts.E, null);
        builder.a("Cancel", new app.filebrowser.DialogClickListener(this, 1, callable));
        Dialog2 dialog = builder.create();
        dialog.setOnDismissListener(new DismissListener(this, view, callable, 0));
        dialog.show();
        dialog.k(-1).setOnClickListener(new DialogClickListener(this, owner, view, dialog, texts));
        // The portion view is offered only for sources not taken from a fragment's
        // MediaSourceInfo.
        if (this.info == null) {
            View portionView = view.findViewById(R.id.hvid_convert_portion);
            portionView.setOnClickListener(new FolderClickActions(this, view, dialog));
            portionView.setVisibility(View.VISIBLE);
        }
        Context context = this.context;
        // The probe is started last, after every view field and the file or uri are assigned,
        // because MediaProbeTask reads them from its worker thread. The cast assumes the default
        // executor is a ThreadPoolExecutor.
        ExecutorService executor = AppHelper.getDefaultExecutor();
        ((ThreadPoolExecutor) executor).execute(new MediaProbeTask(this, context, this.info));
    }

    /**
     * True only for "resize", "video" and "mp4", so "gif" or "mp3" give false. Because equals is
     * called on the literals, a null mode returns false instead of throwing.
     */
    public static boolean isResizeMode(String mode) {
        int defaultIndex = VideoEditFragment.DEFAULT_INDEX;
        return "resize".equals(mode) || "video".equals(mode) || "mp4".equals(mode);
    }
}
