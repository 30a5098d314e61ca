/*
 * Builds and shows a dialog with two seek bars for an encoder speed preset and a quality value,
 * both seeded from saved preferences. Each bar position is an index into an array: the speed bar
 * indexes presets and the quality bar indexes crfValues. SpeedSeekListener writes the chosen entry
 * back into preset or crf as the bar moves. Cancel, Confirm and a further listener holding the
 * passed task are attached to the builder before the dialog is shown.
 */
package app.convert;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import app.DialogBuilder;
import brivelin.app.main.AppHelper;
import brivelin.app.main.R;
import r6.b_2;

public final class ConvertSpeedDialog {

    /**
     * Quality values in bar order, from 28 down to 18, so moving the bar right lowers the value;
     * the default 23 sits at index 5.
     */
    public static final int[] crfValues;
    public final String[] presets;
    public int crf;
    public String preset;

    static {
        int[] a = new int[]{28, 27, 26, 25, 24, 23, 22, 21, 20, 19, 18};
        crfValues = a;
    }

    public ConvertSpeedDialog(Context context, EditActionCallable task) {
        // Nine presets in bar order, matching setMax(8) on the speed bar; the default veryfast
        // sits at index 6.
        presets = new String[]{"veryslow", "slower", "slow", "medium", "fast", "faster", "veryfast", "superfast", "ultrafast"};
        crf = 23;
        preset = "veryfast";
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.hvid_convert_speed_dia, null);
        SeekBar spseek = (SeekBar) layout.findViewById(R.id.hvid_convert_speed_spseek);
        SeekBar qseek = (SeekBar) layout.findViewById(R.id.hvid_convert_speed_qseek);
        // Each maximum is its array length minus one, so every progress value is a valid index for
        // SpeedSeekListener.
        spseek.setMax(8);
        qseek.setMax(10);
        TextView spval = (TextView) layout.findViewById(R.id.hvid_convert_speed_spval);
        TextView qval = (TextView) layout.findViewById(R.id.hvid_convert_speed_qval);
        spseek.setOnSeekBarChangeListener(new SpeedSeekListener(this, spval, 0));
        qseek.setOnSeekBarChangeListener(new SpeedSeekListener(this, qval, 1));
        // A saved preset replaces the default; if it matches no entry, the search below finds
        // nothing and the bar is left untouched.
        String presetFromPref = AppHelper.prefString(context, "sp_ffmpeg_preset", null);
        if (presetFromPref != null) {
            preset = presetFromPref;
        }

    // Linear search for the preset's index; the labelled block lets a match exit the search at
    // once.
    label1:
        {
            int len = presets.length;
            int i = 0;
            while (i < len) {
                String p = preset;
                String candidate = presets[i];
                if (!p.equals(candidate)) {
                    i++;
                } else {
                    spseek.setProgress(i);
                    // progress 0 fires no change callback, so the label is set here
                    if (i == 0) {
                        spval.setText(preset);
                    }
                    break label1;
                }
            }

        }
        // -1 means nothing was saved, so the default 23 is kept.
        int savedCrf = AppHelper.prefInt(context, "sp_ffmpeg_crf", -1);
        if (savedCrf != -1) {
            crf = savedCrf;
        }

    label2:
        {
            // Same search for crf: a saved 20 lands at index 8, while 28 lands at index 0 and
            // needs its label set by hand.
            int len = crfValues.length;
            for (int i1 = 0; i1 < len; i1++) {
                int q = crf;
                int candidate = crfValues[i1];
                if (q == candidate) {
                    qseek.setProgress(i1);
                    if (i1 == 0) {
                        qval.setText(describeCrf(q));
                    }
                    break label2;
                }
            }
        }

        DialogBuilder dialog = new DialogBuilder(context).setView(layout);
        b_2 secValue = new b_2(7, this);
		dialog.a("Cancel", secValue);
        app.filebrowser.DialogClickListener secValue2 = new app.filebrowser.DialogClickListener(this, 2, context);
		dialog.b("Confirm", secValue2);
        ya.a0_2 secValue3 = new ya.a0_2(this, 1, task);
		dialog.a.l = secValue3;
        dialog.create().show();
    }

    /**
     * Maps a quality value from 18 to 28 to a descriptive word; any other value falls back to
     * medium, the same word as 23.
     */
    public static String describeCrf(int crf) {
        String label;
        switch (crf) {
            case 18:
                label = "ultra good";
                break;
            case 19:
                label = "super good";
                break;
            case 20:
                label = "very good";
                break;
            case 21:
                label = "above good";
                break;
            case 22:
                label = "good";
                break;
            case 23:
                label = "medium";
                break;
            case 24:
                label = "below medium";
                break;
            case 25:
                label = "average";
                break;
            case 26:
                label = "below average";
                break;
            case 27:
                label = "poor";
                break;
            case 28:
                label = "below poor";
                break;
            default:
                label = "medium";
        }

        return label;
    }

}
