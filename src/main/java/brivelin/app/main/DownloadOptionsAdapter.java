/*
 * Builds the list of download choices from a JSON info object and binds each choice to a row with
 * a radio button, labels and a size area. The constructor turns entries of other_qualities into
 * DownloadOption2 objects. It then puts an HD option first and an audio option right after it
 * whenever AppHelper.parseLinkOption yields them. onBindViewHolder reads each option's flags and
 * its QualityOption's label and size to decide which of the size text, size spinner and retry
 * button are visible. DownloadProgress.applyProgress changes those flags and then asks this
 * adapter to redraw the row.
 */
package brivelin.app.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.FileUtils;
import recycler.AdapterBase;
import recycler.ViewHolderBase;

public final class DownloadOptionsAdapter extends AdapterBase {

    public boolean isChecked;
    public RadioButton selectedButton;
    public final DownloadOption2[] options;
    public int selectedIndex = -1;

    /**
     * sizeLoadingInProgress becomes each option's locked flag, so while it is true every row binds
     * with the size spinner showing until a size or progress arrives.
     */
    public DownloadOptionsAdapter(JSONObject infoObj, boolean sizeLoadingInProgress) {
        List<DownloadOption2> list = new ArrayList<>();

        List<QualityOption> otherQualityOptions = null;
        JSONArray otherQualities = infoObj.optJSONArray("other_qualities");
        if (otherQualities != null) {
            otherQualityOptions = new ArrayList<>();
            int len = otherQualities.length();
            for (int i = 0; i < len; i++) {
                JSONObject each = otherQualities.optJSONObject(i);
                // optString with a null fallback gives null for a missing key, which lets the
                // check below drop incomplete entries.
                String url = each.optString("url", null);
                String name = each.optString("name", null);
                String quality = each.optString("quality", null);
                String label = each.optString("label", null);
                String size = each.optString("size", null);
                String directUrl = each.optString("url_extra", null);
                // Entries lacking url or name are skipped, so the list can be shorter than
                // other_qualities; label, size and url_extra may stay null.
                if (url != null && name != null) {
                    QualityOption option = new QualityOption(url, name, quality);
                    option.label = label;
                    option.size = size;
                    option.extraUrl = directUrl;
                    otherQualityOptions.add(option);
                }
            }
        }
        for (QualityOption option : otherQualityOptions) {
            list.add(new DownloadOption2(option, sizeLoadingInProgress));
        }
        // HD goes first, audio right after it
        int normalQualityPos = 0;

        // An HD option goes to index 0, uses hd_best as its size label, and moves normalQualityPos
        // to 1.
        QualityOption firstOption = AppHelper.parseLinkOption(infoObj, "hd");
        if (firstOption != null) {
            DownloadOption2 option = new DownloadOption2(firstOption, sizeLoadingInProgress);
            option.isHd = true;
            option.sizeLabel = infoObj.optString("hd_best", null);
            list.add(0, option);
            normalQualityPos++;
        }

        // Audio is inserted at normalQualityPos, which is index 1 after an HD option and index 0
        // otherwise. With two other qualities plus HD and audio, the order is HD, audio and then
        // the two others.
        QualityOption audioOption = AppHelper.parseLinkOption(infoObj, "audio");
        if (audioOption != null) {
            DownloadOption2 option = new DownloadOption2(audioOption, sizeLoadingInProgress);
            option.isAudio = true;
            list.add(normalQualityPos, option);
        }
        // The array's length is fixed from here on, so positions stay valid for
        // DownloadProgress.position; only the elements' flags change later.
        options = list.toArray(new DownloadOption2[0]);
    }

    @Override
    public int getItemCount() {
        return options.length;
    }

    @Override
    public ViewHolderBase onCreateViewHolder(RecyclerView parent, int viewType) {
        Context context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.instafb_dl_options_rv_qw, parent, false);
        OptionViewHolder vh = new OptionViewHolder(this, v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        OptionViewHolder viewHolder = (OptionViewHolder) holder;
        DownloadOption2 option = options[position];

        // The heading for other options shows only on an HD row, and only when at least one more
        // option exists.
        if (option.isHd && options.length > 1) {
            viewHolder.othersText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.othersText.setVisibility(View.GONE);
        }
        // sizeLabel holds HTML text from hd_best and is rendered through FileUtils.fromHtmlCompat.
        if (option.sizeLabel != null) {
            viewHolder.bestLabel.setText(FileUtils.fromHtmlCompat(option.sizeLabel));
            viewHolder.bestLabel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bestLabel.setVisibility(View.GONE);
        }
        QualityOption quality = option.quality;
        String title = quality.name;
        viewHolder.radio.setText(title);
        if (quality.label != null) {
            viewHolder.qualityLabel.setText(quality.label);
            viewHolder.qualityLabel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.qualityLabel.setVisibility(View.GONE);
        }
        // The three size checks run in order and the later ones win. locked shows the spinner, a
        // known size replaces the spinner with the size text, and isCurrent replaces both with the
        // retry button.
        if (option.locked) {
            viewHolder.retryButton.setVisibility(View.GONE);
            viewHolder.sizeText.setVisibility(View.GONE);
            viewHolder.sizeProgress.setVisibility(View.VISIBLE);
        }
        if (quality.size != null) {
            viewHolder.retryButton.setVisibility(View.GONE);
            viewHolder.sizeProgress.setVisibility(View.GONE);
            viewHolder.sizeText.setText(quality.size);
            viewHolder.sizeText.setVisibility(View.VISIBLE);
        }
        if (option.isCurrent) {
            viewHolder.sizeProgress.setVisibility(View.GONE);
            viewHolder.sizeText.setVisibility(View.GONE);
            viewHolder.retryButton.setVisibility(View.VISIBLE);
        }
    }
}
