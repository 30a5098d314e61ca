/*
 * Row holder for the download options list: binds the row's views and gives the label, radio, size
 * text and retry button each a DownloadOptionClick with ids 0 to 3. Selection state lives in the
 * adapter as selectedIndex and selectedButton, so selecting a row unchecks the radio selected
 * before.
 */
package brivelin.app.main;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

/**
 * VH holds downloadable layout view items
 */
public final class OptionViewHolder extends recycler.ViewHolderBase {
    public final TextView qualityLabel;
    public final TextView bestLabel;
    public final TextView sizeText;
    public final RadioButton radio;
    public final ProgressBar sizeProgress;
    public final Button retryButton;
    public final TextView othersText;

    public OptionViewHolder(DownloadOptionsAdapter f, View v) {
        super(v);
        bestLabel = v.findViewById(R.id.hd_best);
        qualityLabel = v.findViewById(R.id.dl_options_quality_label);
        radio = v.findViewById(R.id.dl_options_radio);
        othersText = v.findViewById(R.id.dl_options_others);
        sizeProgress = v.findViewById(R.id.dl_options_size_pb);
        sizeText = v.findViewById(R.id.dl_options_size_text);
        retryButton = v.findViewById(R.id.dl_options_size_retry);
        qualityLabel.setOnClickListener(new DownloadOptionClick(this, f, 0));
        radio.setOnClickListener(new DownloadOptionClick(this, f, 1));
        sizeText.setOnClickListener(new DownloadOptionClick(this, f, 2));
        retryButton.setOnClickListener(new DownloadOptionClick(this, f, 3));
    }

    public final void selectOption(DownloadOptionsAdapter dpa, View v, boolean fromRadio) {
        int i = c();
        // Tapping the already selected row changes nothing.
        if (dpa.selectedIndex == i) return;//click on selected: nothing to do
        if (dpa.selectedButton != null) dpa.selectedButton.setChecked(false);
        // A tap on the radio has already checked it, so it is only recorded.
        if (fromRadio) dpa.selectedButton = (RadioButton) v;
        else {
            // For a tap on the label or size text, the radio is looked up among the tapped view's
            // parent's children and checked by hand.
            dpa.selectedButton = (RadioButton) ((View) v.getParent()).findViewById(R.id.dl_options_radio);
            dpa.selectedButton.setChecked(true);
        }
        dpa.selectedIndex = i;
    }
}
