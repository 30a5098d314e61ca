/*
 * Runs one of three steps chosen by the mode, using the path string. Modes 0 and 1 parse a
 * PoweredByInfo from the JSON text in path and show it in MainActivity. Mode 0 fills and shows the
 * powered_by text. Mode 1 loads the app logo into browse_extra with Glide, with a spinner
 * drawable. Any other mode deletes the file at path. In modes 0 and 1 a parse failure leaves info
 * null and nothing is shown; each attaches a PoweredByClickListener whose mode depends on the
 * constructor order.
 */
package brivelin.app.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import b4.ProgressSpinnerDrawable;
import com.bumptech.glide.Glide;
import app.util.FileUtils;
import json.JsonMapException;
import json.JsonMapper;

import java.io.File;

public final class LoadImageTask implements Runnable {

    public final int mode;
    public final MainActivity activity;
    /**
     * Holds JSON text in modes 0 and 1, and a file path in the default mode.
     */
    public final String path;

    public LoadImageTask(MainActivity activity, String path, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void run() {
        PoweredByInfo info = null;

        switch (mode) {
            case 0:
                try {
                    info = new JsonMapper().readValue(PoweredByInfo.class, path);
                } catch (JsonMapException ignored) {
                }

                // When parsing failed, the view is left as it was, including its visibility.
                if (info != null) {
                    TextView powered_by = activity.findViewById(R.id.powered_by);
                    powered_by.setText(FileUtils.fromHtmlCompat(info.title));
                    powered_by.setVisibility(View.VISIBLE);
                    // The constructor taking info first gives PoweredByClickListener mode 0.
                    powered_by.setOnClickListener(new PoweredByClickListener(info, activity));
                }
                break;
            case 1:
                try {
                    info = new JsonMapper().readValue(PoweredByInfo.class, path);
                } catch (JsonMapException ignored) {
                }

                if (info != null) {
                    ImageView browse_extra = activity.findViewById(R.id.browse_extra);

                    // The spinner gets stroke width 5 and ring radius 30 and is started before it
                    // is passed to the image request.
                    ProgressSpinnerDrawable spinnerDrawable = new ProgressSpinnerDrawable(activity);
                    spinnerDrawable.setStrokeWidth(5f);
                    spinnerDrawable.ring.centerRadius = 30f;
                    spinnerDrawable.invalidateSelf();
                    spinnerDrawable.start();

                    ((GlideRequestManager) Glide.b(activity).c(activity)).q().e_3()
                            .c()
                            .U(info.appLogo)
                            .r(spinnerDrawable)
                            .i()
                            .I(browse_extra);

                    // The constructor taking the activity first gives PoweredByClickListener mode
                    // 1, which opens the url in WvqwertActivityQw.
                    browse_extra.setOnClickListener(new PoweredByClickListener(activity, info));
                    browse_extra.setVisibility(View.VISIBLE);
                }
                break;
            default:
                // The result of delete is ignored, so a missing file is not reported.
                new File(path).delete();
                break;
        }
    }
}
