/*
 * Feeds a list view from one string of entries, each split at its first '=' into a question text
 * and an answer text. The mode only picks the row layout and view ids: 0 uses the download info
 * layout and any other value the file info layout. Splitting, counting and item lookup work the
 * same way in every mode.
 */
package app.download;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import brivelin.app.main.R;

import java.util.regex.Pattern;

/** Lists "question=answer" pairs separated by "<|>". */
public final class InfoListAdapter extends BaseAdapter
{
    public final int mode;
    public final String[] items;
    
    public InfoListAdapter(final String s, final int mode) {
        super();
        this.mode = mode;
        switch (mode) {
            default: {
                // Pattern.quote is needed because '|' is a regex operator: unquoted, "<|>" would
                // split at every single '<' or '>'.
                this.items = s.split(Pattern.quote("<|>"));
                break;
            }
            case 1: {
                this.items = s.split(Pattern.quote("<|>"));
                break;
            }
        }
    }
    
    public final int getCount() {
        switch (this.mode) {
            default: {
                return this.items.length;
            }
            case 0: {
                return this.items.length;
            }
        }
    }
    
    public final Object getItem(final int n) {
        final String[] items = this.items;
        switch (this.mode) {
            default: {
                return items[n];
            }
            case 0: {
                return items[n];
            }
        }
    }
    
    public final long getItemId(final int n) {
        return 0L;
    }
    
    public final View getView(final int n, View inflate, final ViewGroup viewGroup) {
        switch (this.mode) {
            default: {
                // A recycled row view is kept as it is, and only its two texts are replaced.
                if (inflate == null) {
                    inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fileqwert_info_lv_qw, null);
                }
                final String s = this.items[n];
                final int index = s.indexOf("=");
                final TextView textView = (TextView)inflate.findViewById(R.id.lxfm_fol_act_info_que);
                final TextView textView2 = (TextView)inflate.findViewById(R.id.lxfm_fol_act_info_ans);
                // "Size=10 MB" puts "Size" on the left and "10 MB" on the right. An entry with no
                // '=' makes indexOf return -1, and substring then throws
                // StringIndexOutOfBoundsException.
                textView.setText(s.substring(0, index));
                textView2.setText(s.substring(index + 1));
                break;
            }
            case 0: {
                if (inflate == null) {
                    inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dlqwert_dia_info_lv_qw, null);
                }
                final String s = this.items[n];
                final int index = s.indexOf("=");
                final TextView textView = (TextView)inflate.findViewById(R.id.fxdl_info_lv_q);
                final TextView textView2 = (TextView)inflate.findViewById(R.id.fxdl_info_lv_a);
                textView.setText(s.substring(0, index));
                textView2.setText(s.substring(index + 1));
                break;
            }
        }
        return inflate;
    }
}
