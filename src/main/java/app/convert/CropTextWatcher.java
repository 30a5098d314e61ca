/*
 * Keeps one size field of the convert dialog in proportion to another. When the text in
 * sourceField changes, it scales sizeCalc to the new number and writes the matching dimension into
 * targetField. The mode chooses the direction: 0 calls scaleTo(value, false) and writes
 * sizeCalc.bottom, while any other value calls scaleTo(value, true) and writes sizeCalc.right.
 */
package app.convert;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.gms.internal.ads.a1_2;

import app.fileutil.FileUtils;

public final class CropTextWatcher implements TextWatcher {
    public final int mode;
    public final a1_2 owner;
    public final ConvertDialog dialog;
    public final EditText sourceField;
    public final EditText targetField;
    public final CropRect sizeCalc;

    public CropTextWatcher(a1_2 owner, ConvertDialog dialog, EditText sourceField, EditText targetField, CropRect sizeCalc, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.dialog = dialog;
        this.sourceField = sourceField;
        this.targetField = targetField;
        this.sizeCalc = sizeCalc;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        int mode = this.mode;
        CropRect sizeCalc = this.sizeCalc;
        EditText target = this.targetField;
        EditText source = this.sourceField;
        a1_2 owner = this.owner;
        ConvertDialog dialog = this.dialog;
        switch (mode) {
            case 0:
                // Acts only while proportion is checked, owner.E is false, and the source field
                // has focus but the target does not. Because the target is unfocused, setText on
                // it cannot trigger a reverse update from a CropTextWatcher attached to it.
                if (dialog.proportionCheck.isChecked() && !owner.E && source.hasFocus() && !target.hasFocus()) {
                    String text = source.getText().toString();
                    int value = FileUtils.parseIntOrDefault(text);
                    // A -1 from parseIntOrDefault is skipped, leaving the target text unchanged.
                    if (value != -1) {
                        sizeCalc.scaleTo(value, false);
                        target.setText(String.valueOf(sizeCalc.bottom));
                    }
                }
                break;
            default:
                if (dialog.proportionCheck.isChecked() && !owner.E && source.hasFocus() && !target.hasFocus()) {
                    String text = source.getText().toString();
                    int value = FileUtils.parseIntOrDefault(text);
                    if (value != -1) {
                        sizeCalc.scaleTo(value, true);
                        target.setText(String.valueOf(sizeCalc.right));
                        break;
                    }
                }
                break;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
