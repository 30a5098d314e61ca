/*
 * Wires one shared ClickListener of kind 15 to the editor header's five buttons found under root.
 * Any button id that the inflated layout lacks is skipped.
 */
package app.gesture;

import android.view.View;

import app.ClickListener;
import app.convert.VideoEditFragment;
import brivelin.app.main.R;

/**
 * The editor header's buttons (save, back, info, quality, save folder), each handled by
 * ClickListener kind 15.
 */
public final class TouchDetector {

    public final VideoEditFragment fragment;

    public TouchDetector(VideoEditFragment fragment, View root) {
        this.fragment = fragment;
        // A single instance serves every button and receives this detector, so the listener can
        // reach the fragment through the fragment field.
        ClickListener listener = new ClickListener(15, this);
        int[] buttons = {R.id.hvid_edit_action_btn, R.id.hvid_edit_back, R.id.hvid_edit_info,
                R.id.hvid_edit_quality, R.id.hvid_edit_save_folder};
        for (int id : buttons) {
            View button = root.findViewById(id);
            if (button != null) {
                button.setOnClickListener(listener);
            }
        }
    }
}
