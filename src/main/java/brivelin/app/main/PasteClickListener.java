/*
 * Handles taps beside a text field. Action 0 clears the field, and any other action pastes the
 * clipboard's first item into it, reaching the clipboard through the activity of owner.host.
 */
package brivelin.app.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import options.OptionHolder;

public final class PasteClickListener implements View.OnClickListener {
    public final int actionId;
    public final OptionHolder owner;
    public final EditText textField;

    public PasteClickListener(OptionHolder holder, EditText view, int action) {
        this.actionId = action;
        this.owner = holder;
        this.textField = view;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0: {
                textField.setText("");
                return;
            }
            default: {
                // owner.host must be a JsBridge, or the cast fails.
                ClipboardManager clipboard = (ClipboardManager) ((JsBridge) owner.host).activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // getPrimaryClip gives null when there is no clip, and the field is then left as
                // it is.
                ClipData clip = clipboard.getPrimaryClip();
                if (clip != null) {
                    // Only the first item is used. When it has no text, its URI is pasted as a
                    // string instead.
                    ClipData.Item item = clip.getItemAt(0);
                    CharSequence text = item.getText();
                    if (text == null) {
                        Uri uri = item.getUri();
                        if (uri != null) {
                            text = uri.toString();
                        }
                    }
                    // Blank or whitespace-only content is ignored, so a paste never wipes what was
                    // typed; for example, "  " leaves the field unchanged.
                    if (text != null && !text.toString().trim().equals("")) {
                        textField.setText(text);
                    }
                }
                return;
            }
        }

    }
}
