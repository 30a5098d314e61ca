package setup;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import brivelin.app.lee.wvqwert.WvqwertActivityQw;

/**
 * Wires the browser's address field: the clear button shows while it holds text, and Go (or
 * Enter) opens the typed address, with https:// added when it has no scheme.
 */
public final class ActivitySetupHelper implements TextView.OnEditorActionListener, TextWatcher {
    public final WvqwertActivityQw activity;

    public ActivitySetupHelper(WvqwertActivityQw activity) {
        this.activity = activity;
        activity.addressEditText.setOnEditorActionListener(this);
        activity.addressEditText.addTextChangedListener(this);
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // A hardware Enter counts only on its key-down event, so one press submits once rather
        // than on both down and up.
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId != EditorInfo.IME_ACTION_GO && actionId != EditorInfo.IME_ACTION_DONE && !enter) {
            return false;
        }
        String url = view.getText().toString().trim();
        // An empty field consumes the action but loads nothing.
        if (url.isEmpty()) return true;
        if (!url.contains("://")) url = "https://" + url;
        // exitAddressEdit runs before loadPage, and both get the completed address.
        activity.exitAddressEdit(view, url);
        activity.loadPage(url);
        return true;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // This runs only while the field is visible, so text set while it is hidden doesn't bring
        // up the clear button.
        if (activity.addressEditText.getVisibility() == View.VISIBLE) {
            activity.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
